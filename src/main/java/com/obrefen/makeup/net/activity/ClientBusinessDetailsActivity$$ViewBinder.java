/*
 * Connects the detail screen's layout views to the activity's fields and sends their clicks to its
 * one onClick handler. bind looks up each view by id in source, casts it to the field's type and
 * stores it on target. teacher_name, iv_back, iv_grabble, iv_dianhua and iv_zaixian also get a
 * debouncing listener that passes the clicked view on, so onClick can tell them apart by id. bind
 * must run after the layout is inflated, and unbind clears the fields again.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

/**
 * T is bounded by the activity class so this binder, in the same package, can write the activity's
 * package-private fields directly.
 */
public class ClientBusinessDetailsActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientBusinessDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from source, so
    // every bound view must exist in the layout; the description string only feeds that message.
    view = finder.findRequiredView(source, R.id.iv_main, "field 'iv_main'");
    // castView converts the found view to the type of the field it is assigned to, for example
    // ImageView for iv_main.
    target.iv_main = finder.castView(view, R.id.iv_main, "field 'iv_main'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    // This view is both stored in teacher_name and made clickable, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name' and method 'onClick'");
    target.teacher_name = finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has passed on, so a
    // quick double tap on the follow icon gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    view = finder.findRequiredView(source, R.id.textView9, "field 'textView9'");
    target.textView9 = finder.castView(view, R.id.textView9, "field 'textView9'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rb_star'");
    target.rb_star = finder.castView(view, R.id.rb_star, "field 'rb_star'");
    view = finder.findRequiredView(source, R.id.mListView1, "field 'mListView1'");
    target.mListView1 = finder.castView(view, R.id.mListView1, "field 'mListView1'");
    view = finder.findRequiredView(source, R.id.tv_cakang, "field 'tv_cakang'");
    target.tv_cakang = finder.castView(view, R.id.tv_cakang, "field 'tv_cakang'");
    view = finder.findRequiredView(source, R.id.recycler_hot, "field 'recycler_hot'");
    target.recycler_hot = finder.castView(view, R.id.recycler_hot, "field 'recycler_hot'");
    view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue'");
    target.tv_yuyue = finder.castView(view, R.id.tv_yuyue, "field 'tv_yuyue'");
    view = finder.findRequiredView(source, R.id.tv_anli, "field 'tv_anli'");
    target.tv_anli = finder.castView(view, R.id.tv_anli, "field 'tv_anli'");
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    target.tv_guanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'");
    // iv_back, iv_grabble, iv_dianhua and iv_zaixian are only click targets and get no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_grabble, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dianhua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zaixian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the thirteen field references are dropped; the click listeners set in bind stay on
    // their views.
    target.iv_main = null;
    target.text1 = null;
    target.text2 = null;
    target.teacher_name = null;
    target.textView7 = null;
    target.textView9 = null;
    target.rb_star = null;
    target.mListView1 = null;
    target.tv_cakang = null;
    target.recycler_hot = null;
    target.tv_yuyue = null;
    target.tv_anli = null;
    target.tv_guanzhu = null;
  }
}
