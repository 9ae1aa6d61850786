/*
 * Binds the address-editing activity's six input views to its fields and routes taps on submit_btn
 * to target.onClick through a debouncing listener. Each lookup is required, so a missing id fails
 * inside bind. unbind nulls the six fields and leaves the listener in place.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientAdaptAddressActivity$$ViewBinder<T extends ClientAdaptAddressActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_postalcode, "field 'et_postalcode'");
    target.et_postalcode = finder.castView(view, R.id.et_postalcode, "field 'et_postalcode'");
    view = finder.findRequiredView(source, R.id.text_sheng, "field 'text_sheng'");
    target.text_sheng = finder.castView(view, R.id.text_sheng, "field 'text_sheng'");
    view = finder.findRequiredView(source, R.id.ib_san, "field 'ib_san'");
    target.ib_san = finder.castView(view, R.id.ib_san, "field 'ib_san'");
    // submit_btn is looked up only to attach the listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_postalcode = null;
    target.text_sheng = null;
    target.ib_san = null;
  }
}
