/*
 * Looks up the refresh layout and swipe-menu list of a ClientMessageActivity layout by id, casts
 * them to the field types and stores them; unbind clears both fields. A missing or wrong-typed
 * view makes binding fail with the quoted field description.
 */
package com.obrefen.makeup.net.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrefen.makeup.net.R;

public class ClientMessageActivity$$ViewBinder<T extends ClientMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
        target.swipe_container = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_container, "field 'swipe_container'");
        view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
        target.mlist = finder.<SwipeMenuListView>castView(view, R.id.mlist, "field 'mlist'");
    }

    @Override public void unbind(T target) {
        target.swipe_container = null;
        target.mlist = null;
    }
}
