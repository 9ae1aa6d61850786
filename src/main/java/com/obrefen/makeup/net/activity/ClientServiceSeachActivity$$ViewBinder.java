/*
 * Looks up the search box, the cancel label and the result list by ID in the given source and
 * stores them in the activity's fields; unbind later clears the same three fields.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientServiceSeachActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientServiceSeachActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws with the field name in its message when the layout lacks the ID, and
    // castView does the same when the view has another type. So a layout mismatch shows up at bind
    // time instead of as a null later.
    view = finder.findRequiredView(source, R.id.client_location_edit, "field 'mClientLocationEdit'");
    target.mClientLocationEdit = finder.castView(view, R.id.client_location_edit, "field 'mClientLocationEdit'");
    view = finder.findRequiredView(source, R.id.cancel_location, "field 'mCancelLocation'");
    target.mCancelLocation = finder.castView(view, R.id.cancel_location, "field 'mCancelLocation'");
    view = finder.findRequiredView(source, R.id.hot_seach_list, "field 'mHotSeachList'");
    target.mHotSeachList = finder.castView(view, R.id.hot_seach_list, "field 'mHotSeachList'");
  }

  @Override public void unbind(T target) {
    target.mClientLocationEdit = null;
    target.mCancelLocation = null;
    target.mHotSeachList = null;
  }
}
