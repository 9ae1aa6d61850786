/*
 * Looks up each of the activity's fourteen annotated view fields in the inflated layout by
 * resource id, casts each to its field's declared type and assigns it. It also hooks click
 * listeners onto the like, comment and send views. bind must run after the layout is set and
 * before any of those fields are read; unbind clears the same fields afterwards. The like and
 * comment clicks go to onClick(View), while the send click goes to the argument-free onClick().
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientDiscoverDetailsActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientDiscoverDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
        // castView casts to the target field's type; the description string is only used in the
        // error raised if the view has a different type.
        target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
        view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
        target.mEditTextBodyLl = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.dis_user_icon, "field 'mDisUserIcon'");
        target.mDisUserIcon = finder.castView(view, R.id.dis_user_icon, "field 'mDisUserIcon'");
        view = finder.findRequiredView(source, R.id.dis_user_name, "field 'mDisUserName'");
        target.mDisUserName = finder.castView(view, R.id.dis_user_name, "field 'mDisUserName'");
        view = finder.findRequiredView(source, R.id.business_name, "field 'mBusinessName'");
        target.mBusinessName = finder.castView(view, R.id.business_name, "field 'mBusinessName'");
        view = finder.findRequiredView(source, R.id.serve_lv, "field 'mServeLv'");
        target.mServeLv = finder.castView(view, R.id.serve_lv, "field 'mServeLv'");
        view = finder.findRequiredView(source, R.id.serve_commentList, "field 'mServeCommentList'");
        target.mServeCommentList = finder.castView(view, R.id.serve_commentList, "field 'mServeCommentList'");
        view = finder.findRequiredView(source, R.id.zan_btn, "field 'mZanBtn' and method 'onClick'");
        target.mZanBtn = finder.castView(view, R.id.zan_btn, "field 'mZanBtn'");
        // The debouncing listener drops further clicks that arrive before it has been reset after
        // the last one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.zantext, "field 'zantext'");
        target.zantext = finder.castView(view, R.id.zantext, "field 'zantext'");
        view = finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onClick'");
        target.mCommentBtn = finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sendIv, "field 'mSendIv' and method 'onClick'");
        target.mSendIv = finder.castView(view, R.id.sendIv, "field 'mSendIv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // The send view calls the no-argument onClick overload, so the clicked view is not
                // passed on.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
        target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
        view = finder.findRequiredView(source, R.id.service_tag, "field 'service_tag'");
        target.service_tag = finder.castView(view, R.id.service_tag, "field 'service_tag'");
    }

    @Override
    public void unbind(T target) {
        target.mCircleEt = null;
        target.mEditTextBodyLl = null;
        target.scrollView = null;
        target.mDisUserIcon = null;
        target.mDisUserName = null;
        target.mBusinessName = null;
        target.mServeLv = null;
        target.mServeCommentList = null;
        target.mZanBtn = null;
        target.zantext = null;
        target.mCommentBtn = null;
        target.mSendIv = null;
        target.create_time = null;
        target.service_tag = null;
    }
}
