/*
 * Binds the eight views of one hot-sell product row into a
 * ClientServiceHotSellAdapterTwo.ProductHolder, and clears them again. bind looks up each id under
 * the given source and stores the view in the matching holder field. unbind nulls those same
 * fields so the holder no longer refers to the views.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientServiceHotSellAdapterTwo$ProductHolder$$ViewBinder<T extends ClientServiceHotSellAdapterTwo.ProductHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a row layout missing any of these ids fails
   * here, and the quoted field name appears in ButterKnife's error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_product_icon, "field 'mMainProductIcon'");
    target.mMainProductIcon = finder.castView(view, R.id.main_product_icon, "field 'mMainProductIcon'");
    view = finder.findRequiredView(source, R.id.main_product_title, "field 'mMainProductTitle'");
    target.mMainProductTitle = finder.castView(view, R.id.main_product_title, "field 'mMainProductTitle'");
    view = finder.findRequiredView(source, R.id.main_product_price, "field 'mMainProductPrice'");
    target.mMainProductPrice = finder.castView(view, R.id.main_product_price, "field 'mMainProductPrice'");
    view = finder.findRequiredView(source, R.id.main_product_count, "field 'mMainProductCount'");
    target.mMainProductCount = finder.castView(view, R.id.main_product_count, "field 'mMainProductCount'");
    view = finder.findRequiredView(source, R.id.main_product_describe, "field 'mMainProductDescribe'");
    target.mMainProductDescribe = finder.castView(view, R.id.main_product_describe, "field 'mMainProductDescribe'");
    view = finder.findRequiredView(source, R.id.main_textview_price, "field 'main_textview_price'");
    target.main_textview_price = finder.castView(view, R.id.main_textview_price, "field 'main_textview_price'");
    // viewlll and viewll are plain View fields, so they are assigned without castView; the adapter
    // only toggles their visibility.
    view = finder.findRequiredView(source, R.id.viewlll, "field 'viewlll'");
    target.viewlll = view;
    view = finder.findRequiredView(source, R.id.viewll, "field 'viewll'");
    target.viewll = view;
  }

  /**
   * Nulls exactly the fields that bind set, so a holder used after unbind must be bound again
   * first.
   */
  @Override public void unbind(T target) {
    target.mMainProductIcon = null;
    target.mMainProductTitle = null;
    target.mMainProductPrice = null;
    target.mMainProductCount = null;
    target.mMainProductDescribe = null;
    target.main_textview_price = null;
    target.viewlll = null;
    target.viewll = null;
  }
}
