/*
 * Binds the activity's sort-tab views and top-bar icon by resource id into its fields, and wires
 * their click handlers. ButterKnife's finder looks up each required view and casts it to the
 * field's type; the description string names the field in the error raised when the id is absent
 * from the layout. The "by" tabs get debounced listeners: by_order forwards to orderClick, and
 * by_time, by_distance and by_hot all forward to onClick. unbind clears every bound field.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientFriendCircleActivity$$ViewBinder<T extends ClientFriendCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument appears only in the failure message if the view is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.top_bar_right, "field 'mTopBarRight'");
    target.mTopBarRight = finder.castView(view, R.id.top_bar_right, "field 'mTopBarRight'");
    view = finder.findRequiredView(source, R.id.by_order, "field 'mByOrder' and method 'orderClick'");
    target.mByOrder = finder.castView(view, R.id.by_order, "field 'mByOrder'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so double taps
    // trigger one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_order, "field 'mLineOrder'");
    // Divider lines are declared as plain View fields, so no cast step is needed.
    target.mLineOrder = view;
    view = finder.findRequiredView(source, R.id.by_time, "field 'mByTime' and method 'onClick'");
    target.mByTime = finder.castView(view, R.id.by_time, "field 'mByTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_time, "field 'mLineTime'");
    target.mLineTime = view;
    view = finder.findRequiredView(source, R.id.by_distance, "field 'mByDistance' and method 'onClick'");
    target.mByDistance = finder.castView(view, R.id.by_distance, "field 'mByDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_distance, "field 'mLineDistance'");
    target.mLineDistance = view;
    view = finder.findRequiredView(source, R.id.by_hot, "field 'mByHot' and method 'onClick'");
    target.mByHot = finder.castView(view, R.id.by_hot, "field 'mByHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
    target.mLineHot = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops references to views once the activity no longer needs them.
    target.mTopBarRight = null;
    target.mByOrder = null;
    target.mLineOrder = null;
    target.mByTime = null;
    target.mLineTime = null;
    target.mByDistance = null;
    target.mLineDistance = null;
    target.mByHot = null;
    target.mLineHot = null;
  }
}
