/*
 * Shows the details of one service. onCreate reads service_id from the intent and requests that
 * service for the city in Constans.CITY, and the reply fills the image and description. The
 * subscribe button sends a guest to login and a logged-in user to the demand form, passing
 * service_id on.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ServiceListModel;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 定制详情
 */
public class ClientCustomDetailsActivity extends MBaseActivity {


    @Bind(R.id.custom_icon)
    ImageView mCustomIcon;
    @Bind(R.id.custom_describe)
    TextView mCustomDescribe;
    @Bind(R.id.now_subscribe)
    TextView mNowSubscribe;
    /**
     * Comes from the intent's string extra and is null if none was supplied; it is both the lookup
     * key and the value passed to the demand form.
     */
    private String service_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_custom_details);
        ButterKnife.bind(this);
        service_id = getIntent().getStringExtra("service_id");
        setTopBarTitle("定制详情");
        initData();
    }

    private void initData() {

        ServeManager.getServiceListByServiceId(context, service_id, Constans.CITY).enqueue(new Callback<ServiceListModel>() {
            // Holds the loaded service only inside this callback; the activity does not keep it.
            private ServiceListModel.ServiceBean mService;
            @Override
            public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                if (response.body()!=null && "01".equals(response.body().getResult())){
                    mService = response.body().getService();
                    // The image address is a fixed prefix followed by the technician image path
                    // from the reply.
                    UiUtils.loadImage(context, "http://image.example/" + mService.getTech_img_url(), mCustomIcon);
                    mCustomDescribe.setText(mService.getContent());
                }
                // Ends the loading state for any reply, and onFailure does the same.
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<ServiceListModel> call, Throwable t) {
                UiUtils.endnet();
            }
        });
    }


    @OnClick(R.id.now_subscribe)
    public void onClick() {
        //立即预定
        if (MApplication.clientUser == null) {
            // Login is opened as a plain new screen, without passing service_id.
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {//去发布订单
            Intent intent = new Intent(context, ClientReleaseDemandActivity.class);
            intent.putExtra("service_id",service_id);
            startActivity(intent);
        }
    }


}
