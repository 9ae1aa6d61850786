/*
 * Connects ClientBeautyMagicActivity to its layout through ButterKnife: bind looks up each view by
 * resource id in source, stores it in the matching activity field, and routes clicks on four views
 * to the activity's single onClick. unbind clears the seven stored fields. bind has to run after
 * the layout is set, since every lookup is required.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class ClientBeautyMagicActivity$$ViewBinder<T extends ClientBeautyMagicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted description when the id is absent, so a
   * layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.beauty_list, "field 'mBeautyList'");
    target.mBeautyList = finder.castView(view, R.id.beauty_list, "field 'mBeautyList'");
    view = finder.findRequiredView(source, R.id.top_by_new, "field 'mByNew' and method 'onClick'");
    target.mByNew = finder.castView(view, R.id.top_by_new, "field 'mByNew'");
    // DebouncingOnClickListener ignores further clicks on bound views until the main thread runs
    // again, so a quick double tap on a tab gives one reload, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_by_hot, "field 'mByHot' and method 'onClick'");
    target.mByHot = finder.castView(view, R.id.top_by_hot, "field 'mByHot'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_line_new, "field 'mLineNew'");
    // The divider lines are declared as plain View in the activity, so they are stored without
    // castView.
    target.mLineNew = view;
    view = finder.findRequiredView(source, R.id.top_line_hot, "field 'mLineHot'");
    target.mLineHot = view;
    view = finder.findRequiredView(source, R.id.so_btn, "field 'mSoBtn' and method 'onClick'");
    target.mSoBtn = finder.castView(view, R.id.so_btn, "field 'mSoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.topbar_two, "field 'mTopbarTwo'");
    target.mTopbarTwo = finder.castView(view, R.id.topbar_two, "field 'mTopbarTwo'");
    // The second back button is bound only for its click and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.top_bar_back_two, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBeautyList = null;
    target.mByNew = null;
    target.mByHot = null;
    target.mLineNew = null;
    target.mLineHot = null;
    target.mSoBtn = null;
    target.mTopbarTwo = null;
  }
}
