/*
 * Acts as the ListView's scroll listener, relays every scroll event to the added listeners, and
 * decides from the row counts when to start a load. A load sets loading, tells the UI handler and
 * then the LoadMoreHandler. The caller ends it with loadMoreFinish or loadMoreError; both clear
 * loading, and finish also records whether more data exists. The footer view also acts as a manual
 * trigger by click. onFinishInflate must have run before setLoadMoreView or useDefaultFooter,
 * since both use the list.
 */
package com.obrefen.base.wigdet.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a ListView (its child in the layout) and asks the LoadMoreHandler for the next page when
 * the list's last row comes into view, once per number of rows shown.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer, AbsListView.OnScrollListener {

    private ListView listView;
    private View footer;
    private LoadMoreUIHandler uiHandler;
    private LoadMoreHandler loadMoreHandler;
    /**
     * Listeners from addOnScrollListener; each one gets every scroll callback before the single
     * listener set through setOnScrollListener.
     */
    private final List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    private AbsListView.OnScrollListener onScrollListener;
    private boolean autoLoadMore = true;
    private boolean loading;
    private boolean hasMore = true;
    /**
     * The data-row count at which the last load was triggered, or -1 when none; it stops repeated
     * onScroll calls at the same bottom from loading the same page twice.
     */
    private int triggeredAt = -1;

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ListView, and the container takes over its scroll listener, so
        // other listeners must register here rather than on the list.
        listView = (ListView) getChildAt(0);
        listView.setOnScrollListener(this);
    }

    /**
     * The default footer starts hidden and serves both as the clickable footer and as the UI
     * handler.
     */
    public void useDefaultFooter() {
        LoadMoreDefaultFooterView footerView = new LoadMoreDefaultFooterView(getContext());
        footerView.setVisibility(GONE);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
    }

    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    public void setLoadMoreView(View view) {
        // Removing the old footer first keeps a single load-more footer on the list.
        if (footer != null) {
            listView.removeFooterView(footer);
        }
        footer = view;
        listView.addFooterView(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click starts a load only when none is running and the last finish reported
                // more data.
                if (!loading && hasMore) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler) {
        uiHandler = loadMoreUIHandler;
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler loadMoreHandler) {
        this.loadMoreHandler = loadMoreHandler;
    }

    /**
     * Has no effect in this container.
     */
    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void loadMoreFinish(boolean hasEmptyResult, boolean hasMoreData) {
        loading = false;
        // Once this is false, neither scrolling nor a footer click starts a load until a later
        // loadMoreFinish reports more data.
        hasMore = hasMoreData;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, hasEmptyResult, hasMoreData);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // hasMore is left as it was, but triggeredAt still equals the row count. Scrolling to the
        // bottom again does not retry until the row count changes; a footer click can retry.
        loading = false;
        if (uiHandler != null) {
            uiHandler.onLoadError(this, errorCode, errorMessage);
        }
    }

    private void loadMore() {
        loading = true;
        if (uiHandler != null) {
            uiHandler.onLoading(this);
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener l : scrollListeners) {
            l.onScrollStateChanged(view, scrollState);
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener l : scrollListeners) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Counts only data rows by leaving out header and footer views. Example: 2 headers, 1
        // footer and a totalItemCount of 23 give 20 rows.
        int rows = totalItemCount - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        // A shorter list, such as after a refresh, clears the mark so the same bottom can trigger
        // again.
        if (rows < triggeredAt) {
            triggeredAt = -1;
        }
        // Triggers when the last item, footer included, is in view. Example: first visible 15 plus
        // 8 visible reaches a total of 23.
        if (rows > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMore
                && !loading && rows != triggeredAt) {
            triggeredAt = rows;
            // With auto load off, the UI handler is only told to wait, and the load then needs a
            // footer click.
            if (autoLoadMore) {
                loadMore();
            } else if (uiHandler != null) {
                uiHandler.onWaitToLoadMore(this);
            }
        }
    }
}
