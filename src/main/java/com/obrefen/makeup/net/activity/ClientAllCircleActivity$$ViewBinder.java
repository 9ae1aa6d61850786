/*
 * Binds the circle RecyclerView by id into mAllCircle, failing with the quoted description if the
 * id is missing, and clears that field again in unbind.
 */
package com.obrefen.makeup.net.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientAllCircleActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientAllCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.all_circle, "field 'mAllCircle'");
    target.mAllCircle = finder.castView(view, R.id.all_circle, "field 'mAllCircle'");
  }

  @Override public void unbind(T target) {
    target.mAllCircle = null;
  }
}
