/*
 * This is the second step of password recovery. It checks the new password, typed twice, and sends
 * it together with the phone number, the code and the account flag it was started with. A result
 * of "01" finishes both this screen and the earlier one kept in ForgetpwdActivity.activity1. "04"
 * reports a wrong code. Any other result, including an empty body, shows a general failure.
 */
package com.obrefen.merchant.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//设置新密码
public class Forgetpwd1Activity extends MBaseActivity {
    Button m_assign;
    EditText MPwd, MPwd1;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd1);
        setTopBarTitle("设置新密码");
        uid = getIntent().getStringExtra("uid");
        MPwd = (EditText) findViewById(R.id.m_pwd);
        MPwd1 = (EditText) findViewById(R.id.m_pwd1);
        m_assign = (Button) findViewById(R.id.m_assign);
    }

    public void onClick(View view) {
        if (R.id.m_assign == view.getId()) {
            // The checks run on the trimmed second field in this order: empty, then contains a
            // space, then shorter than six characters. Example: " ab cd" trims to "ab cd" and is
            // rejected for its space; "12345" is rejected for its length.
            String ma= MPwd1.getText().toString().trim();
            if(ma.equals("")){
                UiUtils.shortToast(Forgetpwd1Activity.this, "密码不能为空");
            }else if(ma.contains(" ")){
                UiUtils.shortToast(Forgetpwd1Activity.this, "不能输入非法字符");
            }else if(ma.length()<6){
                UiUtils.shortToast(Forgetpwd1Activity.this, "密码不能小于六位数");
            } else  {
                // The first field has passed none of the checks itself, but it must equal the
                // checked value, so both fields meet the same rules.
                if (!ma.equals(MPwd.getText().toString().trim())) {
                    UiUtils.shortToast(Forgetpwd1Activity.this, "两次密码不一致");
                } else {
                    if (getIntent().getBooleanExtra("user", false)) {
                        UpdataPwd();
                    } else {
                        UpdataPwd();
                    }


                }
            }
        }

    }

    private void UpdataPwd() {
        // Every path that starts the network indicator here ends it later, either in onResponse or
        // in onFailure.
        UiUtils.startnet(this);
        int user;
        // The boolean extra is sent as the string "1" or "0".
        if (getIntent().getBooleanExtra("user", false)){
            user=1;
        }else {
            user=0;
        }
        Log.i("tag",getIntent().getStringExtra("rgPhone")+"密码"+user);
        Http.UpdataPwd(Forgetpwd1Activity.this, getIntent().getStringExtra("rgPhone"), MPwd.getText().toString().trim(),user+"",
                getIntent().getStringExtra("code")).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // A null body gives a null result, which drops through to the general failure
                // message.
                Object result = response.body() != null ? response.body().get("result") : null;
                Log.i("tag", result + "是" + getIntent().getStringExtra("rgPhone"));
                if ("01".equals(result)) {
                    UiUtils.shortToast(Forgetpwd1Activity.this, "修改成功");
                    ForgetpwdActivity.activity1.finish();
                    finish();
                } else if ("04".equals(result)) {
                    UiUtils.shortToast(Forgetpwd1Activity.this, "验证码不正确");
                } else {
                    UiUtils.shortToast(Forgetpwd1Activity.this, "修改失败,请重试");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(Forgetpwd1Activity.this);
                UiUtils.endnet();
            }


        });
    }
}
