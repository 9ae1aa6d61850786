/*
 * Copies the seven views of one product cell into a ProductHolder and clears them again. bind
 * finds each id in the source view, requires it, casts it to the field type and stores it. unbind
 * nulls the same seven fields.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientServiceHotSellAdapter$ProductHolder$$ViewBinder<T extends ClientServiceHotSellAdapter.ProductHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names the holder fields: the first six use the m-prefixed names and the last
   * keeps main_textview_price. A missing id in the product layout makes the lookup fail with that
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_product_icon, "field 'mMainProductIcon'");
    target.mMainProductIcon = finder.castView(view, R.id.main_product_icon, "field 'mMainProductIcon'");
    view = finder.findRequiredView(source, R.id.main_product_title, "field 'mMainProductTitle'");
    target.mMainProductTitle = finder.castView(view, R.id.main_product_title, "field 'mMainProductTitle'");
    view = finder.findRequiredView(source, R.id.main_product_price_dir, "field 'mMainProductPriceDir'");
    target.mMainProductPriceDir = finder.castView(view, R.id.main_product_price_dir, "field 'mMainProductPriceDir'");
    // main_product_price and main_textview_price are the same ids the sale cell binds, so both
    // item layouts carry them.
    view = finder.findRequiredView(source, R.id.main_product_price, "field 'mMainProductPrice'");
    target.mMainProductPrice = finder.castView(view, R.id.main_product_price, "field 'mMainProductPrice'");
    view = finder.findRequiredView(source, R.id.main_product_count, "field 'mMainProductCount'");
    target.mMainProductCount = finder.castView(view, R.id.main_product_count, "field 'mMainProductCount'");
    view = finder.findRequiredView(source, R.id.main_product_describe, "field 'mMainProductDescribe'");
    target.mMainProductDescribe = finder.castView(view, R.id.main_product_describe, "field 'mMainProductDescribe'");
    view = finder.findRequiredView(source, R.id.main_textview_price, "field 'main_textview_price'");
    target.main_textview_price = finder.castView(view, R.id.main_textview_price, "field 'main_textview_price'");
  }

  /**
   * After unbind the holder's fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mMainProductIcon = null;
    target.mMainProductTitle = null;
    target.mMainProductPriceDir = null;
    target.mMainProductPrice = null;
    target.mMainProductCount = null;
    target.mMainProductDescribe = null;
    target.main_textview_price = null;
  }
}
