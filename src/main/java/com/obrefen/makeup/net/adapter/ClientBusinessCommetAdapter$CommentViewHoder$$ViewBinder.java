/*
 * Connects a comment row holder's six annotated view fields to views found by id in a source view,
 * and releases them again. bind finds each required view and casts it to the field's declared
 * type, naming the field for failure messages. unbind sets all six back to null.
 */
package com.obrefen.makeup.net.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daasuu.bl.BubbleLayout;
import com.melroza.circledemo.widgets.CircularImage;
import com.obrefen.base.wigdet.MyListView;
import com.obrefen.makeup.net.R;

public class ClientBusinessCommetAdapter$CommentViewHoder$$ViewBinder<T extends ClientBusinessCommetAdapter.CommentViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_user_icon, "field 'mCommentUserIcon'");
    target.mCommentUserIcon = finder.castView(view, R.id.comment_user_icon, "field 'mCommentUserIcon'");
    view = finder.findRequiredView(source, R.id.comment_user_name, "field 'mCommentUserName'");
    target.mCommentUserName = finder.castView(view, R.id.comment_user_name, "field 'mCommentUserName'");
    view = finder.findRequiredView(source, R.id.comment_lv, "field 'mCommentLv'");
    target.mCommentLv = finder.castView(view, R.id.comment_lv, "field 'mCommentLv'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.comment_content, "field 'mCommentContent'");
    // mReply_view is declared as a BubbleLayout, so the view with this id must be one or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.reply_view, "field 'mReply_view'");
    target.mReply_view = finder.castView(view, R.id.reply_view, "field 'mReply_view'");
    // The reply list's view must be a MyListView for the same reason.
    view = finder.findRequiredView(source, R.id.reply_list, "field 'mReply_list'");
    target.mReply_list = finder.castView(view, R.id.reply_list, "field 'mReply_list'");
  }

  /**
   * Clears every field bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mCommentUserIcon = null;
    target.mCommentUserName = null;
    target.mCommentLv = null;
    target.mCommentContent = null;
    target.mReply_view = null;
    target.mReply_list = null;
  }
}
