/*
 * Wires ClientMySubjectActivity's back button, two tab labels, their underlines and the list from
 * the layout into its fields. Taps on mMySubject and mMyReply go to the activity's onClick through
 * debouncing listeners. Every lookup is required, so bind must follow setContentView. unbind nulls
 * each field again.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientMySubjectActivity$$ViewBinder<T extends ClientMySubjectActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_back, "field 'mTopBarBack'");
    target.mTopBarBack = finder.castView(view, R.id.top_bar_back, "field 'mTopBarBack'");
    // The description names both the field and the method, so a missing view error reports both
    // uses.
    view = finder.findRequiredView(source, R.id.my_subject, "field 'mMySubject' and method 'onClick'");
    target.mMySubject = finder.castView(view, R.id.my_subject, "field 'mMySubject'");
    // The debouncing listener drops taps that come in before the current one is handled, so one
    // quick double tap triggers one refresh.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_reply, "field 'mMyReply' and method 'onClick'");
    target.mMyReply = finder.castView(view, R.id.my_reply, "field 'mMyReply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_subject, "field 'mLineSubject'");
    target.mLineSubject = view;
    view = finder.findRequiredView(source, R.id.line_reply, "field 'mLineReply'");
    target.mLineReply = view;
    // The list's id is mSubjectListView while the field is mCircleLv; both strings in the message
    // refer to the field.
    view = finder.findRequiredView(source, R.id.mSubjectListView, "field 'mCircleLv'");
    target.mCircleLv = finder.castView(view, R.id.mSubjectListView, "field 'mCircleLv'");
  }

  @Override public void unbind(T target) {
    target.mTopBarBack = null;
    target.mMySubject = null;
    target.mMyReply = null;
    target.mLineSubject = null;
    target.mLineReply = null;
    target.mCircleLv = null;
  }
}
