/*
 * Binds the eleven views of the order confirmation screen to the activity's fields by id. Binding
 * fails with an error if any view is missing or has another type. The buy button also gets a click
 * listener that forwards to the activity's onClick, and unbind nulls every field.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class Confirm_OrderinfoActivity$$ViewBinder<T extends Confirm_OrderinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.<TextView>castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.<TextView>castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.<ImageView>castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.<TextView>castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.<TextView>castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.orders, "field 'orders'");
    target.orders = finder.<TextView>castView(view, R.id.orders, "field 'orders'");
    // The description string names both the field and the method, so an error for a missing view
    // reports both of its uses.
    view = finder.findRequiredView(source, R.id.now_buy, "field 'nowBuy' and method 'onClick'");
    target.nowBuy = finder.<Button>castView(view, R.id.now_buy, "field 'nowBuy'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.<TextView>castView(view, R.id.all_price, "field 'allPrice'");
    view = finder.findRequiredView(source, R.id.choose_address, "field 'chooseAddress'");
    target.chooseAddress = finder.<RelativeLayout>castView(view, R.id.choose_address, "field 'chooseAddress'");
  }

  /**
   * Only the fields are cleared here. The click listener set on the buy button stays on that view.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.address = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.number = null;
    target.orders = null;
    target.nowBuy = null;
    target.allPrice = null;
    target.chooseAddress = null;
  }
}
