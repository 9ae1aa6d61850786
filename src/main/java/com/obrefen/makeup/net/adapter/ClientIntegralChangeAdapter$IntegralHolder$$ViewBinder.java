/*
 * Wires an IntegralHolder's three text fields to the change_time, change_attribute and
 * change_number views of a row, and clears them again on unbind. Each lookup is required, so a
 * layout missing one of those ids makes bind fail rather than leave a field null. The quoted field
 * name is carried into that failure message.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientIntegralChangeAdapter$IntegralHolder$$ViewBinder<T extends ClientIntegralChangeAdapter.IntegralHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_time, "field 'mChangeTime'");
    target.mChangeTime = finder.castView(view, R.id.change_time, "field 'mChangeTime'");
    view = finder.findRequiredView(source, R.id.change_attribute, "field 'mChangeAttribute'");
    target.mChangeAttribute = finder.castView(view, R.id.change_attribute, "field 'mChangeAttribute'");
    view = finder.findRequiredView(source, R.id.change_number, "field 'mChangeNumber'");
    target.mChangeNumber = finder.castView(view, R.id.change_number, "field 'mChangeNumber'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views once it is unbound.
    target.mChangeTime = null;
    target.mChangeAttribute = null;
    target.mChangeNumber = null;
  }
}
