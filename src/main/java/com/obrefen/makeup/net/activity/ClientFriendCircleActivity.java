/*
 * Runs a paged social-feed screen. On resume and on list refresh or load-more it POSTs the user id
 * and page number, and fills mDatas, the list the adapter displays. Row taps open a detail screen,
 * and the top-bar icon opens another screen. Presenter callbacks for liking and commenting send
 * their own POSTs, then update the counts in the matching mDatas entry and redraw. A comment input
 * bar is shown or hidden through updateEditTextBodyVisible. Sort-tab clicks reset to page 1, and a
 * location listener stores the latest coordinates.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.melroza.circledemo.FriendCircleInfoActivity;
import com.melroza.circledemo.adapter.FriendCircleAdapter;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.FriendCircleItem;
import com.melroza.circledemo.bean.MCircleItem;
import com.melroza.circledemo.mvp.presenter.CirclePresenter;
import com.melroza.circledemo.mvp.view.ICircleView;
import com.melroza.circledemo.utils.CommonUtils;
import com.melroza.circledemo.widgets.CommentListView;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.listener.ObjCallBack;
import com.obrefen.base.util.LocationUtils;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 美圈
 */
public class ClientFriendCircleActivity extends MBaseActivity implements AMapLocationListener, ICircleView, MXListView.IXListViewListener {
    /**
     * Page 1 replaces the list contents; higher pages are appended by initData.
     */
    private int currentPage = 1;
    private FriendCircleAdapter mAdapter;
    /**
     * The adapter holds this same list through setDatas, and row positions index into it for
     * detail, like and comment actions.
     */
    private List<FriendCircleItem.ListBean> mDatas = new ArrayList<>();
    private MXListView mCircleLv;
    private EditText mEditText;
    private TextView sendIv;
    private LinearLayout mEditTextBody;
    /**
     * Set each time the input bar is shown or hidden, and handed to the presenter when a comment
     * is sent.
     */
    private CommentConfig mCommentConfig;
    private int mCurrentKeyboardH;
    private int mEditTextBodyHeight;
    private int mScreenHeight;
    /**
     * Filled by measureCircleItemHighAndCommentItemOffset from the row chosen for commenting.
     */
    private int mSelectCircleItemH;
    private int mSelectCommentItemOffset;
    private CirclePresenter mPresenter;

