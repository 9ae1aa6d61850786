package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrefen.base.MBaseActivity;
import com.obrefen.merchant.view.fragment.MMainTabActivity;

/**
 * 登录后的首页: opens the home of the role that logged in (userType "client" or "business"),
 * hands the user id on under "id" and finishes.
 */
public class WebviewActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if ("business".equals(getIntent().getStringExtra("userType"))) {
            intent = new Intent(this, MMainTabActivity.class);
        } else {
            intent = new Intent(this, ClientMainTabActivity.class);
        }
        intent.putExtra("id", getIntent().getIntExtra("id", -1));
        startActivity(intent);
        finish();
    }
}
