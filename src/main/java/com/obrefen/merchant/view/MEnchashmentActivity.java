/*
 * An activity that only inflates the activity_menchashment layout when created; it holds no state
 * and defines no handlers.
 */
package com.obrefen.merchant.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obrefen.merchant.R;

public class MEnchashmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menchashment);
    }
}
