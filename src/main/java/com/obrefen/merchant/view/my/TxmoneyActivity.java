/*
 * Withdrawal screen that receives the available balance as a string extra, checks the typed amount
 * against it and posts it through Http.Tx_Money with the user id. On success it closes with a
 * result for the caller; other results and network failures show a toast and keep the screen open.
 */
package com.obrefen.merchant.view.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TxmoneyActivity extends MBaseActivity {
	private EditText ed_money;
	/**
	 * Upper limit parsed once in onCreate from the "money" extra, which must be present and
	 * numeric for Double.parseDouble to accept it.
	 */
	private double money;
	private Button tx_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txmoney);
		setTopBarTitle("提现");
		money = Double.parseDouble(getIntent().getStringExtra("money"));
		ed_money = (EditText) findViewById(R.id.ed_money);
		ed_money.setHint("您可以提现" + money + "元");
		tx_btn = (Button) findViewById(R.id.tx_btn);
		tx_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: empty, above balance, not positive. A lone decimal point,
				// the one text this decimal field accepts that is no number, counts as empty.
				if (ed_money.getText().toString().trim().equals("") || ed_money.getText().toString().trim().equals(".")) {
					UiUtils.shortToast(TxmoneyActivity.this, "提现金额不能为空");
					return;
				}
				// An amount equal to the balance passes: with a balance of 50, typing 50 goes on,
				// while 50.01 is refused.
				if (money < Double.parseDouble(ed_money.getText().toString()
						.trim())) {
					UiUtils.shortToast(TxmoneyActivity.this, "您的余额不足");
					return;
				}
				// This rejects 0 and 0.00, while an amount such as 0.5 goes on to Tx_Money.
				if (Double.parseDouble(ed_money.getText().toString().trim()) <= 0) {
					UiUtils.shortToast(TxmoneyActivity.this, "提现金额不能小于1");
					return;
				} else {
					Tx_Money();
				}
			}
		});
	}

	private void Tx_Money() {
		UiUtils.startnet(this);
		// The amount is sent as the trimmed text, not the parsed double, so "10.50" reaches the
		// server exactly as typed; the "1" argument is passed as it stands.
		Call<HashMap> call = Http.Tx_Money(this, ed_money.getText().toString()
				.trim(), "1", MApplication.mUser.getId() + "");
		call.enqueue(new Callback<HashMap>() {

			@Override
			public void onResponse(Call<HashMap> call, Response<HashMap> response) {
				// Logs the result field, or "null" when the body is missing.
				Log.i("tag", (response.body() != null ? response.body().get("result") : null) + "");
				// "01" is the success code; the screen closes with RESULT_FIRST_USER, so the wallet
				// reloads, before the toast is shown.
				if (response.body() != null && "01".equals(response.body().get("result"))) {
					setResult(RESULT_FIRST_USER);
					finish();
					UiUtils.shortToast(TxmoneyActivity.this,
							"提现成功！等待后台审核打款，可能需要几个工作日，请您耐心等待");
				} else {
					UiUtils.shortToast(TxmoneyActivity.this, "服务器异常");
				}
				// The indicator from startnet is ended on both result branches, and onFailure ends
				// it as well.
				UiUtils.endnet();
			}

			@Override
			public void onFailure(Call<HashMap> call, Throwable t) {
				UiUtils.showNetErr(TxmoneyActivity.this);
				UiUtils.endnet();
			}
		});
	}
}
