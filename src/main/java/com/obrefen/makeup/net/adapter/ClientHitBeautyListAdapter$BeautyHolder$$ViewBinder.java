/*
 * Fills the five TextView fields of a beauty-list row holder by id when the holder is built, and
 * clears them in unbind.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientHitBeautyListAdapter$BeautyHolder$$ViewBinder<T extends ClientHitBeautyListAdapter.BeautyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from the row layout; the
    // cast yields the field's TextView type.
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

  @Override
  public void unbind(T target) {
    // After unbind the holder no longer references the row's views, so any later read of these
    // fields gets null.
    target.mStick = null;
    target.mBeautyType = null;
    target.mBeautyContent = null;
    target.mBeautyTime = null;
    target.mZanCount = null;
  }
}
