/*
 * Assigns the required orders_list view to the activity's ordersList field on bind and sets the
 * field back to null on unbind.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class OrdersListActivity$$ViewBinder<T extends OrdersListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.orders_list, "field 'ordersList'");
    target.ordersList = finder.castView(view, R.id.orders_list, "field 'ordersList'");
  }

  @Override public void unbind(T target) {
    target.ordersList = null;
  }
}
