/*
 * Connects the six view fields of a product row holder to views found by resource id in a source
 * view, and clears them again. bind looks up each required view through the Finder and casts it to
 * the field's declared type, passing a field description for failure messages. unbind nulls the
 * same six fields so the holder no longer refers to the row's views.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientBusAllServiceAdapter$ProductHolder$$ViewBinder<T extends ClientBusAllServiceAdapter.ProductHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, so binding stops at
    // the first missing id rather than leaving that field null.
    view = finder.findRequiredView(source, R.id.main_product_icon, "field 'mMainProductIcon'");
    target.mMainProductIcon = finder.castView(view, R.id.main_product_icon, "field 'mMainProductIcon'");
    view = finder.findRequiredView(source, R.id.main_product_title, "field 'mMainProductTitle'");
    target.mMainProductTitle = finder.castView(view, R.id.main_product_title, "field 'mMainProductTitle'");
    view = finder.findRequiredView(source, R.id.main_product_price_dir, "field 'mMainProductPriceDir'");
    target.mMainProductPriceDir = finder.castView(view, R.id.main_product_price_dir, "field 'mMainProductPriceDir'");
    view = finder.findRequiredView(source, R.id.main_product_price, "field 'mMainProductPrice'");
    target.mMainProductPrice = finder.castView(view, R.id.main_product_price, "field 'mMainProductPrice'");
    view = finder.findRequiredView(source, R.id.main_product_count, "field 'mMainProductCount'");
    target.mMainProductCount = finder.castView(view, R.id.main_product_count, "field 'mMainProductCount'");
    view = finder.findRequiredView(source, R.id.main_product_describe, "field 'mMainProductDescribe'");
    target.mMainProductDescribe = finder.castView(view, R.id.main_product_describe, "field 'mMainProductDescribe'");
  }

  /**
   * Reverses bind field by field; the holder's views cannot be used again until it is bound anew.
   */
  @Override public void unbind(T target) {
    target.mMainProductIcon = null;
    target.mMainProductTitle = null;
    target.mMainProductPriceDir = null;
    target.mMainProductPrice = null;
    target.mMainProductCount = null;
    target.mMainProductDescribe = null;
  }
}
