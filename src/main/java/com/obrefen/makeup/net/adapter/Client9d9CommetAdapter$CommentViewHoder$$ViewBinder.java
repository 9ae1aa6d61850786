/*
 * Fills the four view fields of a comment row holder from its item view and clears them on unbind.
 * Each field is looked up by id with findRequiredView and cast to the field's type; the quoted
 * field name only appears in the failure message when a view is missing.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

public class Client9d9CommetAdapter$CommentViewHoder$$ViewBinder<T extends Client9d9CommetAdapter.CommentViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_user_icon, "field 'mCommentUserIcon'");
    target.mCommentUserIcon = finder.castView(view, R.id.comment_user_icon, "field 'mCommentUserIcon'");
    view = finder.findRequiredView(source, R.id.comment_user_name, "field 'mCommentUserName'");
    target.mCommentUserName = finder.castView(view, R.id.comment_user_name, "field 'mCommentUserName'");
    view = finder.findRequiredView(source, R.id.comment_lv, "field 'mCommentLv'");
    target.mCommentLv = finder.castView(view, R.id.comment_lv, "field 'mCommentLv'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mCommentUserIcon = null;
    target.mCommentUserName = null;
    target.mCommentLv = null;
    target.mCommentContent = null;
  }
}
