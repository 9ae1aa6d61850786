/*
 * Pages through the signed-in client's orders ten at a time. getData requests the page held in
 * currentPage and appends its rows to data, which the adapter shares. Refresh resets to page one
 * and clears the rows, and load-more moves to the next page. Tapping a row opens
 * OrdersInfoActivity with that order's products and order number.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientOrdersListAdapter;
import com.obrefen.makeup.net.model.MyOrderModel;
import com.obrefen.makeup.net.net.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersListActivity extends MBaseActivity implements MXListView.IXListViewListener {
    @Bind(R.id.orders_list)
    MXListView ordersList;

    ClientOrdersListAdapter clientOrdersListAdapter;
    /**
     * Holds every row loaded since the last refresh, in page order; item click positions index
     * into it.
     */
    List<MyOrderModel.ResultListBean> data;
    /**
     * One-based page number; the server's total page count is compared against it.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list);
        ButterKnife.bind(this);
        setTopBarTitle("我的订单");
        data = new ArrayList<>();
        clientOrdersListAdapter = new ClientOrdersListAdapter(OrdersListActivity.this, OrdersListActivity.this);
        ordersList.setAdapter(clientOrdersListAdapter);
        ordersList.setIXListViewListener(this);
        ordersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(OrdersListActivity.this, OrdersInfoActivity.class);
                // The product list travels as Serializable, and OrdersInfoActivity casts it back
                // to an ArrayList.
                i.putExtra("infoList", (Serializable) data.get(position).getOrderProductList());
                i.putExtra("id", data.get(position).getOrder_no()+"");
                startActivity(i);
            }
        });

        getData();
    }

    private void getData() {
        UiUtils.startnet(OrdersListActivity.this);
        // The page size is sent as the string "10", and the id and page number become strings by
        // concatenation.
        UserManager.MyOrder(OrdersListActivity.this, MApplication.clientUser.getId() + "", "10", currentPage + "").enqueue(new Callback<MyOrderModel>() {
            @Override
            public void onResponse(Call<MyOrderModel> call, Response<MyOrderModel> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Load-more stays enabled only while pages remain: with a total of 3, page 2
                    // passes true and page 3 passes false.
                    if (response.body().getTotalPage() <= currentPage) {
                        stopLoad(ordersList, false, false);
                    } else {
                        stopLoad(ordersList, false, true);
                    }
                    // Rows are appended, not replaced, so pages build up until onRefresh clears
                    // them.
                    for (int i = 0; i < response.body().getResultList().size(); i++) {
                        MyOrderModel.ResultListBean model = response.body().getResultList().get(i);
                        data.add(model);
                        Log.i("tag", response.body().getResultList().get(i).getCreate_date() + "撒");
                    }
                    clientOrdersListAdapter.setDatas(data);
                    clientOrdersListAdapter.notifyDataSetChanged();
                } else if (response.body() == null) {
                    // An error status has no body: as onFailure does.
                    stopLoad(ordersList, false, false);
                    UiUtils.shortToast(OrdersListActivity.this, "网络异常");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<MyOrderModel> call, Throwable t) {
                stopLoad(ordersList, false, false);
                UiUtils.endnet();
                UiUtils.shortToast(OrdersListActivity.this, "网络异常");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing before the request keeps the refreshed first page from being appended after the
        // old rows.
        currentPage = 1;
        if (data != null) {
            data.clear();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so the response is compared against the new page
        // number.
        currentPage++;
        getData();
    }
}
