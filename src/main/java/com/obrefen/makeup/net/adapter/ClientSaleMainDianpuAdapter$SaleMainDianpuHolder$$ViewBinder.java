/*
 * Connects the shop-row holder's fields to the views in its layout. bind looks up each view by id
 * in the given source through the Finder and casts it into the matching field, and unbind sets the
 * same eleven fields back to null. findRequiredView fails with the field name in its message when
 * an id is missing, so the row layout must contain all eleven ids.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientSaleMainDianpuAdapter$SaleMainDianpuHolder$$ViewBinder<T extends ClientSaleMainDianpuAdapter.SaleMainDianpuHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first requires the view, then casts it to the field's declared type. For
   * example, rb_star is assigned to the RatingBar field star.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_star, "field 'star'");
    target.star = finder.castView(view, R.id.rb_star, "field 'star'");
    view = finder.findRequiredView(source, R.id.iv_main, "field 'main'");
    target.main = finder.castView(view, R.id.iv_main, "field 'main'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'name1'");
    target.name1 = finder.castView(view, R.id.tv_name1, "field 'name1'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'll_two'");
    target.ll_two = finder.castView(view, R.id.ll_two, "field 'll_two'");
    view = finder.findRequiredView(source, R.id.name2, "field 'name2'");
    target.name2 = finder.castView(view, R.id.name2, "field 'name2'");
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'money1'");
    target.money1 = finder.castView(view, R.id.tv_money1, "field 'money1'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'pinglun'");
    target.pinglun = finder.castView(view, R.id.tv_pinglun, "field 'pinglun'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.tv_distance, "field 'distance'");
  }

  /**
   * Clears every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.star = null;
    target.main = null;
    target.name = null;
    target.name1 = null;
    target.money = null;
    target.ll_two = null;
    target.name2 = null;
    target.money1 = null;
    target.pinglun = null;
    target.address = null;
    target.distance = null;
  }
}
