/*
 * Tests the merchant's order list against the server's sale records. Twelve seeded orders load ten
 * at a time, newest first, and scrolling to the end fetches the other two. A refund changes both
 * the row and the stored order, and a refresh goes back to the first page. Another test points
 * requests at an unreachable address to check that both list screens end their refresh with the
 * network toast. The last forces errors on the update and load calls and checks that the order and
 * the dialog stay as they were.
 */
package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import makeupserver.AccountsArea;
import makeupserver.SaleArea;

public class MyOrdersListActivityTest extends ServerTestCase {

    @Test
    public void ordersLoadPageByPageAndARefundShows() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        int client = area(AccountsArea.class).addClient("13900000002", "123456").id;
        // Orders are added in order 1 to 12, all with status "3", so number 12 is the last one
        // added.
        for (int i = 1; i <= 12; i++) {
            SaleArea.SaleOrder o = new SaleArea.SaleOrder();
            o.bus_id = busId;
            o.userid = client;
            o.service_order_no = "SP" + i;
            o.serName = "睫毛嫁接" + i;
            o.money = "9.9";
            o.status = "3";
            area(SaleArea.class).orders.add(o);
        }
        MyOrdersListActivity orders = MyTab.open(R.id.mmy_orders, MyOrdersListActivity.class);
        MXListView sub = (MXListView) orders.findViewById(R.id.sub_list);
        ListView list = sub.getListView();
        // The first page holds ten rows, and row 0 is the order added last.
        waitFor(() -> rows(list) == 10);
        assertEquals("睫毛嫁接12", text(list.getAdapter().getView(0, null, list), R.id.client_sub_type));

        // Selecting the tenth row reaches the end of the list, which loads the second page: twelve
        // rows, the last being the first order added.
        list.setSelection(9);
        waitFor(() -> rows(list) == 12);
        assertEquals("睫毛嫁接1", text(list.getAdapter().getView(11, null, list), R.id.client_sub_type));
        assertEquals("没有更多了", text(list, R.id.cube_views_load_more_default_footer_text_view));

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("完成", text(row, R.id.client_sub_handle_btn));
        assertEquals("退款", text(row, R.id.client_sub_handle_btn1));
        row.findViewById(R.id.client_sub_handle_btn1).performClick();
        waitFor(() -> "已退款".equals(text(list.getAdapter().getView(0, row, list), R.id.client_sub_handle_btn)));
        // Index 11 is the twelfth order added, the one shown as row 0, and the refund sets its
        // status to "12".
        assertEquals("12", area(SaleArea.class).orders.get(11).status);

        sub.getSwipeRefreshLayout().setRefreshing(true);
        sub.onRefresh();
        waitFor(() -> !sub.getSwipeRefreshLayout().isRefreshing());
        // A refresh drops back to ten rows, and the refunded state it shows comes from the server.
        assertEquals(10, rows(list));
        assertEquals("已退款", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn));
    }

    @Test
    public void whenTheServerCannotBeReachedARefreshStillEnds() throws Exception {
        loginMerchant("13800000001", "123456", "美丽小店");
        MMainTabActivity home = MyTab.home();
        // The property is changed after home has loaded and points at port 1 on the loopback
        // address; the toast expected below is the network one, not the server one.
        System.setProperty("makeup.server", "http://127.0.0.1:1/");
        for (MXListView sub : new MXListView[] {
                (MXListView) MyTab.open(home, R.id.mmy_orders, MyOrdersListActivity.class).findViewById(R.id.sub_list),
                (MXListView) MyTab.open(home, R.id.mmy_exp, MyExpListActivity.class).findViewById(R.id.sub_list)}) {
            // Each screen, opened from the same home, is refreshed in turn and must stop its
            // spinner.
            sub.getSwipeRefreshLayout().setRefreshing(true);
            sub.onRefresh();
            waitFor(() -> !sub.getSwipeRefreshLayout().isRefreshing());
            assertEquals("网络异常", latestToast());
        }
    }

    @Test
    public void failedAnswersKeepTheOrdersAsTheyWere() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        SaleArea.SaleOrder o = new SaleArea.SaleOrder();
        o.bus_id = busId;
        o.userid = area(AccountsArea.class).addClient("13900000002", "123456").id;
        o.service_order_no = "SP1";
        o.serName = "睫毛嫁接";
        o.money = "9.9";
        o.status = "3";
        area(SaleArea.class).orders.add(o);
        MyOrdersListActivity orders = MyTab.open(R.id.mmy_orders, MyOrdersListActivity.class);
        MXListView sub = (MXListView) orders.findViewById(R.id.sub_list);
        ListView list = sub.getListView();
        waitFor(() -> rows(list) == 1);

        // When the update call fails, the stored status stays "3" and the row still offers the
        // finish button.
        httpError("appMyBusiness/updSO");
        list.getAdapter().getView(0, null, list).findViewById(R.id.client_sub_handle_btn).performClick();
        waitFor(() -> "服务器异常".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3", o.status);
        assertEquals("完成", text(list.getAdapter().getView(0, null, list), R.id.client_sub_handle_btn));

        // When the load call fails, the refresh must still end and toast, with no dialog left
        // open.
        httpError("appMyBusiness/getBusSO");
        ShadowToast.reset();
        sub.getSwipeRefreshLayout().setRefreshing(true);
        sub.onRefresh();
        waitFor(() -> !sub.getSwipeRefreshLayout().isRefreshing());
        assertEquals("服务器异常", latestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
