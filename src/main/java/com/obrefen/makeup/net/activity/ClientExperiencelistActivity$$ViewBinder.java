/*
 * Binds the experience-store list screen: the list, the sort text, the category tab texts, their
 * underline views and the tab scroller. by_brow, by_eye, by_lip and by_all all forward to the
 * activity's single onClick(View). by_order gets a field but no listener. unbind clears every
 * field that bind set.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

/**
 * ClientExperiencelistActivity's ButterKnife.bind(this) in onCreate runs this binder, as it does
 * for the detail screen.
 */
public class ClientExperiencelistActivity$$ViewBinder<T extends ClientExperiencelistActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.exp_list, "field 'expList'");
		target.expList = finder.castView(view, R.id.exp_list, "field 'expList'");
		view = finder.findRequiredView(source, R.id.by_order, "field 'mByOrder'");
		target.mByOrder = finder.castView(view, R.id.by_order, "field 'mByOrder'");
		view = finder.findRequiredView(source, R.id.line_order, "field 'mLineOrder'");
		target.mLineOrder = view;
		// Each tab view is bound to its field first, and then the same view gets its own
		// debouncing listener.
		view = finder.findRequiredView(source, R.id.by_brow, "field 'mByBrow' and method 'onClick'");
		target.mByBrow = finder.castView(view, R.id.by_brow, "field 'mByBrow'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				// The clicked view is passed through so that the shared handler can tell the four
				// tabs apart by getId.
				target.onClick(p0);
			}
		});
		// Underline views are kept as plain View, because the activity only toggles their
		// visibility.
		view = finder.findRequiredView(source, R.id.line_hot, "field 'mLineHot'");
		target.mLineHot = view;
		view = finder.findRequiredView(source, R.id.by_eye, "field 'mByEye' and method 'onClick'");
		target.mByEye = finder.castView(view, R.id.by_eye, "field 'mByEye'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.line_price, "field 'mLinePrice'");
		target.mLinePrice = view;
		view = finder.findRequiredView(source, R.id.by_lip, "field 'mByLip' and method 'onClick'");
		target.mByLip = finder.castView(view, R.id.by_lip, "field 'mByLip'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.line_hp, "field 'mLineHp'");
		target.mLineHp = view;
		view = finder.findRequiredView(source, R.id.client_dis_tag, "field 'mClientDisTag'");
		target.mClientDisTag = finder.castView(view, R.id.client_dis_tag, "field 'mClientDisTag'");
		// The All tab uses the same handler as the category tabs. Its underline, line_all, is
		// bound right after it.
		view = finder.findRequiredView(source, R.id.by_all, "field 'byAll' and method 'onClick'");
		target.byAll = finder.castView(view, R.id.by_all, "field 'byAll'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.line_all, "field 'lineAll'");
		target.lineAll = view;
	}

	/**
	 * Clears the references only. The four tab listeners stay attached to their views.
	 */
	@Override public void unbind(T target) {
		target.expList = null;
		target.mByOrder = null;
		target.mLineOrder = null;
		target.mByBrow = null;
		target.mLineHot = null;
		target.mByEye = null;
		target.mLinePrice = null;
		target.mByLip = null;
		target.mLineHp = null;
		target.mClientDisTag = null;
		target.byAll = null;
		target.lineAll = null;
	}
}
