/*
 * Binds every view of the experience-service detail screen to the matching field of the activity,
 * looking each one up by layout id and casting it to the field's type. It also makes the submit
 * button call the activity's no-argument onClick. The activity's ButterKnife.bind(this) in
 * onCreate runs bind, and unbind later clears the same fields. The four divider fields are plain
 * View, so they are stored without a cast.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

/**
 * T is bounded by the activity rather than fixed to it, so the same binder serves the activity and
 * any subclass that keeps these fields.
 */
public class ClientExperienceSerDetailsActivity$$ViewBinder<T extends ClientExperienceSerDetailsActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Finder hides how a view is found in source, which is the activity here. Each field gets
	 * exactly one lookup followed by one assignment, and the order matches the field declarations.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description is used only in the error that findRequiredView or castView
		// raises when the id is missing from the layout or the view has a different type, so a
		// layout change shows up at bind time rather than later as a null field.
		view = finder.findRequiredView(source, R.id.product_pager, "field 'productPager'");
		target.productPager = finder.castView(view, R.id.product_pager, "field 'productPager'");
		view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
		target.productTitle = finder.castView(view, R.id.product_title, "field 'productTitle'");
		view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
		target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
		view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
		target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
		view = finder.findRequiredView(source, R.id.sub_price, "field 'subPrice'");
		target.subPrice = finder.castView(view, R.id.sub_price, "field 'subPrice'");
		view = finder.findRequiredView(source, R.id.sub_count, "field 'subCount'");
		target.subCount = finder.castView(view, R.id.sub_count, "field 'subCount'");
		view = finder.findRequiredView(source, R.id.business_icon, "field 'businessIcon'");
		target.businessIcon = finder.castView(view, R.id.business_icon, "field 'businessIcon'");
		view = finder.findRequiredView(source, R.id.business_name, "field 'businessName'");
		target.businessName = finder.castView(view, R.id.business_name, "field 'businessName'");
		view = finder.findRequiredView(source, R.id.business_layout, "field 'businessLayout'");
		target.businessLayout = finder.castView(view, R.id.business_layout, "field 'businessLayout'");
		view = finder.findRequiredView(source, R.id.fwjs, "field 'fwjs'");
		target.fwjs = finder.castView(view, R.id.fwjs, "field 'fwjs'");
		view = finder.findRequiredView(source, R.id.product_type, "field 'productType'");
		target.productType = finder.castView(view, R.id.product_type, "field 'productType'");
		view = finder.findRequiredView(source, R.id.teacher_icon, "field 'teacherIcon'");
		target.teacherIcon = finder.castView(view, R.id.teacher_icon, "field 'teacherIcon'");
		view = finder.findRequiredView(source, R.id.teacher_intro, "field 'teacherIntro'");
		target.teacherIntro = finder.castView(view, R.id.teacher_intro, "field 'teacherIntro'");
		view = finder.findRequiredView(source, R.id.xm, "field 'xm'");
		target.xm = finder.castView(view, R.id.xm, "field 'xm'");
		view = finder.findRequiredView(source, R.id.xm_line1, "field 'xmLine1'");
		// xmLine1 is declared as View, so the found view is assigned as is; the same holds for
		// xmLine2, xmLine3 and xmLine4.
		target.xmLine1 = view;
		view = finder.findRequiredView(source, R.id.xm_name, "field 'xmName'");
		target.xmName = finder.castView(view, R.id.xm_name, "field 'xmName'");
		view = finder.findRequiredView(source, R.id.xm_line2, "field 'xmLine2'");
		target.xmLine2 = view;
		view = finder.findRequiredView(source, R.id.xm_price, "field 'xmPrice'");
		target.xmPrice = finder.castView(view, R.id.xm_price, "field 'xmPrice'");
		view = finder.findRequiredView(source, R.id.xm_line3, "field 'xmLine3'");
		target.xmLine3 = view;
		view = finder.findRequiredView(source, R.id.xm_js, "field 'xmJs'");
		target.xmJs = finder.castView(view, R.id.xm_js, "field 'xmJs'");
		view = finder.findRequiredView(source, R.id.project_intro_show, "field 'projectIntroShow'");
		target.projectIntroShow = finder.castView(view, R.id.project_intro_show, "field 'projectIntroShow'");
		view = finder.findRequiredView(source, R.id.xm_line4, "field 'xmLine4'");
		target.xmLine4 = view;
		view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
		target.projectName = finder.castView(view, R.id.project_name, "field 'projectName'");
		view = finder.findRequiredView(source, R.id.project_price, "field 'projectPrice'");
		target.projectPrice = finder.castView(view, R.id.project_price, "field 'projectPrice'");
		view = finder.findRequiredView(source, R.id.xm_sct, "field 'xmSct'");
		target.xmSct = finder.castView(view, R.id.xm_sct, "field 'xmSct'");
		view = finder.findRequiredView(source, R.id.project_result_img, "field 'projectResultImg'");
		target.projectResultImg = finder.castView(view, R.id.project_result_img, "field 'projectResultImg'");
		// This description names both the field and the method because this one view supplies the
		// submitBtn field and is also the source of the click binding.
		view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
		target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
		// DebouncingOnClickListener drops a second click that arrives while the first is still
		// being handled, so a quick double tap starts only one booking attempt.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				// target is final so that the anonymous listener can capture it. The clicked view
				// p0 is ignored because the activity's onClick takes no argument.
				target.onClick();
			}
		});
	}

	/**
	 * Only the field references are cleared here. The click listener set in bind stays attached to
	 * the submit button view.
	 */
	@Override public void unbind(T target) {
		target.productPager = null;
		target.productTitle = null;
		target.textView10 = null;
		target.productPrice = null;
		target.subPrice = null;
		target.subCount = null;
		target.businessIcon = null;
		target.businessName = null;
		target.businessLayout = null;
		target.fwjs = null;
		target.productType = null;
		target.teacherIcon = null;
		target.teacherIntro = null;
		target.xm = null;
		target.xmLine1 = null;
		target.xmName = null;
		target.xmLine2 = null;
		target.xmPrice = null;
		target.xmLine3 = null;
		target.xmJs = null;
		target.projectIntroShow = null;
		target.xmLine4 = null;
		target.projectName = null;
		target.projectPrice = null;
		target.xmSct = null;
		target.projectResultImg = null;
		target.submitBtn = null;
	}
}
