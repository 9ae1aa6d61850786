/*
 * Drives the app as a console walkthrough rather than a test with assertions. main runs the single
 * launch test through JUnit so that Robolectric builds the Android environment, and its exit code
 * follows the outcome. launch keeps one current activity and swaps it for each newly started
 * intent. It prints the text that screen and texts build whenever that text changes, and fills in
 * the login form once the role dialog is up.
 */
package com.obrefen.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.LoginActivity;
import com.obrefen.makeup.net.activity.WelComeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Starts the app from its launcher (WelComeActivity) under Robolectric against the server that
 * makeup.server names, runs the main looper and prints each screen the app shows: the activity and
 * its visible texts, and those of an open dialog. The property launch.login = "phone password
 * [business]" answers the login screen. It stops when the screen has not changed for 5 s. Run by README's "Start the app";
 * not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        // JUnitCore.runClasses reports nothing by itself, so each failure's stack trace is printed
        // here.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // An unset property gives one empty entry, so the login step, which needs at least two
        // words, stays off; "13800000001 123456 business" gives phone, password and the business
        // role.
        String[] login = System.getProperty("launch.login", "").trim().split(" +");
        Activity shown = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        String last = "";
        // quiet counts milliseconds since the printed screen last changed; each pass adds 50 and a
        // change resets it to 0, so the loop ends after 100 unchanged passes.
        for (int quiet = 0; quiet < 5000; quiet += 50) {
            // Each pass takes at most one started intent from the application's queue and builds
            // and sets up that activity as the one watched; the previous activity is neither
            // finished nor destroyed here.
            Intent next = shadowOf(shown.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, next).setup().get();
            }
            String screen = screen(shown);
            // A finishing activity is not printed, so a screen on its way out does not reset the
            // quiet counter.
            if (!shown.isFinishing() && !screen.equals(last)) {
                System.out.println(screen);
                last = screen;
                quiet = 0;
            }
            // The role dialog showing on LoginActivity marks the form as ready. The word business
            // picks the negative button and anything else the positive one, so "13800000001
            // 123456" logs in through the positive button.
            if (shown instanceof LoginActivity && login.length >= 2 && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
                boolean business = login.length > 2 && login[2].equals("business");
                ShadowAlertDialog.getLatestAlertDialog().getButton(business ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle(); // the dialog posts the role choice
                ((EditText) shown.findViewById(R.id.username)).setText(login[0]);
                ((EditText) shown.findViewById(R.id.password)).setText(login[1]);
                shown.findViewById(R.id.m_login).performClick();
            }
            // The real sleep gives the HTTP threads time to answer; idleFor then moves the looper
            // clock by the same 50 ms so delayed tasks come due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Gives the text that is compared between passes, shaped like "Name: [a] [b]\n  dialog: [c]",
     * where the dialog part appears only while the latest alert dialog is showing.
     */
    private static String screen(Activity activity) {
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName() + ":");
        texts(activity.getWindow().getDecorView(), screen);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("\n  dialog:");
            texts(dialog.getWindow().getDecorView(), screen);
        }
        return screen.toString();
    }

    private static void texts(View view, StringBuilder screen) {
        // isShown is false when this view or any ancestor is not visible, so a hidden group drops
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field prints its hint instead, so blank inputs still show what they ask
            // for.
            if (text.length() == 0 && ((TextView) view).getHint() != null) {
                text = ((TextView) view).getHint();
            }
            if (text.length() > 0) {
                screen.append(" [").append(text).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so the texts follow the layout
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
