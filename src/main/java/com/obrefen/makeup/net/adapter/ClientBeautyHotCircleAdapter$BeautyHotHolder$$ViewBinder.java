/*
 * Resolves circle_icon and circle_name from the source and assigns them, cast, to the holder's
 * CircleImageView and TextView fields. unbind sets both back to null.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClientBeautyHotCircleAdapter$BeautyHotHolder$$ViewBinder<T extends ClientBeautyHotCircleAdapter.BeautyHotHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_icon, "field 'mCircleIcon'");
    // castView converts the found view to the declared field type, here CircleImageView.
    target.mCircleIcon = finder.castView(view, R.id.circle_icon, "field 'mCircleIcon'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'mCircleName'");
    target.mCircleName = finder.castView(view, R.id.circle_name, "field 'mCircleName'");
  }

  @Override public void unbind(T target) {
    target.mCircleIcon = null;
    target.mCircleName = null;
  }
}
