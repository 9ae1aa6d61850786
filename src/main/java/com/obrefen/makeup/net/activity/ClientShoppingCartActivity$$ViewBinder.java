/*
 * Binds the cart list, select-all box, pay total and pay button from their IDs into the activity's
 * fields. Clicks on the select-all box and the pay button both go to the activity's single
 * onClick. unbind clears the four fields but leaves the listeners on the views.
 */
package com.obrefen.makeup.net.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientShoppingCartActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientShoppingCartActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_cart_list, "field 'mShoppingCartList'");
    target.mShoppingCartList = finder.castView(view, R.id.shopping_cart_list, "field 'mShoppingCartList'");
    view = finder.findRequiredView(source, R.id.checkAll, "field 'mCheckAll' and method 'onClick'");
    target.mCheckAll = finder.castView(view, R.id.checkAll, "field 'mCheckAll'");
    // DebouncingOnClickListener ignores a click that arrives before its re-enable, posted after
    // the previous click, has run, so a fast double tap reaches onClick once. onClick receives the
    // view and tells the two buttons apart by its ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_submit, "field 'mPaySubmit' and method 'onClick'");
    target.mPaySubmit = finder.castView(view, R.id.pay_submit, "field 'mPaySubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'");
    target.mPayMoney = finder.castView(view, R.id.pay_money, "field 'mPayMoney'");
  }

  @Override public void unbind(T target) {
    target.mShoppingCartList = null;
    target.mCheckAll = null;
    target.mPaySubmit = null;
    target.mPayMoney = null;
  }
}
