/*
 * Connects the nine view fields of the row holder used by ClientBusinessDetaiulsAdapter to views
 * found by resource id in a source view. bind finds each required view and casts it to the field's
 * declared ImageView or TextView type, passing the field name for failure messages. unbind nulls
 * all nine fields so the holder drops its references to the row's views.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientBusinessDetaiulsAdapter$ViewHolder$$ViewBinder<T extends ClientBusinessDetaiulsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and the first id missing from the source ends binding with that
    // field's description.
    view = finder.findRequiredView(source, R.id.iv_main, "field 'iv_main'");
    target.iv_main = finder.castView(view, R.id.iv_main, "field 'iv_main'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_name_dianpu, "field 'tv_name_dianpu'");
    target.tv_name_dianpu = finder.castView(view, R.id.tv_name_dianpu, "field 'tv_name_dianpu'");
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tv_type1'");
    target.tv_type1 = finder.castView(view, R.id.tv_type1, "field 'tv_type1'");
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tv_type2'");
    target.tv_type2 = finder.castView(view, R.id.tv_type2, "field 'tv_type2'");
    view = finder.findRequiredView(source, R.id.tv_type3, "field 'tv_type3'");
    target.tv_type3 = finder.castView(view, R.id.tv_type3, "field 'tv_type3'");
    view = finder.findRequiredView(source, R.id.tv_miaosu, "field 'tv_miaosu'");
    target.tv_miaosu = finder.castView(view, R.id.tv_miaosu, "field 'tv_miaosu'");
    // tv_Price is bound like the others even though the adapter's getView does not write to it.
    view = finder.findRequiredView(source, R.id.tv_Price, "field 'tv_Price'");
    target.tv_Price = finder.castView(view, R.id.tv_Price, "field 'tv_Price'");
  }

  /**
   * Clears every field bind set, leaving the holder unusable until it is bound again.
   */
  @Override public void unbind(T target) {
    target.iv_main = null;
    target.iv_vip = null;
    target.tv_name = null;
    target.tv_name_dianpu = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_type3 = null;
    target.tv_miaosu = null;
    target.tv_Price = null;
  }
}
