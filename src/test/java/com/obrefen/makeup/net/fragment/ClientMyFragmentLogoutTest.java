/*
 * Logs a client in and taps logout on the "my" tab. It checks that the stored state and user
 * preferences are removed, that MApplication.clientUser is null, and that LoginActivity is
 * started. A new splash screen, once two seconds of main-looper time have passed, must then also
 * start LoginActivity, because no login is left.
 */
package com.obrefen.makeup.net.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrefen.base.MApplication;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;
import com.obrefen.makeup.net.activity.LoginActivity;
import com.obrefen.makeup.net.activity.WelComeActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class ClientMyFragmentLogoutTest extends ServerTestCase {

    @Test
    public void logOutClearsTheLoginAndTheNextStartShowsLogin() throws Exception {
        loginClient("13900000001", "abc123");
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_tab_my).performClick();
        settle();
        home.findViewById(R.id.logout).performClick();
        // Both preference keys must be gone, not just emptied, so the next start finds no saved
        // login.
        assertFalse(prefs().contains("state"));
        assertFalse(prefs().contains("User"));
        assertNull(MApplication.clientUser);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        // idleFor moves the main looper's clock two seconds ahead, so any navigation the splash
        // posts with a delay up to that long has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
