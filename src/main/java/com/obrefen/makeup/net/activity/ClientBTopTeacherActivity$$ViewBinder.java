/*
 * Wires the activity's @Bind fields to their views. bind looks up each id in the source layout,
 * fails if a required view is absent, casts it to the field's type and stores it. unbind sets the
 * same six fields back to null. ButterKnife.bind(this) in the activity's onCreate leads here, so
 * the layout must already be set by then.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientBTopTeacherActivity$$ViewBinder<T extends ClientBTopTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipyrefresh, "field 'swipyrefresh'");
    target.swipyrefresh = finder.castView(view, R.id.swipyrefresh, "field 'swipyrefresh'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_grabble, "field 'iv_grabble'");
    target.iv_grabble = finder.castView(view, R.id.iv_grabble, "field 'iv_grabble'");
  }

  /**
   * Clears only the fields that bind set; the header holder's views are not touched.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipyrefresh = null;
    target.topbar = null;
    target.iv_back = null;
    target.tv_title = null;
    target.iv_grabble = null;
  }
}
