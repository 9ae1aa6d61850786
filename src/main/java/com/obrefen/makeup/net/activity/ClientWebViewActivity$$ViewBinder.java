/*
 * Looks up the required WebView with id webView in the source and stores it in the activity's
 * webView field, failing if it is absent or of another type. unbind sets the field back to null.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientWebViewActivity$$ViewBinder<T extends ClientWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
