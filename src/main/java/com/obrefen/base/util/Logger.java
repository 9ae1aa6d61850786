package com.obrefen.base.util;

import android.util.Log;

/**
 * Log lines that show only while DEBUG is on.
 */
public class Logger {

    private static final String TAG = "makeup";
    private static boolean DEBUG = false;

    public static void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, "" + msg);
        }
    }
}
