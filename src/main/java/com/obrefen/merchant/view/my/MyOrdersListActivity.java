/*
 * Paged order list in which currentPage and datas persist between requests. onLoadMore advances
 * the page and appends its orders to datas, while onRefresh resets to page 1 and clears datas
 * first. getData sends the user id and page, appends the returned orders, gives the accumulated
 * list to the adapter and tells stopLoad whether totalPage exceeds the current page.
 */
package com.obrefen.merchant.view.my;

import android.os.Bundle;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.OrderListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.OrdersListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersListActivity extends MBaseActivity implements MXListView.IXListViewListener {
	MXListView subList;
	List<OrderListResult.BusSOListBean> datas;
	OrdersListAdapter ordersListAdapter;
	/**
	 * Pages are numbered from 1, the value onRefresh resets to.
	 */
	int currentPage = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders_list);
		setTopBarTitle("我的订单管理");
		subList = (MXListView) findViewById(R.id.sub_list);
		datas = new ArrayList<OrderListResult.BusSOListBean>();
		ordersListAdapter = new OrdersListAdapter(this);
		subList.setAdapter(ordersListAdapter);
		subList.setIXListViewListener(this);
		getData();
	}
	/**
	 * Order_List receives the user id and the page to load.
	 */
	private void getData(){
		UiUtils.startnet(this);
		Call<OrderListResult> call = Http.Order_List(this, MApplication.mUser.getId()+"", currentPage+"");
		call.enqueue(new Callback<OrderListResult>() {
			@Override
			public void onResponse(Call<OrderListResult> call,
					Response<OrderListResult> response) {
				if(response.body() != null && "01".equals(response.body().getResult())){
					// With totalPage 3, pages 1 and 2 leave load-more enabled and page 3 turns it
					// off.
					if(response.body().getTotalPage()>currentPage){
						stopLoad(subList, false, true);
					}else{
						stopLoad(subList, false, false);
					}
					for (int i = 0; i < response.body().getBusSOList().size(); i++) {
						OrderListResult.BusSOListBean busSOListBean = response.body().getBusSOList().get(i);
						datas.add(busSOListBean);
					}
					// The adapter receives the accumulated list, from page 1 through currentPage.
					ordersListAdapter.setDatas(datas);
					ordersListAdapter.notifyDataSetChanged();
				}else{
					UiUtils.shortToast(MyOrdersListActivity.this, "服务器异常");
					stopLoad(subList, false, false);
				}
			}

			@Override
			public void onFailure(Call<OrderListResult> call, Throwable t) {
				UiUtils.shortToast(MyOrdersListActivity.this, "网络异常");
				stopLoad(subList, false, true);
			}
		});
	
	}
	@Override
	public void onRefresh() {
		// Clearing before the request makes the page 1 results replace the earlier pages rather
		// than follow them.
		this.currentPage = 1;
		if(datas!=null){
			datas.clear();
		}
		getData();
	}
	@Override
	public void onLoadMore() {
		// The page advances before the request is sent; only onRefresh puts it back to 1.
		this.currentPage++;
		getData();
	}
}
