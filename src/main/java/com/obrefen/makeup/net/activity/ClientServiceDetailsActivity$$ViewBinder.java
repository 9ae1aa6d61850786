/*
 * Looks up each view of the service-details layout in the source, stores it in the matching field
 * of the activity and, for six of the views, wires clicks to the activity's single onClick, which
 * then tells them apart by view id. bind has to run after the layout is inflated, which the
 * activity does by calling ButterKnife.bind right after setContentView. A view that is absent or
 * of the wrong type makes binding fail at once rather than leaving a null field. unbind reverses
 * only the field assignments.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

/**
 * The type parameter lets the same binder fill the activity or a subclass of it, which works
 * because every field written here is package-visible in the activity.
 */
public class ClientServiceDetailsActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientServiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Here source is the activity itself and the finder searches its views. Each description
     * string is used only in the error raised when a view is missing or cannot be cast, so it
     * names the field or method that needed the view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is not in the layout, so
        // a broken layout fails here instead of later on a null field.
        view = finder.findRequiredView(source, R.id.product_pager, "field 'mProductPager'");
        // castView casts the found view to the field's declared type, here AutoViewPager; a view
        // of another type raises an error naming mProductPager.
        target.mProductPager = finder.castView(view, R.id.product_pager, "field 'mProductPager'");
        view = finder.findRequiredView(source, R.id.product_title, "field 'mProductTitle'");
        target.mProductTitle = finder.castView(view, R.id.product_title, "field 'mProductTitle'");
        view = finder.findRequiredView(source, R.id.product_price, "field 'mProductPrice'");
        target.mProductPrice = finder.castView(view, R.id.product_price, "field 'mProductPrice'");
        view = finder.findRequiredView(source, R.id.sub_price, "field 'mSubPrice'");
        target.mSubPrice = finder.castView(view, R.id.sub_price, "field 'mSubPrice'");
        view = finder.findRequiredView(source, R.id.sub_count, "field 'mSubCount'");
        target.mSubCount = finder.castView(view, R.id.sub_count, "field 'mSubCount'");
        view = finder.findRequiredView(source, R.id.business_icon, "field 'mBusinessIcon'");
        target.mBusinessIcon = finder.castView(view, R.id.business_icon, "field 'mBusinessIcon'");
        view = finder.findRequiredView(source, R.id.business_name, "field 'mBusinessName'");
        target.mBusinessName = finder.castView(view, R.id.business_name, "field 'mBusinessName'");
        // This view is both a field and a click target, so its description names both. The same
        // view object gets the cast and the listener.
        view = finder.findRequiredView(source, R.id.business_layout, "field 'mBusinessLayout' and method 'onClick'");
        target.mBusinessLayout = finder.castView(view, R.id.business_layout, "field 'mBusinessLayout'");
        // DebouncingOnClickListener filters out rapid repeat clicks and passes the rest to
        // doClick. doClick forwards the clicked view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.project_intro_show, "field 'mProjectIntroShow'");
        target.mProjectIntroShow = finder.castView(view, R.id.project_intro_show, "field 'mProjectIntroShow'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_by_new, "field 'topByNew' and method 'onClick'");
        target.topByNew = finder.castView(view, R.id.top_by_new, "field 'topByNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ser_ensure, "field 'serEnsure'");
        target.serEnsure = finder.castView(view, R.id.ser_ensure, "field 'serEnsure'");
        view = finder.findRequiredView(source, R.id.topbar_two, "field 'topbarTwo'");
        target.topbarTwo = finder.castView(view, R.id.topbar_two, "field 'topbarTwo'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.top_by_hot, "field 'topByHot' and method 'onClick'");
        target.topByHot = finder.castView(view, R.id.top_by_hot, "field 'topByHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_line_new, "field 'topLineNew'");
        // topLineNew is declared as a plain View in the activity, so the found view is stored
        // without a cast; topLineHot below is handled the same way.
        target.topLineNew = view;
        view = finder.findRequiredView(source, R.id.top_line_hot, "field 'topLineHot'");
        target.topLineHot = view;
        view = finder.findRequiredView(source, R.id.smartview, "field 'smartview'");
        target.smartview = finder.castView(view, R.id.smartview, "field 'smartview'");
        view = finder.findRequiredView(source, R.id.scrollview1, "field 'scrollview1'");
        target.scrollview1 = finder.castView(view, R.id.scrollview1, "field 'scrollview1'");
        view = finder.findRequiredView(source, R.id.scrollview2, "field 'scrollview2'");
        target.scrollview2 = finder.castView(view, R.id.scrollview2, "field 'scrollview2'");
        // phone_number has no field in the activity, so only its click is wired. address_list
        // below is the same.
        view = finder.findRequiredView(source, R.id.phone_number, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.address_list, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets the twenty fields filled by bind back to null so the activity no longer holds the
     * views. The click listeners set in bind are not removed and stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mProductPager = null;
        target.mProductTitle = null;
        target.mProductPrice = null;
        target.mSubPrice = null;
        target.mSubCount = null;
        target.mBusinessIcon = null;
        target.mBusinessName = null;
        target.mBusinessLayout = null;
        target.mProjectIntroShow = null;
        target.mSubmitBtn = null;
        target.topByNew = null;
        target.serEnsure = null;
        target.topbarTwo = null;
        target.webView = null;
        target.topByHot = null;
        target.topLineNew = null;
        target.topLineHot = null;
        target.smartview = null;
        target.scrollview1 = null;
        target.scrollview2 = null;
    }
}
