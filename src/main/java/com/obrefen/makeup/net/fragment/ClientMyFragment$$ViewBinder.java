/*
 * Connects the fragment's inflated layout to its view fields and its single click handler. bind
 * looks up each required id in source and stores it in the matching field, casting it first unless
 * the field is a plain View. For fourteen of those views it also installs a listener that forwards
 * the click to target.onClick, which then dispatches on the view id. unbind clears the same
 * fifteen fields that bind assigns; the fragment calls bind from onCreateView and unbind from
 * onDestroyView.
 */
package com.obrefen.makeup.net.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientMyFragment$$ViewBinder<T extends ClientMyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if source has no view with that id, and the description
   * string names the field and method the lookup was for, so a layout change shows up as an
   * immediate failure here rather than a null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_user_bgimg, "field 'mMyUserBgimg'");
    target.mMyUserBgimg = finder.castView(view, R.id.my_user_bgimg, "field 'mMyUserBgimg'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both; castView then checks the view against the field's declared type, here a
    // CircleImageView.
    view = finder.findRequiredView(source, R.id.my_user_icon, "field 'mMyUserIcon' and method 'onClick'");
    target.mMyUserIcon = finder.castView(view, R.id.my_user_icon, "field 'mMyUserIcon'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been reset, which prevents double taps from starting the same screen twice; doClick is only
    // reached for the accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_user_name, "field 'mMyUserName'");
    target.mMyUserName = finder.castView(view, R.id.my_user_name, "field 'mMyUserName'");
    view = finder.findRequiredView(source, R.id.sex_and_age, "field 'mSexAndAge'");
    target.mSexAndAge = finder.castView(view, R.id.sex_and_age, "field 'mSexAndAge'");
    view = finder.findRequiredView(source, R.id.my_wallet_btn, "field 'mMyWalletBtn' and method 'onClick'");
    target.mMyWalletBtn = finder.castView(view, R.id.my_wallet_btn, "field 'mMyWalletBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_mq_btn, "field 'mMyMqBtn' and method 'onClick'");
    target.mMyMqBtn = finder.castView(view, R.id.my_mq_btn, "field 'mMyMqBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_integral_btn, "field 'mMyIntegralBtn' and method 'onClick'");
    target.mMyIntegralBtn = finder.castView(view, R.id.my_integral_btn, "field 'mMyIntegralBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_cart_btn, "field 'mShoppingCartBtn' and method 'onClick'");
    // No cast is needed because the field is declared as a plain View, so any widget type in the
    // layout is accepted for this id.
    target.mShoppingCartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The business_name id is stored in the field named mShoppingCartLabel, and in onClick it is
    // this id, not shopping_cart_btn, that opens the cart screen.
    view = finder.findRequiredView(source, R.id.business_name, "field 'mShoppingCartLabel' and method 'onClick'");
    target.mShoppingCartLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exp_list_btn, "field 'expListBtn' and method 'onClick'");
    target.expListBtn = finder.castView(view, R.id.exp_list_btn, "field 'expListBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_list_btn, "field 'orderListBtn' and method 'onClick'");
    target.orderListBtn = finder.castView(view, R.id.order_list_btn, "field 'orderListBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle, "field 'circle' and method 'onClick'");
    target.circle = finder.castView(view, R.id.circle, "field 'circle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_support_btn, "field 'userSupportBtn' and method 'onClick'");
    target.userSupportBtn = finder.castView(view, R.id.user_support_btn, "field 'userSupportBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.serv_btn, "field 'servBtn' and method 'onClick'");
    target.servBtn = finder.castView(view, R.id.serv_btn, "field 'servBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // logout and textView8 get click listeners but have no backing field, so there is nothing for
    // unbind to clear for them.
    view = finder.findRequiredView(source, R.id.logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView8, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay on the views, so a later
   * bind on the same views replaces them rather than adding to them.
   */
  @Override public void unbind(T target) {
    target.mMyUserBgimg = null;
    target.mMyUserIcon = null;
    target.mMyUserName = null;
    target.mSexAndAge = null;
    target.mMyWalletBtn = null;
    target.mMyMqBtn = null;
    target.mMyIntegralBtn = null;
    target.mShoppingCartBtn = null;
    target.mShoppingCartLabel = null;
    target.expListBtn = null;
    target.orderListBtn = null;
    target.circle = null;
    target.userSupportBtn = null;
    target.shareBtn = null;
    target.servBtn = null;
  }
}
