/*
 * Combines the base layout's pull-down refresh, forwarded as onRefresh(0), with a pull-up gesture
 * that it detects itself from raw touch events. dispatchTouchEvent records the finger's Y on down.
 * On up, it calls onLoad(1) when the last child cannot scroll further down and the finger moved up
 * by more than an eighth of the layout height. Both paths share the base refreshing state, so a
 * load is not started while a refresh or load is running.
 */
package com.obrefen.base.wigdet;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pull down at the top to refresh (onRefresh with TOP, 0), pull up at the bottom to load more
 * (onLoad with BOTTOM, 1).
 */
public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(int direction);

        void onLoad(int direction);
    }

    private OnRefreshListener listener;
    private float downY;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        this.listener = listener;
        // The base listener has no direction argument, so it is wrapped to pass 0.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(0);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !isRefreshing()) {
            View target = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
            boolean atBottom = target != null && !target.canScrollVertically(1);
            // Example: a layout 800 px high gives a 100 px threshold; down at 600 and up at 450 is
            // a 150 px pull, so a load starts.
            if (atBottom && downY - ev.getY() > getHeight() / 8f) {
                setRefreshing(true);
                listener.onLoad(1);
            }
        }
        // Every event is still passed on, so the base class keeps handling the pull-down gesture.
        return super.dispatchTouchEvent(ev);
    }
}
