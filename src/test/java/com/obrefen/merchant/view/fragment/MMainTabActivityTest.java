/*
 * Drives the merchant home activity to check that its three tab fragments share one container and
 * that switching tabs only shows and hides those same fragment instances. It also checks that the
 * back key must be pressed twice to leave, and that a recreated home keeps the tab that was shown.
 * The helpers tap a view and drain the main looper so queued fragment work runs, collect the
 * fragments held in the tab container, and assert that exactly one of them is visible.
 */
package com.obrefen.merchant.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrefen.merchant.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class MMainTabActivityTest extends ServerTestCase {

    /**
     * Idling the main looper after the click lets any fragment commit queued by the click run;
     * without it the visibility asserts would still see the previous tab.
     */
    private static void tap(MMainTabActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only fragments whose container id is the tab container count, so other fragments the manager
     * holds are ignored; the asserts treat the manager's list order as the tab order.
     */
    private static List<Fragment> tabs(MMainTabActivity home) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container) tabs.add(f);
        }
        return tabs;
    }

    /**
     * Passes only when the fragment at index shown is visible and every other one is hidden; for
     * example, shown 1 over three tabs expects false, true, false.
     */
    private static void assertShowing(List<Fragment> tabs, int shown) {
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals("tab " + i, i == shown, tabs.get(i).isVisible());
        }
    }

    @Test
    public void threeTabsKeepTheirStateAndBackTwiceLeaves() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        settle();
        List<Fragment> tabs = tabs(home);
        assertEquals(3, tabs.size());
        assertShowing(tabs, 0);
        assertTrue(home.findViewById(R.id.m_appointment).isSelected());

        tap(home, R.id.m_discovered);
        assertShowing(tabs, 1);
        assertTrue(home.findViewById(R.id.m_discovered).isSelected());
        assertFalse(home.findViewById(R.id.m_appointment).isSelected());
        // The radio button checked here is read back after visiting the "my" tab, which shows that
        // the discovered tab kept its inner state.
        tap(home, R.id.m_js);

        tap(home, R.id.m_my);
        assertShowing(tabs, 2);
        assertEquals("美丽小店", ((TextView) home.findViewById(R.id.m_name)).getText().toString());

        tap(home, R.id.m_discovered);
        assertShowing(tabs, 1);
        assertTrue(((RadioButton) home.findViewById(R.id.m_js)).isChecked());
        // Equal lists mean no tab switch added or replaced a fragment in the container.
        assertEquals(tabs, tabs(home));

        // The first back press only shows the toast and leaves the activity running; the second
        // press, sent right after, finishes it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", latestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRecreatedHomeKeepsItsThreeTabsAndTheOneShown() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        ActivityController<MMainTabActivity> controller = Robolectric.buildActivity(MMainTabActivity.class).setup();
        tap(controller.get(), R.id.m_discovered);
        settle();
        // Recreating runs the save-and-restore path, so the checks below see restored fragments,
        // not ones built fresh on first launch.
        MMainTabActivity home = controller.recreate().get();
        settle();
        List<Fragment> tabs = tabs(home);
        assertEquals(3, tabs.size());
        assertShowing(tabs, 1);
        assertTrue(home.findViewById(R.id.m_discovered).isSelected());
        assertFalse(home.findViewById(R.id.m_appointment).isSelected());

        tap(home, R.id.m_my);
        // The list was collected after recreation, so the restored fragments still answer later
        // tab taps.
        assertShowing(tabs, 2);
    }
}
