/*
 * Builds the comment rows itself instead of recycling them. setAdapter adds one child per adapter
 * row at once, and registers an observer so each notifyDataSetChanged rebuilds all rows.
 */
package com.melroza.circledemo.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melroza.circledemo.adapter.CommentAdapter;

/**
 * Comment rows of a post, one child per adapter row, laid out one under the other.
 */
public class CommentListView extends LinearLayout {
    private CommentAdapter mAdapter;

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(CommentAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                addRows();
            }
        });
        addRows();
    }

    private void addRows() {
        // Old rows are removed first so a rebuild does not stack a second copy under the first.
        // convertView is passed as null, so every row is newly inflated.
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }
}
