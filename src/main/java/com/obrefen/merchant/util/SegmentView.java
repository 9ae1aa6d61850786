/*
 * Builds two equal-width TextViews in a horizontal row and keeps one of them painted as selected.
 * Each tap repaints through select first and then calls the listener with 0 for 进行中 or 1 for 已完成;
 * the constructor selects 0 without calling any listener.
 */
package com.obrefen.merchant.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-segment switch (进行中 / 已完成). A tap on a segment selects it and reports its position
 * to the listener.
 */
public class SegmentView extends LinearLayout {

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View view, int position);
    }

    /**
     * Fill of the selected segment and text color of the other one; white is used for the opposite
     * role.
     */
    private static final int SELECTED = Color.rgb(0xE8, 0x45, 0x7C);
    private final TextView[] segments = new TextView[2];
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = {"进行中", "已完成"};
        for (int i = 0; i < segments.length; i++) {
            // Copied into a final local so each click listener keeps its own index rather than the
            // loop's changing i.
            final int position = i;
            TextView t = new TextView(context);
            t.setText(names[i]);
            t.setGravity(Gravity.CENTER);
            // Raw pixels, not dp, so the height varies with screen density.
            t.setPadding(0, 16, 0, 16);
            t.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onSegmentViewClick(v, position);
                    }
                }
            });
            addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            segments[i] = t;
        }
        // Starts on 进行中 without notifying, since no listener can be set yet.
        select(0);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Repaints both segments, so tapping the current one again repeats the same colors; a position
     * outside 0–1 leaves both unselected.
     */
    private void select(int position) {
        for (int i = 0; i < segments.length; i++) {
            boolean on = i == position;
            segments[i].setSelected(on);
            segments[i].setBackgroundColor(on ? SELECTED : Color.WHITE);
            segments[i].setTextColor(on ? Color.WHITE : SELECTED);
        }
    }
}
