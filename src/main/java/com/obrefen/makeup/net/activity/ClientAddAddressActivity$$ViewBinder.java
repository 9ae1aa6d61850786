/*
 * Wires the address-entry screen's views to its fields and its submit button to its click handler.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target; unbind clears the same six fields so the target stops holding those views. The submit
 * button gets only a listener and no field.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

public class ClientAddAddressActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every id listed here must exist in the layout.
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
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // The debouncing listener drops clicks that arrive before the current one has been released on
    // the main thread, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_postalcode = null;
    target.text_sheng = null;
    target.ib_san = null;
  }
}
