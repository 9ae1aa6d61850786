/*
 * Binds the single city-name TextView of a hot-city row by id, throwing if the layout lacks it,
 * and clears it again in unbind.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientHotCityAdapter$HotCityHolder$$ViewBinder<T extends ClientHotCityAdapter.HotCityHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.city_name, "field 'mCityName'");
  }

  @Override
  public void unbind(T target) {
    // Drops the holder's reference to the row view.
    target.mCityName = null;
  }
}
