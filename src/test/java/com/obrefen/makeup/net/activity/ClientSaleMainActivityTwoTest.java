/*
 * Tests the sale screen opened from the home main_semi entry and the full service list it leads
 * to. It covers the rows of brow and hot services, the nearby-shop list with distances, paging and
 * sorting of the full list, and lists that are dragged while they reload. It also checks that the
 * sort marker on the pinned bar and the in-list bar stay in step. Shared fixtures and helpers such
 * as teacher, brows, service, home, tap, item, text, rows and pullUp come from ShopsTestCase.
 * Location-dependent tests set "makeup.location", and the after-hook clears it.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.makeup.net.R;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import makeupserver.AccountsArea;

public class ClientSaleMainActivityTwoTest extends ShopsTestCase {

    @After
    public void noPlace() {
        System.clearProperty("makeup.location");
    }

    /**
     * Skips the header views so that row 0 is the first service, and builds the view fresh to read
     * its title.
     */
    private static String name(ListView list, int row) {
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), R.id.main_product_title);
    }

    @Test
    public void rowsHotServicesNearbyShopsAndAPartsListSortedAndPaged() {
        // Six extra services, 雾眉1 to 雾眉6 priced "51" to "56", push the full list past one page of
        // 10.
        for (int i = 1; i <= 6; i++) service(teacher, "雾眉" + i, "" + (50 + i));
        System.setProperty("makeup.location", "31.2050,121.4450,上海市,徐汇区");
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        RecyclerView brows = (RecyclerView) sale.findViewById(R.id.recycler_mei);
        RecyclerView hot = (RecyclerView) sale.findViewById(R.id.recycler_hot);
        // The brow row holds 6 items and the hot row holds 10 before anything is asserted.
        waitFor(() -> brows.getAdapter().getItemCount() == 6 && hot.getAdapter().getItemCount() == 10);
        assertEquals("自然雾眉", text(item(brows, 0), R.id.textView11));
        assertEquals("粉雾眉", text(item(brows, 4), R.id.textView11));
        // The recycler_cun row is expected to stay empty.
        assertEquals(0, ((RecyclerView) sale.findViewById(R.id.recycler_cun)).getAdapter().getItemCount());

        // rl_dianpu switches to the shop list. Settling after the first rows arrive makes sure no
        // later load changes the count of 4.
        sale.findViewById(R.id.rl_dianpu).performClick();
        RecyclerView shops = (RecyclerView) sale.findViewById(R.id.recycler_dianpu);
        waitFor(() -> shops.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(4, shops.getAdapter().getItemCount());
        assertEquals("美丽小店", text(item(shops, 0), R.id.tv_name));
        // The first shop is shown at 0.0km from the location set above.
        assertEquals("0.0km", text(item(shops, 0), R.id.tv_distance));

        // Tapping the sixth brow item opens the full list.
        ClientSaleOnclickItemActivity all = tap(sale, item(brows, 5), ClientSaleOnclickItemActivity.class);
        ListView list = (ListView) all.findViewById(R.id.recycler);
        waitFor(() -> rows(list) == 10);
        assertEquals("粉雾眉", name(list, 0));
        // The first page shows 10 rows. Pulling up loads the second page, which adds one more, so
        // 11 services exist and 雾眉1 is the last.
        pullUp((SwipyRefreshLayout) all.findViewById(R.id.swipy), list);
        waitFor(() -> rows(list) == 11);
        assertEquals("雾眉1", name(list, 10));
        // Choosing the price sort reloads from the first page, so the list drops back to 10 rows
        // with 雾眉1 first.
        all.findViewById(R.id.rl_jiage).performClick();
        waitFor(() -> rows(list) == 10);
        assertEquals("雾眉1", name(list, 0));
    }

    /** A finger drags the view's content up by most of its height, as a user scrolls it. */
    private static void drag(View view) {
        // All events share the down time t, and each move is 10 ms after the last.
        long t = SystemClock.uptimeMillis();
        // Starting 10 px above the bottom, each of the 20 moves rises by a twentieth of y - 10.
        // For a height of 410, y is 400 and move 20 reaches 400 - 390 = 10, where the up event
        // lands.
        int y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, y - i * (y - 10) / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aRowOfFewerServicesShowsThemThenMore() throws Exception {
        // The searchTech reply is replaced with three rows built from brows 0, 0 and 1. Result
        // "01" and the list15 key are the fields the screen reads here.
        answer("appMyBusTech/searchTech", req -> {
            List<Object> rows = new ArrayList<>();
            for (int i : new int[]{0, 0, 1}) {
                LinkedHashMap<String, Object> row = new LinkedHashMap<>();
                row.put("id", brows.get(i).id);
                row.put("pic_url", "");
                row.put("shortname", "");
                row.put("name", brows.get(i).name);
                row.put("money", brows.get(i).money);
                rows.add(row);
            }
            LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "01");
            answer.put("list15", rows);
            return answer;
        });
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        RecyclerView row = (RecyclerView) sale.findViewById(R.id.recycler_mei);
        waitFor(() -> row.getAdapter().getItemCount() > 0);
        // All three items are shown. The last one opens the full list, as item 5 does when the row
        // holds six.
        assertEquals(3, row.getAdapter().getItemCount());
        assertEquals("野生眉", text(item(row, 1), R.id.textView11));
        assertEquals(ClientSaleOnclickItemActivity.class.getName(), started(sale, item(row, 2)).getComponent().getClassName());
    }

    @Test
    public void aShopRowShowsOnlyItsOwnServices() {
        // A second merchant with no services is placed at the same coordinates as the location
        // below, with state "01", so the shop list grows from 4 to 5.
        AccountsArea.Merchant other = area(AccountsArea.class).addMerchant("13800000002", "123456");
        other.name = "新开小店";
        other.latitude = "31.2050";
        other.longitude = "121.4450";
        other.state = "01";
        System.setProperty("makeup.location", "31.2050,121.4450,上海市,徐汇区");
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        sale.findViewById(R.id.rl_dianpu).performClick();
        RecyclerView shops = (RecyclerView) sale.findViewById(R.id.recycler_dianpu);
        waitFor(() -> shops.getAdapter().getItemCount() == 5);
        RecyclerView.Adapter adapter = shops.getAdapter();
        // One holder is bound twice. Rebinding it to the new shop must blank the service names
        // left from the first shop, not keep 野生眉.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(shops, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("野生眉", text(holder.itemView, R.id.name2));
        adapter.bindViewHolder(holder, 1);
        assertEquals("新开小店", text(holder.itemView, R.id.tv_name));
        assertEquals("", text(holder.itemView, R.id.tv_name1));
        assertEquals("", text(holder.itemView, R.id.name2));
    }

    @Test
    public void listsDraggedWhileTheyReloadKeepWhole() {
        for (int i = 1; i <= 6; i++) service(teacher, "雾眉" + i, "" + (50 + i));
        System.setProperty("makeup.location", "31.2050,121.4450,上海市,徐汇区");
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        sale.findViewById(R.id.rl_dianpu).performClick();
        RecyclerView shops = (RecyclerView) sale.findViewById(R.id.recycler_dianpu);
        waitFor(() -> shops.getAdapter().getItemCount() == 4);
        settle();
        // The reload starts and a drag follows at once. Afterwards the list must hold its 4 shops
        // again, neither lost nor doubled.
        sale.onRefresh(0); // pulled down: the layout calls its listener
        drag(shops);
        waitFor(() -> shops.getAdapter().getItemCount() == 4);

        RecyclerView brows = (RecyclerView) sale.findViewById(R.id.recycler_mei);
        ClientSaleOnclickItemActivity all = tap(sale, item(brows, 5), ClientSaleOnclickItemActivity.class);
        ListView list = (ListView) all.findViewById(R.id.recycler);
        waitFor(() -> rows(list) == 10);
        settle();
        // The full list gets the same check after a pull-down refresh, and again after switching
        // to the rl_yuyue sort.
        all.onRefresh(0);
        drag(list);
        waitFor(() -> rows(list) == 10);
        all.findViewById(R.id.rl_yuyue).performClick();
        drag(list);
        waitFor(() -> rows(list) == 10);
    }

    @Test
    public void aSortPickedInTheListIsTheOnlyOneMarkedOnThePinnedBar() {
        for (int i = 1; i <= 6; i++) service(teacher, "雾眉" + i, "" + (50 + i));
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        RecyclerView brows = (RecyclerView) sale.findViewById(R.id.recycler_mei);
        waitFor(() -> brows.getAdapter().getItemCount() == 6);
        ClientSaleOnclickItemActivity all = tap(sale, item(brows, 5), ClientSaleOnclickItemActivity.class);
        ListView list = (ListView) all.findViewById(R.id.recycler);
        waitFor(() -> rows(list) == 10);
        // The sort is chosen in the bar inside the list.
        all.findViewById(R.id.rl_haoping).performClick();
        waitFor(() -> rows(list) == 10);
        // Scrolling past the list's own bar shows the pinned bar, and only the haoping marker is
        // lit there.
        list.setSelection(3);
        settle();
        assertEquals(View.VISIBLE, all.findViewById(R.id.ll_Horizental).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.iv_jiage1).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_haoping1).getVisibility());
        // A sort chosen on the pinned bar reloads the list with 粉雾眉 first and clears the haoping
        // marker.
        all.findViewById(R.id.rl_jiage1).performClick();
        waitFor(() -> rows(list) == 10);
        assertEquals("粉雾眉", name(list, 0));
        assertEquals(View.GONE, all.findViewById(R.id.iv_haoping1).getVisibility());

        // Back at the top, the pinned bar hides, and the in-list bar shows the price marker picked
        // on the pinned bar.
        list.setSelection(0);
        settle();
        assertEquals(View.GONE, all.findViewById(R.id.ll_Horizental).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_jiage).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.iv_haoping).getVisibility());
    }
}
