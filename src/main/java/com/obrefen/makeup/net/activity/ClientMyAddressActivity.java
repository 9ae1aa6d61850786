/*
 * Lists the logged-in client's saved addresses and, when the screen is started with a "choose"
 * extra, returns the tapped one to the caller. getData loads the list for MApplication.clientUser
 * into both the data field and ClientMyAddressAdapter; it runs once in initView and again on each
 * pull-to-refresh. The top-bar text opens the add-address screen.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientMyAddressAdapter;
import com.obrefen.makeup.net.model.MyAddressModel;
import com.obrefen.makeup.net.net.AddressManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientMyAddressActivity extends MBaseActivity {
    @Bind(R.id.address_list)
    RecyclerView mAddressList;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private ClientMyAddressAdapter mAddressAdapter;
    private TextView mTextView;
    /**
     * Null until the first successful load. Item clicks index into it, so it must match the
     * adapter's rows.
     */
    private List<MyAddressModel.VarListBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_my_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTopBarTitle("收货地址");
        mTextView = addTextView("新增");
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Nothing here reloads the list when the add screen returns; new entries appear after a
        // pull-to-refresh or when the screen is created again.
        mTextView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ClientAddAddressActivity.class);
            startActivity(intent);
        });

        mAddressAdapter = new ClientMyAddressAdapter(context);
        mAddressList.setLayoutManager(new LinearLayoutManager(context));
        mAddressList.setAdapter(mAddressAdapter);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        getData();

        mAddressAdapter.setOnItemClickLitener(new ClientMyAddressAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // Without the extra, a tap does nothing. With it, the address goes back as extra
                // "data" under result code 10087 and the screen closes. putExtra accepts the bean
                // only because it is Serializable or Parcelable.
                if (getIntent().getStringExtra("choose")!=null){
                    Intent i= new Intent();
                    i.putExtra("data",data.get(position));
                    setResult(10087,i);
                    finish();
                }
            }
        });


    }

    private void getData() {
        // startnet and endnet are paired on every callback path, as are the calls that start and
        // stop the refresh indicator.
        UiUtils.startnet(this);
        swipeContainer.setRefreshing(true);
        AddressManager.getMyAddressList(this, MApplication.clientUser.getId() + "").enqueue(new Callback<MyAddressModel>() {
            @Override
            public void onResponse(Call<MyAddressModel> call, Response<MyAddressModel> response) {
                // "01" marks success. data and the adapter are replaced together, so tap positions
                // match the shown rows. An error status has no body.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    data = response.body().getVarList();
                    mAddressAdapter.setDatas(data);
                    mAddressAdapter.notifyDataSetChanged();
                } else {
                    UiUtils.shortToast(ClientMyAddressActivity.this, "服务器异常");
                }
                swipeContainer.setRefreshing(false);
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<MyAddressModel> call, Throwable t) {

                // onFailure is for transport errors; a server error status lands in onResponse
                // with a null body.
                UiUtils.shortToast(ClientMyAddressActivity.this, "网络错误");
                swipeContainer.setRefreshing(false);
                UiUtils.endnet();
            }
        });
    }
}
