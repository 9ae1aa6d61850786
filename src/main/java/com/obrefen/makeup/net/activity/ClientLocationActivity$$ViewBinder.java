/*
 * Connects the seven widget fields of the city-picker screen to views in its layout. bind() looks
 * each view up by id in the source, casts it to the field's declared type and stores it on the
 * target. It must run before the activity touches any of these fields. unbind() clears the same
 * seven fields so the views are no longer held.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.widget.MyLetterListView;

import de.halfbit.pinnedsection.PinnedSectionListView;

// Generated code from Butter Knife. Do not modify!
public class ClientLocationActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required. The quoted description names the field in the error Butter Knife raises
   * if the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.client_location_edit, "field 'mClientLocationEdit'");
    target.mClientLocationEdit = finder.castView(view, R.id.client_location_edit, "field 'mClientLocationEdit'");
    view = finder.findRequiredView(source, R.id.cancel_location, "field 'mCancelLocation'");
    target.mCancelLocation = finder.castView(view, R.id.cancel_location, "field 'mCancelLocation'");
    view = finder.findRequiredView(source, R.id.pinnedSectionListView, "field 'mAllCity'");
    target.mAllCity = finder.castView(view, R.id.pinnedSectionListView, "field 'mAllCity'");
    view = finder.findRequiredView(source, R.id.search_result, "field 'mSearchResult'");
    target.mSearchResult = finder.castView(view, R.id.search_result, "field 'mSearchResult'");
    view = finder.findRequiredView(source, R.id.tv_noresult, "field 'mTvNoresult'");
    target.mTvNoresult = finder.castView(view, R.id.tv_noresult, "field 'mTvNoresult'");
    view = finder.findRequiredView(source, R.id.showText, "field 'showText'");
    target.showText = finder.castView(view, R.id.showText, "field 'showText'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.sideBar, "field 'mSideBar'");
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order. After this call the target
   * must not use them.
   */
  @Override public void unbind(T target) {
    target.mClientLocationEdit = null;
    target.mCancelLocation = null;
    target.mAllCity = null;
    target.mSearchResult = null;
    target.mTvNoresult = null;
    target.showText = null;
    target.mSideBar = null;
  }
}
