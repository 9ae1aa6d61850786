/*
 * Shows the welcome layout for two seconds, then routes by the saved login state. With no "state"
 * key in the "MakeupNet" preferences it opens the login screen; with state "0" or "1" it opens
 * WebviewActivity as a client or business user and passes that user's id. The welcome screen
 * finishes in every branch.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;

/**
 * 欢迎页
 */
public class WelComeActivity extends MBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sharedPreferences = getSharedPreferences("MakeupNet", MODE_PRIVATE);
                // A stored state other than "0" or "1" starts no screen, yet the welcome screen
                // still finishes.
                if (sharedPreferences.contains("state")) {
                    try {
                        Intent intent = new Intent(WelComeActivity.this, WebviewActivity.class);
                        if (sharedPreferences.getString("state", "").equals("0")) {
                            int id = MApplication.clientUser.getId();
                            intent.putExtra("userType", "client");
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else if (sharedPreferences.getString("state", "").equals("1")) {
                            int id = MApplication.mUser.getId();
                            intent.putExtra("userType", "business");
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Any exception while reading the user id or starting the screen is
                        // printed and swallowed, so finish still runs afterwards.
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    SharedPreferences sharedPreferences;


}
