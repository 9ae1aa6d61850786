package com.melroza.circledemo.adapter;

import android.content.Context;

/**
 * Comments shown under a post in the feed, as the rows of a CommentListView; same rows as the
 * comment list of the post details.
 */
public class CommentAdapter extends commentsAdapter {

    public CommentAdapter(Context context) {
        super(context);
    }
}
