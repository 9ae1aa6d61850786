/*
 * Shows the product rows of one order with no network call: it takes the rows and the order number
 * that OrdersListActivity puts into its intent and hands both to the adapter.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientOrdersListInfoAdapter;
import com.obrefen.makeup.net.model.MyOrderModel;

import java.util.ArrayList;
import java.util.List;

public class OrdersInfoActivity extends MBaseActivity {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.list)
    MXListView list;
    ClientOrdersListInfoAdapter ordersListInfoAdapter;

    List<MyOrderModel.ResultListBean.OrderProductListBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_info);
        ButterKnife.bind(this);
        setTopBarTitle("订单详情");

        // The cast needs the serialized extra to be an ArrayList of product rows.
        data = (ArrayList<MyOrderModel.ResultListBean.OrderProductListBean>) getIntent().getSerializableExtra("infoList");
        ordersListInfoAdapter = new ClientOrdersListInfoAdapter(this);
        list.setAdapter(ordersListInfoAdapter);
        // The order number goes to the adapter's id field before the rows are set.
        ordersListInfoAdapter.id=getIntent().getStringExtra("id");
        ordersListInfoAdapter.setDatas(data);
        ordersListInfoAdapter.notifyDataSetChanged();
        // The list is shown complete at once, so its loading state is stopped straight away.
        stopLoad(list, false, false);
    }
}
