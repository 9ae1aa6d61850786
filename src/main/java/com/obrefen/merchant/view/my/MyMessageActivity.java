/*
 * Shows the message screen with its title; the list view is looked up but given no adapter or data
 * here.
 */
package com.obrefen.merchant.view.my;

import android.os.Bundle;
import android.widget.ListView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.merchant.R;

public class MyMessageActivity extends MBaseActivity {
	private ListView list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		list = (ListView) findViewById(R.id.list);
		setTopBarTitle("我的消息");
	}
}
