/*
 * Thin wrappers over CommonUtils that show or hide the soft keyboard for a view, passing the
 * view's own context along.
 */
package com.obrefen.makeup.net.util;

import android.app.Activity;
import android.view.View;

import com.melroza.circledemo.utils.CommonUtils;

/**
 * Shows and hides the soft keyboard.
 */
public class InputMethodUtils {

    public static void showSoftInput(View view) {
        CommonUtils.showSoftInput(view.getContext(), view);
    }

    public static void hideSoftInput(View view) {
        CommonUtils.hideSoftInput(view.getContext(), view);
    }

    /**
     * Passes the window's decor view, so no particular input field is needed.
     */
    public static void hideSoftInput(Activity activity) {
        hideSoftInput(activity.getWindow().getDecorView());
    }
}
