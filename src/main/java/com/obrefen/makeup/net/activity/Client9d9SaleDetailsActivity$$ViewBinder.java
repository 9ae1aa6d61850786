/*
 * Binds the sale-details activity's views to its fields and wires their click handlers, using
 * ButterKnife's Finder against a source that is either the activity or a view. bind looks up each
 * id with findRequiredView and casts it to the field's type with castView. For three of the views
 * it also attaches a DebouncingOnClickListener that forwards to target.onClick or target.submit.
 * unbind clears the fields bind assigned so the activity stops holding view references, though the
 * click listeners stay on the views. Every lookup is required, so bind can only run after the
 * layout holding all these ids is in place.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class Client9d9SaleDetailsActivity$$ViewBinder<T extends Client9d9SaleDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; the description string passed with each id is what the
    // Finder uses in its error when a view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.product_pager, "field 'mProductPager'");
    target.mProductPager = finder.castView(view, R.id.product_pager, "field 'mProductPager'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'mProductTitle'");
    target.mProductTitle = finder.castView(view, R.id.product_title, "field 'mProductTitle'");
    view = finder.findRequiredView(source, R.id.product_sale_count, "field 'mProductSaleCount'");
    target.mProductSaleCount = finder.castView(view, R.id.product_sale_count, "field 'mProductSaleCount'");
    view = finder.findRequiredView(source, R.id.textView10, "field 'mTextView10'");
    target.mTextView10 = finder.castView(view, R.id.textView10, "field 'mTextView10'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.product_price, "field 'mProductPrice'");
    view = finder.findRequiredView(source, R.id.textView11, "field 'mTextView11'");
    target.mTextView11 = finder.castView(view, R.id.textView11, "field 'mTextView11'");
    view = finder.findRequiredView(source, R.id.product_old_price, "field 'mProductOldPrice'");
    target.mProductOldPrice = finder.castView(view, R.id.product_old_price, "field 'mProductOldPrice'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    // mImageView is declared as a plain View, so it is assigned without castView; mLineJj and
    // mLinePj below are handled the same way.
    target.mImageView = view;
    view = finder.findRequiredView(source, R.id.sjjj, "field 'mSjjj' and method 'onClick'");
    target.mSjjj = finder.castView(view, R.id.sjjj, "field 'mSjjj'");
    // Both tab views share one onClick handler that switches on the view id, and the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_jj, "field 'mLineJj'");
    target.mLineJj = view;
    view = finder.findRequiredView(source, R.id.yhpj, "field 'mYhpj' and method 'onClick'");
    target.mYhpj = finder.castView(view, R.id.yhpj, "field 'mYhpj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_pj, "field 'mLinePj'");
    target.mLinePj = view;
    view = finder.findRequiredView(source, R.id.business_intro, "field 'mBusinessIntro'");
    target.mBusinessIntro = finder.castView(view, R.id.business_intro, "field 'mBusinessIntro'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
    // The submit button goes to submit(v) rather than onClick, which keeps ordering separate from
    // tab switching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.submit(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_evaluate, "field 'mUserEvaluate'");
    target.mUserEvaluate = finder.castView(view, R.id.user_evaluate, "field 'mUserEvaluate'");
    view = finder.findRequiredView(source, R.id.activity_client9d9_sale_details, "field 'mActivityClient9d9SaleDetails'");
    target.mActivityClient9d9SaleDetails = finder.castView(view, R.id.activity_client9d9_sale_details, "field 'mActivityClient9d9SaleDetails'");
  }

  @Override
  public void unbind(T target) {
    target.mProductPager = null;
    target.mProductTitle = null;
    target.mProductSaleCount = null;
    target.mTextView10 = null;
    target.mProductPrice = null;
    target.mTextView11 = null;
    target.mProductOldPrice = null;
    target.mImageView = null;
    target.mSjjj = null;
    target.mLineJj = null;
    target.mYhpj = null;
    target.mLinePj = null;
    target.mBusinessIntro = null;
    target.mSubmit = null;
    target.mUserEvaluate = null;
    target.mActivityClient9d9SaleDetails = null;
  }
}
