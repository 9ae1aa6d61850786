/*
 * Takes the service id and an optional deposit from the Intent. The user fills in the request
 * text, picks a time from a TimePickerView and enters a phone number, and these are sent to
 * ServeManager.submitSubscribe. On result "01", it starts ClientPayActivity for the deposit when
 * one was given. It then finishes at once, so this screen does not wait for a pay result.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.ServeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发布需求: the client's wishes for a custom service (what is wanted, the time, a contact phone),
 * placed as an order of that service; a given deposit is then paid.
 */
public class ClientReleaseDemandActivity extends MBaseActivity implements TimePickerView.OnTimeSelectListener {

    private String serviceId;
    /**
     * Kept as text; when it is empty or absent there is no deposit, which hides its label and
     * skips payment.
     */
    private String deposit;
    private EditText mContent;
    private TextView mTime;
    private EditText mPhone;
    private TimePickerView mTimePickerView;
    /**
     * Minute precision; the formatted text is both shown and sent as the order time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_release_demand);
        setTopBarTitle("发布需求");
        serviceId = getIntent().getStringExtra("service_id");
        deposit = getIntent().getStringExtra("deposit");
        TextView depositView = (TextView) findViewById(R.id.demand_deposit);
        if (TextUtils.isEmpty(deposit)) {
            depositView.setVisibility(View.GONE);
        } else {
            depositView.setText("定金：¥" + deposit);
        }
        mContent = (EditText) findViewById(R.id.demand_content);
        mTime = (TextView) findViewById(R.id.demand_time);
        mPhone = (EditText) findViewById(R.id.demand_phone);
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        mTimePickerView.setOnTimeSelectListener(this);
        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimePickerView.show();
            }
        });
        findViewById(R.id.demand_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onTimeSelect(Date date) {
        // The picked time is stored only as the label text, which submit reads back.
        mTime.setText(sdf.format(date));
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        String time = mTime.getText().toString();
        String phone = mPhone.getText().toString().trim();
        // All three fields are required; the time check reads the label's text as onTimeSelect set
        // it.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(time) || TextUtils.isEmpty(phone)) {
            UiUtils.shortToast(this, "请填写需求、时间和联系电话");
            return;
        }
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("serviceid", ServeManager.createBody(serviceId));
        params.put("userid", ServeManager.createBody("" + MApplication.clientUser.getId()));
        // The same picked time is sent as both the begin time and the end time.
        params.put("begintime", ServeManager.createBody(time));
        params.put("endtime", ServeManager.createBody(time));
        params.put("content", ServeManager.createBody(content));
        // The request text is sent in both content and note.
        params.put("note", ServeManager.createBody(content));
        params.put("phone_number", ServeManager.createBody(phone));
        UiUtils.startnet(this);
        ServeManager.submitSubscribe(this, params).enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                UiUtils.endnet();
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(ClientReleaseDemandActivity.this, "发布成功");
                    if (!TextUtils.isEmpty(deposit)) {
                        // The deposit text is parsed as a double, so "50" gives 50.0, and it is
                        // paid against the returned service_order_no.
                        ClientPayActivity.pay(ClientReleaseDemandActivity.this, Double.parseDouble(deposit), "定制定金",
                                response.body().get("service_order_no"), "127.0.0.1");
                    }
                    // Runs whether or not payment was started, so this screen never receives the
                    // pay result.
                    finish();
                } else {
                    UiUtils.shortToast(ClientReleaseDemandActivity.this, "发布失败");
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientReleaseDemandActivity.this, "网络异常");
            }
        });
    }
}
