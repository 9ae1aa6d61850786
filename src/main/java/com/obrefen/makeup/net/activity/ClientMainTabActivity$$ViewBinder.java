/*
 * Connects the five bottom-tab views of a ClientMainTabActivity layout to its fields and routes
 * all their clicks into the activity's single onClick method. bind looks up each view by id, casts
 * it to the field's type, stores it and attaches a click listener. unbind clears the same five
 * fields so the activity no longer holds the views.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientMainTabActivity$$ViewBinder<T extends ClientMainTabActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted description in its message, when the layout has
        // no view with this id. castView fails the same way if the view is not a TextView.
        view = finder.findRequiredView(source, R.id.main_tab_main, "field 'mMainTabMain' and method 'onClick'");
        target.mMainTabMain = finder.<TextView>castView(view, R.id.main_tab_main, "field 'mMainTabMain'");
        // Each tab gets its own DebouncingOnClickListener that forwards to target.onClick, which
        // tells the tabs apart by view id. The debouncing drops a repeat click that arrives before
        // the listener re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_tab_subscribe, "field 'mMainTabSubscribe' and method 'onClick'");
        target.mMainTabSubscribe = finder.<TextView>castView(view, R.id.main_tab_subscribe, "field 'mMainTabSubscribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_tab_school, "field 'mMainTabSchool' and method 'onClick'");
        // The school tab is cast to ImageView, matching its field, while the other four tabs are
        // TextViews.
        target.mMainTabSchool = finder.<ImageView>castView(view, R.id.main_tab_school, "field 'mMainTabSchool'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_tab_discover, "field 'mMainTabDiscover' and method 'onClick'");
        target.mMainTabDiscover = finder.<TextView>castView(view, R.id.main_tab_discover, "field 'mMainTabDiscover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_tab_my, "field 'mMainTabMy' and method 'onClick'");
        target.mMainTabMy = finder.<TextView>castView(view, R.id.main_tab_my, "field 'mMainTabMy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled here; the listeners set in bind are not removed.
     */
    @Override public void unbind(T target) {
        target.mMainTabMain = null;
        target.mMainTabSubscribe = null;
        target.mMainTabSchool = null;
        target.mMainTabDiscover = null;
        target.mMainTabMy = null;
    }
}
