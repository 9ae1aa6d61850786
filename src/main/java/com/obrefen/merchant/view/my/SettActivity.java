package com.obrefen.merchant.view.my;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.merchant.R;

public class SettActivity extends MBaseActivity {
	SharedPreferences mySharedPreferences;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sett);
		setTopBarTitle("设置");
		mySharedPreferences = getSharedPreferences("MakeupNet",
				Activity.MODE_PRIVATE);
		editor = mySharedPreferences.edit();
	}
	/**
	 * On confirm, every key in the "MakeupNet" preferences is removed and committed synchronously,
	 * and the user held in memory is dropped. Result 1011 is then returned before finishing.
	 */
	public void onClick(View v){
		UiUtils.ShowGeneralDialog(this, "是否退出登录？", new GeneralDialog.OnCancelListener() {
			
			@Override
			public void cancel() {
			}
		}, new GeneralDialog.OnConfirmListener() {
			
			@Override
			public void confirm() {
		editor.clear();
		editor.commit();
		MApplication.mUser = null;
		setResult(1011);
		finish();
			}
		});
	}
}
