/*
 * Connects the beauty-magic list screen's widgets to its fields and routes four of them to its
 * single onClick handler. bind looks up each id in the source, casts it where the field has a
 * narrower type and stores it on the target. unbind sets all seven fields back to null.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

public class ClientAllBeautyMagicActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientAllBeautyMagicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a missing back button is
        // reported with both uses in the failure message.
        view = finder.findRequiredView(source, R.id.top_bar_back, "field 'mTopBarBack' and method 'onClick'");
        target.mTopBarBack = finder.castView(view, R.id.top_bar_back, "field 'mTopBarBack'");
        // Every listener forwards to the same target.onClick, which tells the views apart by id.
        // The debouncing base drops clicks made before the current one has been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.by_new, "field 'mByNew' and method 'onClick'");
        target.mByNew = finder.castView(view, R.id.by_new, "field 'mByNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.by_brow, "field 'mByHot' and method 'onClick'");
        target.mByHot = finder.castView(view, R.id.by_brow, "field 'mByHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        // The two underline views are stored as plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.line_new, "field 'mLineNew'");
        target.mLineNew = view;
        view = finder.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
        target.mLineHot = view;
        view = finder.findRequiredView(source, R.id.so_btn, "field 'mSoBtn' and method 'onClick'");
        target.mSoBtn = finder.castView(view, R.id.so_btn, "field 'mSoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        // The list is bound without a click listener; only the four clickable ids share onClick.
        view = finder.findRequiredView(source, R.id.beauty_list, "field 'mBeautyList'");
        target.mBeautyList = finder.castView(view, R.id.beauty_list, "field 'mBeautyList'");
    }

    @Override
    public void unbind(T target) {
        target.mTopBarBack = null;
        target.mByNew = null;
        target.mByHot = null;
        target.mLineNew = null;
        target.mLineHot = null;
        target.mSoBtn = null;
        target.mBeautyList = null;
    }
}
