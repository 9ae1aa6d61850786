/*
 * Binds a ProductHolder's icon and four text fields to the main_product_* views of a product row,
 * and nulls them on unbind. Each view is looked up as required, then cast to the field's declared
 * type: ImageView for the icon and TextView for the rest. A missing id or a view of the wrong kind
 * therefore fails binding, with the quoted field name in the message.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientMainXlistviewAdapter$ProductHolder$$ViewBinder<T extends ClientMainXlistviewAdapter.ProductHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the row's views be released once the holder is unbound.
    target.mMainProductIcon = null;
    target.mMainProductTitle = null;
    target.mMainProductPrice = null;
    target.mMainProductCount = null;
    target.mMainProductDescribe = null;
  }
}
