/*
 * Shows one store passed as the Serializable "data" extra, then fetches its services by store id
 * through ExperienceManager. Each service becomes one text row in a plain ArrayAdapter. mServices
 * keeps the beans in the same order, so the position of a tapped row picks the bean that is sent
 * on. The store object travels on with that bean, so the detail screen gets both without another
 * request.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ExperienceModel;
import com.obrefen.makeup.net.model.ExperienceSerModel;
import com.obrefen.makeup.net.net.ExperienceManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 体验店: one experience store (Serializable "data") and its experience services; a service opens
 * its detail screen with the service under "data" and the store under "info".
 */
public class ClientExperienceDetailsActivity extends MBaseActivity {

    private ExperienceModel.ListBean info;
    /**
     * Kept in the same order as the adapter rows; it is empty until a successful load, when there
     * are no rows to tap.
     */
    private List<ExperienceSerModel.OfflineBean.ServiceListBean> mServices = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_experience_details);
        setTopBarTitle("体验店");
        // This extra must be present, because the address, the image and the service request all
        // read it.
        info = (ExperienceModel.ListBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.exp_store_address)).setText(info.getAddress());
        // The image field holds a path that is appended to a fixed host.
        UiUtils.loadImage(this, "http://image.shop.example/" + info.getBus_img_url(), (ImageView) findViewById(R.id.exp_store_img));
        ListView list = (ListView) findViewById(R.id.exp_service_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClientExperienceDetailsActivity.this, ClientExperienceSerDetailsActivity.class);
                intent.putExtra("data", mServices.get(position));
                intent.putExtra("info", info);
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        UiUtils.startnet(this);
        ExperienceManager.getExperSerList(this, "" + info.getId()).enqueue(new Callback<ExperienceSerModel>() {
            @Override
            public void onResponse(Call<ExperienceSerModel> call, Response<ExperienceSerModel> response) {
                UiUtils.endnet();
                if (response.body() != null && response.body().getOffline() != null
                        && response.body().getOffline().getServiceList() != null) {
                    // The rows are rebuilt from scratch right after, so row i always matches entry
                    // i of this list.
                    mServices = response.body().getOffline().getServiceList();
                    mAdapter.clear();
                    for (ExperienceSerModel.OfflineBean.ServiceListBean bean : mServices) {
                        // Row text is the name, two spaces, and the price after a yuan sign; for
                        // example, money 88 gives "name  ¥88".
                        mAdapter.add(bean.getName() + "  ¥" + bean.getMoney());
                    }
                } else {
                    // A missing body, offline block or list is all treated as no services, and any
                    // earlier rows stay shown.
                    UiUtils.shortToast(ClientExperienceDetailsActivity.this, "暂无体验项目");
                }
            }

            @Override
            public void onFailure(Call<ExperienceSerModel> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientExperienceDetailsActivity.this, "网络异常");
            }
        });
    }
}
