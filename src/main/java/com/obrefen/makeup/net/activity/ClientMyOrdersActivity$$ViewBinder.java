/*
 * Binds the required sub_list view into ClientMyOrdersActivity's subList field and clears that
 * field on unbind. Binding throws if the layout lacks the id.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientMyOrdersActivity$$ViewBinder<T extends ClientMyOrdersActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_list, "field 'subList'");
    target.subList = finder.castView(view, R.id.sub_list, "field 'subList'");
  }

  @Override public void unbind(T target) {
    target.subList = null;
  }
}
