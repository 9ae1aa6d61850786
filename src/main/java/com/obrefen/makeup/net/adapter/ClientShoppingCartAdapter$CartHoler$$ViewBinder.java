/*
 * Connects a cart row holder's seven view fields to the views in its layout and later releases
 * them, following ButterKnife's ViewBinder contract of bind followed by unbind.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientShoppingCartAdapter$CartHoler$$ViewBinder<T extends ClientShoppingCartAdapter.CartHoler> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by resource id with findRequiredView, which throws if the row layout lacks
   * that id. The quoted string names the field in that error. castView then gives the view the
   * field's declared type: CheckBox for mCheck, ImageView for the icon and the two quantity
   * buttons, TextView for the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.check, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.cart_product_icon, "field 'mCartProductIcon'");
    target.mCartProductIcon = finder.castView(view, R.id.cart_product_icon, "field 'mCartProductIcon'");
    view = finder.findRequiredView(source, R.id.cart_product_name, "field 'mCartProductName'");
    target.mCartProductName = finder.castView(view, R.id.cart_product_name, "field 'mCartProductName'");
    view = finder.findRequiredView(source, R.id.cart_product_price, "field 'mCartProductPrice'");
    target.mCartProductPrice = finder.castView(view, R.id.cart_product_price, "field 'mCartProductPrice'");
    view = finder.findRequiredView(source, R.id.order_jian, "field 'mOrderJian'");
    target.mOrderJian = finder.castView(view, R.id.order_jian, "field 'mOrderJian'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'mEtNumber'");
    target.mEtNumber = finder.castView(view, R.id.et_number, "field 'mEtNumber'");
    view = finder.findRequiredView(source, R.id.order_jia, "field 'mOrderJia'");
    target.mOrderJia = finder.castView(view, R.id.order_jia, "field 'mOrderJia'");
  }

  /**
   * Clears exactly the seven fields bind assigned, so the holder keeps no reference to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mCheck = null;
    target.mCartProductIcon = null;
    target.mCartProductName = null;
    target.mCartProductPrice = null;
    target.mOrderJian = null;
    target.mEtNumber = null;
    target.mOrderJia = null;
  }
}
