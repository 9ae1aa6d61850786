/*
 * Binds the four fields of the order detail screen, name, phone, address and list, to their
 * required views, and sets them back to null on unbind.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class OrdersInfoActivity$$ViewBinder<T extends OrdersInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a layout missing any of the four ids fails
   * at bind time, and the view is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.address = null;
    target.list = null;
  }
}
