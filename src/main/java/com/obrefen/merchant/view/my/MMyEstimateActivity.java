/*
 * Menu of three review categories, where tapping a row opens MMyEstimateDetailsActivity with an
 * int extra "pingjia" naming the category.
 */
package com.obrefen.merchant.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.obrefen.base.MBaseActivity;
import com.obrefen.merchant.R;

public class MMyEstimateActivity extends MBaseActivity implements View.OnClickListener{
	LinearLayout ll_9d9temai;
	LinearLayout ll_xiangxia;
	LinearLayout ll_banyongjiu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estimate);
		setTopBarTitle("评价管理");
		ll_9d9temai =(LinearLayout) findViewById(R.id.ll_9d9temai);
		ll_xiangxia =(LinearLayout) findViewById(R.id.ll_xiangxia);
		ll_banyongjiu =(LinearLayout) findViewById(R.id.ll_banyongjiu);
		ll_9d9temai.setOnClickListener(this);
		ll_xiangxia.setOnClickListener(this);
		ll_banyongjiu.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(MMyEstimateActivity.this, MMyEstimateDetailsActivity.class);
		// The three rows send 1, 2 and 3, matching the cases MMyEstimateDetailsActivity switches
		// on; any other view returns before startActivity, so that screen never gets its default 0
		// from here.
		int id = v.getId();
		if (id == R.id.ll_9d9temai) {//9.9特卖
			intent.putExtra("pingjia", 1);
		} else if (id == R.id.ll_banyongjiu) {//半永久
			intent.putExtra("pingjia", 2);
		} else if (id == R.id.ll_xiangxia) {//线下体验
			intent.putExtra("pingjia", 3);
		} else {
			return;
		}
		startActivity(intent);
	}
}
