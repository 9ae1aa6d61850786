/*
 * ButterKnife binder that connects ClientDiscoverFragment's sort header views to its fields and
 * click methods. bind looks up each id in the inflated layout, casts it and stores it on the
 * fragment. The order header is wired to orderClick, and the time, distance and hot headers are
 * wired to the shared onClick. unbind sets the same nine fields back to null, so the fragment must
 * not touch them after its view is destroyed until bind runs again.
 */
package com.obrefen.makeup.net.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientDiscoverFragment$$ViewBinder<T extends ClientDiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent from the layout, so
   * the layout has to contain all nine ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_right, "field 'mTopBarRight'");
    target.mTopBarRight = finder.castView(view, R.id.top_bar_right, "field 'mTopBarRight'");
    view = finder.findRequiredView(source, R.id.by_order, "field 'mByOrder' and method 'orderClick'");
    target.mByOrder = finder.castView(view, R.id.by_order, "field 'mByOrder'");
    // DebouncingOnClickListener ignores clicks on any debouncing listener until its posted
    // re-enable runs on the main thread, so a double tap triggers one reload rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_order, "field 'mLineOrder'");
    // The underline views are stored without castView because their fields are declared as plain
    // View.
    target.mLineOrder = view;
    view = finder.findRequiredView(source, R.id.by_time, "field 'mByTime' and method 'onClick'");
    target.mByTime = finder.castView(view, R.id.by_time, "field 'mByTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_time, "field 'mLineTime'");
    target.mLineTime = view;
    view = finder.findRequiredView(source, R.id.by_distance, "field 'mByDistance' and method 'onClick'");
    target.mByDistance = finder.castView(view, R.id.by_distance, "field 'mByDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_distance, "field 'mLineDistance'");
    target.mLineDistance = view;
    // The by_brow id backs the mByHot field, which is the "hot" sort header, and it shares onClick
    // with the time and distance headers.
    view = finder.findRequiredView(source, R.id.by_brow, "field 'mByHot' and method 'onClick'");
    target.mByHot = finder.castView(view, R.id.by_brow, "field 'mByHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
    target.mLineHot = view;
  }

  /**
   * The cleared fields must match those set in bind, or a destroyed view would stay referenced.
   */
  @Override public void unbind(T target) {
    target.mTopBarRight = null;
    target.mByOrder = null;
    target.mLineOrder = null;
    target.mByTime = null;
    target.mLineTime = null;
    target.mByDistance = null;
    target.mLineDistance = null;
    target.mByHot = null;
    target.mLineHot = null;
  }
}
