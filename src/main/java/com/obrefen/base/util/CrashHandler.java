/*
 * Installs itself once as the default handler for uncaught exceptions, writing each stack trace to
 * its own timestamped file under MApplication.errPath before passing the exception to whichever
 * handler was installed before.
 */
package com.obrefen.base.util;

import android.content.Context;

import com.obrefen.base.MApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to MApplication.errPath, then hands it on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Without this check a second init would store this handler as its own predecessor, and
        // every crash would recurse.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        File file = new File(MApplication.errPath, "crash-" + System.currentTimeMillis() + ".log");
        // Any failure to write, such as a missing folder, is swallowed so the handing on below
        // still happens.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            ex.printStackTrace(writer);
        } catch (Exception ignored) {
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
