/*
 * Fragment that shows a paged discover feed and lets the user sort it, like entries and comment on
 * them. initData builds the request from the shared sort flags and currentPage, sends it through
 * DiscoverManager, and appends the results to mDatas, which backs the adapter. Refresh, load-more
 * and every sort-header tap follow one order: reset or advance currentPage, clear mDatas when
 * needed, then call initData. Like and comment results from the presenter arrive in
 * update2AddFavorite and update2AddComment. Those methods post the action and then change the
 * matching list item in place. Location updates only store the coordinates, which a
 * distance-sorted load later sends.
 */
package com.obrefen.makeup.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.melroza.circledemo.adapter.CircleAdapter;
import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.DiscoverItem;
import com.melroza.circledemo.bean.MCircleItem;
import com.melroza.circledemo.mvp.presenter.CirclePresenter;
import com.melroza.circledemo.mvp.view.ICircleView;
import com.melroza.circledemo.utils.CommonUtils;
import com.melroza.circledemo.widgets.CommentListView;
import com.obrefen.base.MApplication;
import com.obrefen.base.util.LocationUtils;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientDiscoverDetailsActivity;
import com.obrefen.makeup.net.activity.ClientMySubjectActivity;
import com.obrefen.makeup.net.net.DiscoverManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

public class ClientDiscoverFragment extends Fragment implements ICircleView, MXListView.IXListViewListener, AMapLocationListener {
    /**
     * Built in initView with this fragment as its ICircleView, and handed to the adapter; the
     * comment send button also calls it.
     */
    private CirclePresenter mPresenter;
    private MXListView mCircleLv;
    @Bind(R.id.top_bar_right)
    ImageView mTopBarRight;
    private List<DiscoverItem.ListBean> datas;
    private CircleAdapter mAdapter;
    /**
     * 1-based page number sent as "currentPage". It is reset to 1 on refresh and on each sort
     * change, and increased by one on load more.
     */
    private int currentPage = 1;

    /**
     * Flipped by the order header; it sets the direction for whichever of time, hot or distance is
     * active.
     */
    public boolean desc = false;
    /**
     * onClick clears all three of these flags before setting one, so at most one is true. All
     * start false, so the first load sends no sort keys.
     */
    public boolean hot = false;
    public boolean time = false;
    public boolean distance = false;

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

    @Bind(R.id.by_brow)
    TextView mByHot;
    @Bind(R.id.line_hot)
    View mLineHot;

    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendIv;

    private int mScreenHeight;
    private int mEditTextBodyHeight;
    private int mCurrentKeyboardH;
    private CommentConfig mCommentConfig;
    /**
     * Written by measureCircleItemHighAndCommentItemOffset: the on-screen height of the touched
     * feed row, and the distance from the bottom of a replied-to comment to the row's bottom.
     */
    private int mSelectCircleItemH;
    private int mSelectCommentItemOffset;
    private View mView;
    /**
     * Null until the first successful location fix, so distance sorting sends no coordinates
     * before then.
     */
    String lat, lon;//现在的经纬度
    private LocationUtils mLocationUtils;

