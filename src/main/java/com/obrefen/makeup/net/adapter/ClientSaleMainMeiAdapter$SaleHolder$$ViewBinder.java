/*
 * Copies the five views of one sale cell into a SaleHolder and clears them again. bind looks up
 * each id in the source view, requires it to be present, casts it to the field's type and stores
 * it. unbind sets the same five fields back to null.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientSaleMainMeiAdapter$SaleHolder$$ViewBinder<T extends ClientSaleMainMeiAdapter.SaleHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails, quoting the field name, if the layout lacks that id, so sale_main_item must
   * hold all five ids. The view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_rentou, "field 'iv_rentou'");
    target.iv_rentou = finder.castView(view, R.id.iv_rentou, "field 'iv_rentou'");
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = finder.castView(view, R.id.textView12, "field 'textView12'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.textView11 = finder.castView(view, R.id.textView11, "field 'textView11'");
    view = finder.findRequiredView(source, R.id.main_product_price, "field 'main_product_price'");
    target.main_product_price = finder.castView(view, R.id.main_product_price, "field 'main_product_price'");
    view = finder.findRequiredView(source, R.id.main_textview_price, "field 'main_textview_price'");
    target.main_textview_price = finder.castView(view, R.id.main_textview_price, "field 'main_textview_price'");
  }

  /**
   * After this the holder's fields read null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.iv_rentou = null;
    target.textView12 = null;
    target.textView11 = null;
    target.main_product_price = null;
    target.main_textview_price = null;
  }
}
