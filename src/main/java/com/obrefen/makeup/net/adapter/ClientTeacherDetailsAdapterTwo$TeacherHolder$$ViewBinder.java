/*
 * Binds the ten view fields of a review row holder to views in its layout by resource id, and
 * clears them again on unbind, per ButterKnife's ViewBinder contract. The three image fields
 * iv_img1 to iv_img3 map to ids spelled ivimg1 to ivimg3.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class ClientTeacherDetailsAdapterTwo$TeacherHolder$$ViewBinder<T extends ClientTeacherDetailsAdapterTwo.TeacherHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated row, and the quoted string names
   * the field in that error. castView gives the view its declared type: RatingBar for rb_star,
   * ImageView for the three image fields and TextView for the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rb_star'");
    target.rb_star = finder.castView(view, R.id.rb_star, "field 'rb_star'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_jiashao, "field 'tv_jiashao'");
    target.tv_jiashao = finder.castView(view, R.id.tv_jiashao, "field 'tv_jiashao'");
    view = finder.findRequiredView(source, R.id.circle_type, "field 'circle_type'");
    target.circle_type = finder.castView(view, R.id.circle_type, "field 'circle_type'");
    view = finder.findRequiredView(source, R.id.m_zan, "field 'm_zan'");
    target.m_zan = finder.castView(view, R.id.m_zan, "field 'm_zan'");
    view = finder.findRequiredView(source, R.id.m_commt, "field 'm_commt'");
    target.m_commt = finder.castView(view, R.id.m_commt, "field 'm_commt'");
    view = finder.findRequiredView(source, R.id.ivimg1, "field 'iv_img1'");
    target.iv_img1 = finder.castView(view, R.id.ivimg1, "field 'iv_img1'");
    view = finder.findRequiredView(source, R.id.ivimg2, "field 'iv_img2'");
    target.iv_img2 = finder.castView(view, R.id.ivimg2, "field 'iv_img2'");
    view = finder.findRequiredView(source, R.id.ivimg3, "field 'iv_img3'");
    target.iv_img3 = finder.castView(view, R.id.ivimg3, "field 'iv_img3'");
  }

  /**
   * Sets all ten fields back to null so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.rb_star = null;
    target.tv_time = null;
    target.tv_jiashao = null;
    target.circle_type = null;
    target.m_zan = null;
    target.m_commt = null;
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
  }
}
