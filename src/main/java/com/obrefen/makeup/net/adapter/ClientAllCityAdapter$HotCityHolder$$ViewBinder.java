/*
 * Finds four required views in the source and stores them in the holder. line and line_letter are
 * kept as plain View references, while letter and city_name are cast to their TextView field
 * types. unbind sets all four fields back to null.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ClientAllCityAdapter$HotCityHolder$$ViewBinder<T extends ClientAllCityAdapter.HotCityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    // No cast is needed because mLine is declared as a plain View.
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.line_letter, "field 'line_letter'");
    target.line_letter = view;
    view = finder.findRequiredView(source, R.id.letter, "field 'mLetter'");
    target.mLetter = finder.castView(view, R.id.letter, "field 'mLetter'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'mCityName'");
    target.mCityName = finder.castView(view, R.id.city_name, "field 'mCityName'");
  }

  @Override public void unbind(T target) {
    target.mLine = null;
    target.line_letter = null;
    target.mLetter = null;
    target.mCityName = null;
  }
}
