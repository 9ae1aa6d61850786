/*
 * Connects the sale screen's layout views to the activity's fields and click handlers by resource
 * id, and clears those fields again. Each lookup in bind runs against the same source, and every
 * field set there is set back to null in unbind.
 */
package com.obrefen.makeup.net.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class Client9d9SaleActivity$$ViewBinder<T extends Client9d9SaleActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of these ids fails while binding
   * instead of leaving a null field. The cast then checks it against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order button both fills a field and gets its own handler, so this one lookup serves two
    // bindings.
    view = finder.findRequiredView(source, R.id.by_order, "field 'mByOrder' and method 'orderClick'");
    target.mByOrder = finder.castView(view, R.id.by_order, "field 'mByOrder'");
    // The debouncing listener drops repeat taps that arrive in quick succession before passing the
    // view to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    // Underline indicators are kept as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.line_order, "field 'mLineOrder'");
    target.mLineOrder = view;
    view = finder.findRequiredView(source, R.id.by_brow, "field 'mByHot' and method 'onClick'");
    target.mByHot = finder.castView(view, R.id.by_brow, "field 'mByHot'");
    // by_brow, by_eye and by_lip all route to the same onClick, which tells them apart by view id.
    // Field names differ from ids here (mByHot sits on by_brow), so changing an id must match the
    // switch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
    target.mLineHot = view;
    view = finder.findRequiredView(source, R.id.by_eye, "field 'mByPrice' and method 'onClick'");
    target.mByPrice = finder.castView(view, R.id.by_eye, "field 'mByPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_price, "field 'mLinePrice'");
    target.mLinePrice = view;
    view = finder.findRequiredView(source, R.id.by_lip, "field 'mByHp' and method 'onClick'");
    target.mByHp = finder.castView(view, R.id.by_lip, "field 'mByHp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_hp, "field 'mLineHp'");
    target.mLineHp = view;
    view = finder.findRequiredView(source, R.id.client_dis_tag, "field 'mClientDisTag'");
    target.mClientDisTag = finder.castView(view, R.id.client_dis_tag, "field 'mClientDisTag'");
    view = finder.findRequiredView(source, R.id.sale_9d9_list, "field 'mSale9d9List'");
    target.mSale9d9List = finder.castView(view, R.id.sale_9d9_list, "field 'mSale9d9List'");
    view = finder.findRequiredView(source, R.id.activity_client9d9_sale, "field 'mActivityClient9d9Sale'");
    target.mActivityClient9d9Sale = finder.castView(view, R.id.activity_client9d9_sale, "field 'mActivityClient9d9Sale'");
  }

  /**
   * Clears all eleven fields set in bind, so the activity holds no view references once unbound.
   */
  @Override public void unbind(T target) {
    target.mByOrder = null;
    target.mLineOrder = null;
    target.mByHot = null;
    target.mLineHot = null;
    target.mByPrice = null;
    target.mLinePrice = null;
    target.mByHp = null;
    target.mLineHp = null;
    target.mClientDisTag = null;
    target.mSale9d9List = null;
    target.mActivityClient9d9Sale = null;
  }
}
