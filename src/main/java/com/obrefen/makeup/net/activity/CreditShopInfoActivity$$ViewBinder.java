/*
 * Connects the six view fields of the credit-shop detail screen to its layout. bind looks up each
 * id in the source with findRequiredView, casts the view to the field's type and assigns it.
 * unbind sets the same six fields back to null. bind must run after the layout is set, or the
 * required lookups fail.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class CreditShopInfoActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.CreditShopInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_pager, "field 'productPager'");
    target.productPager = finder.castView(view, R.id.product_pager, "field 'productPager'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.credit, "field 'credit'");
    target.credit = finder.castView(view, R.id.credit, "field 'credit'");
    view = finder.findRequiredView(source, R.id.main_product_old_price_dir, "field 'mainProductOldPriceDir'");
    target.mainProductOldPriceDir = finder.castView(view, R.id.main_product_old_price_dir, "field 'mainProductOldPriceDir'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
  }

  /**
   * Clears exactly the fields bind assigned, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.productPager = null;
    target.title = null;
    target.credit = null;
    target.mainProductOldPriceDir = null;
    target.webview = null;
    target.cash = null;
  }
}
