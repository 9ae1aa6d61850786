/*
 * Binds the list and inttegral views to the activity's mList and inttegral fields, raising an
 * error if either id is missing from the layout. Unbind sets both references back to null.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientIntegralChangeActivity$$ViewBinder<T extends ClientIntegralChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.inttegral, "field 'inttegral'");
    target.inttegral = finder.castView(view, R.id.inttegral, "field 'inttegral'");
  }

  @Override public void unbind(T target) {
    target.mList = null;
    target.inttegral = null;
  }
}
