package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.UrlConfig;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;

import payprovider.PayProvider;

/**
 * 支付: shows what is paid for (subject, amount, order number) and pays it through the payment
 * provider, which notifies the server of the paid order. Paid: result code 200. Not paid: it says
 * so and returns with RESULT_CANCELED.
 */
public class ClientPayActivity extends MBaseActivity {
    /**
     * Request code of the payment screen (not 0, which ClientMainFragment takes for the city).
     */
    public static final int REQUEST_PAY = 1000;
    public static final int RESULT_PAID = 200;
    /**
     * Where the provider sends its notice of a paid order or recharge.
     */
    private static final String NOTIFY_URL = UrlConfig.IP + "appPay/notify";

    private double amount;
    private String subject;
    private String orderNo;
    private String ip;

    public static void pay(Activity activity, double amount, String subject, String orderNo, String ip) {
        Intent intent = new Intent(activity, ClientPayActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("subject", subject);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("ip", ip);
        activity.startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_pay);
        setTopBarTitle("支付");
        amount = getIntent().getDoubleExtra("amount", 0);
        subject = getIntent().getStringExtra("subject");
        orderNo = getIntent().getStringExtra("orderNo");
        ip = getIntent().getStringExtra("ip");
        ((TextView) findViewById(R.id.pay_subject)).setText(subject);
        ((TextView) findViewById(R.id.pay_amount)).setText("¥" + amount);
        ((TextView) findViewById(R.id.pay_order_no)).setText("订单号：" + orderNo);
        findViewById(R.id.pay_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
    }

    private void toPay() {
        UiUtils.startnet(this);
        PayProvider.pay(orderNo, amount, subject, ip, NOTIFY_URL, new PayProvider.Listener() {
            @Override
            public void onPayResult(boolean paid) {
                UiUtils.endnet();
                if (paid) {
                    UiUtils.shortToast(ClientPayActivity.this, "支付成功");
                    setResult(RESULT_PAID);
                } else {
                    UiUtils.shortToast(ClientPayActivity.this, "支付未完成");
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }
}
