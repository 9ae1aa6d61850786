/*
 * This is the first step of password recovery. It checks the phone number, asks the server to send
 * a code, and runs a 60-second countdown on the resend button. Next passes the phone, the code,
 * the user flag and uid on to Forgetpwd1Activity. The activity stores itself in the static
 * activity1 so the next screen can finish it. The user extra sets the account type: it is sent as
 * 1 or 0. When it is false, a successful code response also carries bus_id, which is kept as uid.
 */
package com.obrefen.merchant.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.http.UrlConfig;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetpwdActivity extends MBaseActivity {
    private TimeCount time;
    Button mgetCode;
    EditText MPhone, MCode;
    /**
     * Stays empty unless a code request succeeds for a non-user account.
     */
    String uid = "";
    /**
     * Static, so Forgetpwd1Activity can finish this screen. It is assigned again on every
     * onCreate.
     */
    public static Activity activity1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpwd);
        setTopBarTitle("获取验证码");
        activity1 = this;
        mgetCode = (Button) findViewById(R.id.mget_code);
        MPhone = (EditText) findViewById(R.id.m_phone);
        MCode = (EditText) findViewById(R.id.m_code);
        // 60000 ms in total, with a tick every 1000 ms.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    public void onClick(View view) {
        if (view.getId() == R.id.m_next) {
            // Next checks only the phone format and that a code was typed; it does not need a code
            // to have been requested on this screen.
            if (MPhone.getText().toString().trim().equals("")) {
                UiUtils.shortToast(ForgetpwdActivity.this, "手机号码不能为空");
            } else if (!Pattern.matches(UrlConfig.PHONE_MATCH, MPhone.getText().toString().trim())) {
                UiUtils.shortToast(ForgetpwdActivity.this, "请输入正确的手机号码");
            } else {
                if (MCode.getText().toString().trim().equals("")) {
                    UiUtils.shortToast(ForgetpwdActivity.this, "验证码不能为空");
                } else {
                    // the server checks the code when the password is reset
                    startActivity(new Intent(this, Forgetpwd1Activity.class).putExtra("uid", uid + "").putExtra("rgPhone", MPhone.getText().toString().trim()).putExtra("user", getIntent().getBooleanExtra("user", false)).putExtra("code", MCode.getText().toString().trim()));
                }
            }
        } else if (view.getId() == R.id.mget_code) {
            if (MPhone.getText().toString().trim().equals("")) {
                UiUtils.shortToast(ForgetpwdActivity.this, "手机号码不能为空");
            } else if (!Pattern.matches(UrlConfig.PHONE_MATCH, MPhone.getText().toString().trim())) {
                UiUtils.shortToast(ForgetpwdActivity.this, "请输入正确的手机号码");
            } else {
                getCode();
            }

        }
    }

    private void getCode() {
        UiUtils.startnet(this);
        Log.i("tag",getIntent().getBooleanExtra("user", false)+"");
        int user;
        if (getIntent().getBooleanExtra("user", false)){
            user=1;
        }else {
            user=0;
        }
        // The phone number is checked by the caller before this runs.
        Http.MScode(ForgetpwdActivity.this, MPhone.getText().toString().trim(), user, "找回密码").enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                Object result = response.body() != null ? response.body().get("result") : null;
                Log.i("tag", "" + result);
                if ("01".equals(result)) {
                    // The countdown starts only when the result is "01", so a failed request
                    // leaves the button usable.
                    time.start();
                    if (!getIntent().getBooleanExtra("user", false)) {
                        DecimalFormat df = new DecimalFormat("0");//格式化小数
                        // bus_id is read as a double through its string form, formatted with no
                        // decimals and parsed as an int. Example: 25.0 becomes "25".
                        double uid1 =Double.parseDouble(response.body().get("bus_id").toString());
                        uid = "" +Integer.parseInt(df.format(uid1));
                        Log.i("uid", uid + "");
                    }
                } else if ("03".equals(result)) {
                    UiUtils.shortToast(ForgetpwdActivity.this, "您的手机号码还未注册");
                } else {
                    UiUtils.shortToast(ForgetpwdActivity.this, "发送失败，重试");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(ForgetpwdActivity.this);
                UiUtils.endnet();

            }
        });
    }

    /**
     * Inner class, so it can reach mgetCode in the activity around it.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mgetCode.setText("重新获取");
            mgetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, so the button stays unclickable for the whole countdown.
            mgetCode.setClickable(false);
            // Integer division drops the fraction. Example: 59400 ms left shows as 59.
            mgetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
