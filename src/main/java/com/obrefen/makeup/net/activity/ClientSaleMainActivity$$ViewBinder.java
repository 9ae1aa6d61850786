/*
 * Implements ButterKnife's ViewBinder for ClientSaleMainActivity: bind looks up ten views under
 * source by id and stores them in the target's fields, and unbind sets those same fields back to
 * null. The ten views come in pairs: five TextViews that are cast to the field's type, each
 * followed by a plain View stored as found.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientSaleMainActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientSaleMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so a missing id fails here with the quoted field name in the
    // message; note that by_eye fills mByPrice and by_brow fills mByHot.
    View view;
    view = finder.findRequiredView(source, R.id.by_order, "field 'mByOrder'");
    target.mByOrder = finder.castView(view, R.id.by_order, "field 'mByOrder'");
    view = finder.findRequiredView(source, R.id.line_order, "field 'mLineOrder'");
    // The line_ views are stored as plain View, so they need no cast.
    target.mLineOrder = view;
    view = finder.findRequiredView(source, R.id.by_eye, "field 'mByPrice'");
    target.mByPrice = finder.castView(view, R.id.by_eye, "field 'mByPrice'");
    view = finder.findRequiredView(source, R.id.line_price, "field 'mLinePrice'");
    target.mLinePrice = view;
    view = finder.findRequiredView(source, R.id.by_time, "field 'mByTime'");
    target.mByTime = finder.castView(view, R.id.by_time, "field 'mByTime'");
    view = finder.findRequiredView(source, R.id.line_time, "field 'mLineTime'");
    target.mLineTime = view;
    view = finder.findRequiredView(source, R.id.by_brow, "field 'mByHot'");
    target.mByHot = finder.castView(view, R.id.by_brow, "field 'mByHot'");
    view = finder.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
    target.mLineHot = view;
    view = finder.findRequiredView(source, R.id.by_lip, "field 'mByLip'");
    target.mByLip = finder.castView(view, R.id.by_lip, "field 'mByLip'");
    view = finder.findRequiredView(source, R.id.line_lip, "field 'mLineLip'");
    target.mLineLip = view;
  }

  @Override
  public void unbind(T target) {
    // Clears each of the ten fields bind set, in the same order, so the target no longer holds the
    // views.
    target.mByOrder = null;
    target.mLineOrder = null;
    target.mByPrice = null;
    target.mLinePrice = null;
    target.mByTime = null;
    target.mLineTime = null;
    target.mByHot = null;
    target.mLineHot = null;
    target.mByLip = null;
    target.mLineLip = null;
  }
}
