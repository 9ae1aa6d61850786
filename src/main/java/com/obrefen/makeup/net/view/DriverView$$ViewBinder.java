/*
 * Wires a DriverView's three views: bind looks up each id in the source, casts the view and stores
 * it in the matching field, and unbind sets the same fields back to null. The text passed with
 * each id names the field, so a lookup failure can say which binding has no view.
 */
package com.obrefen.makeup.net.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class DriverView$$ViewBinder<T extends com.obrefen.makeup.net.view.DriverView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_icon, "field 'mTeacherIcon'");
    target.mTeacherIcon = finder.castView(view, R.id.teacher_icon, "field 'mTeacherIcon'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.serve_count, "field 'mServeCount'");
    target.mServeCount = finder.castView(view, R.id.serve_count, "field 'mServeCount'");
  }

  /**
   * Clears only the fields that bind set, so the target stops holding on to its views.
   */
  @Override public void unbind(T target) {
    target.mTeacherIcon = null;
    target.mTeacherName = null;
    target.mServeCount = null;
  }
}
