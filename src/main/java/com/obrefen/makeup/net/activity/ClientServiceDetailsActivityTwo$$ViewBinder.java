/*
 * Connects the detail screen's Java fields to the views of its inflated layout and routes its
 * clicks. bind looks up each id through the Finder, casts the view to the type of the field it is
 * assigned to, and stores it on the target. Ten ids also get a debounced click listener, and all
 * ten forward to the target's single onClick, which tells them apart by view id. unbind clears the
 * same fields so the screen's views are no longer reached through them.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

/**
 * T is bounded by the detail activity so the binder can write its package-visible fields directly;
 * a private field there would not compile against this class.
 */
public class ClientServiceDetailsActivityTwo$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each setOnClickListener call must come right
    // after the lookup it belongs to and before view is reassigned.
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.topbar, "field 'top_bar'");
    // castView reports the same description if the view is not of the field's type, for example if
    // the topbar view were not a RelativeLayout. The target type is inferred from the field being
    // assigned, so changing a field's declared type changes this check without editing the line.
    target.top_bar = finder.castView(view, R.id.topbar, "field 'top_bar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.topbar_two, "field 'topbarTwo'");
    target.topbarTwo = finder.castView(view, R.id.topbar_two, "field 'topbarTwo'");
    view = finder.findRequiredView(source, R.id.smartview, "field 'smartview'");
    target.smartview = finder.castView(view, R.id.smartview, "field 'smartview'");
    view = finder.findRequiredView(source, R.id.product_pager, "field 'mProductPager'");
    target.mProductPager = finder.castView(view, R.id.product_pager, "field 'mProductPager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'product_title'");
    target.product_title = finder.castView(view, R.id.product_title, "field 'product_title'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'product_price'");
    target.product_price = finder.castView(view, R.id.product_price, "field 'product_price'");
    view = finder.findRequiredView(source, R.id.product_price_dir, "field 'product_price_dir'");
    target.product_price_dir = finder.castView(view, R.id.product_price_dir, "field 'product_price_dir'");
    view = finder.findRequiredView(source, R.id.sub_price, "field 'sub_price'");
    target.sub_price = finder.castView(view, R.id.sub_price, "field 'sub_price'");
    view = finder.findRequiredView(source, R.id.tv_adress, "field 'tv_adress'");
    target.tv_adress = finder.castView(view, R.id.tv_adress, "field 'tv_adress'");
    view = finder.findRequiredView(source, R.id.sub_count, "field 'sub_count'");
    target.sub_count = finder.castView(view, R.id.sub_count, "field 'sub_count'");
    view = finder.findRequiredView(source, R.id.ser_ensure, "field 'serEnsure'");
    target.serEnsure = finder.castView(view, R.id.ser_ensure, "field 'serEnsure'");
    // The description names both a field and a method because this view is stored and also gets a
    // listener. The cast and the listener act on the same found view.
    view = finder.findRequiredView(source, R.id.iv_touxian, "field 'iv_touxian' and method 'onClick'");
    target.iv_touxian = finder.castView(view, R.id.iv_touxian, "field 'iv_touxian'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a posted runnable. A second tap on any of these views before that runnable runs is
    // dropped, not only a second tap on the same view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener calls the same onClick, and the target separates the cases by p0's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_namejis, "field 'tv_namejis'");
    target.tv_namejis = finder.castView(view, R.id.tv_namejis, "field 'tv_namejis'");
    view = finder.findRequiredView(source, R.id.tv_neirong, "field 'tv_neirong'");
    target.tv_neirong = finder.castView(view, R.id.tv_neirong, "field 'tv_neirong'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.textView14, "field 'textView14'");
    target.textView14 = finder.castView(view, R.id.textView14, "field 'textView14'");
    view = finder.findRequiredView(source, R.id.product_price_ding, "field 'product_price_ding'");
    target.product_price_ding = finder.castView(view, R.id.product_price_ding, "field 'product_price_ding'");
    view = finder.findRequiredView(source, R.id.product_price_ding2, "field 'product_price_ding2'");
    target.product_price_ding2 = finder.castView(view, R.id.product_price_ding2, "field 'product_price_ding2'");
    view = finder.findRequiredView(source, R.id.tv_feiyong, "field 'tv_feiyong'");
    target.tv_feiyong = finder.castView(view, R.id.tv_feiyong, "field 'tv_feiyong'");
    view = finder.findRequiredView(source, R.id.tv_bubaohang, "field 'tv_bubaohang'");
    target.tv_bubaohang = finder.castView(view, R.id.tv_bubaohang, "field 'tv_bubaohang'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = finder.castView(view, R.id.view1, "field 'view1'");
    // The three tab views are both stored and clickable; onClick switches their selected state and
    // the page shown in the WebView.
    view = finder.findRequiredView(source, R.id.main_tab_subscribe1, "field 'main_tab_subscribe1' and method 'onClick'");
    target.main_tab_subscribe1 = finder.castView(view, R.id.main_tab_subscribe1, "field 'main_tab_subscribe1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tab_subscribe2, "field 'main_tab_subscribe2' and method 'onClick'");
    target.main_tab_subscribe2 = finder.castView(view, R.id.main_tab_subscribe2, "field 'main_tab_subscribe2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tab_subscribe3, "field 'main_tab_subscribe3' and method 'onClick'");
    target.main_tab_subscribe3 = finder.castView(view, R.id.main_tab_subscribe3, "field 'main_tab_subscribe3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The WebView bound here is configured and loaded in initData, which onCreate calls only after
    // bind, so the field is set before it is used.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    view = finder.findRequiredView(source, R.id.product_price_top, "field 'product_price_top'");
    target.product_price_top = finder.castView(view, R.id.product_price_top, "field 'product_price_top'");
    view = finder.findRequiredView(source, R.id.product_price_top2, "field 'product_price_top2'");
    target.product_price_top2 = finder.castView(view, R.id.product_price_top2, "field 'product_price_top2'");
    view = finder.findRequiredView(source, R.id.tv_shouchang, "field 'tv_shouchang'");
    target.tv_shouchang = finder.castView(view, R.id.tv_shouchang, "field 'tv_shouchang'");
    view = finder.findRequiredView(source, R.id.tv_gouwuche, "field 'tv_gouwuche'");
    target.tv_gouwuche = finder.castView(view, R.id.tv_gouwuche, "field 'tv_gouwuche'");
    // Booking button; its click passes through the login and data checks in onClick before any
    // screen is opened.
    view = finder.findRequiredView(source, R.id.tv_dingdang, "field 'tv_dingdang' and method 'onClick'");
    target.tv_dingdang = finder.castView(view, R.id.tv_dingdang, "field 'tv_dingdang'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_linear, "field 'll_linear'");
    target.ll_linear = finder.castView(view, R.id.ll_linear, "field 'll_linear'");
    // This id and the four after it have no field on the target. They are looked up only to attach
    // a listener, and they still must exist or bind fails.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_grabble, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_stopping, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_dianghua, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_yuyuang, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field bind assigned, in the same order. The click listeners stay on the views and
   * only the target's references are dropped, so any field read after unbind is null.
   */
  @Override
  public void unbind(T target) {
    target.top_bar = null;
    target.tv_title = null;
    target.topbarTwo = null;
    target.smartview = null;
    target.mProductPager = null;
    target.tv_name = null;
    target.product_title = null;
    target.product_price = null;
    target.product_price_dir = null;
    target.sub_price = null;
    target.tv_adress = null;
    target.sub_count = null;
    target.serEnsure = null;
    target.iv_touxian = null;
    target.tv_namejis = null;
    target.tv_neirong = null;
    target.tv_address = null;
    target.textView14 = null;
    target.product_price_ding = null;
    target.product_price_ding2 = null;
    target.tv_feiyong = null;
    target.tv_bubaohang = null;
    target.view1 = null;
    target.main_tab_subscribe1 = null;
    target.main_tab_subscribe2 = null;
    target.main_tab_subscribe3 = null;
    target.webView = null;
    target.submit_btn = null;
    target.product_price_top = null;
    target.product_price_top2 = null;
    target.tv_shouchang = null;
    target.tv_gouwuche = null;
    target.tv_dingdang = null;
    target.ll_linear = null;
  }
}
