/*
 * Tests the client's discover feed against the test server. Posts are made the way a client makes
 * them, by booking, finishing and reviewing a service through the app's calls. The feed is then
 * checked for newest-first paging, nearest-first order with distances, likes, comments and opening
 * a post. Further tests cover nearest-first without a location fix, which falls back to newest
 * first, and a sort chosen while another's request is held, which lists each post once. The
 * location comes from a system property that the @After method clears.
 */
package com.obrefen.makeup.net.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melroza.circledemo.bean.DiscoverItem;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientDiscoverDetailsActivity;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import makeupserver.AccountsArea;
import makeupserver.AppointmentsArea;
import makeupserver.DiscoverArea;
import makeupserver.MakeupServer;
import makeupserver.ShopArea;
import okhttp3.RequestBody;

public class ClientDiscoverFragmentTest extends ServerTestCase {

    /**
     * A discover post as a client makes one: the service is booked through the app's booking call,
     * the appointment is finished ("5") and the client reviews it, with a photo if one is given,
     * through the app's review call.
     */
    public static int post(MakeupServer server, int userid, int serviceid, String content, File photo) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, RequestBody> booking = new HashMap<>();
        booking.put("serviceid", ServeManager.createBody("" + serviceid));
        booking.put("userid", ServeManager.createBody("" + userid));
        booking.put("begintime", ServeManager.createBody("2026-12-20 10:00"));
        booking.put("endtime", ServeManager.createBody("2026-12-20 12:00"));
        // The order number from the booking answer is the only link to the server's appointment,
        // so the appointments are searched for it.
        String no = ServeManager.submitSubscribe(app, booking).execute().body().get("service_order_no");
        // Stays 0 if no appointment has that number. If several match, the last one wins.
        int id = 0;
        for (AppointmentsArea.Appointment a : server.area(AppointmentsArea.class).appointments) {
            if (a.service_order_no.equals(no)) id = a.id;
        }
        HashMap<String, String> finished = new HashMap<>();
        finished.put("service_order_id", "" + id);
        finished.put("status", "5");
        ServeManager.updateServiceOrderStatus(app, finished).execute();
        HashMap<String, RequestBody> review = new HashMap<>();
        review.put("soid", ServeManager.createBody("" + id));
        review.put("serviceid", ServeManager.createBody("" + serviceid));
        review.put("userid", ServeManager.createBody("" + userid));
        review.put("star", ServeManager.createBody("5"));
        review.put("content", ServeManager.createBody(content));
        // The photo goes in as a file part, under the key built from the field myFile1 and the
        // file's name. Without a photo the review is sent as text only.
        if (photo != null) review.put(ServeManager.getFileKey("myFile1", photo.getName()), ServeManager.createBody(photo));
        assertEquals("01", ServeManager.serviceMark(app, review).execute().body().get("result"));
        return id;
    }

    /** A client with a nick name, and a shop with one service at the given place. */
    public static ShopArea.Service shopService(MakeupServer server, String shop, String latitude, String longitude) {
        // The phone number comes from the clock, so repeated calls in one test register separate
        // merchants unless the low eight digits repeat.
        AccountsArea.Merchant m = server.area(AccountsArea.class).addMerchant("138" + System.nanoTime() % 100000000, "123456");
        m.name = shop;
        m.state = "01";
        m.latitude = latitude;
        m.longitude = longitude;
        return server.area(ShopArea.class).addService(m.id, "7", "自然雾眉", "880");
    }

    /** The client home with the discover tab shown. */
    public static ClientMainTabActivity discoverTab() {
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_tab_discover).performClick();
        settle();
        return home;
    }

    public static ListView feed(ClientMainTabActivity home) {
        return ((MXListView) home.findViewById(R.id.discover_list)).getListView();
    }

    /** A finger's quick tap on a shown row of a list (its child view at this index), by the row's left edge. */
    public static void tap(ListView list, int child) {
        View row = list.getChildAt(child);
        // Two pixels in from the row's left edge and halfway down its height keeps the touch
        // inside the row.
        int x = row.getLeft() + 2, y = row.getTop() + row.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the work the touch posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void noLocation() {
        // Clearing the property keeps a location set by one test from reaching the next.
        System.clearProperty("makeup.location");
    }

    @Test
    public void feedNewestOrNearestPagedLikedCommentedAndOpened() throws Exception {
        // The located place is 0.01 degrees of latitude south of the near shop. At about 111 km
        // per degree, that comes to about 1.11 km, shown as 1.1km below.
        System.setProperty("makeup.location", "30.27,120.15,杭州市,西湖区");
        int me = loginClient("13900000003", "123456").getId();
        AccountsArea.Client author = area(AccountsArea.class).addClient("13900000002", "123456");
        author.nick_name = "小美";
        ShopArea.Service near = shopService(server, "近处小店", "30.28", "120.15");
        ShopArea.Service far = shopService(server, "远处小店", "31.23", "121.47");
        post(server, author.id, near.id, "第1篇", null);
        // Ten more posts at the far shop make eleven, one more than a page, and all are newer than
        // the near shop's post.
        for (int i = 2; i <= 11; i++) post(server, author.id, far.id, "第" + i + "篇", null);

        ClientMainTabActivity home = discoverTab();
        ListView rows = feed(home);
        // newest first, ten a page: the list shown fills the screen and the next page follows
        waitFor(() -> rows.getAdapter().getCount() == 11 + 1);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("第11篇", text(first, R.id.contentTv));
        assertEquals("小美", text(first, R.id.nameTv));
        assertEquals("自然雾眉", text(first, R.id.circle_type));
        // Position 10 holds the eleventh and oldest post, so both pages were loaded in order.
        assertEquals("第1篇", text(rows.getAdapter().getView(10, null, rows), R.id.contentTv));

        // nearest first, with the distance from the located place
        home.findViewById(R.id.by_distance).performClick();
        // Waiting for 第1篇 at the top, not just for rows, tells the new nearest-first list apart
        // from the newest-first one still shown.
        waitFor(() -> rows.getAdapter().getCount() > 1 && "第1篇".equals(text(rows.getAdapter().getView(0, null, rows), R.id.contentTv)));
        first = rows.getAdapter().getView(0, null, rows);
        assertTrue(text(first, R.id.timeTv).endsWith("距离1.1km"));

        // like once
        first.findViewById(R.id.m_zan).performClick();
        // The first review added is the near shop's post, which now heads the list.
        DiscoverArea.Review post1 = area(DiscoverArea.class).reviews.get(0);
        waitFor(() -> "(1)".equals(text(rows.getAdapter().getView(0, null, rows), R.id.m_zan)));
        assertEquals("[" + me + "]", post1.likes.toString());
        // After the like, the row's button is disabled, which is how the test checks that a second
        // like can't be sent from it.
        assertTrue(!rows.getAdapter().getView(0, null, rows).findViewById(R.id.m_zan).isEnabled());

        // comment from the row's comment box
        first.findViewById(R.id.m_commt).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.editTextBodyLl).getVisibility());
        ((EditText) home.findViewById(R.id.circleEt)).setText("好看");
        home.findViewById(R.id.sendIv).performClick();
        waitFor(() -> "(1)".equals(text(rows.getAdapter().getView(0, null, rows), R.id.m_commt)));
        // Sending hides the comment box again, and the server keeps the comment with the sender's
        // id.
        assertEquals(View.GONE, home.findViewById(R.id.editTextBodyLl).getVisibility());
        assertEquals("好看", post1.comments.get(0).content);
        assertEquals(me, post1.comments.get(0).userid);

        // open the post
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ClientDiscoverDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post1.id, ((DiscoverItem.ListBean) open.getParcelableExtra("data")).getId());
    }

    @Test
    public void nearestFirstBeforeALocationFixListsNewestFirst() throws Exception {
        int me = loginClient("13900000003", "123456").getId();
        ShopArea.Service far = shopService(server, "远处小店", "31.23", "121.47");
        ShopArea.Service near = shopService(server, "近处小店", "30.28", "120.15");
        post(server, me, near.id, "近处的一篇", null);
        // The far shop's post is made last, so it is the newest and heads a newest-first list.
        post(server, me, far.id, "远处的一篇", null);
        ClientMainTabActivity home = discoverTab();
        ListView rows = feed(home);
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);

        home.findViewById(R.id.by_distance).performClick();
        settle();
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);
        assertEquals("远处的一篇", text(rows.getAdapter().getView(0, null, rows), R.id.contentTv));
        // Without the makeup.location property there is no fix, so no distance text appears.
        assertFalse(text(rows.getAdapter().getView(0, null, rows), R.id.timeTv).contains("距离"));
    }

    @Test
    public void aSortChosenWhileAnotherLoadsListsItsPostsOnce() throws Exception {
        int me = loginClient("13900000003", "123456").getId();
        ShopArea.Service service = shopService(server, "美丽小店", "30.28", "120.15");
        post(server, me, service.id, "第1篇", null);
        post(server, me, service.id, "第2篇", null);
        ClientMainTabActivity home = discoverTab();
        ListView rows = feed(home);
        waitFor(() -> rows.getAdapter().getCount() == 2 + 1);

        CountDownLatch release = new CountDownLatch(1);
        // Holds every search request that carries t2 until the latch is released. That keeps the
        // by_time load pending while the user taps a row and picks another sort.
        hold("appFind/search.do", req -> req.has("t2"), release);
        home.findViewById(R.id.by_time).performClick();
        tap(rows, 0); // while the oldest-first page loads
        home.findViewById(R.id.by_brow).performClick();
        release.countDown();
        settle();
        waitFor(() -> rows.getAdapter().getCount() > 1);
        // The held answer arrives after by_brow was chosen. Exactly two posts plus the extra row
        // shows it was not added on top of the new sort's list.
        assertEquals(2 + 1, rows.getAdapter().getCount());
    }
}
