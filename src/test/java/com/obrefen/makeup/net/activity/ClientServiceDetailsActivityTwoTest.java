/*
 * Tests the service details screen opened from the first hot row on the home screen. It checks the
 * fields shown, and the web page each tab loads for the service. It also checks that the call
 * button starts a call only with the phone permission, and what the share, shop and teacher
 * buttons start. Booking leads to login for a guest and to the booking screen once logged in. The
 * second test makes the detail request fail and checks that the buttons needing its data start
 * nothing while the third tab still loads its page.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ClientServiceDetailsActivityTwoTest extends ShopsTestCase {

    @Test
    public void aHotServiceShowsItsDetailsAndLeadsOnBookingOnlyAfterLogin() throws Exception {
        // Two guarantee ids are added to the first brow service; the ensure list's second item
        // must show 意外保险.
        brows.get(0).guarantees.addAll(Arrays.asList(1, 3));
        ClientMainTabActivity home = home();
        ListView hot = ((MXListView) home.findViewById(R.id.main_list)).getListView();
        waitFor(() -> rows(hot) == 5);
        // Header views are skipped so that the first hot service is tapped.
        ClientServiceDetailsActivityTwo details = tap(home, hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot),
                ClientServiceDetailsActivityTwo.class);
        waitFor(() -> "自然雾眉".equals(text(details, R.id.tv_name)));
        assertEquals("100", text(details, R.id.product_price));
        assertEquals("(预约押金¥50)", text(details, R.id.product_price_ding));
        assertEquals("上海市徐汇区衡山路8号", text(details, R.id.tv_address));
        assertEquals("王老师", text(details, R.id.tv_namejis));
        assertEquals("意外保险", text(item((RecyclerView) details.findViewById(R.id.ser_ensure), 1), R.id.ensure_name));
        details.findViewById(R.id.main_tab_subscribe2).performClick();
        settle();
        // The second tab loads a page whose URL ends with type=2 and the service id.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("getSerPN?type=2&id=109"));

        details.findViewById(R.id.iv_dianghua).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(shadowOf(details).getNextStartedActivity()); // no call without the phone permission
        // After the permission is granted, the same dialog leads to an ACTION_CALL intent for the
        // shop's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.iv_dianghua).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());
        Intent share = started(details, details.findViewById(R.id.iv_grabble));
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The shop and teacher buttons pass the shop id and the teacher id as "id".
        assertEquals(shop.id, started(details, details.findViewById(R.id.iv_yuyuang)).getIntExtra("id", 0));
        assertEquals(teacher.id, started(details, details.findViewById(R.id.iv_touxian)).getIntExtra("id", 0));

        // A guest who taps booking is sent to login with needBack set. Logging in afterwards lets
        // the same button open ClientSubscribeActivity on this same screen.
        Intent login = started(details, details.findViewById(R.id.tv_dingdang));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("needBack", false));
        loginClient("13900000002", "123456");
        Intent book = started(details, details.findViewById(R.id.tv_dingdang));
        assertEquals(ClientSubscribeActivity.class.getName(), book.getComponent().getClassName());
    }

    @Test
    public void aServiceWhoseDetailsFailedLeadsNowhereAndItsThirdTabShowsItsOwnPage() throws Exception {
        loginClient("13900000002", "123456");
        ClientMainTabActivity home = home();
        ListView hot = ((MXListView) home.findViewById(R.id.main_list)).getListView();
        waitFor(() -> rows(hot) == 5);
        // The error is set only after the hot list has loaded, so only the detail request fails.
        httpError("appMakeupService/getServiceListByServiceId");
        ClientServiceDetailsActivityTwo details = tap(home, hot.getAdapter().getView(hot.getHeaderViewsCount(), null, hot),
                ClientServiceDetailsActivityTwo.class);
        settle();
        // Without detail data, none of the teacher, shop or booking buttons starts a screen.
        for (int id : new int[]{R.id.iv_touxian, R.id.iv_yuyuang, R.id.tv_dingdang}) {
            assertNull(started(details, details.findViewById(id)));
        }
        // The third tab still loads its page from the service id alone.
        details.findViewById(R.id.main_tab_subscribe3).performClick();
        settle();
        assertTrue(shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("getSerPN?type=3&id=109"));
    }
}
