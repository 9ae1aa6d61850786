/*
 * Binds ClientSubscribePageFragment's one annotated field, mSubList, to the sub_list view, and
 * unbind sets it back to null.
 */
package com.obrefen.makeup.net.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientSubscribePageFragment$$ViewBinder<T extends ClientSubscribePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_list, "field 'mSubList'");
    target.mSubList = finder.castView(view, R.id.sub_list, "field 'mSubList'");
  }

  @Override public void unbind(T target) {
    target.mSubList = null;
  }
}
