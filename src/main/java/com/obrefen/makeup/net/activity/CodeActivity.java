/*
 * Shows the activity_code layout on top of the base activity's shared setup and adds no behavior
 * of its own.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;

public class CodeActivity extends MBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
    }


}
