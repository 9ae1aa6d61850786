/*
 * Shows the current user's point balance and its change history. onCreate sets up the list adapter
 * and calls getData, which requests the record for MApplication.clientUser's id while a progress
 * indicator is shown. A successful response updates the balance text, stores and saves the new
 * balance on the shared client user, and hands the history list to the adapter.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientIntegralChangeAdapter;
import com.obrefen.makeup.net.model.InttegralModel;
import com.obrefen.makeup.net.net.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientIntegralChangeActivity extends MBaseActivity {
    @Bind(R.id.list)
    ListView mList;
    ClientIntegralChangeAdapter mChangeAdapter;
    @Bind(R.id.inttegral)
    TextView inttegral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_integral_change);
        ButterKnife.bind(this);
        setTopBarTitle("积分变动");
        mChangeAdapter=new ClientIntegralChangeAdapter(this);
        mList.setHeaderDividersEnabled(true);
        mList.setAdapter(mChangeAdapter);
        getData();
    }

    private void getData() {
        UiUtils.startnet(this);
        // MApplication.clientUser must already be set, since its id is read here and sent as a
        // string.
        UserManager.Inttegral(this, MApplication.clientUser.getId() + "").enqueue(new Callback<InttegralModel>() {
            @Override
            public void onResponse(Call<InttegralModel> call, Response<InttegralModel> response) {
                // Success requires a body with result "01". Any other response changes nothing but
                // still closes the progress indicator.
                if(response.body()!=null&&response.body().getResult()!=null&&response.body().getResult().equals("01")){
                    inttegral.setText(""+response.body().getIntegral());
                    MApplication.clientUser.setIntegral(response.body().getIntegral());
                    MApplication.clientUser.save(ClientIntegralChangeActivity.this);
                    // Replaces the adapter's data list outright before redrawing.
                    mChangeAdapter.datas=response.body().getIrList();
                    mChangeAdapter.notifyDataSetChanged();
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<InttegralModel> call, Throwable t) {
                // Closes the progress indicator opened in getData, then shows a network error
                // toast.
                UiUtils.endnet();
                UiUtils.shortToast(ClientIntegralChangeActivity.this,"网络错误");
            }
        });
    }
}