    public ClientDiscoverFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so setup, location start and the first load run only once
        // per fragment instance; a view created again is bound again, as onDestroyView unbinds it.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_client_discover, null);
            ButterKnife.bind(this, mView);
            initView();
            initData();
            // LocationUtils is created after initData, so the very first request is always sent
            // without coordinates.
            mLocationUtils = new LocationUtils(getActivity(), this);
        } else {
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        // Releases the location helper created in onCreateView before the fragment itself is torn
        // down.
        mLocationUtils.onDestroy();
        super.onDestroy();
    }

    /**
     * Grows across pages. Item clicks and both update2 callbacks use list positions directly as
     * indexes into it.
     */
    private List<DiscoverItem.ListBean> mDatas = new ArrayList<>();
    /** The latest page asked for; answers to earlier ones are dropped. */
    private Call<DiscoverItem> mCall;

    /**
     * Example: with time sorting active and desc false, the request carries likeid, t2=1 and
     * currentPage; with hot sorting and desc true it carries r1=1 instead.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // Needs MApplication.clientUser to be set before any load, since its id is read
        // unconditionally.
        params.put("likeid", MApplication.clientUser.getId() + "");
        // Distance sorting sends the current coordinates once there is a fix. Only the descending
        // direction adds a "d1" marker.
        if (distance && lat != null) {
            params.put("lat1", lat);
            params.put("lng1", lon);
            if (desc) {
                params.put("d1", "d1");
            }
        }
        if (time) {
            if (desc) {
                params.put("t1", "1");
            } else {
                params.put("t2", "1");
            }
        }
        if (hot) {
            if (desc) {
                params.put("r1", "1");
            } else {
                params.put("r2", "1");
            }
        }
        params.put("currentPage", currentPage + "");
        UiUtils.startnet(getActivity());
        // mCall is assigned before enqueue so both callbacks can tell whether they belong to the
        // latest request.
        mCall=DiscoverManager.findDiscover(getActivity(), params);
        mCall.enqueue(new Callback<DiscoverItem>() {
                            @Override
                            public void onResponse(Call<DiscoverItem> call, Response<DiscoverItem> response) {
                                // If the user taps two sort headers quickly, the first answer can
                                // arrive after the second request was made. It is dropped here, so
                                // items from the old sort never mix into the cleared list.
                                // stopLoad is also left to the newer call.
                                if (call != mCall) {
                                    return;
                                }
                                // A result code of "01" means success, and the page's items are
                                // appended in order. On any other body the list is left as it is,
                                // but loading is still stopped.
                                if (response.body() != null&&"01".equals(response.body().getResult())) {
                                    for (int i = 0; i < response.body().getBarlist().size(); i++) {
                                        mDatas.add(response.body().getBarlist().get(i));
                                    }
                                    mAdapter.setDatas(mDatas);
                                    mAdapter.notifyDataSetChanged();
                                }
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

    private void initView() {
        // The order header starts highlighted and stays so, because orderClick only ever sets it
        // selected.
        mByOrder.setSelected(true);
        mTopBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intnet = new Intent(getActivity(), ClientMySubjectActivity.class);
                startActivity(intnet);
            }
        });
        mPresenter = new CirclePresenter(this, getActivity());
        mCircleLv = (MXListView) mView.findViewById(R.id.discover_list);
        // The clicked row's position is used directly as the index into mDatas to open the details
        // screen.
        mCircleLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看详情
                ClientDiscoverDetailsActivity.startActivity(getActivity(), mDatas.get(position));
            }
        });
        mCircleLv.setIXListViewListener(this);
        // A touch while the comment bar is open only closes the bar. Returning true consumes the
        // touch, so it does not also scroll or click the list.
        mCircleLv.addOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null);
                    return true;
                }
                return false;
            }
        });
        //评论

        mAdapter = new CircleAdapter(getActivity());
        mAdapter.setCirclePresenter(mPresenter);
        mAdapter.setDatas(datas);
        mCircleLv.setAdapter(mAdapter);
        mEditTextBody = (LinearLayout) mView.findViewById(R.id.editTextBodyLl);
        mEditText = (EditText) mView.findViewById(R.id.circleEt);
        sendIv = (TextView) mView.findViewById(R.id.sendIv);
        // The text is trimmed before checking. Blank text shows a toast and keeps the bar open;
        // otherwise the comment goes to the presenter with the stored mCommentConfig and the bar
        // closes.
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    String content = mEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        Toast.makeText(getActivity(), "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.addComment(content, mCommentConfig);
                }
                updateEditTextBodyVisible(View.GONE, null);
            }
        });
        // The send button's enabled state follows the untrimmed text. Spaces alone therefore
        // enable it, and the click handler then rejects them.
        RxTextView.textChanges(mEditText).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                CharSequence s = (CharSequence) o;
                if (TextUtils.isEmpty(s)) {
                    sendIv.setEnabled(false);
                    sendIv.setBackgroundResource(R.drawable.grey_shape);
                } else {
                    sendIv.setEnabled(true);
                    sendIv.setBackgroundResource(R.drawable.green_shape_btn);
                }
            }
        });

    }


    /**
     * Sends a like for the row at circlePosition, with userid set to the current user, serviceid
     * set to the item's service and soid set to the item id. On "01" the same item object is
     * marked with the liked label and its like count rises by one, for example from 4 to 5, and
     * the adapter redraws. A failed call or result only shows a toast.
     */
    @Override
    public void update2AddFavorite(int circlePosition, boolean success) {
        final DiscoverItem.ListBean item = mDatas.get(circlePosition);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", MApplication.clientUser.getId() + "");
        params.put("serviceid", item.getServiceid() + "");
        params.put("soid", item.getId() + "");
        DiscoverManager.discoverZan(getActivity(), params).enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(getActivity(), "点赞成功");
                    item.setLove("已赞");
                    item.setLiked(item.getLiked() + 1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    UiUtils.shortToast(getActivity(), "点赞失败");
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                UiUtils.shortToast(getActivity(), "点赞失败");
            }
        });
    }

    @Override
    public void update2DeleteFavort(int circlePosition, String favortId, boolean success) {

    }

    /**
     * Posts the comment text with backid set to the current user, userid set to the item's owner
     * and soid set to the item id. On "01" the input is cleared and only the item's comment count
     * goes up by one; the new comment itself is not added to the item.
     */
    @Override
    public void update2AddComment(int circlePosition, MCircleItem.ListBean.ListcommentBean addItem, boolean success) {
        final DiscoverItem.ListBean item = mDatas.get(circlePosition);
        HashMap<String, String> params = new HashMap<>();
        params.put("backid", MApplication.clientUser.getId() + "");
        params.put("content", addItem.getContent());
        params.put("serviceid", item.getServiceid() + "");
        params.put("userid", item.getUserid() + "");
        params.put("soid", item.getId() + "");
        DiscoverManager.discoverComment(getActivity(), params).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(getActivity(), "评论成功");
                    mEditText.setText("");
                    item.setComment_count(item.getComment_count() + 1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    UiUtils.shortToast(getActivity(), "评论失败");
                }
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.shortToast(getActivity(), "评论失败");
            }
        });
    }

    @Override
    public void update2DeleteComment(int circlePosition, String commentId, boolean success) {

    }

    @Override
    public void update2DeleteCircle(String circleId, int circlePosition, boolean success) {

    }

    /**
     * The config is stored even when hiding, where it is null. A send made after that therefore
     * passes null to the presenter.
     */
    @Override
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        mCommentConfig = commentConfig;
        mEditTextBody.setVisibility(visibility);
        if (View.VISIBLE == visibility) {
            CommonUtils.showSoftInput(mEditText.getContext(), mEditText);
        } else {
            CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
        }
    }

    /**
     * Returns early without a config. Rows that are not on screen yield no child view, so
     * mSelectCircleItemH keeps its previous value.
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;

        int firstPosition = mCircleLv.getFirstVisiblePosition();
        //只能返回当前可见区域（列表可滚动）的子项
        int headViewCount = mCircleLv.getHeaderViewsCount();
        // Converts the item position into a visible-child index. For example, item 3 with one
        // header and first visible position 2 gives child 2.
        int index = commentConfig.circlePosition + headViewCount - firstPosition;
        View selectCircleItem = mCircleLv.getChildAt(index);
        if (selectCircleItem != null) {
            mSelectCircleItemH = selectCircleItem.getHeight();
            // When the first item is chosen while headers are still on screen, their heights are
            // added to the row height.
            if (headViewCount > 0 && firstPosition < headViewCount && commentConfig.circlePosition == 0) {
                for (int i = firstPosition; i < headViewCount; i++) {
                    mSelectCircleItemH += mCircleLv.getChildAt(i).getHeight();
                }
            }
        }
        // For a reply, the loop climbs from the comment view to the row. Each step adds the
        // parent's height minus the child's bottom, which is the space below the child. Example: a
        // comment ending at 40 in a list 100 high adds 60; that list ending at 300 in a row 320
        // high adds 20, for an offset of 80.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    mSelectCommentItemOffset = 0;

                    View parentView = selectCommentItem;
                    do {
                        int subItemBottom = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            mSelectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * Called by both request callbacks. It ends the network indicator started in initData and
     * stops the list's refresh and load-more states.
     */
    public void stopLoad() {
        UiUtils.endnet();
        mCircleLv.stopRefresh();
        mCircleLv.stopLoadMore(false, true);
    }

    /**
     * The list is emptied before the request, so the screen clears at once and page 1 repopulates
     * it.
     */
    @Override
    public void onRefresh() {
        if (mDatas != null) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        currentPage = 1;
        initData();
    }

    /**
     * The page number is increased before the request, and initData appends that page's items to
     * the end of mDatas.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        initData();
    }

    /**
     * mView is kept after unbinding, so onCreateView can bind it again without inflating or
     * reloading.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each tap flips the direction, swaps the header label between its two texts and reloads from
     * page 1 with an empty list.
     */
    @OnClick({R.id.by_order})
    public void orderClick(View v) {
        desc = !desc;
        currentPage = 1;
        mByOrder.setSelected(true);
        mByOrder.setText(!desc ? "降序" : "升序");
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Clears every flag and highlight, then turns on the tapped header. Tapping the active header
     * again keeps it on. Example: with time active, a tap on by_brow sets time false and hot true,
     * then reloads from page 1.
     */
    @OnClick({R.id.by_time, R.id.by_brow, R.id.by_distance})
    public void onClick(View view) {
        time = false;
        hot = false;
        distance = false;
        mByTime.setSelected(false);
        mLineTime.setVisibility(View.GONE);
        mByHot.setSelected(false);
        mLineHot.setVisibility(View.GONE);
        mByDistance.setSelected(false);
        mLineDistance.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.by_time:
                time = !time;
                mByTime.setSelected(true);
                mLineTime.setVisibility(View.VISIBLE);
                break;
            case R.id.by_brow:
                hot = !hot;
                mByHot.setSelected(true);
                mLineHot.setVisibility(View.VISIBLE);
                break;
            case R.id.by_distance:
                distance = !distance;
                mByDistance.setSelected(true);
                mLineDistance.setVisibility(View.VISIBLE);
                break;
        }
        currentPage = 1;
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * On success the coordinates are stored as decimal strings; errors are logged and the previous
     * values kept. No reload starts here, so the new position is used by the next request.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                lat = amapLocation.getLatitude() + "";
                lon = amapLocation.getLongitude() + "";
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }
}
