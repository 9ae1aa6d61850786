/*
 * Follows a logout from SettActivity end to end. A merchant logged in on the test server opens
 * settings from the home tab, taps the row showing the logout text and confirms the dialog. The
 * test then checks that the stored login and MApplication.mUser are gone and hands the settings
 * result to the home screen, which must finish and start WelComeActivity. Finally it lets the
 * welcome screen run until it starts LoginActivity.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obrefen.base.MApplication;
import com.obrefen.makeup.net.activity.LoginActivity;
import com.obrefen.makeup.net.activity.WelComeActivity;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

public class SettActivityTest extends ServerTestCase {

    @Test
    public void logOutForgetsTheLoginAndStartsTheAppAgainAtLogin() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = MyTab.home();
        SettActivity settings = MyTab.open(home, R.id.m_sett, SettActivity.class);
        ArrayList<View> row = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(row, "退出登录", View.FIND_VIEWS_WITH_TEXT);
        row.get(0).performClick();
        assertEquals("是否退出登录？", shadowOf(latestDialog()).getMessage().toString());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirm click posted to the main looper before the finish and
        // the cleared preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertFalse(prefs().contains("state"));
        assertFalse(prefs().contains("User"));
        assertNull(MApplication.mUser);

        // receiveResult finds the request code through the intent that started settings, so home's
        // onActivityResult sees the result code settings set.
        shadowOf(home).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        assertTrue(home.isFinishing());
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(WelComeActivity.class.getName(), launcher.getComponent().getClassName());
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, launcher).setup().get();
        // Two seconds of main-looper time let the welcome screen's delayed tasks come due; by then
        // it must have started LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
