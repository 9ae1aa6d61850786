/*
 * Binds the seven views of a shopping cart row into ClientShoppcartAdapter.MViewHolder, and clears
 * them in unbind. Field names differ from ids. The checkbox id selected fills check, title fills
 * txtName, price fills money and et_number fills etNumber.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientShoppcartAdapter$MViewHolder$$ViewBinder<T extends ClientShoppcartAdapter.MViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.selected, "field 'check'");
    target.check = finder.castView(view, R.id.selected, "field 'check'");
    view = finder.findRequiredView(source, R.id.title, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.title, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.price, "field 'money'");
    target.money = finder.castView(view, R.id.price, "field 'money'");
    // order_jian and order_jia are cast to the holder's ImageView fields, so these ids must be
    // ImageViews in the row layout.
    view = finder.findRequiredView(source, R.id.order_jian, "field 'order_jian'");
    target.order_jian = finder.castView(view, R.id.order_jian, "field 'order_jian'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.order_jia, "field 'order_jia'");
    target.order_jia = finder.castView(view, R.id.order_jia, "field 'order_jia'");
  }

  /**
   * Nulls all seven fields set in bind.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.check = null;
    target.txtName = null;
    target.money = null;
    target.order_jian = null;
    target.etNumber = null;
    target.order_jia = null;
  }
}
