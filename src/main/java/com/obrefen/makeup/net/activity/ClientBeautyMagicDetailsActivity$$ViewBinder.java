/*
 * Looks up the detail screen's views in a source by id and stores them in the target activity's
 * fields. It also routes clicks on four views to the activity's single onClick, which branches on
 * the view id. bind must run before any of those fields are read. unbind clears the five fields
 * but leaves the click listeners in place.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientBeautyMagicDetailsActivity$$ViewBinder<T extends ClientBeautyMagicDetailsActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;

		view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
		target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");

		view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
		target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");

		// The send view is both stored as a field and given a click listener, so one lookup serves
		// both.
		view = finder.findRequiredView(source, R.id.sendIv, "field 'mSendIv' and method 'onClick'");
		target.mSendIv = finder.castView(view, R.id.sendIv, "field 'mSendIv'");
		// DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
		// finished, so rapid taps reach target.onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
		target.mEditTextBodyLl = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");

		view = finder.findRequiredView(source, R.id.zantext, "field 'mZantext'");
		target.mZantext = finder.castView(view, R.id.zantext, "field 'mZantext'");

		// The back, like and comment views are looked up only for their listeners. The target
		// keeps no field for them, so unbind has nothing to clear for these.
		view = finder.findRequiredView(source, R.id.top_bar_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.zan_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = finder.findRequiredView(source, R.id.comment_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mWebView = null;
		target.mCircleEt = null;
		target.mSendIv = null;
		target.mEditTextBodyLl = null;
		target.mZantext = null;
	}
}
