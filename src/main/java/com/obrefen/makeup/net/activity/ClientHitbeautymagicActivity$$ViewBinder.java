/*
 * Binds the view with id lists to the activity's lists field and clears that field on unbind. A
 * missing view raises an error instead of leaving the field null.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientHitbeautymagicActivity$$ViewBinder<T extends ClientHitbeautymagicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lists, "field 'lists'");
    target.lists = finder.castView(view, R.id.lists, "field 'lists'");
  }

  @Override public void unbind(T target) {
    target.lists = null;
  }
}
