/*
 * Looks up five required TextViews in the source (stick, beauty_type, beauty_content, beauty_time
 * and zan_count), casts each and stores it in the matching holder field. unbind clears all five so
 * the holder lets go of its view references.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClientBeautyListAdapter$BeautyHolder$$ViewBinder<T extends ClientBeautyListAdapter.BeautyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so binding stops at any id the layout lacks
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.stick, "field 'mStick'");
    target.mStick = finder.castView(view, R.id.stick, "field 'mStick'");
    view = finder.findRequiredView(source, R.id.beauty_type, "field 'mBeautyType'");
    target.mBeautyType = finder.castView(view, R.id.beauty_type, "field 'mBeautyType'");
    view = finder.findRequiredView(source, R.id.beauty_content, "field 'mBeautyContent'");
    target.mBeautyContent = finder.castView(view, R.id.beauty_content, "field 'mBeautyContent'");
    view = finder.findRequiredView(source, R.id.beauty_time, "field 'mBeautyTime'");
    target.mBeautyTime = finder.castView(view, R.id.beauty_time, "field 'mBeautyTime'");
    view = finder.findRequiredView(source, R.id.zan_count, "field 'mZanCount'");
    target.mZanCount = finder.castView(view, R.id.zan_count, "field 'mZanCount'");
  }

  @Override public void unbind(T target) {
    target.mStick = null;
    target.mBeautyType = null;
    target.mBeautyContent = null;
    target.mBeautyTime = null;
    target.mZanCount = null;
  }
}
