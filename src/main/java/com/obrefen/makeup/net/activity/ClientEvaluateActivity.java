/*
 * Reads the order id, service id and service name from the launching Intent, which startActivity
 * fills, and shows the name. On submit, the trimmed text must be non-empty. The fields and
 * MApplication.clientUser's id are then sent as RequestBody values to ServeManager.serviceMark.
 * The call runs asynchronously between UiUtils.startnet and endnet. Only a body whose result is
 * "01" counts as success and closes the screen.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.ServeManager;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价: stars and a text review of a finished service order, sent with the order, the service and
 * the user; it finishes once the server takes it.
 */
public class ClientEvaluateActivity extends MBaseActivity {

    /**
     * Read once in onCreate; both ids are 0 when the extra is absent.
     */
    private int orderId;
    private int serviceId;
    private RatingBar mStar;
    private EditText mContent;

    /**
     * Puts the three extras that onCreate reads; starting this screen any other way leaves both
     * ids at 0 and the name empty.
     */
    public static void startActivity(Context context, int orderId, String serviceName, int serviceId) {
        Intent intent = new Intent(context, ClientEvaluateActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("serviceName", serviceName);
        intent.putExtra("serviceId", serviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_evaluate);
        setTopBarTitle("评价");
        orderId = getIntent().getIntExtra("orderId", 0);
        serviceId = getIntent().getIntExtra("serviceId", 0);
        ((TextView) findViewById(R.id.evaluate_service_name)).setText(getIntent().getStringExtra("serviceName"));
        mStar = (RatingBar) findViewById(R.id.evaluate_star);
        mContent = (EditText) findViewById(R.id.evaluate_content);
        findViewById(R.id.evaluate_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            UiUtils.shortToast(this, "请输入评价内容");
            return;
        }
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("soid", ServeManager.createBody("" + orderId));
        params.put("serviceid", ServeManager.createBody("" + serviceId));
        params.put("userid", ServeManager.createBody("" + MApplication.clientUser.getId()));
        // The rating is cut to an int, so 3.5 stars are sent as 3.
        params.put("star", ServeManager.createBody("" + (int) mStar.getRating()));
        params.put("content", ServeManager.createBody(content));
        UiUtils.startnet(this);
        ServeManager.serviceMark(this, params).enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                // Both callbacks call endnet first, so the progress started in submit ends on
                // every outcome.
                UiUtils.endnet();
                // A missing body or any other result code counts as failure, keeps the screen
                // open, and lets the user send again.
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(ClientEvaluateActivity.this, "评价成功");
                    finish();
                } else {
                    UiUtils.shortToast(ClientEvaluateActivity.this, "评价失败");
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientEvaluateActivity.this, "网络异常");
            }
        });
    }
}
