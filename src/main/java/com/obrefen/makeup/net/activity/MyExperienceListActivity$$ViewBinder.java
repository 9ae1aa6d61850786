/*
 * Binds the activity's subList field to the required sub_list view on bind and sets it back to
 * null on unbind, so the field is only valid between the two calls.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class MyExperienceListActivity$$ViewBinder<T extends MyExperienceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_list, "field 'subList'");
    target.subList = finder.castView(view, R.id.sub_list, "field 'subList'");
  }

  @Override public void unbind(T target) {
    target.subList = null;
  }
}
