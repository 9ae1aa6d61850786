/*
 * Looks up the image and title views of an index row by id, casts them into the holder's fields,
 * and nulls both fields again on unbind. A missing id makes findRequiredView fail, naming the
 * quoted field.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class Client9d9IndexAdapter$CommentViewHoder$$ViewBinder<T extends Client9d9IndexAdapter.CommentViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.title = null;
  }
}
