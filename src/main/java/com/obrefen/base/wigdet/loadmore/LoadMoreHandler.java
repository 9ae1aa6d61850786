/*
 * Callback run when a container wants the next page loaded.
 */
package com.obrefen.base.wigdet.loadmore;

public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
