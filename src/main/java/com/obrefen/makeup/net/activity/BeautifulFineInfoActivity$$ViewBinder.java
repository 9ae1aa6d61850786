/*
 * Connects BeautifulFineInfoActivity's annotated fields to views inside a layout source. bind
 * fills ten fields, and unbind clears the same ten. For each field, bind looks up a required view
 * by its resource id. It then casts the view to the field's type, and the quoted field name serves
 * as the description if the lookup or cast fails. The order of lines in bind has no effect, since
 * each field is independent.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;

public class BeautifulFineInfoActivity$$ViewBinder<T extends BeautifulFineInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched, here the activity after setContentView; target receives
   * the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so every bound
    // field is non-null after bind.
    view = finder.findRequiredView(source, R.id.product_pager, "field 'productPager'");
    // castView's type follows the field, so an AutoViewPager field needs an AutoViewPager in the
    // layout.
    target.productPager = finder.castView(view, R.id.product_pager, "field 'productPager'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.main_product_old_price, "field 'mainProductOldPrice'");
    target.mainProductOldPrice = finder.castView(view, R.id.main_product_old_price, "field 'mainProductOldPrice'");
    view = finder.findRequiredView(source, R.id.stock, "field 'stock'");
    target.stock = finder.castView(view, R.id.stock, "field 'stock'");
    view = finder.findRequiredView(source, R.id.sales, "field 'sales'");
    target.sales = finder.castView(view, R.id.sales, "field 'sales'");
    // The WebView is bound like the TextViews, and the activity then configures and loads it.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.to_shopp, "field 'toShopp'");
    target.toShopp = finder.castView(view, R.id.to_shopp, "field 'toShopp'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    view = finder.findRequiredView(source, R.id.shopp_troll, "field 'shoppTroll'");
    target.shoppTroll = finder.castView(view, R.id.shopp_troll, "field 'shoppTroll'");
  }

  /**
   * Sets every bound field back to null, so the target holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.productPager = null;
    target.title = null;
    target.price = null;
    target.mainProductOldPrice = null;
    target.stock = null;
    target.sales = null;
    target.webview = null;
    target.toShopp = null;
    target.buy = null;
    target.shoppTroll = null;
  }
}
