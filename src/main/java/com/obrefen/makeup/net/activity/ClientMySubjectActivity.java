/*
 * Shows two feeds for the current user in one list, chosen by two tabs: mMySubject loads through
 * getMy, and mMyReply loads through getMyReply. A tab tap sets findMy and calls onRefresh.
 * onRefresh empties mDatas, then starts the request that findMy selects. Each request is stored in
 * mCall before it is enqueued, and callbacks for any older call return at once, so only the latest
 * tab's answer reaches the list. stopLoad ends the progress indicator and the list's loading state
 * after each answer that is not dropped.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melroza.circledemo.adapter.CircleAdapter;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.DiscoverItem;
import com.melroza.circledemo.bean.MCircleItem;
import com.melroza.circledemo.mvp.presenter.CirclePresenter;
import com.melroza.circledemo.mvp.view.ICircleView;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.DiscoverManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientMySubjectActivity extends MBaseActivity implements ICircleView, MXListView.IXListViewListener {
    @Bind(R.id.line_subject)
    View mLineSubject;
    @Bind(R.id.line_reply)
    View mLineReply;
    @Bind(R.id.my_subject)
    TextView mMySubject;
    @Bind(R.id.my_reply)
    TextView mMyReply;
    @Bind(R.id.mSubjectListView)
    MXListView mCircleLv;
    @Bind(R.id.top_bar_back)
    ImageView mTopBarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_my_subject);
        ButterKnife.bind(this);

        // initView must run first, because the performClick below reaches onRefresh, which needs
        // mDatas and mAdapter.
        initView();
        //将我的论坛标签设为选中
        mMySubject.performClick();
    }

    private CirclePresenter mPresenter;

    private CircleAdapter mAdapter;
    private List<DiscoverItem.ListBean> mDatas;
    /** The latest tab's load; answers to earlier ones are dropped. */
    private Call<DiscoverItem> mCall;

    private void getMyReply() {
        UiUtils.startnet(context);

        // The user id goes as a string. The call is stored before enqueue so its callbacks can
        // check whether a newer tab load has replaced it.
        mCall = DiscoverManager.findDiscoverForMyReply(context, MApplication.clientUser.getId() + "");
        mCall.enqueue(new Callback<DiscoverItem>() {
            @Override
            public void onResponse(Call<DiscoverItem> call, Response<DiscoverItem> response) {
                // For example, if mMySubject is tapped and then mMyReply, the reply load now sits
                // in mCall. The slower subject answer then returns here without adding items or
                // calling stopLoad.
                if (call != mCall) {
                    return;
                }
                // If the body is missing or the result is not "01", nothing is added. The adapter
                // is still notified and loading still ends, so the list stays empty after
                // onRefresh's clear.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    mDatas.addAll(response.body().getList());

                }
                mAdapter.notifyDataSetChanged();
                stopLoad();

            }

            @Override
            public void onFailure(Call<DiscoverItem> call, Throwable t) {
                if (call != mCall) {
                    return;
                }
                t.printStackTrace();
                stopLoad();

            }
        });

    }

    /**
     * mDatas is handed to the adapter once here. Later changes are made to mDatas and followed by
     * notifyDataSetChanged, with no new setDatas call.
     */
    private void initView() {
        mTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter gets this activity as its ICircleView and is passed to the adapter below.
        mPresenter = new CirclePresenter(this, this);
        mCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as the index into mDatas to pick the item
                // for the detail screen.
                ClientDiscoverDetailsActivity.startActivity(ClientMySubjectActivity.this, mDatas.get(position));
            }
        });
        mCircleLv.setIXListViewListener(this);
        mAdapter = new CircleAdapter(this);
        mDatas = new ArrayList<>();
        mAdapter.setDatas(mDatas);
        mAdapter.setCirclePresenter(mPresenter);
        mCircleLv.setAdapter(mAdapter);


    }


    /**
     * These ICircleView callbacks are empty, so any presenter update that reaches them leaves the
     * list as it is.
     */
    @Override
    public void update2DeleteCircle(String circleId, int circlePosition, boolean isSuccess) {

    }

    @Override
    public void update2AddFavorite(int circlePosition, boolean isSuccess) {

    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId, boolean isSuccess) {

    }

    @Override
    public void update2AddComment(int circlePosition, MCircleItem.ListBean.ListcommentBean addItem, boolean isSuccess) {

    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId, boolean isSuccess) {

    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {

    }

    @OnClick({R.id.my_subject, R.id.my_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cases set the labels, underlines and findMy before calling onRefresh, because
            // onRefresh reads findMy to pick the request.
            case R.id.my_subject:
                mMySubject.setSelected(true);
                mMyReply.setSelected(false);
                mLineReply.setVisibility(View.GONE);
                mLineSubject.setVisibility(View.VISIBLE);
                findMy = true;

                onRefresh();
                break;
            case R.id.my_reply:
                mMySubject.setSelected(false);
                mMyReply.setSelected(true);
                mLineReply.setVisibility(View.VISIBLE);
                mLineSubject.setVisibility(View.GONE);
                findMy = false;
                onRefresh();
                break;
        }
    }

    private void getMy() {

        HashMap<String, String> map = new HashMap<>();
        // Both likeid and userid carry the current user's id.
        map.put("likeid", MApplication.clientUser.getId() + "");
        map.put("userid", MApplication.clientUser.getId() + "");
        UiUtils.startnet(this);
        // Storing the call in mCall makes any earlier load stale.
        mCall = DiscoverManager.findDiscover(this, map);
        mCall.enqueue(new Callback<DiscoverItem>() {
            @Override
            public void onResponse(Call<DiscoverItem> call, Response<DiscoverItem> response) {
                if (call != mCall) {
                    return;
                }
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // A result of "01" can still come with no barlist; then nothing is added.
                    if (response.body().getBarlist() != null)
                        mDatas.addAll(response.body().getBarlist());
                }

                mAdapter.notifyDataSetChanged();
                stopLoad();

            }

            @Override
            public void onFailure(Call<DiscoverItem> call, Throwable t) {
                if (call != mCall) {
                    return;
                }
                t.printStackTrace();
                stopLoad();


            }
        });

    }

    /**
     * Called after every answer that is not dropped, success or failure. It closes the indicator
     * opened by UiUtils.startnet and stops both refresh and load-more on the list.
     */
    public void stopLoad() {
        UiUtils.endnet();

        mCircleLv.stopRefresh();
        mCircleLv.stopLoadMore(false, false);

    }

    /**
     * True picks getMy and false picks getMyReply. Only onClick changes it. It starts true, which
     * matches the tab that onCreate clicks.
     */
    private boolean findMy = true;

    @Override
    public void onRefresh() {
        // Clearing and notifying before the request empties the visible list at once, so the new
        // tab's items never pile onto the other tab's items.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        if (findMy) {
            getMy();
        } else {
            getMyReply();
        }
    }

    /**
     * Load-more starts no request; all items come from the single refresh request.
     */
    @Override
    public void onLoadMore() {

    }
}
