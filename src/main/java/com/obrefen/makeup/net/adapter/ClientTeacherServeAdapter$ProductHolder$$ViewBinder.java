/*
 * Links the six view fields of a service row holder to their layout views by resource id and nulls
 * them on unbind, per ButterKnife's ViewBinder contract.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientTeacherServeAdapter$ProductHolder$$ViewBinder<T extends ClientTeacherServeAdapter.ProductHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the row layout, naming the field given in the
   * quoted string. castView returns the view typed as the field: ImageView for the icon and
   * TextView for the five text fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Clears the six fields bind assigned so the holder keeps no view references.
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
