/*
 * Screen that only inflates activity_mrgister1 in onCreate, with no bound views, fields or other
 * logic.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obrefen.makeup.net.R;

public class ForgetPwdActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister1);
    }

}
