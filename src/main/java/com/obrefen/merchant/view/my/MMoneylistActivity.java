/*
 * Shows the merchant's wallet balance and its record list, loaded by getData on create and again
 * after a successful withdrawal. getData sends the id of MApplication.mUser and, on a "01" result,
 * stores the parsed balance in money and hands the returned list to the adapter. onClick passes
 * that balance to TxmoneyActivity, and onActivityResult decides whether to reload.
 */
package com.obrefen.merchant.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MMoneyListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.MoneylistAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MMoneylistActivity extends MBaseActivity{
	private TextView mMoney;
	private MoneylistAdapter moneylistAdapter;
	private ListView listview;
	/**
	 * Balance parsed from the last successful load; it stays 0 until one arrives, so onClick
	 * refuses to open the withdrawal screen before data is shown.
	 */
	private double money;
	private List<MMoneyListResult.BusORListBean> list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mmoneylist);
		mMoney = (TextView) findViewById(R.id.m_money);
		listview = (ListView) findViewById(R.id.list);
		setTopBarTitle("钱包");
		moneylistAdapter = new MoneylistAdapter(this);
		listview.setAdapter(moneylistAdapter);
		getData();
	}
	public void onClick(View v){
		if(money!=0){
			Intent intent = new Intent(this,TxmoneyActivity.class);
			// The balance travels as a string, so 12.5 is sent as "12.5" and parsed back by
			// TxmoneyActivity.
			intent.putExtra("money", money+"");
			// Request code 1; onActivityResult reloads only on RESULT_FIRST_USER.
			startActivityForResult(intent,1);
		}else{
			UiUtils.shortToast(this, "您的余额不足");
		}
	}
	private void getData(){
		UiUtils.startnet(this);
	Call<MMoneyListResult> call = Http.Bus_Qb(this, MApplication.mUser.getId()+"");
	call.enqueue(new Callback<MMoneyListResult>() {

		@Override
		public void onResponse(Call<MMoneyListResult> call, Response<MMoneyListResult> response) {
			if(response.body() != null && "01".equals(response.body().getResult())){
				// getBalance must hold a numeric string, since Double.parseDouble accepts nothing
				// else.
				money = Double.parseDouble(response.body().getBalance());
				mMoney.setText("￥"+money);
				list = response.body().getBusORList();
				// The adapter's list field is replaced, not appended to, so a reload after
				// withdrawal shows only the fresh records.
				moneylistAdapter.lsit = list;
				moneylistAdapter.notifyDataSetChanged();
			}else{
				UiUtils.shortToast(MMoneylistActivity.this, "服务器异常");
			}
			// The loading indicator is ended on both result branches, and onFailure ends it too.
			UiUtils.endnet();
		}

		@Override
		public void onFailure(Call<MMoneyListResult> call, Throwable t) {
			UiUtils.showNetErr(MMoneylistActivity.this);
			UiUtils.endnet();
		}
	});	
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A back press from the withdrawal screen returns RESULT_CANCELED, so the wallet keeps its
		// current data.
		if(resultCode==RESULT_FIRST_USER){
			getData();
		}
	}
	
}
