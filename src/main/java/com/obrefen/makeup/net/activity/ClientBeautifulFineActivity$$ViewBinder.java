/*
 * Binds the activity's two @Bind fields. bind finds the pager and the RecyclerView by id, fails if
 * either is missing, and casts each into its field. unbind sets both fields back to null.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientBeautifulFineActivity$$ViewBinder<T extends ClientBeautifulFineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_pager, "field 'productPager'");
    target.productPager = finder.castView(view, R.id.product_pager, "field 'productPager'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.productPager = null;
    target.list = null;
  }
}
