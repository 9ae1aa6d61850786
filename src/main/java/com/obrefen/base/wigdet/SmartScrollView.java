/*
 * Compares the scroll offset with the top of the second child inside the single content child, and
 * fires a listener once for each crossing in each direction. The secondShown flag makes a listener
 * fire only on a transition, not on every scroll step. Scrolling down past that top calls
 * OnSecondViewShowListener. Scrolling back above it calls OnUpPullHintListener with the new
 * offset.
 */
package com.obrefen.base.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView over a content of two parts. It reports when scrolling brings the second part to
 * the top, and when the user scrolls back up into the first part.
 */
public class SmartScrollView extends ScrollView {

    public interface OnSecondViewShowListener {
        void onSecondViewShow();
    }

    public interface OnUpPullHintListener {
        void onUpPullHintListener(int state);
    }

    private OnSecondViewShowListener secondViewShowListener;
    private OnUpPullHintListener upPullHintListener;
    /**
     * True from the moment the offset reaches the second part's top until it drops back below it,
     * so each crossing gives one callback.
     */
    private boolean secondShown;

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSecondViewShowListener(OnSecondViewShowListener listener) {
        secondViewShowListener = listener;
    }

    public void setOnUpPullHintListener(OnUpPullHintListener listener) {
        upPullHintListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A ViewGroup content child with at least two children is needed; otherwise there is no
        // second part to measure and nothing is reported.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)
                || ((ViewGroup) getChildAt(0)).getChildCount() < 2) {
            return;
        }
        // This is the top of the second part in the content child's coordinates, which is the same
        // scale as the scroll offset t. For example, a first part 800 px tall gives secondTop 800,
        // so a t of 800 or more counts as shown.
        int secondTop = ((ViewGroup) getChildAt(0)).getChildAt(1).getTop();
        if (!secondShown && t >= secondTop) {
            secondShown = true;
            if (secondViewShowListener != null) {
                secondViewShowListener.onSecondViewShow();
            }
        } else if (secondShown && t < secondTop) {
            secondShown = false;
            if (upPullHintListener != null) {
                // The state passed is the current scroll offset t, which is below secondTop at
                // this point.
                upPullHintListener.onUpPullHintListener(t);
            }
        }
    }
}
