package com.obrefen.makeup.net.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

/**
 * Wires the views of ClientSubscribeActivity. findRequiredView throws if an id is absent from the
 * content view, and castView throws if the view type does not match the field.
 */
public class ClientSubscribeActivity$$ViewBinder<T extends ClientSubscribeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.product_name, "field 'mProductName'");
        target.mProductName = (TextView) finder.castView(view, R.id.product_name, "field 'mProductName'");
        view = (View) finder.findRequiredView(source, R.id.sub_yj, "field 'sub_yj'");
        target.sub_yj = (TextView) finder.castView(view, R.id.sub_yj, "field 'sub_yj'");
        view = (View) finder.findRequiredView(source, R.id.location, "field 'mLocation'");
        target.mLocation = (TextView) finder.castView(view, R.id.location, "field 'mLocation'");
        view = (View) finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'");
        target.mPayMoney = (TextView) finder.castView(view, R.id.pay_money, "field 'mPayMoney'");
        view = (View) finder.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onClick'");
        target.mStartTime = (TextView) finder.castView(view, R.id.start_time, "field 'mStartTime'");
        // The debouncing listener ignores clicks that arrive before the previous one is handled,
        // so a fast double tap on to_pay does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stop_time, "field 'mStopTime' and method 'onClick'");
        target.mStopTime = (TextView) finder.castView(view, R.id.stop_time, "field 'mStopTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sub_remark, "field 'mSubRemark'");
        target.mSubRemark = (EditText) finder.castView(view, R.id.sub_remark, "field 'mSubRemark'");
        view = (View) finder.findRequiredView(source, R.id.add_photo_list, "field 'mAddPhotoList'");
        target.mAddPhotoList = (RecyclerView) finder.castView(view, R.id.add_photo_list, "field 'mAddPhotoList'");
        view = (View) finder.findRequiredView(source, R.id.to_pay, "field 'mToPay' and method 'onClick'");
        target.mToPay = (TextView) finder.castView(view, R.id.to_pay, "field 'mToPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears only the view fields. Click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mProductName = null;
        target.sub_yj = null;
        target.mLocation = null;
        target.mPayMoney = null;
        target.mStartTime = null;
        target.mStopTime = null;
        target.mSubRemark = null;
        target.mAddPhotoList = null;
        target.mToPay = null;
    }
}
