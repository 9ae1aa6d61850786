/*
 * Looks up the add_img view in the source through the finder, casts it and stores it in the
 * holder's mAddImg field, and unbind clears that field again.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClientAddPicAdapter$PicHolder$$ViewBinder<T extends ClientAddPicAdapter.PicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is what the finder reports if add_img is missing from the layout.
    view = finder.findRequiredView(source, R.id.add_img, "field 'mAddImg'");
    target.mAddImg = finder.castView(view, R.id.add_img, "field 'mAddImg'");
  }

  @Override public void unbind(T target) {
    target.mAddImg = null;
  }
}
