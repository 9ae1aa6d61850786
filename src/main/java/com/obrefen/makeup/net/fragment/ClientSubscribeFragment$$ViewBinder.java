/*
 * Connects ClientSubscribeFragment's annotated fields to the views in its layout and sends clicks
 * on the two tab labels to its onClick. bind looks up each id in the source with findRequiredView,
 * and castView converts the view to the field's type; the two divider lines are plain Views, so
 * they are assigned without a cast. unbind nulls the same nine fields.
 */
package com.obrefen.makeup.net.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientSubscribeFragment$$ViewBinder<T extends ClientSubscribeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_ing, "field 'mSubIng' and method 'onClick'");
    target.mSubIng = finder.castView(view, R.id.sub_ing, "field 'mSubIng'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // one is handled, so a quick double tap on a tab starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_over, "field 'mSubOver' and method 'onClick'");
    target.mSubOver = finder.castView(view, R.id.sub_over, "field 'mSubOver'");
    // Both tabs go to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_ing, "field 'mLineIng'");
    target.mLineIng = view;
    view = finder.findRequiredView(source, R.id.line_over, "field 'mLineOver'");
    target.mLineOver = view;
    view = finder.findRequiredView(source, R.id.sub_list, "field 'mSubList'");
    target.mSubList = finder.castView(view, R.id.sub_list, "field 'mSubList'");
    view = finder.findRequiredView(source, R.id.byj_special, "field 'byjSpecial'");
    target.byjSpecial = finder.castView(view, R.id.byj_special, "field 'byjSpecial'");
    view = finder.findRequiredView(source, R.id.nine_special, "field 'nineSpecial'");
    target.nineSpecial = finder.castView(view, R.id.nine_special, "field 'nineSpecial'");
    view = finder.findRequiredView(source, R.id.x_special, "field 'xSpecial'");
    target.xSpecial = finder.castView(view, R.id.x_special, "field 'xSpecial'");
    view = finder.findRequiredView(source, R.id.radio, "field 'radio'");
    target.radio = finder.castView(view, R.id.radio, "field 'radio'");
  }

  /**
   * Runs from the fragment's onDestroyView. After it, mSubList is null, and that null is how
   * pending network callbacks know the view is gone.
   */
  @Override public void unbind(T target) {
    target.mSubIng = null;
    target.mSubOver = null;
    target.mLineIng = null;
    target.mLineOver = null;
    target.mSubList = null;
    target.byjSpecial = null;
    target.nineSpecial = null;
    target.xSpecial = null;
    target.radio = null;
  }
}
