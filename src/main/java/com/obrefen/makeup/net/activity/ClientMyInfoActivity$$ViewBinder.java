/*
 * Connects each view in the profile screen's layout to its field on the target activity, and sends
 * taps on two of those views to the activity's single onClick method. bind looks up each id in
 * source with findRequiredView, which throws if the id is missing, then casts the view to the
 * field's type and assigns it. unbind clears the same fields, so the activity stops holding
 * references to the views. bind must run before any code reads these fields.
 */
package com.obrefen.makeup.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrefen.makeup.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClientMyInfoActivity$$ViewBinder<T extends com.obrefen.makeup.net.activity.ClientMyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each setOnClickListener call relies on it still
    // holding the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.my_user_bgimg, "field 'mMyUserBgimg'");
    target.mMyUserBgimg = finder.castView(view, R.id.my_user_bgimg, "field 'mMyUserBgimg'");
    view = finder.findRequiredView(source, R.id.top_bar_back, "field 'back'");
    target.back = finder.castView(view, R.id.top_bar_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.my_user_icon, "field 'mMyUserIcon'");
    target.mMyUserIcon = finder.castView(view, R.id.my_user_icon, "field 'mMyUserIcon'");
    // The description names both the field and the method, so the error for a missing edit_info
    // view reports both bindings.
    view = finder.findRequiredView(source, R.id.edit_info, "field 'mEditInfo' and method 'onClick'");
    target.mEditInfo = finder.castView(view, R.id.edit_info, "field 'mEditInfo'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap toggles edit mode
    // once rather than twice (two calls would cancel each other out).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_user_name, "field 'mMyUserName'");
    target.mMyUserName = finder.castView(view, R.id.my_user_name, "field 'mMyUserName'");
    view = finder.findRequiredView(source, R.id.sex_and_age, "field 'mSexAndAge'");
    target.mSexAndAge = finder.castView(view, R.id.sex_and_age, "field 'mSexAndAge'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditName'");
    target.mEditName = finder.castView(view, R.id.edit_name, "field 'mEditName'");
    view = finder.findRequiredView(source, R.id.show_name, "field 'mShowName'");
    target.mShowName = finder.castView(view, R.id.show_name, "field 'mShowName'");
    view = finder.findRequiredView(source, R.id.edit_sex, "field 'mEditSex'");
    target.mEditSex = finder.castView(view, R.id.edit_sex, "field 'mEditSex'");
    view = finder.findRequiredView(source, R.id.check_nan, "field 'mCheckNan'");
    target.mCheckNan = finder.castView(view, R.id.check_nan, "field 'mCheckNan'");
    view = finder.findRequiredView(source, R.id.check_nv, "field 'mCheckNv'");
    target.mCheckNv = finder.castView(view, R.id.check_nv, "field 'mCheckNv'");
    view = finder.findRequiredView(source, R.id.show_sex, "field 'mShowSex'");
    target.mShowSex = finder.castView(view, R.id.show_sex, "field 'mShowSex'");
    view = finder.findRequiredView(source, R.id.show_age, "field 'mShowAge'");
    target.mShowAge = finder.castView(view, R.id.show_age, "field 'mShowAge'");
    view = finder.findRequiredView(source, R.id.edit_age, "field 'mEditAge'");
    target.mEditAge = finder.castView(view, R.id.edit_age, "field 'mEditAge'");
    // text_info is wired to the same no-argument onClick as edit_info, so tapping either one
    // toggles edit mode in the same way.
    view = finder.findRequiredView(source, R.id.text_info, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.text_info, "field 'textView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls every field that bind assigned. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mMyUserBgimg = null;
    target.back = null;
    target.mMyUserIcon = null;
    target.mEditInfo = null;
    target.mMyUserName = null;
    target.mSexAndAge = null;
    target.mEditName = null;
    target.mShowName = null;
    target.mEditSex = null;
    target.mCheckNan = null;
    target.mCheckNv = null;
    target.mShowSex = null;
    target.mShowAge = null;
    target.mEditAge = null;
    target.textView = null;
  }
}
