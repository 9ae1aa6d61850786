/*
 * Tests the client home screen and its four tabs. A guest sees the home fragment, and every other
 * tab opens the login screen instead of switching. After a login each tab shows its own fragment
 * and marks itself selected. The tests also cover a double back press to exit and a tab surviving
 * recreation. The helper shown names the single visible fragment, and tap settles after each click
 * so fragment changes have run before any assertion.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.fragment.ClientDiscoverFragment;
import com.obrefen.makeup.net.fragment.ClientMainFragment;
import com.obrefen.makeup.net.fragment.ClientMyFragment;
import com.obrefen.makeup.net.fragment.ClientSubscribeFragment;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import makeupserver.AccountsArea;

public class ClientMainTabActivityTest extends ServerTestCase {

    /**
     * Scans every fragment in the support manager and fails if two are visible at once; it returns
     * null when none is visible.
     */
    private static Class<?> shown(ClientMainTabActivity home) {
        Class<?> shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    private static void tap(ClientMainTabActivity home, int tab) {
        home.findViewById(tab).performClick();
        settle();
    }

    @Test
    public void guestSeesHomeOtherTabsAskForLoginAndOpenAfterIt() {
        // The account exists on the server, but nobody is logged in, so the screen starts as a
        // guest.
        area(AccountsArea.class).addClient("13900000001", "123456");
        ActivityController<ClientMainTabActivity> controller = Robolectric.buildActivity(ClientMainTabActivity.class).setup();
        ClientMainTabActivity home = controller.get();
        settle();
        assertEquals(ClientMainFragment.class, shown(home));
        assertTrue(home.findViewById(R.id.main_tab_main).isSelected());

        // For each non-home tab a LoginActivity intent with needBack true is recorded, and the
        // home fragment stays shown.
        for (int tab : new int[]{R.id.main_tab_subscribe, R.id.main_tab_discover, R.id.main_tab_my}) {
            tap(home, tab);
            Intent login = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("needBack", false));
            assertEquals(ClientMainFragment.class, shown(home));
        }

        // Robolectric only records started intents, so the home screen is paused and the login
        // screen is built by hand with the same extra.
        controller.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("needBack", true)).setup().get();
        // A dialog shown when the login screen opens is closed through its positive button before
        // the form is filled.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) login.findViewById(R.id.username)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.m_login).performClick();
        waitFor(login::isFinishing);
        // With needBack set, a successful login finishes without starting another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Resuming the home screen stands for the return from login; the tabs below now open
        // without asking.
        controller.resume();

        tap(home, R.id.main_tab_subscribe);
        assertEquals(ClientSubscribeFragment.class, shown(home));
        tap(home, R.id.main_tab_discover);
        assertEquals(ClientDiscoverFragment.class, shown(home));
        tap(home, R.id.main_tab_my);
        assertEquals(ClientMyFragment.class, shown(home));
        assertTrue(home.findViewById(R.id.main_tab_my).isSelected());
        // A selected tab's text color must differ from an unselected tab's.
        assertNotEquals(((TextView) home.findViewById(R.id.main_tab_main)).getCurrentTextColor(),
                ((TextView) home.findViewById(R.id.main_tab_my)).getCurrentTextColor());
        assertFalse(home.findViewById(R.id.main_tab_main).isSelected());

        // A back press is a down event followed by an up event. The first press only shows the
        // toast, and a second press finishes.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", latestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theTabShownStaysAfterTheScreenIsRecreated() throws Exception {
        // Logging in before the activity is built lets the tab open directly.
        loginClient("13900000001", "123456");
        ActivityController<ClientMainTabActivity> controller = Robolectric.buildActivity(ClientMainTabActivity.class).setup();
        tap(controller.get(), R.id.main_tab_my);
        // Recreate destroys the activity and builds a new instance from saved state, so
        // controller.get() is called again below.
        controller.recreate();
        ClientMainTabActivity home = controller.get();
        settle();
        assertEquals(ClientMyFragment.class, shown(home));
        assertTrue(home.findViewById(R.id.main_tab_my).isSelected());
        assertFalse(home.findViewById(R.id.main_tab_main).isSelected());
        tap(home, R.id.main_tab_main);
        assertEquals(ClientMainFragment.class, shown(home));
        // Returning to home after recreation must not add a second ClientMainFragment next to the
        // restored one.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ClientMainFragment).count());
    }
}
