/*
 * Connects circle list actions from the UI to an ICircleView. addFavort and addComment report
 * success straight away, without any request: a like marks the given row, and a comment's text is
 * wrapped in a new comment bean that goes to the row named by the CommentConfig's circlePosition.
 * showEditTextBody passes the same CommentConfig back with VISIBLE, so the view knows which post
 * and which reply target the input box is for.
 */
package com.melroza.circledemo.mvp.presenter;

import android.content.Context;
import android.view.View;

import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.MCircleItem;
import com.melroza.circledemo.mvp.modle.CircleModel;
import com.melroza.circledemo.mvp.view.ICircleView;

public class CirclePresenter {

    private ICircleView mCircleView;
    private CircleModel mCircleModel;
    private Context mContext;

    public CirclePresenter(ICircleView iCircleView, Context context) {
        mCircleView = iCircleView;
        mContext = context;
        mCircleModel = new CircleModel(mContext);
    }

    public void deleteCircle(String id, final int circlePosition) {
    }

    public void addFavort(final int circlePosition) {
        mCircleView.update2AddFavorite(circlePosition, true);
    }

    public void deleteFavort(final int circlePosition, String favortId) {
    }

    public void addComment(String content, CommentConfig commentConfig) {
        MCircleItem.ListBean.ListcommentBean addItem = new MCircleItem.ListBean.ListcommentBean();
        addItem.setContent(content);
        mCircleView.update2AddComment(commentConfig.circlePosition, addItem, true);
    }
    public void deleteComment(final int circlePosition, String commentId) {
    }
    public void showEditTextBody(CommentConfig commentConfig) {

        mCircleView.updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

}
