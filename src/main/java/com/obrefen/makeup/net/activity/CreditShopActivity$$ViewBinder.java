/*
 * Binds the product image pager, the product RecyclerView and the credit text to the points-shop
 * activity's fields by id. Each view must exist and have the cast type. Tapping the credit text
 * calls the activity's onClick through a debouncing listener, so rapid repeat taps are dropped.
 * unbind clears all three fields.
 */
package com.obrefen.makeup.net.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;

public class CreditShopActivity$$ViewBinder<T extends CreditShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_pager, "field 'productPager'");
    target.productPager = finder.<AutoViewPager>castView(view, R.id.product_pager, "field 'productPager'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.<RecyclerView>castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.my_credit, "field 'myCredit' and method 'onClick'");
    target.myCredit = finder.<TextView>castView(view, R.id.my_credit, "field 'myCredit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.productPager = null;
    target.list = null;
    target.myCredit = null;
  }
}
