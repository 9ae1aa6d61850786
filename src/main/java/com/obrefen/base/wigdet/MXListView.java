/*
 * Wraps a ListView in a pull-to-refresh layout and a load-more container, all inflated from one
 * layout. Both gestures become calls on a single IXListViewListener. A pull on the
 * SwipeRefreshLayout arrives at onRefresh here, and a load-more request from the container arrives
 * at the handler set in initView. Each of these forwards to the listener if one is set. The caller
 * ends each load itself with stopRefresh or stopLoadMore.
 */
package com.obrefen.base.wigdet;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.obrefen.base.R;
import com.obrefen.base.listener.SwpipeListViewOnScrollListener;
import com.obrefen.base.wigdet.loadmore.LoadMoreContainer;
import com.obrefen.base.wigdet.loadmore.LoadMoreHandler;
import com.obrefen.base.wigdet.loadmore.LoadMoreListViewContainer;

public class MXListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * initView looks up these three views, and every constructor calls initView, so they are set
     * before any public method can run.
     */
    private ListView mListView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LoadMoreListViewContainer mLoadMoreListViewContainer;

    public ListView getListView() {
        return mListView;
    }

    public void setAdapter(ListAdapter a) {
        mListView.setAdapter(a);
    }

    /**
     * Replaces any earlier listener; null turns both callbacks into no-ops, since each one checks
     * for null.
     */
    public void setIXListViewListener(IXListViewListener mListViewListener) {
        this.mIXListViewListener = mListViewListener;
    }

    /**
     * Only hides the spinner, so call it once the refresh work started through onRefresh is done.
     */
    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Forwards as loadMoreFinish(hasEmptyResult, hasMoreData); for example (false, false) reports
     * a non-empty last page.
     */
    public void stopLoadMore(boolean isEmpty, boolean hasMore) {
        mLoadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
    }

    public int getHeaderViewsCount() {
        return mListView.getHeaderViewsCount();
    }

    public int getFirstVisiblePosition() {
        return mListView.getFirstVisiblePosition();
    }

    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    private IXListViewListener mIXListViewListener;

    public MXListView(Context context) {
        super(context);
        initView(context);
    }

    public MXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener lis) {
        mListView.setOnItemClickListener(lis);
    }

    /**
     * setOnTouchListener keeps only one listener, so a second call replaces the first.
     */
    public void addOnTouchListener(OnTouchListener listener){
        mListView.setOnTouchListener(listener);
    }
    public SwipeRefreshLayout getSwipeRefreshLayout(){
        return mSwipeRefreshLayout;
    }
    public void addOnScrollListener(AbsListView.OnScrollListener onScrollListener){
        mLoadMoreListViewContainer.addOnScrollListener(onScrollListener);
    }

    public void initView(Context context) {
        View view = inflate(context, R.layout.xlist_layout, this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 顶部刷新的样式
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        mLoadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.loadmore);

        mLoadMoreListViewContainer.setAutoLoadMore(true);
        // getSwipeRefreshLayout() is read here, so this line must come after the lookup above.
        mLoadMoreListViewContainer.addOnScrollListener(new SwpipeListViewOnScrollListener(getSwipeRefreshLayout()));
        // Starts as not empty with more data available, so the container can request further
        // pages.
        mLoadMoreListViewContainer.loadMoreFinish(false, true);
        mLoadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (mIXListViewListener != null) {
                    mIXListViewListener.onLoadMore();
                }
            }
        });
        mListView = (ListView) view.findViewById(R.id.mListView);
        // No divider is drawn before footer views, such as the load-more footer added below.
        mListView.setFooterDividersEnabled(false);
        mLoadMoreListViewContainer.useDefaultFooter();

    }


    /**
     * The SwipeRefreshLayout calls this on a pull, and its spinner keeps turning until
     * stopRefresh.
     */
    @Override
    public void onRefresh() {
        /**
         * 刷新头部
         */
        if (mIXListViewListener != null) {
            mIXListViewListener.onRefresh();
        }
    }
}
