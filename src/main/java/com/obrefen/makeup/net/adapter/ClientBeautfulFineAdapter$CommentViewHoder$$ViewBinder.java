/*
 * Fetches the required img, title and price views from the source, casts each to the holder's
 * field type and assigns it. unbind clears all three fields.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClientBeautfulFineAdapter$CommentViewHoder$$ViewBinder<T extends ClientBeautfulFineAdapter.CommentViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field. The finder uses it in its error if the view is
    // absent or cannot be cast.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.title = null;
    target.price = null;
  }
}
