/*
 * Connects the nine view fields of a sale row holder to the row's layout and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field name when the id
 * is absent from the row, and casts each view to the field's declared type. unbind nulls every
 * field in the same order.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class Client9d9SaleAdapter$CommentViewHoder$$ViewBinder<T extends Client9d9SaleAdapter.CommentViewHoder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order they are declared in the holder, and the local view variable is
   * reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_product_icon, "field 'mMainProductIcon'");
    target.mMainProductIcon = finder.castView(view, R.id.main_product_icon, "field 'mMainProductIcon'");
    view = finder.findRequiredView(source, R.id.main_product_title, "field 'mMainProductTitle'");
    target.mMainProductTitle = finder.castView(view, R.id.main_product_title, "field 'mMainProductTitle'");
    view = finder.findRequiredView(source, R.id.main_product_count, "field 'mMainProductCount'");
    target.mMainProductCount = finder.castView(view, R.id.main_product_count, "field 'mMainProductCount'");
    view = finder.findRequiredView(source, R.id.main_product_old_price_dir, "field 'mMainProductOldPriceDir'");
    target.mMainProductOldPriceDir = finder.castView(view, R.id.main_product_old_price_dir, "field 'mMainProductOldPriceDir'");
    view = finder.findRequiredView(source, R.id.main_product_old_price, "field 'mMainProductOldPrice'");
    target.mMainProductOldPrice = finder.castView(view, R.id.main_product_old_price, "field 'mMainProductOldPrice'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
    // mImageView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = view;
    view = finder.findRequiredView(source, R.id.main_product_price, "field 'mMainProductPrice'");
    target.mMainProductPrice = finder.castView(view, R.id.main_product_price, "field 'mMainProductPrice'");
    view = finder.findRequiredView(source, R.id.main_product_describe, "field 'mMainProductDescribe'");
    target.mMainProductDescribe = finder.castView(view, R.id.main_product_describe, "field 'mMainProductDescribe'");
  }

  /**
   * After unbind the holder keeps no references to the row's views, and reading any of these
   * fields yields null.
   */
  @Override public void unbind(T target) {
    target.mMainProductIcon = null;
    target.mMainProductTitle = null;
    target.mMainProductCount = null;
    target.mMainProductOldPriceDir = null;
    target.mMainProductOldPrice = null;
    target.mRelativeLayout = null;
    target.mImageView = null;
    target.mMainProductPrice = null;
    target.mMainProductDescribe = null;
  }
}
