/*
 * Binds the six views of a ClientServiceListAdapter.ProductHolder row, and clears them again. bind
 * finds each id under currentSource and casts the view to the holder field's type. unbind nulls
 * the same six fields.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientServiceListAdapter$ProductHolder$$ViewBinder<T extends ClientServiceListAdapter.ProductHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row layout, and castView fails when the
   * view found is not of the field's type; both put the quoted field name in the message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object currentSource) {
    android.view.View view;
    view = finder.findRequiredView(currentSource, R.id.main_product_icon, "field 'mMainProductIcon'");
    target.mMainProductIcon = finder.castView(view, R.id.main_product_icon, "field 'mMainProductIcon'");
    view = finder.findRequiredView(currentSource, R.id.main_product_title, "field 'mMainProductTitle'");
    target.mMainProductTitle = finder.castView(view, R.id.main_product_title, "field 'mMainProductTitle'");
    // main_product_price_dir is required, so the inflated row layout must contain this id.
    view = finder.findRequiredView(currentSource, R.id.main_product_price_dir, "field 'mMainProductPriceDir'");
    target.mMainProductPriceDir = finder.castView(view, R.id.main_product_price_dir, "field 'mMainProductPriceDir'");
    view = finder.findRequiredView(currentSource, R.id.main_product_price, "field 'mMainProductPrice'");
    target.mMainProductPrice = finder.castView(view, R.id.main_product_price, "field 'mMainProductPrice'");
    view = finder.findRequiredView(currentSource, R.id.main_product_count, "field 'mMainProductCount'");
    target.mMainProductCount = finder.castView(view, R.id.main_product_count, "field 'mMainProductCount'");
    view = finder.findRequiredView(currentSource, R.id.main_product_describe, "field 'mMainProductDescribe'");
    target.mMainProductDescribe = finder.castView(view, R.id.main_product_describe, "field 'mMainProductDescribe'");
  }

  /**
   * Nulls all six fields that bind set; the holder must be bound again before its views are used.
   */
  @Override
  public void unbind(T target) {
    target.mMainProductIcon = null;
    target.mMainProductTitle = null;
    target.mMainProductPriceDir = null;
    target.mMainProductPrice = null;
    target.mMainProductCount = null;
    target.mMainProductDescribe = null;
  }
}
