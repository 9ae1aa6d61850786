package com.obrefen.merchant.view.my;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister3Activity;

/**
 * 提交待审界面
 */
public class PendingActivity extends Activity {
	TextView mBack;
	ImageView top_bar_back;
	TextView txt1;
	TextView txt2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pending);
		txt1 = (TextView) findViewById(R.id.txt1);
		txt2 =(TextView) findViewById(R.id.txt2);
		mBack = (TextView) findViewById(R.id.m_back);
		top_bar_back = (ImageView) findViewById(R.id.top_bar_back);
		//在我的界面进入的跳转，文字修改
		String my = getIntent().getStringExtra("my");
		// Only non-null is checked; any value of "my" switches the texts to the approved wording.
		if(my!=null){
			txt1.setText("您的认证已经通过！");
			txt2.setText("赶快上传您的服务信息和技师资料吧");
			mBack.setText("先去看看");
		}
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Also finishes the registration screen held in MRgister3Activity.ActivityD, if there
				// is one, so it does not remain underneath.
				if (MRgister3Activity.ActivityD != null) MRgister3Activity.ActivityD.finish();
			}
		});
		
	}

	/**
	 * Same branching as the back key. Without "my", the package is restarted and the
	 * "com.obrefen.makeup.net" launch intent is started; with it, the screen just closes.
	 */
	public void onClick(View v) {
		String my = getIntent().getStringExtra("my");
		if(my==null){
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		manager.restartPackage(getPackageName());
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.obrefen.makeup.net");
		startActivity(intent);
		}else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean superDown = false; // 是否已处理该按键
		// 处理返回键
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			String my = getIntent().getStringExtra("my");
			if(my==null){
				ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				manager.restartPackage(getPackageName());
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.obrefen.makeup.net");
				startActivity(intent);
				}else {
					finish();
				}
			// Returning true consumes the back key, so the default finish does not also run.
			superDown = true;
		} else
			superDown = super.onKeyDown(keyCode, event);
		return superDown;
	}
}
