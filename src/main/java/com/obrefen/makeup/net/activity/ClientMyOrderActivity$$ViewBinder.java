/*
 * Wires the views of ClientMyOrderActivity's layout into its fields and routes taps on the mSubIng
 * and mSubOver labels to its onClick. bind must run after the activity's content view is set,
 * since each lookup is required and throws when the id is absent. unbind nulls every field that
 * bind set.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class ClientMyOrderActivity$$ViewBinder<T extends ClientMyOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_back, "field 'mTopBarBack'");
    target.mTopBarBack = finder.castView(view, R.id.top_bar_back, "field 'mTopBarBack'");
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.sub_ing, "field 'mSubIng' and method 'onClick'");
    target.mSubIng = finder.castView(view, R.id.sub_ing, "field 'mSubIng'");
    // DebouncingOnClickListener ignores taps that arrive before the first one has been handled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sub_over, "field 'mSubOver' and method 'onClick'");
    target.mSubOver = finder.castView(view, R.id.sub_over, "field 'mSubOver'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The underline views are stored as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line_ing, "field 'mLineIng'");
    target.mLineIng = view;
    view = finder.findRequiredView(source, R.id.line_over, "field 'mLineOver'");
    target.mLineOver = view;
    view = finder.findRequiredView(source, R.id.sub_list, "field 'mSubList'");
    target.mSubList = finder.castView(view, R.id.sub_list, "field 'mSubList'");
  }

  @Override public void unbind(T target) {
    target.mTopBarBack = null;
    target.mSubIng = null;
    target.mSubOver = null;
    target.mLineIng = null;
    target.mLineOver = null;
    target.mSubList = null;
  }
}
