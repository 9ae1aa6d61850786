package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientOrdersAdapter;
import com.obrefen.makeup.net.model.OrderModel;
import com.obrefen.makeup.net.net.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的订单
 */
public class ClientMyOrdersActivity extends MBaseActivity implements MXListView.IXListViewListener {
    @Bind(R.id.sub_list)
    MXListView subList;
    ClientOrdersAdapter clientOrdersAdapter;
    List<OrderModel.SoListBean> datas;
    /**
     * Page number, starting at 1. onRefresh resets it to 1 and onLoadMore adds 1; the server sends
     * all orders as one page, so load-more turns off after page 1.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_my_orders);
        ButterKnife.bind(this);
        setTopBarTitle("我的订单");
        subList.setIXListViewListener(this);
        datas = new ArrayList<>();
        clientOrdersAdapter = new ClientOrdersAdapter(this);
        subList.setAdapter(clientOrdersAdapter);
        getData();
    }

    private void getData() {
        UiUtils.startnet(this);
        Log.i("tag",""+currentPage);
        // The user id is sent as a string, and no order state as type, so every order comes back.
        UserManager.User_Order_List(this,"" + MApplication.clientUser.getId(), "").enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                // Only result "01" fills the list. Any other value, or an error status with no
                // body, ends loading and shows the server error toast.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Load more stays on only while pages remain. With totalPage 3, pages 1 and 2
                    // keep it on and page 3 turns it off.
                    if (response.body().getTotalPage() <= currentPage) {
                        stopLoad(subList, false, false);
                    } else {
                        stopLoad(subList, false, true);
                    }
                    // The list is emptied before this page's items are added, so the adapter gets
                    // only the page just received.
                    if (datas != null)
                        datas.clear();
                    for (int i = 0; i < response.body().getSoList().size(); i++) {
                        OrderModel.SoListBean soListBean = response.body().getSoList().get(i);
                        datas.add(soListBean);
                    }
                    clientOrdersAdapter.setDatas(datas);
                } else {
                    stopLoad(subList, false, false);
                    UiUtils.shortToast(ClientMyOrdersActivity.this, "服务器异常");
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                // On failure, a network toast is shown and loading and the progress indicator end.
                UiUtils.shortToast(ClientMyOrdersActivity.this, "网络异常");
                stopLoad(subList, false, false);
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        currentPage+=1;
        getData();
    }
}
