/*
 * Second registration step, where the password is entered twice. onCreate reads the "user" extra;
 * when it is true the button reads as confirm-and-login and onClick registers directly through
 * UserRgs. Otherwise onClick opens MRgister3Activity with the password, phone and SMS code and
 * waits for its result. Cancelling that screen, confirming the back dialog, or a successful
 * registration each finish this screen together with the two earlier ones through their static
 * activity fields.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.merchant.view.MRgister3Activity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//注册-密码
public class MRgister2Activity extends MBaseActivity {
    /**
     * Holds the most recently created instance, set in onCreate.
     */
    public static Activity activity2;
    EditText MPwd,MPwd1;//密码
    Button m_assign;//下一步

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister2);
        setTextColor(Color.rgb(255, 74, 129));
        setTopBarTitle("设置密码");
        activity2=this;
        setBack(R.drawable.jiantou01);
       MPwd = (EditText) findViewById(R.id.m_pwd);
       MPwd1 = (EditText) findViewById(R.id.m_pwd1);
        m_assign = (Button) findViewById(R.id.m_assign);

        // The "user" extra defaults to false, so only a caller that sets it true gets the
        // direct-registration label and path.
        if (getIntent().getBooleanExtra("user", false) == true) {
            m_assign.setText("确认并登陆");
        }

    }

    /**
     * Checks run in order on the trimmed second field and stop at the first failure: empty, then
     * an inner space, then fewer than six characters, then a mismatch with the trimmed first
     * field. For example "abc 12345" fails the space check and "abc12" fails the length check.
     */
    public void onClick(View view) {
        if (R.id.m_assign == view.getId()) {
            String pwd1 = MPwd1.getText().toString().trim();
            if (pwd1.equals("")) {
                UiUtils.shortToast(MRgister2Activity.this, "密码不能为空");
            } else if (pwd1.contains(" ")) {
                UiUtils.shortToast(MRgister2Activity.this, "不能输入非法字符");
            } else if (pwd1.length() < 6) {
                UiUtils.shortToast(MRgister2Activity.this, "密码不能小于六位数");
            } else if (pwd1.equals(MPwd.getText().toString().trim())) {
                if (getIntent().getBooleanExtra("user", false) == true) {
                    UserRgs();
                } else {
                    if (!MPwd.getText().toString().equals(MPwd1.getText().toString())) {
                        UiUtils.shortToast(MRgister2Activity.this, "两次密码不一致");
                    } else {
                        // Passes on the trimmed password and the phone and SMS code from the previous
                        // step. Request code 11 is matched in onActivityResult.
                        startActivityForResult(new Intent(MRgister2Activity.this, MRgister3Activity.class).putExtra("pwd", "" + pwd1).putExtra("rgPhone", getIntent().getStringExtra("rgPhone")).putExtra("code", getIntent().getStringExtra("code")), 11);
                    }
                }
            } else {
                UiUtils.shortToast(MRgister2Activity.this, "两次密码不一致");
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A plain back from step three also closes this screen and both earlier ones.
        if (resultCode == RESULT_CANCELED && requestCode == 11) {
            finish();
            MRgister1Activity.activity1.finish();
            MRgisterActivity.activity.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key opens the exit dialog, and returning true
        // consumes it so the default back handling does not finish the screen. Cancel leaves
        // everything as it is, and setCancelable(false) keeps the dialog up until one of its
        // buttons is chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new GeneralDialog.Builder(this)
                    .setTitle("是否退出注册流程")
                    .setCancelButton("取消", new GeneralDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                        }
                    }).setConfrimButton("确认", new GeneralDialog.OnConfirmListener() {
                @Override
                public void confirm() {
                    // Confirming leaves the whole flow: this screen and the static instances of
                    // the first two registration screens are finished.
                    finish();
                    MRgister1Activity.activity1.finish();
                    MRgisterActivity.activity.finish();
                }
            }).setCancelable(false).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers with the phone and SMS code from the intent and the trimmed first password. The
     * progress shown by startnet is ended in both callbacks.
     */
    private void UserRgs() {
        UiUtils.startnet(MRgister2Activity.this);
        Http.Riguser(this, getIntent().getStringExtra("rgPhone"), MPwd.getText().toString().trim(), getIntent().getStringExtra("code")).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // An error status gives a null body, which leaves result null and falls through to
                // the generic failure toast.
                Object result = response.body() != null ? response.body().get("result") : null;
                // Only "01" counts as success. On success all three registration screens close.
                // "04": the server refused the SMS code.
                if("01".equals(result)){
                    UiUtils.shortToast(MRgister2Activity.this, "注册成功");
                    MRgister1Activity.activity1.finish();
                    MRgisterActivity.activity.finish();
                    MRgister2Activity.this.finish();
                }else if("04".equals(result)){
                    UiUtils.shortToast(MRgister2Activity.this, "验证码不正确");
                }else {
                    UiUtils.shortToast(MRgister2Activity.this, "注册失败,请重试");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                // A transport failure shows the network error and also closes the progress that
                // UserRgs opened.
                UiUtils.showNetErr(MRgister2Activity.this);
                UiUtils.endnet();
            }
        });
    }
}
