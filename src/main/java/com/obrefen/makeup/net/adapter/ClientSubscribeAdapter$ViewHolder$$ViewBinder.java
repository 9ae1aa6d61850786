/*
 * Wires the eight annotated fields of ClientSubscribeAdapter.ViewHolder to views in a row layout.
 * bind looks each view up by resource id and casts it to the field's type. unbind sets the same
 * eight fields back to null, so the holder stops referencing the views.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientSubscribeAdapter$ViewHolder$$ViewBinder<T extends ClientSubscribeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view under source by id, and castView
   * converts it to the declared field type. The quoted string names the field, so a missing view
   * or a wrong type is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_item, "field 'item'");
    target.item = finder.castView(view, R.id.rl_item, "field 'item'");
    view = finder.findRequiredView(source, R.id.client_sub_icon, "field 'mClientSubIcon'");
    target.mClientSubIcon = finder.castView(view, R.id.client_sub_icon, "field 'mClientSubIcon'");
    view = finder.findRequiredView(source, R.id.client_sub_type, "field 'mClientSubType'");
    target.mClientSubType = finder.castView(view, R.id.client_sub_type, "field 'mClientSubType'");
    view = finder.findRequiredView(source, R.id.client_sub_paid, "field 'mClientSubPaid'");
    target.mClientSubPaid = finder.castView(view, R.id.client_sub_paid, "field 'mClientSubPaid'");
    view = finder.findRequiredView(source, R.id.client_sub_price, "field 'mClientSubPrice'");
    target.mClientSubPrice = finder.castView(view, R.id.client_sub_price, "field 'mClientSubPrice'");
    view = finder.findRequiredView(source, R.id.client_sub_time, "field 'mClientSubTime'");
    target.mClientSubTime = finder.castView(view, R.id.client_sub_time, "field 'mClientSubTime'");
    view = finder.findRequiredView(source, R.id.client_sub_handle_btn, "field 'mClientSubHandleBtn'");
    target.mClientSubHandleBtn = finder.castView(view, R.id.client_sub_handle_btn, "field 'mClientSubHandleBtn'");
    view = finder.findRequiredView(source, R.id.client_sub_handle_btn1, "field 'mClientSubHandleBtn1'");
    target.mClientSubHandleBtn1 = finder.castView(view, R.id.client_sub_handle_btn1, "field 'mClientSubHandleBtn1'");
  }

  /**
   * Clears the fields in the same order bind filled them; after this every field is null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.item = null;
    target.mClientSubIcon = null;
    target.mClientSubType = null;
    target.mClientSubPaid = null;
    target.mClientSubPrice = null;
    target.mClientSubTime = null;
    target.mClientSubHandleBtn = null;
    target.mClientSubHandleBtn1 = null;
  }
}
