/*
 * Shows a remote information page in a WebView for the id passed in the intent, and lets the user
 * like it and post a comment on it. Clicks from the back, send, like and comment views all land in
 * onClick. Sending and liking there need a logged-in clientUser and otherwise open login. The
 * comment bar stays hidden until the comment button shows it, and touching the page hides it
 * again. The keyboard's send, search or enter key triggers the send button, and a successful
 * comment reloads the page.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.BeautyfulManager;
import com.obrefen.makeup.net.util.InputMethodUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Action1;

public class ClientBeautyMagicDetailsActivity extends MBaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.circleEt)
    EditText mCircleEt;
    @Bind(R.id.sendIv)
    TextView mSendIv;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBodyLl;
    /**
     * Message id read from the intent extra "id", defaulting to 0 when absent. It goes into the
     * page query, the comment's inforid and the like request.
     */
    private int mId;
    @Bind(R.id.zantext)
    TextView mZantext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_beauty_magic_details);
        ButterKnife.bind(this);
        setTopBarTitle("详情");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Returning false lets the WebView still handle the touch for scrolling, while the comment
        // bar is hidden and the keyboard closed.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEditTextBodyLl.setVisibility(View.GONE);
                InputMethodUtils.hideSoftInput(mCircleEt);
                return false;
            }
        });
        mId = getIntent().getIntExtra("id", 0);
        mWebView.loadUrl("http://s.beauty.example/mystatic/information.html?msg_id=" + mId);

        // Any non-null "love" extra, whatever its value, makes the label show the liked text.
        if (getIntent().getStringExtra("love") != null) {
            mZantext.setText("已赞");
            mZantext.setClickable(false);
        }

        mCircleEt.setOnEditorActionListener(this);

        // RxTextView emits the current text on subscribe, so the send view starts greyed out and
        // disabled for an empty box, and turns green only while there is text.
        RxTextView.textChanges(mCircleEt).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (TextUtils.isEmpty(charSequence)) {
                    mSendIv.setEnabled(false);
                    mSendIv.setBackgroundResource(R.drawable.grey_shape);
                } else {
                    mSendIv.setEnabled(true);
                    mSendIv.setBackgroundResource(R.drawable.green_shape_btn);
                }
            }
        });
    }

    @OnClick({R.id.top_bar_back, R.id.sendIv, R.id.zan_btn, R.id.comment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_back:
                InputMethodUtils.hideSoftInput(mCircleEt);
                finish();
                break;
            case R.id.sendIv:
                // Without a logged-in user the login screen opens and nothing is sent.
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(this);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                String content = mCircleEt.getText().toString();
                // An empty comment sends no request, and the case simply breaks.
                if (!TextUtils.isEmpty(content)) {
                    params.put("userid", "" + MApplication.clientUser.getId());
                    params.put("content", content);
                    params.put("inforid", "" + mId);
                    // The box is disabled and cleared before posting, so the same text cannot go
                    // out twice while the request is in flight. Both the response and error paths
                    // enable it again.
                    mCircleEt.setEnabled(false);
                    mCircleEt.setText("");
                    OkHttpUtils.post("http://s.beauty.example/appMessage/messageComment")
                            .params(params)
                            .execute(new StringCallback() {
                                @Override
                                public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                    // The body is parsed as a generic map, and only a "result"
                                    // value equal to the string "01" counts as success. A parse
                                    // that yields null falls to the failure toast.
                                    HashMap map = GsonHelper.fromJson(s, HashMap.class);
                                    if (map != null && "01".equals(map.get("result"))) {
                                        mEditTextBodyLl.setVisibility(View.GONE);
                                        // Reloading fetches the page again so the posted comment
                                        // shows up.
                                        mWebView.reload();
                                    } else {
                                        UiUtils.shortToast(context, "评论失败");
                                    }
                                    mCircleEt.setEnabled(true);
                                }

                                @Override
                                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                    super.onError(isFromCache, call, response, e);
                                    if (e != null) {
                                        e.printStackTrace();
                                    }
                                    mCircleEt.setEnabled(true);
                                }
                            });
                }
                break;
            case R.id.zan_btn:
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(this);
                    return;
                }
                // The message id and user id are sent as strings. Only a body whose "result"
                // equals "01" switches the label to the liked text; a null body or any other
                // result shows the failure toast.
                BeautyfulManager.beautyZan(context, "" + mId, "" + MApplication.clientUser.getId()).enqueue(new retrofit2.Callback<HashMap>() {
                    @Override
                    public void onResponse(retrofit2.Call<HashMap> call, retrofit2.Response<HashMap> response) {
                        if (response.body() != null && "01".equals(response.body().get("result"))) {
                            mZantext.setText("已赞");
                        } else {
                            UiUtils.shortToast(context, "点赞失败");
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<HashMap> call, Throwable t) {
                        t.printStackTrace();
                        UiUtils.shortToast(context, "点赞失败");
                    }
                });
                break;
            case R.id.comment_btn:
                // Showing the bar, focusing the box and then opening the keyboard, in this order,
                // makes the keyboard type into the comment box.
                mEditTextBodyLl.setVisibility(View.VISIBLE);
                mCircleEt.requestFocus();
                InputMethodUtils.showSoftInput(mCircleEt);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Search, send or a hardware enter key all count as submit. The keyboard is hidden and the
        // send view's click is simulated, so sending goes through the same login and empty-text
        // checks as a tap. Returning true consumes the action.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            InputMethodUtils.hideSoftInput(mCircleEt);
            mSendIv.performClick();//模拟点击提交按钮提交
            return true;
        }
        return false;
    }

}
