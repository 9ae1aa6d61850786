/*
 * Tests the search that starts from the sale page. An empty keyword opens the results screen with
 * only a hint. A hot word lists matching technicians a page at a time, loading more when the list
 * is scrolled to its end, and a new keyword replaces the results. The second test checks that one
 * drag at the end loads a single page of ten.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.obrefen.makeup.net.R;

import org.junit.Test;

import makeupserver.ShopArea;

public class HitSearchActivityTest extends ShopsTestCase {

    @Test
    public void aHotWordFindsTechniciansPageByPageAndANewKeywordStartsAgain() {
        // Ten technicians in the fixture shop, each with one service named 雾眉 plus a number at
        // 200, give the hot word 雾眉 more matches than one page.
        for (int i = 1; i <= 10; i++) service(area(ShopArea.class).addTechnician(shop.id, "技师" + i), "雾眉" + i, "200");
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);

        HitSearchActivity hit = tap(sale, sale.findViewById(R.id.iv_grabble), HitSearchActivity.class);
        ((EditText) hit.findViewById(R.id.client_location_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search pressed on an empty field still opens the results screen, whose field then
        // shows the enter-a-keyword hint.
        ClientServiceSeachActivity empty = next(hit, ClientServiceSeachActivity.class);
        assertEquals("请输入关键字", ((EditText) empty.findViewById(R.id.client_location_edit)).getHint().toString());

        hit = tap(sale, sale.findViewById(R.id.iv_grabble), HitSearchActivity.class);
        GridView words = (GridView) hit.findViewById(R.id.hot_grid_list);
        // The grid loads its hot words from the server, so the test waits for all four.
        waitFor(() -> words.getAdapter().getCount() == 4);
        assertEquals("雾眉", text(words.getAdapter().getView(0, null, words), R.id.hit_name));
        shadowOf(words).performItemClick(0);
        ClientServiceSeachActivity search = next(hit, ClientServiceSeachActivity.class);
        ListView found = (ListView) search.findViewById(R.id.hot_seach_list);
        // The first page holds ten rows. Selecting the last row and reporting an idle scroll loads
        // the rest, eleven rows in all.
        waitFor(() -> rows(found) == 10);
        found.setSelection(9);
        settle();
        shadowOf(found).getOnScrollListener().onScrollStateChanged(found, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(found) == 11);

        EditText edit = (EditText) search.findViewById(R.id.client_location_edit);
        edit.setText("王老师");
        // A new search replaces the list instead of appending to it, leaving a single row.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(found) == 1);
        assertEquals("王老师", text(found.getAdapter().getView(0, null, found), R.id.tv_name));
    }

    @Test
    public void aDragAtTheEndOfTheFoundListLoadsOnlyTheNextPage() {
        // Twenty added technicians, so the first page of ten is followed by at least one more full
        // page.
        for (int i = 1; i <= 20; i++) service(area(ShopArea.class).addTechnician(shop.id, "技师" + i), "雾眉" + i, "200");
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        HitSearchActivity hit = tap(sale, sale.findViewById(R.id.iv_grabble), HitSearchActivity.class);
        GridView words = (GridView) hit.findViewById(R.id.hot_grid_list);
        waitFor(() -> words.getAdapter().getCount() == 4);
        shadowOf(words).performItemClick(0);
        ClientServiceSeachActivity search = next(hit, ClientServiceSeachActivity.class);
        ListView found = (ListView) search.findViewById(R.id.hot_seach_list);
        waitFor(() -> rows(found) == 10);
        found.setSelection(9);
        settle();
        // a finger drags the list's last row (scrolling by touch) and lets go (idle)
        shadowOf(found).getOnScrollListener().onScrollStateChanged(found, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        shadowOf(found).getOnScrollListener().onScrollStateChanged(found, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(found) >= 20);
        // settle after the wait lets any further load finish; the count must stay at twenty,
        // exactly one page beyond the first.
        settle();
        assertEquals(20, rows(found));
    }
}
