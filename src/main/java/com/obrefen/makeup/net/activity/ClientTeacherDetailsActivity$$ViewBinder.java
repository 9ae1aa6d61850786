/*
 * Binds ClientTeacherDetailsActivity. Nine views are looked up by id and stored in the target's
 * fields. The back and share icons only get debouncing listeners that call target.onClick and are
 * not stored, so unbind nulls just the nine fields.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientTeacherDetailsActivity$$ViewBinder<T extends ClientTeacherDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is missing, so a broken
        // layout fails at bind time.
        view = finder.findRequiredView(source, R.id.iv_yiyuan, "field 'iv_yiyuan'");
        target.iv_yiyuan = finder.castView(view, R.id.iv_yiyuan, "field 'iv_yiyuan'");
        // The field name and the id differ here: mProductList is bound to recycler_hot.
        view = finder.findRequiredView(source, R.id.recycler_hot, "field 'mProductList'");
        target.mProductList = finder.castView(view, R.id.recycler_hot, "field 'mProductList'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_jiashi, "field 'tv_jiashi'");
        target.tv_jiashi = finder.castView(view, R.id.tv_jiashi, "field 'tv_jiashi'");
        view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue'");
        target.tv_yuyue = finder.castView(view, R.id.tv_yuyue, "field 'tv_yuyue'");
        view = finder.findRequiredView(source, R.id.tv_wenxiu, "field 'tv_wenxiu'");
        target.tv_wenxiu = finder.castView(view, R.id.tv_wenxiu, "field 'tv_wenxiu'");
        view = finder.findRequiredView(source, R.id.tv_shuming, "field 'tv_shuming'");
        target.tv_shuming = finder.castView(view, R.id.tv_shuming, "field 'tv_shuming'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        // This is a listener-only binding with no field, which is why unbind has nothing to clear
        // for this view.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // A second tap arriving before the previous click has been dispatched is dropped, so
        // onClick runs once per quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_grabble, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the listeners on the back and share icons remain attached.
        target.iv_yiyuan = null;
        target.mProductList = null;
        target.tv_name = null;
        target.tv_jiashi = null;
        target.tv_yuyue = null;
        target.tv_wenxiu = null;
        target.tv_shuming = null;
        target.tv_address = null;
        target.mListView = null;
    }
}
