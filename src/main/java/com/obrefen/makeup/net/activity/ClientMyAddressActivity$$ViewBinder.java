/*
 * Binds the address list and refresh layout of a ClientMyAddressActivity layout to its fields by
 * id, failing with the quoted description if a view is missing or of the wrong type. unbind sets
 * both fields back to null.
 */
package com.obrefen.makeup.net.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientMyAddressActivity$$ViewBinder<T extends ClientMyAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.address_list, "field 'mAddressList'");
        target.mAddressList = finder.<RecyclerView>castView(view, R.id.address_list, "field 'mAddressList'");
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
        target.swipeContainer = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_container, "field 'swipeContainer'");
    }

    @Override public void unbind(T target) {
        target.mAddressList = null;
        target.swipeContainer = null;
    }
}
