/*
 * Binds an AddressHolder's six TextViews, including the delete and update controls, to the
 * item_name, consignee, phone_number, sh_address, deleteBtn and updateBtn views of an address row.
 * It clears them on unbind. Every lookup is required, so the row layout must contain all six ids
 * or binding fails with the quoted field name.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientMyAddressAdapter$AddressHolder$$ViewBinder<T extends ClientMyAddressAdapter.AddressHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'mItemName'");
    target.mItemName = finder.castView(view, R.id.item_name, "field 'mItemName'");
    view = finder.findRequiredView(source, R.id.consignee, "field 'mConsignee'");
    target.mConsignee = finder.castView(view, R.id.consignee, "field 'mConsignee'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
    target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
    view = finder.findRequiredView(source, R.id.sh_address, "field 'mShAddress'");
    target.mShAddress = finder.castView(view, R.id.sh_address, "field 'mShAddress'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn'");
    target.mDeleteBtn = finder.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'");
    view = finder.findRequiredView(source, R.id.updateBtn, "field 'mUpdateBtn'");
    target.mUpdateBtn = finder.castView(view, R.id.updateBtn, "field 'mUpdateBtn'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the holder's references to the row's views after unbinding.
    target.mItemName = null;
    target.mConsignee = null;
    target.mPhoneNumber = null;
    target.mShAddress = null;
    target.mDeleteBtn = null;
    target.mUpdateBtn = null;
  }
}
