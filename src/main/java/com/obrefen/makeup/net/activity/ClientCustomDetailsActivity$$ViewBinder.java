/*
 * Wires the custom-service detail layout to its activity. bind stores the icon, description and
 * subscribe views in their fields and makes the subscribe view clickable. unbind clears the three
 * fields again.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientCustomDetailsActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientCustomDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id here also makes bind throw an exception naming the field.
    view = finder.findRequiredView(source, R.id.custom_icon, "field 'mCustomIcon'");
    target.mCustomIcon = finder.castView(view, R.id.custom_icon, "field 'mCustomIcon'");
    view = finder.findRequiredView(source, R.id.custom_describe, "field 'mCustomDescribe'");
    target.mCustomDescribe = finder.castView(view, R.id.custom_describe, "field 'mCustomDescribe'");
    view = finder.findRequiredView(source, R.id.now_subscribe, "field 'mNowSubscribe' and method 'onClick'");
    target.mNowSubscribe = finder.castView(view, R.id.now_subscribe, "field 'mNowSubscribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCustomIcon = null;
    target.mCustomDescribe = null;
    target.mNowSubscribe = null;
  }
}
