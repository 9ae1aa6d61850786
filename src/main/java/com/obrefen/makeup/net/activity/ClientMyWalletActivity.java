/*
 * Shows the client's wallet balance and a list of entries fetched from the server for the current
 * user. getData runs in onCreate and again in each onResume. Android calls onResume right after
 * onCreate, so a first start sends two requests. A result of "01" writes the balance and gives a
 * new adapter the data list, and a missing body shows a network error toast. onClick opens the
 * recharge screen.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientMyWalletAdapter;
import com.obrefen.makeup.net.model.MyWalletModel;
import com.obrefen.makeup.net.net.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户的我的钱包
 */
public class ClientMyWalletActivity extends MBaseActivity {

    @Bind(R.id.m_money)
    TextView money;
    @Bind(R.id.list)
    ListView list;
    ClientMyWalletAdapter clientMyWalletAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        setTopBarTitle("钱包");

        //拿初始数据
        getData();
    }

    /**
     * Because getData reruns here, coming back from the recharge screen reloads the balance and
     * the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }


    public void onClick(View v) {
        startActivity(new Intent(this, ClientRechargeActivity.class));
    }

    /**
     * The progress indicator started here is closed by endnet on every response and every failure.
     */
    private void getData() {
        UiUtils.startnet(this);
        UserManager.MyWallet(this, "" + MApplication.clientUser.getId()).enqueue(new Callback<MyWalletModel>() {
            @Override
            public void onResponse(Call<MyWalletModel> call, Response<MyWalletModel> response) {
                Log.i("tag", "sss" + (response.body() == null ? null : response.body().getResult()));
                // The body and its result are null-checked before the comparison, so a body
                // without a result leaves the screen unchanged; an error status has no body, and the
                // network toast shows.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Concatenating with "" turns the balance into text whatever its numeric type.
                    money.setText("" + response.body().getBalance());
                    // Each successful response builds a new adapter that replaces the one set
                    // before.
                    clientMyWalletAdapter = new ClientMyWalletAdapter(ClientMyWalletActivity.this);
                    list.setAdapter(clientMyWalletAdapter);
                    clientMyWalletAdapter.setDatas(response.body().getDataList());
                    clientMyWalletAdapter.notifyDataSetChanged();
                } else if (response.body() == null) {
                    UiUtils.shortToast(ClientMyWalletActivity.this, "网络错误");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<MyWalletModel> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientMyWalletActivity.this, "网络错误");
            }
        });
    }
}
