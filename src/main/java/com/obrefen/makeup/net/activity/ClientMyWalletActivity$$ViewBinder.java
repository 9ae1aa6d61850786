/*
 * Binds ClientMyWalletActivity's money label and list from the m_money and list ids and nulls both
 * on unbind. Both lookups are required, so binding throws if either id is missing. No click
 * handler is bound here.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientMyWalletActivity$$ViewBinder<T extends ClientMyWalletActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_money, "field 'money'");
    target.money = finder.castView(view, R.id.m_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.money = null;
    target.list = null;
  }
}
