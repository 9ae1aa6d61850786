/*
 * Wires an MXListView to ExpAdapter and loads from the server on create and on pull-to-refresh.
 * getData sends the id of MApplication.mUser, gives the adapter the returned list on a "01"
 * result, and finishes the list's loading state through stopLoad, flagging whether the adapter is
 * empty.
 */
package com.obrefen.merchant.view.my;

import android.os.Bundle;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MyExperResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.ExpAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the current user's offline experience stores from a single request, without paging; a
 * pull-to-refresh loads it again.
 */
public class MyExpListActivity extends MBaseActivity implements MXListView.IXListViewListener {
	ExpAdapter expAdapter;
	MXListView subList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exp_list);
		setTopBarTitle("线下体验店列表");
		subList = (MXListView) findViewById(R.id.sub_list);
		expAdapter = new ExpAdapter(this);
		subList.setAdapter(expAdapter);
		// Registering this activity routes pull-to-refresh to onRefresh and load-more to
		// onLoadMore.
		subList.setIXListViewListener(this);
		getData();
	}
	private void getData(){
		UiUtils.startnet(this);
		Call<MyExperResult> call = Http.MY_EXPER_LIST(this, MApplication.mUser.getId()+"");
		call.enqueue(new Callback<MyExperResult>() {

			@Override
			public void onResponse(Call<MyExperResult> call,
					Response<MyExperResult> response) {
				if(response.body() != null && "01".equals(response.body().getResult())){
					// Each refresh hands the adapter the whole list from this single response.
					expAdapter.setDatas(response.body().getList());
					expAdapter.notifyDataSetChanged();
				}else{
					UiUtils.shortToast(MyExpListActivity.this, "服务器异常");
				}
				// Every branch ends loading through stopLoad on the list: one page, so no more to load.
				stopLoad(subList, expAdapter.getCount() == 0, false);
			}

			@Override
			public void onFailure(Call<MyExperResult> call, Throwable t) {
				UiUtils.shortToast(MyExpListActivity.this, "网络异常");
				// A failed request leaves the adapter's earlier data in place, so the empty flag
				// is true only if nothing was loaded before.
				stopLoad(subList, expAdapter.getCount() == 0, false);
			}
		});
	}
	@Override
	public void onRefresh() {
		getData();
	}
	/**
	 * Left empty because stopLoad is always passed false for more pages here.
	 */
	@Override
	public void onLoadMore() {
	}
}
