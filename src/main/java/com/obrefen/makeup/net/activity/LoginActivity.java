/*
 * Runs the login screen for two account kinds. A dialog that cannot be cancelled first sets
 * `forwhat`: 1 for merchant, 0 for user. Tapping login checks the phone and password, then `Login`
 * sends them with `forwhat` and parses the reply as a `User` or an `MUser`. On success it stores
 * the account in static `MApplication` fields and the "MakeupNet" preferences, then `goToWebview`
 * reads those same fields. The phone icon opens a popup listing the number saved under "Logining"
 * by an earlier login.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.http.UrlConfig;
import com.obrefen.base.model.MUser;
import com.obrefen.base.model.User;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.util.InputMethodUtils;
import com.obrefen.merchant.view.MRgister3Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends MBaseActivity implements View.OnClickListener {
	private EditText username, password;

	private TextView tv_weibo, tv_QQ, tv_weixing;
	private ImageView phone;
	private PopupWindow pw;
	private List<String> numberList;
	SharedPreferences mySharedPreferences;
	SharedPreferences.Editor editor;
	private NumberAdapter mAdapter;
	/**
	 * When true, a successful client login only closes this screen, so control returns to the
	 * caller instead of opening the web view.
	 */
	private boolean needBack;
	/**
	 * Stays 0 (user) until a dialog button changes it. It is sent to the server as a string and
	 * picks both the parse path and the `goToWebview` branch.
	 */
	int forwhat = 0;

	/**
	 * Opens login with `needBack` set. Only the client (`forwhat == 0`) success path reads that
	 * flag.
	 */
	public static void loginForBack(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.putExtra("needBack", true);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		GeneralDialog.Builder builder = new GeneralDialog.Builder(this);
		// The cancel button is labelled as merchant and sets 1, and the confirm button is the user
		// choice and sets 0. `setCancelable(false)` forces one of the two.
		builder.setTitle("选择用户类型").setCancelButton("我是商家", () -> {
					forwhat = 1;
				}).setConfrimButton("我是用户", () -> {
					forwhat = 0;
				})
				.setCancelable(false)
				.show();
		needBack = getIntent().getBooleanExtra("needBack", false);
		username = findViewById(R.id.username);
		password = findViewById(R.id.password);
		tv_weibo = findViewById(R.id.tv_weibo);
		tv_weixing = findViewById(R.id.tv_weixing);
		tv_QQ = findViewById(R.id.tv_QQ);
		tv_weibo.setOnClickListener(this);
		tv_weixing.setOnClickListener(this);
		tv_QQ.setOnClickListener(this);
		mySharedPreferences = getSharedPreferences("MakeupNet",
				MODE_PRIVATE);
		editor = mySharedPreferences.edit();

		phone = findViewById(R.id.iv_phone);
		phone.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				ListView mListView = initListView();
				// The popup is 4 px narrower than the phone field and 300 px tall. The offsets (2,
				// -5) keep it centred just under the field.
				pw = new PopupWindow(mListView, username.getWidth() - 4, 300);
				pw.setFocusable(true);
				pw.setOutsideTouchable(true);
				pw.setBackgroundDrawable(new BitmapDrawable());
				pw.showAsDropDown(username, 2, -5);
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, not a key repeat, closes the screen. The event still goes on to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("deprecation")
	private ListView initListView() {
		ListView mListView = new ListView(this);
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE);

		// 设置divider
		mListView.setDividerHeight(0);
		Log.d(getClass().getName(),
				"Height:" + wm.getDefaultDisplay().getHeight());
		// 隐藏scroll bar
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				String number = numberList.get(position);
				username.setText(number);
				// `pw` is set in the phone-icon handler right after this list is built, so it
				// refers to the popup showing this list.
				pw.dismiss();
			}
		});
		numberList = new ArrayList<String>();
		// 上次登录使用的号码
		numberList.add(mySharedPreferences.getString("Logining", ""));
		mAdapter = new NumberAdapter();
		mListView.setAdapter(mAdapter);

		return mListView;
	}

	@Override
	protected void onPause() {
		InputMethodUtils.hideSoftInput(this);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Register and forgot-password open the same `MRgisterActivity`, told apart by the
		// "forwaht" extra.
		if (v.getId() == R.id.mrgister) {
			startActivity(new Intent(this, MRgisterActivity.class).putExtra("forwaht", "mrgister"));
		} else if (v.getId() == R.id.forgetpwd) {
			startActivity(new Intent(this, MRgisterActivity.class).putExtra("forwaht", "forgetpwd"));
		} else if (v.getId() == R.id.m_login) {
			// Checks run in order (empty phone, `PHONE_MATCH` format, empty password), and only
			// the first failure is shown. The server is called only when all three pass.
			if (username.getText().toString().trim().equals("")) {
				UiUtils.shortToast(this, "手机号码不能为空");
			} else if (!Pattern.matches(UrlConfig.PHONE_MATCH, username.getText().toString().trim())) {
				UiUtils.shortToast(this, "请输入正确的手机号码");
			} else if (password.getText().toString().trim().equals("")) {
				UiUtils.shortToast(this, "密码不能为空");
			} else {
				Login();
			}
		} else if (v.getId() == R.id.tv_weibo) {

		} else if (v.getId() == R.id.tv_weixing) {

		} else if (v.getId() == R.id.tv_QQ) {

		}
	}

	/**
	 * Draws `numberList` entries. `getItem` and `getItemId` return placeholders, so the item-click
	 * handler reads `numberList` by position itself.
	 */
	class NumberAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return numberList.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NumberHolder mHolder = null;
			// Inflates a row and caches its `TextView` in a holder tag only for new rows. Recycled
			// rows reuse the holder.
			if (convertView == null) {
				convertView = View.inflate(LoginActivity.this, R.layout.listview_item, null);
				mHolder = new NumberHolder();
				mHolder.tvNumber = convertView.findViewById(R.id.tv_listview_item_number);
				mHolder.tvNumber.setTextColor(getResources().getColor(R.color.gray));
				convertView.setTag(mHolder);
			} else {
				mHolder = (NumberHolder) convertView.getTag();
			}
			mHolder.tvNumber.setText(numberList.get(position));
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}

	class NumberHolder {
		public TextView tvNumber;
	}

	/**
	 * Opens the web view for the signed-in account and stores its id under "uid" as a string. Type
	 * 0 needs `clientUser` already set and records logintype true. Type 1 falls back to id -1 when
	 * `mUser` is null and records false. Any other type starts the web view with no extras.
	 */
	private void goToWebview(int type) {
		Intent intent = new Intent(this, WebviewActivity.class);
		switch (type) {
			case 0:
				int id = MApplication.clientUser.getId();
				intent.putExtra("userType", "client");
				intent.putExtra("id", id);
				editor.putString("uid", id + "");
				editor.putBoolean("logintype", true);
				editor.commit();
				break;
			case 1:
				int mid = -1;
				if (MApplication.mUser != null) {
					mid = MApplication.mUser.getId();
				}
				intent.putExtra("userType", "business");
				intent.putExtra("id", mid);
				editor.putString("uid", mid + "");
				editor.putBoolean("logintype", false);
				editor.commit();
				break;
		}
		startActivity(intent);
	}

	private void Login() {
		// Shows the progress state. Each branch below must reach `endnet` so that it is cleared.
		UiUtils.startnet(this);
		Http.login(this, username.getText().toString().trim(),
				password.getText().toString().trim(), forwhat + "").enqueue(
				new Callback<ResponseBody>() {

					@Override
					public void onResponse(Call<ResponseBody> call,
										   Response<ResponseBody> response) {
						// A null body, such as on an HTTP error status, is routed to `onFailure`
						// so that the error message and `endnet` run through one path.
						if (response.body() == null) {// HTTP error status
							onFailure(call, new IOException("HTTP " + response.code()));
							return;
						}
						// Only queued on the editor. It is saved by the next `commit` on this
						// editor, which the success branches make.
						editor.putString("Logining", username.getText().toString());
						try {
							String data = response.body().string() + "";
							if (forwhat == 0) {
								User u = GsonHelper.fromJson(data, User.class);
								// `clientUser` is replaced from the reply before the result code
								// is checked, so a failed login also overwrites it.
								MApplication.clientUser = u.getMyUser();
								// Result "01" means success. The raw JSON is kept under "User"
								// with state "0".
								if (u.getResult().equals("01")) {
									editor.putString("User", data);
									editor.putString("state", "0");
									editor.commit();
									if (needBack) {
										finish();
									} else {
										goToWebview(forwhat);
										finish();
									}

								} else {
									UiUtils.shortToast(LoginActivity.this, "登录失败，密码或账号错误");
								}
							} else {
								MUser u = GsonHelper.fromJson(data, MUser.class);
								MApplication.mUser = u.getMyBus();
								// Result "05" returns early, which skips the `endnet` at the end,
								// so it calls `endnet` itself first.
								if (u.getResult().equals("05")) {
									UiUtils.endnet();
									Toast.makeText(LoginActivity.this, "您的帐号还未通过审核，暂时无法登录", Toast.LENGTH_SHORT).show();
									return;
								} else if (u.getResult().equals("06")) {
									Toast.makeText(LoginActivity.this, "您的商户帐号还未注册完成，暂时无法登录", Toast.LENGTH_SHORT).show();
									startActivity(new Intent(LoginActivity.this, MRgister3Activity.class).putExtra("pwd", password.getText().toString().trim()).putExtra("rgPhone", username.getText().toString().trim()));
									finish();

								} else if (u.getResult().equals("01")) {
									// On merchant success the parsed merchant is re-serialized,
									// not the raw reply, and state "1" is recorded.
									MApplication.mUser = u.getMyBus();
									editor.putString("User", GsonHelper.toJson(u.getMyBus(), false));
									editor.putString("state", "1");
									editor.commit();
									goToWebview(forwhat);
									finish();
								} else {
									UiUtils.shortToast(LoginActivity.this, "登录失败，密码或账号错误");
								}
							}

						} catch (IOException e) {
							// An error while reading the body is only logged. `endnet` below still
							// runs.
							e.printStackTrace();
						}
						UiUtils.endnet();
					}

					@Override
					public void onFailure(Call<ResponseBody> call, Throwable t) {
						UiUtils.showNetErr(LoginActivity.this);
						UiUtils.endnet();
						t.printStackTrace();
						Log.i("tag", "来了" + t.getMessage());
					}
				});

	}

	/**
	 * Opens the web view for whichever account kind `forwhat` currently holds.
	 */
	public void onpendingFinish() {
		goToWebview(forwhat);
	}
}
