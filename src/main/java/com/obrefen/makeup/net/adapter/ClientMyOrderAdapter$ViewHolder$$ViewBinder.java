/*
 * Binds a ViewHolder's icon and six text fields to the client_sub_* and client_order_count views
 * of an order row, and releases them on unbind. Every view is required and is cast to the field's
 * declared type: ImageView for the icon, TextView for the others. A layout lacking an id or
 * holding a view of another kind therefore fails binding, and the message names the field.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientMyOrderAdapter$ViewHolder$$ViewBinder<T extends ClientMyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The count view is bound like the others; the adapter shows it and hides the time view only
    // when it first creates a row.
    view = finder.findRequiredView(source, R.id.client_order_count, "field 'mClientOrderCount'");
    target.mClientOrderCount = finder.castView(view, R.id.client_order_count, "field 'mClientOrderCount'");
  }

  @Override
  public void unbind(T target) {
    // All seven references are cleared so the holder no longer keeps the row's views alive.
    target.mClientSubIcon = null;
    target.mClientSubType = null;
    target.mClientSubPaid = null;
    target.mClientSubPrice = null;
    target.mClientSubTime = null;
    target.mClientSubHandleBtn = null;
    target.mClientOrderCount = null;
  }
}
