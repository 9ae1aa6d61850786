/*
 * Checks the merchant's booked-experience list against the test server's shop records. A client
 * books two services through client-side calls, and the list shows both bookings. The row buttons
 * mark a booking as experienced or cancelled, and these states survive a pull-to-refresh and
 * appear in the client's own list. The second test makes the status update fail or return an empty
 * answer and checks that the row keeps its buttons and the dialog closes. It also checks that a
 * failing reload still ends the refresh.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.obrefen.base.model.MUser;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.net.ExperienceManager;
import com.obrefen.merchant.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

import java.util.List;

import makeupserver.AccountsArea;
import makeupserver.ShopArea;

public class MyExpListActivityTest extends ServerTestCase {

    @Test
    public void bookedExperiencesAreMarkedExperiencedOrCancelledByTheShop() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        ShopArea.Service brows = area(ShopArea.class).addService(bus.getId(), "12", "雾眉体验", "0.00");
        ShopArea.Service lips = area(ShopArea.class).addService(bus.getId(), "12", "纹唇体验", "0.00");
        String user = "" + area(AccountsArea.class).addClient("13900000002", "123456").id;
        // Booking the same service a second time answers "04" instead of "01", and the list later
        // holds only two rows for the three calls.
        assertEquals("01", ExperienceManager.getExperSerAdd(RuntimeEnvironment.getApplication(), "" + brows.id, user).execute().body().get("result"));
        assertEquals("04", ExperienceManager.getExperSerAdd(RuntimeEnvironment.getApplication(), "" + brows.id, user).execute().body().get("result"));
        assertEquals("01", ExperienceManager.getExperSerAdd(RuntimeEnvironment.getApplication(), "" + lips.id, user).execute().body().get("result"));

        MyExpListActivity bookings = MyTab.open(R.id.mmy_exp, MyExpListActivity.class);
        MXListView sub = (MXListView) bookings.findViewById(R.id.sub_list);
        ListView list = sub.getListView();
        // Both bookings fit on one page, so the footer already reports that there is nothing more.
        waitFor(() -> rows(list) == 2);
        assertEquals("没有更多了", text(list, R.id.cube_views_load_more_default_footer_text_view));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("雾眉体验", text(row, R.id.client_sub_type));
        assertEquals("0.00元", text(row, R.id.client_sub_price_tlt));
        assertEquals("确认体验", text(row, R.id.client_sub_handle_btn));
        row.findViewById(R.id.client_sub_handle_btn).performClick();
        // Passing the old row back to getView makes the adapter rebind it, so the label is read
        // from data updated after the confirm request.
        waitFor(() -> "已体验".equals(text(list.getAdapter().getView(0, row, list), R.id.client_sub_handle_btn1)));
        View next = list.getAdapter().getView(1, null, list);
        // The second button on the second row cancels that booking.
        next.findViewById(R.id.client_sub_handle_btn1).performClick();
        waitFor(() -> "已取消".equals(text(list.getAdapter().getView(1, next, list), R.id.client_sub_handle_btn1)));

        // Setting the spinner on and then calling onRefresh reproduces a pull; waiting for the
        // spinner to stop marks the reload as done, so the states below come from the server.
        sub.getSwipeRefreshLayout().setRefreshing(true);
        sub.onRefresh();
        waitFor(() -> !sub.getSwipeRefreshLayout().isRefreshing());
        assertEquals("已体验", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn1));
        assertEquals("已取消", text(list.getAdapter().getView(1, null, list), R.id.client_sub_handle_btn1));
        // The client's own list, page "1", holds both bookings, and the confirmed one has status
        // "1".
        List<MyExperSerAListModel.ListBean> experienced = ExperienceManager.MyExperSerAList(RuntimeEnvironment.getApplication(), user, "1")
                .execute().body().getList();
        assertEquals(2, experienced.size());
        assertTrue(experienced.stream().anyMatch(b -> b.getId() == brows.id && "1".equals(b.getStatus())));
    }

    @Test
    public void aStatusChangeTheServerDoesNotConfirmKeepsTheBooking() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        ShopArea.Service brows = area(ShopArea.class).addService(bus.getId(), "12", "雾眉体验", "0.00");
        String user = "" + area(AccountsArea.class).addClient("13900000002", "123456").id;
        assertEquals("01", ExperienceManager.getExperSerAdd(RuntimeEnvironment.getApplication(), "" + brows.id, user).execute().body().get("result"));
        MyExpListActivity bookings = MyTab.open(R.id.mmy_exp, MyExpListActivity.class);
        ListView list = ((MXListView) bookings.findViewById(R.id.sub_list)).getListView();
        waitFor(() -> rows(list) == 1);

        httpError("appOfflineExperience/updateOfflineOrderStatus");
        list.getAdapter().getView(0, null, list).findViewById(R.id.client_sub_handle_btn).performClick();
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // An empty map is an answer with no result field; the app must treat it like a failure,
        // with the same toast and unchanged buttons.
        answer("appOfflineExperience/updateOfflineOrderStatus", req -> new LinkedHashMap<>());
        ShadowToast.reset();
        list.getAdapter().getView(0, null, list).findViewById(R.id.client_sub_handle_btn1).performClick();
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确认体验", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn));
        assertEquals("取消", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn1));

        // With the list call failing, the refresh must still stop and show the error toast.
        httpError("appOfflineExperience/getOfflineOrderByBusinessId");
        ShadowToast.reset();
        MXListView sub = (MXListView) bookings.findViewById(R.id.sub_list);
        sub.getSwipeRefreshLayout().setRefreshing(true);
        sub.onRefresh();
        waitFor(() -> !sub.getSwipeRefreshLayout().isRefreshing());
        assertEquals("服务器异常", latestToast());
    }
}
