/*
 * Checks where the splash screen leads with no saved login, after a client login and after a
 * merchant login. opened launches the splash and advances the main looper past its two-second
 * delay. If the splash went to the web view screen, opened follows that screen's own next start.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class WelComeActivityTest extends ServerTestCase {

    /** The screen the splash opens 2 s after the launch (through the post-login home, if any). */
    private static Intent opened() {
        ActivityController<WelComeActivity> splash = Robolectric.buildActivity(WelComeActivity.class).setup();
        // Idling 1900 ms first proves nothing starts early. The extra 100 ms reaches 2000 ms, when
        // the splash must have started its next screen and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        if (!next.getComponent().getClassName().equals(WebviewActivity.class.getName())) {
            return next;
        }
        WebviewActivity home = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertTrue(home.isFinishing());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginOrTheHomeOfTheSavedLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());

        int clientId = loginClient("13900000001", "123456").getId();
        Intent client = opened();
        assertEquals(ClientMainTabActivity.class.getName(), client.getComponent().getClassName());
        // The default of -1 makes a missing id extra fail the check.
        assertEquals(clientId, client.getIntExtra("id", -1));

        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        Intent merchant = opened();
        assertEquals(MMainTabActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals(busId, merchant.getIntExtra("id", -1));
    }
}