    private LocationUtils mLocationUtils;
    /**
     * Both stay null until the first successful location fix arrives in onLocationChanged.
     */
    String lat;
    String lon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_friend_circle);
        // Must run before initView, which reads mByOrder and mTopBarRight.
        ButterKnife.bind(this);
        setTopBarTitle("美圈");
        addTextView("发表").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClientFriendCircleActivity.this, ClientPublishFcActivity.class);
                // onActivityResult refreshes on RESULT_OK without checking this request code.
                startActivityForResult(intent, 0);
            }
        });
        initView();
        // This activity is both context and location listener; the helper is released in
        // onDestroy.
        mLocationUtils = new LocationUtils(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, so the feed always restarts
        // at page 1.
        currentPage = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        mLocationUtils.onDestroy();
        super.onDestroy();
    }

    private void initData() {
        UiUtils.startnet(this);
        // The user id and page number go in the query string, so MApplication.clientUser must
        // already be set.
        OkHttpUtils.post("http://s.service.example/appFriendsCircle/getFriendsCircleList?user_id=" + MApplication.clientUser.getId() + "&currentPage=" + currentPage)
                .execute(new ObjCallBack<FriendCircleItem>() {
                    @Override
                    public void onResponse(boolean isFromCache, FriendCircleItem item, Request request, @Nullable Response response) {
                        // Rows are applied only when a body came back and its result equals "01";
                        // otherwise the list is left as it was.
                        if (item != null && "01".equals(item.getResult())) {
                            // After refreshing past page 3, for example, the old rows are dropped
                            // here and replaced by page 1's rows.
                            if (currentPage == 1) {
                                mDatas.clear();
                            }
                            // On an empty page, load-more is stopped here with (false, false);
                            // stopLoad below calls stopLoadMore again with (false, true).
                            if (item.getList().size() <= 0) {
                                UiUtils.endnet();
                                mCircleLv.stopLoadMore(false, false);
                            }
                            for (int i = 0; i < item.getList().size(); i++) {
                                FriendCircleItem.ListBean model = item.getList().get(i);
                                mDatas.add(model);
                            }

                            // Redraws the list after every page, whether it replaced rows or
                            // appended them.
                            mAdapter.setDatas(mDatas);
                            mAdapter.notifyDataSetChanged();
                        }
                        Logger.e(item + "-----");
                        // Runs for every response, including null or non-"01" ones, so the
                        // progress state always ends.
                        stopLoad();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // A failed request also ends refresh and load-more, leaving currentPage as
                        // it was.
                        stopLoad();
                    }
                });
    }

    private void initView() {
        // The order tab starts selected.
        mByOrder.setSelected(true);
        mTopBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClientFriendCircleActivity.this, ClientMySubjectActivity.class);
                startActivity(intent);
            }
        });
        mPresenter = new CirclePresenter(this, this);
        mCircleLv = (MXListView) findViewById(R.id.discover_list);
        // The clicked row's entry is passed whole as the serializable extra "info".
        mCircleLv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(ClientFriendCircleActivity.this, FriendCircleInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", mDatas.get(position));
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mCircleLv.setIXListViewListener(this);
        // While the input bar is open, any touch on the list closes it and returns true, so the
        // list does not also act on that touch.
        mCircleLv.addOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // mEditTextBody is assigned later in this method, but before any touch can reach
                // this listener.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        mAdapter = new FriendCircleAdapter(this);
        // The presenter was built with this activity as its ICircleView, so the update2 methods
        // below receive its results.
        mAdapter.setCirclePresenter(mPresenter);
        mAdapter.setDatas(mDatas);
        mCircleLv.setAdapter(mAdapter);

        mEditTextBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendIv = (TextView) findViewById(R.id.sendIv);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed before the check. A blank entry shows a toast and returns early,
                // so the bar stays open.
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(ClientFriendCircleActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // mCommentConfig is the one stored when the bar was last opened.
                    mPresenter.addComment(content, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });

        // The button is enabled as soon as any untrimmed text exists. "  " enables it, but a click
        // then hits the trimmed empty check above.
        RxTextView.textChanges(mEditText).subscribe(s -> {
            if (TextUtils.isEmpty(s)) {
                sendIv.setEnabled(false);
                sendIv.setBackgroundResource(R.drawable.grey_shape);
            } else {
                sendIv.setEnabled(true);
                sendIv.setBackgroundResource(R.drawable.green_shape_btn);
            }
        });
    }

    /**
     * Measures the selected feed row's height and, for replies, the distance from the bottom of
     * the chosen comment row to the bottom of the feed row. Results go into mSelectCircleItemH and
     * mSelectCommentItemOffset. A null config leaves both unchanged.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        int firstPosition = mCircleLv.getFirstVisiblePosition();

        int headViewCount = mCircleLv.getHeaderViewsCount();

        // Converts an adapter position into an index among the list's visible children. With
        // circlePosition 5, one header and first visible position 3, the index is 3.
        int index = commentConfig.circlePosition + headViewCount - firstPosition;

        View selectCircleItem = mCircleLv.getChildAt(index);
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            // When the first item is selected and headers are still on screen, their heights are
            // added. With first visible 0, one header and circlePosition 0, the height of child 0
            // is added.
            if (headViewCount > 0 && firstPosition < headViewCount && commentConfig.circlePosition == 0) {
                for (int i = firstPosition; i < headViewCount; i++) {
                    mSelectCircleItemH += mCircleLv.getChildAt(i).getHeight();
                }
            }
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {

            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    mSelectCommentItemOffset = 0;

                    View parentView = selectCommentItem;
                    // Each step adds the space below the child inside its parent, then climbs one
                    // level, stopping at the feed row or the root. A comment whose bottom is 80 in
                    // a 120-high list adds 40. If that list's bottom is 300 in a 350-high row, it
                    // adds 50, for 90 in total.
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += parentView.getHeight() - subItemBottom;
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    @Override
    public void update2DeleteCircle(String circleId, int circlePosition, boolean success) {
    }

    @Override
    public void update2AddFavorite(int circlePosition, boolean success) {
        // favor_num serves as this user's like flag. At 0 a like request is sent, and after it
        // succeeds it is set to 1 so a second tap only shows a toast.
        if (mDatas.get(circlePosition).getFavor_num() == 0) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("circle_no", mDatas.get(circlePosition).getCircle_no());
            params.put("user_id", MApplication.clientUser.getId() + "");
            params.put("favor_flag", "1");
            OkHttpUtils.post("http://s.service.example/appFriendsCircle/addFriendsCircleFavor").params(params)
                    .execute(new ObjCallBack<HashMap>() {
                        @Override
                        public void onResponse(boolean isFromCache, HashMap map, Request request, @Nullable Response response) {
                            if (map != null && "01".equals(map.get("result"))) {
                                UiUtils.shortToast(context, "点赞成功");
                                // Like status and count are updated locally rather than by
                                // reloading the page.
                                mDatas.get(circlePosition).setFavor_num(1);
                                mDatas.get(circlePosition).setFavor_count(mDatas.get(circlePosition).getFavor_count() + 1);
                                mAdapter.notifyDataSetChanged();
                            }
                            Logger.e(map + "");
                        }
                    });
        } else {
            UiUtils.shortToast(context, "已经赞过了");
        }
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId, boolean success) {
    }

    @Override
    public void update2AddComment(int circlePosition, MCircleItem.ListBean.ListcommentBean addItem, boolean success) {
        // The comment text comes from addItem and the circle number from the row at
        // circlePosition.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("circle_no", mDatas.get(circlePosition).getCircle_no());
        params.put("user_id", MApplication.clientUser.getId() + "");
        params.put("content", addItem.getContent());
        params.put("comment_flag", "1");
        OkHttpUtils.post("http://s.service.example/appFriendsCircle/addFriendsCircleComment").params(params)
                .execute(new ObjCallBack<HashMap>() {
                    @Override
                    public void onResponse(boolean isFromCache, HashMap map, Request request, @Nullable Response response) {
                        if (map != null && "01".equals(map.get("result"))) {
                            UiUtils.shortToast(context, "评论成功");
                            // Only the comment count changes locally; the comment entries
                            // themselves are not added to the row.
                            mDatas.get(circlePosition).setComment_count(mDatas.get(circlePosition).getComment_count() + 1);
                            mAdapter.notifyDataSetChanged();
                        }
                        Logger.e(map + "");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return, such as from the publish screen, reloads from page 1.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId, boolean success) {
    }

    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // On hide the caller passes null, which clears the stored config.
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);

        // Measuring is skipped inside that method when the config is null.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        // VISIBLE focuses the field before showing the keyboard; GONE hides it; other values only
        // change visibility.
        if (View.VISIBLE == visibility) {
            mEditText.requestFocus();
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);

        } else if (View.GONE == visibility) {
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
        }
    }

    /**
     * 停止刷新和加载更多
     */
    public void stopLoad() {
        // Clears the progress state and ends both the pull-to-refresh and load-more indicators.
        UiUtils.endnet();
        mCircleLv.stopRefresh();
        mCircleLv.stopLoadMore(false, true);
    }


    @Override
    public void onRefresh() {
        if (mDatas != null) {
            // Old rows disappear immediately instead of waiting for the page 1 response.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The next page is appended because initData only clears the list on page 1.
        currentPage++;
        initData();
    }

    @Bind(R.id.top_bar_right)
    ImageView mTopBarRight;
    @Bind(R.id.by_order)
    TextView mByOrder;
    @Bind(R.id.line_order)
    View mLineOrder;
    @Bind(R.id.by_time)
    TextView mByTime;
    @Bind(R.id.line_time)
    View mLineTime;
    @Bind(R.id.by_distance)
    TextView mByDistance;
    @Bind(R.id.line_distance)
    View mLineDistance;
    @Bind(R.id.by_hot)
    TextView mByHot;
    @Bind(R.id.line_hot)
    View mLineHot;

    /**
     * desc flips with each order-tab click. After any onClick, at most one of hot, time and
     * distance is true.
     */
    public boolean desc = false;
    public boolean hot = false;
    public boolean time = false;
    public boolean distance = false;

    @OnClick(R.id.by_order)
    public void orderClick(View view) {
        // While desc is true the label reads "升序", otherwise "降序"; the tab stays selected either
        // way.
        desc = !desc;
        mByOrder.setSelected(true);
        mByOrder.setText(desc == true ? "升序" : "降序");
        currentPage = 1;
        initData();
    }

    @OnClick(value = {R.id.by_time, R.id.by_distance, R.id.by_hot})
    public void onClick(View view) {
        // Every tab is reset before the clicked one is set. Since its flag was just cleared,
        // negating it always gives true.
        time = false;
        hot = false;
        distance = false;
        mByTime.setSelected(false);
        mLineTime.setVisibility(View.GONE);
        mByHot.setSelected(false);
        mLineHot.setVisibility(View.GONE);
        mByDistance.setSelected(false);
        mLineDistance.setVisibility(View.GONE);
        // Selection and the underline both mark the active tab.
        switch (view.getId()) {
            case R.id.by_time:
                time = !time;
                mByTime.setSelected(true);
                mLineTime.setVisibility(View.VISIBLE);
                break;
            case R.id.by_distance:
                distance = !distance;
                mByDistance.setSelected(true);
                mLineDistance.setVisibility(View.VISIBLE);
                break;
            case R.id.by_hot:
                hot = !hot;
                mByHot.setSelected(true);
                mLineHot.setVisibility(View.VISIBLE);
                break;
        }
        // A tab change restarts the feed at page 1.
        currentPage = 1;
        initData();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location is ignored. A failed fix logs its code and text and keeps the previous
        // lat and lon.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lat = aMapLocation.getLatitude() + "";
                lon = aMapLocation.getLongitude() + "";
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
