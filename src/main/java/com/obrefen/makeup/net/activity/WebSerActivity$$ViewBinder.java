/*
 * Connects WebSerActivity's two view fields to the inflated layout and releases them again. bind
 * looks up the web view and the grid by id and stores each in the target, and unbind sets both
 * back to null.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class WebSerActivity$$ViewBinder<T extends WebSerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ser_comm, "field 'serComm'");
    target.serComm = finder.castView(view, R.id.ser_comm, "field 'serComm'");
    view = finder.findRequiredView(source, R.id.ser_list, "field 'serList'");
    target.serList = finder.castView(view, R.id.ser_list, "field 'serList'");
  }

  @Override public void unbind(T target) {
    target.serComm = null;
    target.serList = null;
  }
}
