/*
 * Looks up the required view with id custom_list in the source and assigns it to the activity's
 * mCustomList field, failing if it is missing or not an MXListView. unbind clears that field so
 * the view reference is released.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class ClientTopCustomActivity$$ViewBinder<T extends ClientTopCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_list, "field 'mCustomList'");
    target.mCustomList = finder.<MXListView>castView(view, R.id.custom_list, "field 'mCustomList'");
  }

  @Override public void unbind(T target) {
    target.mCustomList = null;
  }
}
