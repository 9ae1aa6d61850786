/*
 * Recharging runs in two steps. First, UserManager.Recharge creates a recharge order for
 * MApplication.clientUser. Then, on result "01", the amount and the returned order_no go to
 * ClientPayActivity.pay. The screen stays open during payment and closes in onActivityResult only
 * when the pay screen answers REQUEST_PAY with RESULT_PAID. A payment that is not completed leaves
 * the user here to try again.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.UserManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值: the amount and the account it is paid from (account_type "1" 支付宝, "2" 微信) make a
 * recharge order, which is then paid; a paid recharge returns to the wallet.
 */
public class ClientRechargeActivity extends MBaseActivity {

    private EditText mMoney;
    private RadioGroup mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_recharge);
        setTopBarTitle("充值");
        mMoney = (EditText) findViewById(R.id.recharge_money);
        mType = (RadioGroup) findViewById(R.id.recharge_type);
        UiUtils.setPricePoint(mMoney);
        findViewById(R.id.recharge_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    private void recharge() {
        final String money = mMoney.getText().toString().trim();
        // Empty or non-positive amounts are refused before any request; for example, "0.00" parses
        // to 0 and is rejected.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) <= 0) {
            UiUtils.shortToast(this, "请输入充值金额");
            return;
        }
        // Any checked id other than recharge_wechat, including no check at all, sends type "1".
        String type = mType.getCheckedRadioButtonId() == R.id.recharge_wechat ? "2" : "1";
        UiUtils.startnet(this);
        UserManager.Recharge(this, "" + MApplication.clientUser.getId(), type, money).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                UiUtils.endnet();
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    // The amount paid is the validated text parsed again, and the payment subject
                    // is fixed.
                    ClientPayActivity.pay(ClientRechargeActivity.this, Double.parseDouble(money), "余额充值",
                            response.body().get("order_no") + "", "127.0.0.1");
                } else {
                    UiUtils.shortToast(ClientRechargeActivity.this, "充值失败");
                }
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientRechargeActivity.this, "网络异常");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including RESULT_CANCELED, keeps this screen open so the user can
        // recharge again.
        if (requestCode == ClientPayActivity.REQUEST_PAY && resultCode == ClientPayActivity.RESULT_PAID) {
            finish();
        }
    }
}
