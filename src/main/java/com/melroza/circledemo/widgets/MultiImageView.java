/*
 * Lays out a post's pictures as a grid. setList clears the view, opens a new horizontal row every
 * three pictures, and gives each picture a weight of one out of a weight sum of three. Taps go to
 * the listener set by setOnItemClickListener. That listener is read at tap time, so it can be set
 * before or after setList.
 */
package com.melroza.circledemo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrefen.base.util.UiUtils;

import java.util.List;

/**
 * Pictures of a post in rows of three. A tap reports the picture's view and its index in the list.
 */
public class MultiImageView extends LinearLayout {
    private static final int COLUMNS = 3;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<String> list) {
        removeAllViews();
        int height = UiUtils.dip2px(getContext(), 90);
        int margin = UiUtils.dip2px(getContext(), 2);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Seven pictures give rows at i = 0, 3 and 6. The last row holds one picture at a
            // third of the width, because its weight sum stays three.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(COLUMNS);
                addView(row);
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            // A final copy of i for the click listener, which reports the index in the whole list,
            // not within the row.
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            LayoutParams params = new LayoutParams(0, height, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(image, params);
            UiUtils.loadImage(getContext(), list.get(i), image);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
