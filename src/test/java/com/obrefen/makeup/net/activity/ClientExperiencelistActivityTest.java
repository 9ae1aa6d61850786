/*
 * Robolectric tests of the experience-store list opened from the home screen, going on through a
 * store's services to booking one. The first test filters by the lip category from 2 stores to 1
 * and checks that a pull to refresh keeps the filter. It then opens the store's second service and
 * checks that a guest is sent to log in, that a logged-in booking succeeds and opens
 * MyExperienceListActivity, and that a repeat booking is refused. The second test makes the
 * booking call fail and checks the error toast, the closed dialog and that no screen is started.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ClientExperiencelistActivityTest extends ServerTestCase {

    @Test
    public void aStoresServiceOfACategoryIsBookedOnce() throws Exception {
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_exper).performClick();
        ClientExperiencelistActivity stores = Robolectric.buildActivity(ClientExperiencelistActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        MXListView shops = (MXListView) stores.findViewById(R.id.exp_list);
        ListView list = shops.getListView();
        waitFor(() -> rows(list) == 2);
        // The lip category filter leaves only the one store that offers it.
        stores.findViewById(R.id.by_lip).performClick();
        waitFor(() -> rows(list) == 1);
        // A pull to refresh must reload with the filter still applied, so the list keeps 1 row and
        // the footer says no more.
        MyExperienceListActivityTest.pull(shops);
        waitFor(() -> !shops.getSwipeRefreshLayout().isRefreshing());
        assertEquals(1, rows(list));
        assertEquals("静安体验店", text(list.getAdapter().getView(0, null, list), R.id.exper_name));
        assertEquals("没有更多了", text(list, R.id.cube_views_load_more_default_footer_text_view));
        shadowOf(list).performItemClick(0);

        ClientExperienceDetailsActivity store = Robolectric.buildActivity(ClientExperienceDetailsActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup().get();
        ListView services = (ListView) store.findViewById(R.id.exp_service_list);
        waitFor(() -> rows(services) == 2);
        // Position 1 picks the store's second service, whose title, description and store address
        // are then checked.
        shadowOf(services).performItemClick(1);
        ClientExperienceSerDetailsActivity service = Robolectric.buildActivity(ClientExperienceSerDetailsActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        assertEquals("水晶唇体验", text(service.getWindow().getDecorView(), R.id.product_title));
        assertEquals("免费体验唇色设计。", text(service.getWindow().getDecorView(), R.id.xm_js));
        assertEquals("上海市静安区愚园路88号", text(service.getWindow().getDecorView(), R.id.business_name));

        service.findViewById(R.id.submit_btn).performClick();
        // a guest is sent to log in first, and books on the next tap
        assertTrue(shadowOf(service).getNextStartedActivity().getBooleanExtra("needBack", false));
        // The client is logged in through the test server rather than the login screen, and settle
        // lets the service screen see it before the next tap.
        loginClient("13900000002", "123456");
        settle();
        service.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "预约成功".equals(latestToast()));
        // A successful booking shows "预约成功" and moves on to the client's own experience list.
        assertEquals(MyExperienceListActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
        service.findViewById(R.id.submit_btn).performClick();
        // Booking the same service again shows "您已经预约过了" and starts nothing.
        waitFor(() -> "您已经预约过了".equals(latestToast()));
        assertEquals(null, shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void aBookingTheServerFailsSaysSoAndEndsTheIndicator() throws Exception {
        loginClient("13900000002", "123456");
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_exper).performClick();
        ClientExperiencelistActivity stores = Robolectric.buildActivity(ClientExperiencelistActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = ((MXListView) stores.findViewById(R.id.exp_list)).getListView();
        waitFor(() -> rows(list) == 2);
        shadowOf(list).performItemClick(0);
        ClientExperienceDetailsActivity store = Robolectric.buildActivity(ClientExperienceDetailsActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup().get();
        ListView services = (ListView) store.findViewById(R.id.exp_service_list);
        waitFor(() -> rows(services) > 0);
        shadowOf(services).performItemClick(0);
        ClientExperienceSerDetailsActivity service = Robolectric.buildActivity(ClientExperienceSerDetailsActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();

        // From here the server fails the booking call.
        httpError("appOfflineExperience/addOfflineOrder");
        service.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "服务器异常".equals(latestToast()));
        // The failure must close the latest dialog as well as show "服务器异常".
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(service).getNextStartedActivity());
    }
}
