/*
 * Finds the search screen's edit box, cancel text, top bar and result list in a source and stores
 * them in the target activity's fields. The cancel view also gets a debounced listener that calls
 * the activity's no-argument onClick, and unbind nulls all four fields.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientBeautySeachActivity$$ViewBinder<T extends ClientBeautySeachActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;

		view = finder.findRequiredView(source, R.id.client_location_edit, "field 'mClientLocationEdit'");
		target.mClientLocationEdit = finder.castView(view, R.id.client_location_edit, "field 'mClientLocationEdit'");

		view = finder.findRequiredView(source, R.id.cancel_location, "field 'mCancelLocation' and method 'onClick'");
		target.mCancelLocation = finder.castView(view, R.id.cancel_location, "field 'mCancelLocation'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				// The target's onClick takes no view, so the clicked view p0 is not passed on.
				target.onClick();
			}
		});

		view = finder.findRequiredView(source, R.id.topbar, "field 'mTopbar'");
		target.mTopbar = finder.castView(view, R.id.topbar, "field 'mTopbar'");

		// The list must be bound here before the activity sets its adapter, which onCreate does
		// after bind.
		view = finder.findRequiredView(source, R.id.hot_seach_list, "field 'mHotSeachList'");
		target.mHotSeachList = finder.castView(view, R.id.hot_seach_list, "field 'mHotSeachList'");
	}

	@Override public void unbind(T target) {
		target.mClientLocationEdit = null;
		target.mCancelLocation = null;
		target.mTopbar = null;
		target.mHotSeachList = null;
	}
}
