/*
 * Keyword search screen for services that loads its results page by page. A keyword passed to
 * startActivity fills the box and sends the first request; the IME search action or Enter restarts
 * at page 1; reaching the last row while scrolling asks for the next page. initData sends the
 * current text and page number, and its callback either replaces the rows (page 1) or appends to
 * them. The loading flag lets the scroll listener start only one request at a time.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBusinessDetaiulsAdapterTwo;
import com.obrefen.makeup.net.model.BTopTeacherTwoModel;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientServiceSeachActivity extends MBaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.client_location_edit)
    EditText mClientLocationEdit;
    @Bind(R.id.cancel_location)
    TextView mCancelLocation;
    @Bind(R.id.hot_seach_list)
    ListView mHotSeachList;
    private ClientBusinessDetaiulsAdapterTwo mClientServiceListAdapter;
    /**
     * Static so that startActivity can hand the keyword to the instance that onCreate builds
     * later; each call to startActivity overwrites it.
     */
    private static String m_content = "";
    /**
     * 1-based page number sent with each request; only an answer for page 1 clears the rows
     * already shown.
     */
    private int pages = 1;
    /** True from a page's request to its answer, so the touch and the idle of one drag ask once. */
    private boolean loading;
    /**
     * Rows of every page loaded since the last page-1 answer, handed whole to the adapter after
     * each page.
     */
    private List<BTopTeacherTwoModel.ListBean> mDatas = new ArrayList();

    public static void startActivity(Context context, String contents) {
        Intent intent = new Intent(context, ClientServiceSeachActivity.class);
        context.startActivity(intent);
        m_content = contents;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_service_seach);
        ButterKnife.bind(this);

        // With a keyword, the first request starts here, before the adapter exists. Retrofit
        // delivers the answer on the main thread after onCreate has returned, and by then the
        // adapter is set.
        if (m_content.equals("")) {
            mClientLocationEdit.setHint("请输入关键字");
        } else {
            mClientLocationEdit.setText(m_content);
            initData();
        }

        mClientServiceListAdapter = new ClientBusinessDetaiulsAdapterTwo(context);
        mHotSeachList.setAdapter(mClientServiceListAdapter);
        mClientLocationEdit.setOnEditorActionListener(this);

        mClientLocationEdit.requestFocus();
        InputMethodUtils.showSoftInput(mClientLocationEdit);

        mCancelLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHotSeachList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Example: with 10 rows, a last visible position of 9 equals count minus
                        // 1, so pages goes from 1 to 2 and the next request starts. The same test
                        // at the start of a drag lets a list already at the bottom ask too, and
                        // loading keeps the idle that follows from asking a second time.
                        if (!loading && view.getLastVisiblePosition() == view.getCount() - 1) {
                            pages++;
                            initData();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (!loading && view.getLastVisiblePosition() == view.getCount() - 1) {
                            pages++;
                            initData();
                        }
                        break;
                    case SCROLL_STATE_FLING:

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initData() {
        UiUtils.startnet(context);
        loading = true;
        ServeManager.getServiceListBy(context, mClientLocationEdit.getText().toString(), "" + pages).enqueue(new Callback<BTopTeacherTwoModel>() {
            @Override
            public void onResponse(Call<BTopTeacherTwoModel> call, Response<BTopTeacherTwoModel> response) {
                Logger.e(response.body() + "----");
                loading = false;
                // Only a body whose result is "01" counts as success. A null list inside it means
                // there are no more rows: a toast is shown and the rows already listed stay.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    if (response.body().getList() != null) {
                        if (pages == 1) {
                            mDatas.clear();
                        }
                        for (int i = 0; i < response.body().getList().size(); i++) {
                            BTopTeacherTwoModel.ListBean model = response.body().getList().get(i);
                            mDatas.add(model);
                        }
                        mClientServiceListAdapter.setDatas(mDatas);
                        mClientServiceListAdapter.notifyDataSetChanged();
                    } else {
                        UiUtils.shortToast(ClientServiceSeachActivity.this, "没有更多数据了");
                    }
                    stopLoad(null, false, false);
                } else {
                    stopLoad(null, true, false);
                }
            }

            @Override
            public void onFailure(Call<BTopTeacherTwoModel> call, Throwable t) {
                t.printStackTrace();
                loading = false;
                stopLoad(null, true, false);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Search and send IME actions and a raw Enter key each start a new search. pages goes back
        // to 1 so the answer replaces the old rows, and returning true marks the event as
        // consumed.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND)
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            result = true;
            InputMethodUtils.hideSoftInput(mClientLocationEdit);
            pages = 1;
            initData();
        }
        return result;
    }


}
