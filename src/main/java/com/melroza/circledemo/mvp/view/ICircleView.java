/*
 * Callbacks a circle screen implements so the presenter can report the result of deleting a post,
 * adding or removing a like or comment, and showing or hiding the comment input box together with
 * its CommentConfig.
 */
package com.melroza.circledemo.mvp.view;

import com.melroza.circledemo.bean.CommentConfig;
import com.melroza.circledemo.bean.MCircleItem;

public interface ICircleView {
    void update2DeleteCircle(String circleId, int circlePosition, boolean isSuccess);

    void update2AddFavorite(int circlePosition, boolean isSuccess);

    void update2DeleteFavort(int circlePosition, String favortId, boolean isSuccess);

    void update2AddComment(int circlePosition, MCircleItem.ListBean.ListcommentBean addItem, boolean isSuccess);

    void update2DeleteComment(int circlePosition, String commentId, boolean isSuccess);

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);

}
