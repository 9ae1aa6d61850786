/*
 * Binds the four views of HitSearchActivity. bind finds each required id in the source, casts the
 * view to the field's type and stores it. unbind sets those same four fields back to null. The
 * layout in use must contain all four ids, or findRequiredView fails.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class HitSearchActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.HitSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_grid_list, "field 'hotGridList'");
    target.hotGridList = finder.castView(view, R.id.hot_grid_list, "field 'hotGridList'");
    view = finder.findRequiredView(source, R.id.hot_seach_list, "field 'hotSeachList'");
    target.hotSeachList = finder.castView(view, R.id.hot_seach_list, "field 'hotSeachList'");
    view = finder.findRequiredView(source, R.id.cancel_location, "field 'cancel_location'");
    target.cancel_location = finder.castView(view, R.id.cancel_location, "field 'cancel_location'");
    view = finder.findRequiredView(source, R.id.client_location_edit, "field 'clientLocationEdit'");
    target.clientLocationEdit = finder.castView(view, R.id.client_location_edit, "field 'clientLocationEdit'");
  }

  /**
   * Mirrors bind field for field, so a view added there needs a null here too.
   */
  @Override public void unbind(T target) {
    target.hotGridList = null;
    target.hotSeachList = null;
    target.cancel_location = null;
    target.clientLocationEdit = null;
  }
}
