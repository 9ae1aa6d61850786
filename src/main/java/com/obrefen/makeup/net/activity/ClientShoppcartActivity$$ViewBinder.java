/*
 * Binds the cart's list, select-all box, total label and submit label from their IDs into the
 * activity's fields; unbind clears all four.
 */
package com.obrefen.makeup.net.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientShoppcartActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientShoppcartActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, so a missing ID or a view of another type throws while binding,
    // with the field named in the message, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.shopp_cart_list, "field 'adListview'");
    target.adListview = finder.castView(view, R.id.shopp_cart_list, "field 'adListview'");
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll'");
    target.selectAll = finder.castView(view, R.id.select_all, "field 'selectAll'");
    view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
    target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  @Override public void unbind(T target) {
    target.adListview = null;
    target.selectAll = null;
    target.allMoney = null;
    target.submit = null;
  }
}
