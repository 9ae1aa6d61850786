/*
 * First registration step: checks a phone number, requests an SMS code for it and passes phone and
 * code to the next step. The code request sends type 1 when the "user" extra is true and 0
 * otherwise. Only an "01" reply starts the 60-second resend countdown. "Next" forwards the phone,
 * the "user" flag and the typed code to `MRgister2Activity`. Back asks for confirmation, then
 * closes this screen and `MRgisterActivity` through their static references.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.http.UrlConfig;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;

import java.util.HashMap;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MRgister1Activity extends MBaseActivity {
    Button mgetCode;
    EditText MPhone;
    EditText MCode;
    private TimeCount time;
    /**
     * Static reference to the running instance, used by the back-confirmation dialog to finish
     * this screen.
     */
    public static Activity activity1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister1);
        activity1 = this;
        mgetCode = findViewById(R.id.mget_code);
        MPhone = findViewById(R.id.m_phone);
        MCode = findViewById(R.id.m_code);
        // Created but not started. Only a successful code request starts it, so it lasts 60 s and
        // ticks each second.
        time = new TimeCount(60000, 1000);
    }

    public void onClick(View v) {
        // Next needs a non-empty phone that matches `PHONE_MATCH` and a non-empty code. The code
        // is only checked for emptiness here.
        if (v.getId() == R.id.m_next) {
            if (MPhone.getText().toString().trim().equals("")) {
                UiUtils.shortToast(this, "手机号码不能为空");
            } else if (!Pattern.matches(UrlConfig.PHONE_MATCH, MPhone.getText().toString().trim())) {
                UiUtils.shortToast(this, "请输入正确的手机号码");
            } else if (MCode.getText().toString().trim().equals("")) {
                UiUtils.shortToast(this, "验证码不能为空");
            } else {
                // the server checks the code when the account is registered
                startActivity(new Intent(this, MRgister2Activity.class).putExtra("rgPhone", MPhone.getText().toString().trim()).putExtra("user", getIntent().getBooleanExtra("user", false)).putExtra("code", MCode.getText().toString().trim()));
            }
        } else if (v.getId() == R.id.mget_code) {
            // Requesting a code needs only a valid phone, not a typed code.
            if (MPhone.getText().toString().trim().equals("")) {
                UiUtils.shortToast(this, "手机号码不能为空");
            } else if (!Pattern.matches(UrlConfig.PHONE_MATCH, MPhone.getText().toString().trim())) {
                UiUtils.shortToast(this, "请输入正确的手机号码");
            } else {
                getCode();
            }

        }
    }


    /**
     * Keeps the code button disabled while counting and shows whole seconds left. For example,
     * 42,300 ms left gives 42300 / 1000 = 42 under integer division. `onFinish` re-enables the
     * button with retry text.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mgetCode.setText("重新获取");
            mgetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mgetCode.setClickable(false);
            mgetCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press shows a dialog and returns true to consume the key, so nothing
        // closes without confirmation. Cancel leaves everything as it is.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            new GeneralDialog.Builder(this)
                    .setTitle("是否退出注册流程")
                    .setCancelButton("取消", new GeneralDialog.OnCancelListener() {
                        @Override
                        public void cancel() {

                        }
                    })
                    .setConfrimButton("确认", new GeneralDialog.OnConfirmListener() {
                        @Override
                        public void confirm() {
                            // Confirm closes this step and the `MRgisterActivity` instance held in
                            // its static field, so that field must already be set.
                            activity1.finish();
                            MRgisterActivity.activity.finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    private void getCode() {
        UiUtils.startnet(this);
        Log.i("tag", getIntent().getBooleanExtra("user", false) + "");
        int type;
        // The "user" extra picks the request type: true gives 1 and false or absent gives 0.
        if (getIntent().getBooleanExtra("user", false)) {
            type = 1;
        } else {
            type = 0;
        }
        Http.MScode(this, MPhone.getText().toString().trim(), type, "")
                .enqueue(new Callback<HashMap>() {
                    @Override
                    public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                        // Success needs a non-null body whose "result" equals "01". A null body or
                        // any other result shows the send-failed message.
                        if (response.body() != null && "01".equals(response.body().get("result"))) {
                            time.start();
                        } else {
                            UiUtils.shortToast(MRgister1Activity.this, "发送失败，可能号码已被注册");
                        }
                        UiUtils.endnet();
                    }

                    @Override
                    public void onFailure(Call<HashMap> call, Throwable t) {
                        // Network failure: shows the shared error message and clears the progress
                        // state. The countdown stays idle, so a new request can be sent at once.
                        UiUtils.showNetErr(MRgister1Activity.this);
                        UiUtils.endnet();
                    }
                });
    }
}
