/*
 * Contract for a view that pages in more data: it takes a footer view, a UI handler and a load
 * handler, then receives each request's outcome through loadMoreFinish or loadMoreError.
 */
package com.obrefen.base.wigdet.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {

    void setLoadMoreView(View view);

    void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

    void setShowLoadingForFirstPage(boolean showLoading);

    void setOnScrollListener(AbsListView.OnScrollListener listener);

    void loadMoreFinish(boolean hasEmptyResult, boolean hasMoreData);

    void loadMoreError(int errorCode, String errorMessage);
}
