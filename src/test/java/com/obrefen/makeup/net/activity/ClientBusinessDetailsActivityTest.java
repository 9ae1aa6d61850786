/*
 * Robolectric tests of the shop details screen, reached from the home hot list through a service's
 * details screen, with the shop, its services and the login coming from ShopsTestCase. open builds
 * the screen from a kept intent and waits until the shop name appears, so each reopen reads fresh
 * state from the server. The first test checks the address, review count, rating, reviews and hot
 * services, the map coordinates, a follow and unfollow that persist across reopening, and a phone
 * call that starts only once permission is granted. The second test answers follow calls with an
 * empty map and checks that each tap asks to follow again.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import makeupserver.BrowseArea;

public class ClientBusinessDetailsActivityTest extends ShopsTestCase {

    private static ClientBusinessDetailsActivity open(Intent intent) {
        ClientBusinessDetailsActivity bus = Robolectric.buildActivity(ClientBusinessDetailsActivity.class, intent).setup().get();
        // Waiting for the shop name means the details request has been answered before callers
        // assert on anything else.
        waitFor(() -> "美丽小店".equals(text(bus, R.id.text1)));
        return bus;
    }

    @Test
    public void aShopShowsItsInfoAndPlaceAndAFollowSticks() throws Exception {
        int me = loginClient("13900000002", "123456").getId();
        // One 5-star review by the logged-in client gives the shop "1评论", a rating of 5 and one
        // row in the reviews list.
        review(brows.get(0), me, 5, "很自然");
        ClientMainTabActivity home = home();
        ListView hot = ((MXListView) home.findViewById(R.id.main_list)).getListView();
        waitFor(() -> rows(hot) == 5);
        // The first data row of the 5 hot services opens that service's details screen.
        ClientServiceDetailsActivityTwo details = tap(home, hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot),
                ClientServiceDetailsActivityTwo.class);
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        // The intent the booking icon fires is kept so the same shop can be reopened to read back
        // follow state.
        Intent shopIntent = started(details, details.findViewById(R.id.iv_yuyuang));
        ClientBusinessDetailsActivity bus = open(shopIntent);
        assertEquals("上海市徐汇区衡山路8号", text(bus, R.id.textView7));
        assertEquals("1评论", text(bus, R.id.textView9));
        assertEquals(5f, ((RatingBar) bus.findViewById(R.id.rb_star)).getRating(), 0.01);
        assertEquals(1, rows((ListView) bus.findViewById(R.id.mListView1)));
        assertEquals(5, ((RecyclerView) bus.findViewById(R.id.recycler_hot)).getAdapter().getItemCount());

        // Tapping the address opens the map screen, which prints latitude and longitude to four
        // decimal places.
        ClientOrientationMapActivity map = tap(bus, bus.findViewById(R.id.textView7), ClientOrientationMapActivity.class);
        assertEquals("纬度：31.2050", text(map, R.id.map_latitude));
        assertEquals("经度：121.4450", text(map, R.id.map_longitude));

        // The teacher_name view works as the follow toggle, and its selected state shows whether
        // the client follows the shop.
        View follow = bus.findViewById(R.id.teacher_name);
        follow.performClick();
        waitFor(follow::isSelected);
        // Reopening proves the follow was stored on the server. The follower count is then "1".
        bus = open(shopIntent);
        assertTrue(bus.findViewById(R.id.teacher_name).isSelected());
        assertEquals("1", text(bus, R.id.tv_guanzhu));
        View again = bus.findViewById(R.id.teacher_name);
        again.performClick();
        waitFor(() -> !again.isSelected());
        assertFalse(open(shopIntent).findViewById(R.id.teacher_name).isSelected());
        // After the unfollow, the shop's followers in the store are empty as well as unselected on
        // screen.
        assertTrue(area(BrowseArea.class).shop(shop.id).followers.isEmpty());

        settle();
        // The first call tap is confirmed in the dialog, but without CALL_PHONE no intent is
        // started.
        bus.findViewById(R.id.iv_dianhua).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(shadowOf(bus).getNextStartedActivity()); // no call without the phone permission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        bus.findViewById(R.id.iv_dianhua).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Once the permission is granted, the confirmed tap starts an ACTION_CALL intent for the
        // shop's tel: number.
        Intent call = shadowOf(bus).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
    }

    @Test
    public void aFollowTheShopRefusesIsAskedForAgainOnTheNextTap() throws Exception {
        loginClient("13900000002", "123456");
        List<String> asked = new CopyOnWriteArrayList<>();
        // Replaces the follow handler so it records each follow parameter and returns an empty map
        // with no result in it.
        answer("appMyBusiness/follow", req -> {
            asked.add(req.param("follow"));
            return new LinkedHashMap<>();
        });
        ClientMainTabActivity home = home();
        ListView hot = ((MXListView) home.findViewById(R.id.main_list)).getListView();
        waitFor(() -> rows(hot) == 5);
        ClientServiceDetailsActivityTwo details = tap(home, hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot),
                ClientServiceDetailsActivityTwo.class);
        waitFor(() -> !text(details, R.id.tv_name).isEmpty());
        ClientBusinessDetailsActivity bus = open(started(details, details.findViewById(R.id.iv_yuyuang)));
        View follow = bus.findViewById(R.id.teacher_name);
        follow.performClick();
        waitFor(() -> asked.size() == 1);
        follow.performClick();
        waitFor(() -> asked.size() == 2);
        // Neither reply confirmed the follow, so the toggle stays unselected and the second tap
        // asks for "1" again rather than "0".
        assertEquals(Arrays.asList("1", "1"), asked);
        assertFalse(follow.isSelected());
    }
}
