/*
 * Connects the six views of an experience-list row to the holder. bind finds each view by its id
 * in the source and casts it to the field's type, and unbind nulls all six fields.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class MyExperienceListAdapter$ViewHolder$$ViewBinder<T extends MyExperienceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public MyExperienceListAdapter$ViewHolder$$ViewBinder() {
    }

    /**
     * One reused local holds each lookup. findRequiredView fails on a missing id and castView on a
     * view whose type does not match the field; the quoted name only labels that error.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_xiangxia, "field 'll_xiangxia'");
        target.ll_xiangxia = finder.castView(view, R.id.ll_xiangxia, "field 'll_xiangxia'");

        // Each lookup is independent of the others, so the container being bound first has no
        // effect on the icon, type, time, price and button that follow.
        view = finder.findRequiredView(source, R.id.client_sub_icon, "field 'clientSubIcon'");
        target.clientSubIcon = finder.castView(view, R.id.client_sub_icon, "field 'clientSubIcon'");
        view = finder.findRequiredView(source, R.id.client_sub_type, "field 'clientSubType'");
        target.clientSubType = finder.castView(view, R.id.client_sub_type, "field 'clientSubType'");
        view = finder.findRequiredView(source, R.id.client_sub_time, "field 'clientSubTime'");
        target.clientSubTime = finder.castView(view, R.id.client_sub_time, "field 'clientSubTime'");
        view = finder.findRequiredView(source, R.id.client_sub_price_tlt, "field 'clientSubPriceTlt'");
        target.clientSubPriceTlt = finder.castView(view, R.id.client_sub_price_tlt, "field 'clientSubPriceTlt'");
        view = finder.findRequiredView(source, R.id.client_sub_handle_btn, "field 'clientSubHandleBtn'");
        target.clientSubHandleBtn = finder.castView(view, R.id.client_sub_handle_btn, "field 'clientSubHandleBtn'");
    }


    public void unbind(T target) {
        target.ll_xiangxia = null;
        target.clientSubIcon = null;
        target.clientSubType = null;
        target.clientSubTime = null;
        target.clientSubPriceTlt = null;
        target.clientSubHandleBtn = null;
    }
}
