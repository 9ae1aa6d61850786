/*
 * Shows the static activity_mprojectdescription layout under the title "服务详情"; it loads no data
 * and handles no input.
 */
package com.obrefen.merchant.view.service;

import android.os.Bundle;

import com.obrefen.base.MBaseActivity;
import com.obrefen.merchant.R;

public class MProjectdescriptionActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mprojectdescription);
        setTopBarTitle("服务详情");
    }
}
