/*
 * Wires ClientSubscribeActivity's views to its fields. bind looks up each required view in the
 * source by id, casts it into the matching package-visible field of the target, and gives the two
 * time fields and the pay button a debouncing listener that forwards to target.onClick. unbind
 * sets the same nine fields back to null, so the activity stops holding its views.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientSubscribeActivity$$ViewBinder<T extends ClientSubscribeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout. A renamed or removed id therefore shows up at bind time rather than later as
        // a null field.
        view = finder.findRequiredView(source, R.id.product_name, "field 'mProductName'");
        target.mProductName = finder.castView(view, R.id.product_name, "field 'mProductName'");
        view = finder.findRequiredView(source, R.id.sub_yj, "field 'sub_yj'");
        target.sub_yj = finder.castView(view, R.id.sub_yj, "field 'sub_yj'");
        view = finder.findRequiredView(source, R.id.location, "field 'mLocation'");
        target.mLocation = finder.castView(view, R.id.location, "field 'mLocation'");
        view = finder.findRequiredView(source, R.id.pay_money, "field 'mPayMoney'");
        target.mPayMoney = finder.castView(view, R.id.pay_money, "field 'mPayMoney'");
        // One view here backs both a field and a click handler, so the same view reference is used
        // for the cast and for the listener.
        view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onClick'");
        target.mStartTime = finder.castView(view, R.id.start_time, "field 'mStartTime'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // dispatched. A quick double tap therefore calls onClick once, so the time picker is shown
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.stop_time, "field 'mStopTime' and method 'onClick'");
        target.mStopTime = finder.castView(view, R.id.stop_time, "field 'mStopTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sub_remark, "field 'mSubRemark'");
        target.mSubRemark = finder.castView(view, R.id.sub_remark, "field 'mSubRemark'");
        view = finder.findRequiredView(source, R.id.add_photo_list, "field 'mAddPhotoList'");
        target.mAddPhotoList = finder.castView(view, R.id.add_photo_list, "field 'mAddPhotoList'");
        // Tapping this view is what starts validation and the upload in the activity's onClick.
        view = finder.findRequiredView(source, R.id.to_pay, "field 'mToPay' and method 'onClick'");
        target.mToPay = finder.castView(view, R.id.to_pay, "field 'mToPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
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
