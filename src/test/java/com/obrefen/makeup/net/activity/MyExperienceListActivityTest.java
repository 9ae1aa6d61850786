/*
 * Checks the client's list of offline experience bookings against the test server's experience
 * area. Rows show each booking's type and state, and a pull-down refresh reloads them. A failed
 * connection or an error answer each end with a toast and no spinner left running. Bookings go
 * straight into the server area through book, and pull drives the refresh layout with touch
 * events.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import makeupserver.ExperienceArea;

public class MyExperienceListActivityTest extends ServerTestCase {

    /**
     * Returns the booking it adds so a test can change it later. The order number is "EX" plus the
     * service id, and the day digit of the creation date is the service id modulo 10, so 9101
     * gives EX9101 and day 1.
     */
    private ExperienceArea.Booking book(int user, int service) {
        ExperienceArea.Booking b = new ExperienceArea.Booking();
        b.userid = user;
        b.serviceid = service;
        b.offline_order_no = "EX" + service;
        b.create_date = "2027-01-0" + (service % 10) + " 10:00";
        area(ExperienceArea.class).bookings.add(b);
        return b;
    }

    /**
     * A finger drags the list down from its top and lets go; the layout then calls its refresh
     * listener once the spinner has moved into place, an animation that is not drawn here.
     */
    static void pull(MXListView list) {
        SwipeRefreshLayout swipe = list.getSwipeRefreshLayout();
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // A drag of about 800 pixels in 30-pixel steps, from y 60 to 840. The assertion below
        // checks that it was long enough to start the spinner.
        for (int y = 60; y <= 850; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 850, 0));
        assertTrue(swipe.isRefreshing());
        list.onRefresh();
    }

    @Test
    public void bookingsShowTheirStateAndPullingRefreshesThem() throws Exception {
        int me = loginClient("13900000002", "123456").getId();
        ExperienceArea.Booking brows = book(me, 9101);
        MyExperienceListActivity mine = Robolectric.buildActivity(MyExperienceListActivity.class).setup().get();
        MXListView sub = (MXListView) mine.findViewById(R.id.sub_list);
        ListView list = sub.getListView();
        waitFor(() -> rows(list) == 1);
        assertEquals("雾眉体验", text(list.getAdapter().getView(0, null, list), R.id.client_sub_type));
        assertEquals("已预约", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn));

        // The kept booking is changed in place and a second one is added before the pull, so the
        // list can only match if it was reloaded from the server.
        brows.status = "1";
        book(me, 9201);
        pull(sub);
        // Waiting on the spinner as well makes sure the refresh has ended, not just that two rows
        // arrived.
        waitFor(() -> rows(list) == 2 && !sub.getSwipeRefreshLayout().isRefreshing());
        assertEquals("已体验", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn));
        assertEquals("美瞳线体验", text(list.getAdapter().getView(1, null, list), R.id.client_sub_type));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        loginClient("13900000002", "123456");
        MyExperienceListActivity mine = Robolectric.buildActivity(MyExperienceListActivity.class).setup().get();
        // Settling before the server address changes lets the first load finish against the test
        // server, so only the pulled refresh goes to the unreachable local port.
        settle();
        System.setProperty("makeup.server", "http://127.0.0.1:1/");
        MXListView sub = (MXListView) mine.findViewById(R.id.sub_list);
        pull(sub);
        waitFor(() -> "网络异常".equals(latestToast()));
        assertFalse(sub.getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void anErrorAnswerSaysTheServerFailed() throws Exception {
        loginClient("13900000002", "123456");
        // Set before the activity is built, so its very first load gets the error answer.
        httpError("appOfflineExperience/getOfflineOrderByUserid");
        MyExperienceListActivity mine = Robolectric.buildActivity(MyExperienceListActivity.class).setup().get();
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(((MXListView) mine.findViewById(R.id.sub_list)).getSwipeRefreshLayout().isRefreshing());
    }
}
