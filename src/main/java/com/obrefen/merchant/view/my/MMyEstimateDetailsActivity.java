/*
 * Review detail screen that reuses the order-list layout and picks its title from the "pingjia"
 * extra.
 */
package com.obrefen.merchant.view.my;

import android.os.Bundle;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

public class MMyEstimateDetailsActivity extends MBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders_list);
		// The default 0 means the extra was absent, which shows a toast and finishes; values above
		// 3 match no case and leave the title unset.
		int pingjia = getIntent().getIntExtra("pingjia", 0);
		switch (pingjia) {
		case 0:
			UiUtils.shortToast(this, "有问题");
			finish();
			break;
		case 1:
			setTopBarTitle("9.9评价");
			break;
		case 2:
			setTopBarTitle("半永久评价");
			break;
		case 3:
			setTopBarTitle("线下体验评价");
			break;
		}
		UiUtils.shortToast(this, "测试中...");
		
	}
}
