/*
 * Role choice screen shared by registration and password recovery. The "forwaht" extra selects the
 * mode: "mrgister" keeps the layout text and leads to MRgister1Activity, and any other value
 * relabels the screen for merchant and customer and leads to ForgetpwdActivity. The instance is
 * kept in a static field, which MRgister2Activity finishes when its flow ends.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;
import com.obrefen.merchant.view.ForgetpwdActivity;

import java.io.Serializable;

//注册、找回密码 选择角色
public class MRgisterActivity extends MBaseActivity implements Serializable {
    public static Activity activity;
    private Button mmerchant, btn_1;
    private TextView textview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister);
        activity = MRgisterActivity.this;
        textview = (TextView) findViewById(R.id.textview);
        mmerchant = (Button) findViewById(R.id.mmerchant);
        btn_1 = (Button) findViewById(R.id.btn_1);

        if (!getIntent().getStringExtra("forwaht").equals("mrgister")) {
            textview.setText("请先选择你的角色");
            mmerchant.setText("我是商家");
            btn_1.setText("我是顾客");
        }
    }

    public void onClick(View view) {
        // The merchant button starts the next screen without extras. Any other clicked view counts
        // as the customer button and adds "user" true, which MRgister2Activity uses to register
        // directly.
        if (view.getId() == R.id.mmerchant) {
            if (getIntent().getStringExtra("forwaht").equals("mrgister")) {
                startActivity(new Intent(this, MRgister1Activity.class));
            } else {
                startActivity(new Intent(this, ForgetpwdActivity.class));
            }
        } else {
            if (getIntent().getStringExtra("forwaht").equals("mrgister")) {
                startActivity(new Intent(MRgisterActivity.this, MRgister1Activity.class).putExtra("user", true));
            } else {
                startActivity(new Intent(MRgisterActivity.this, ForgetpwdActivity.class).putExtra("user", true));
            }
        }
    }
}
