/*
 * On each scroll event, enables the refresh gesture only when the list sits at its very top, and
 * disables it otherwise.
 */
package com.obrefen.base.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;

/**
 * Lets pull-to-refresh start only while the list shows its top.
 */
public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {

    private final SwipeRefreshLayout swipeRefreshLayout;

    public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // A visible first item is not enough: its top must also be at or below the list's top
        // edge, so a partly scrolled first row still blocks refresh. An empty list has no child,
        // so refresh stays on.
        swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && (first == null || first.getTop() >= 0));
    }
}
