/*
 * Checks the top-artists list: its first page, paging, and the sort tabs. Eleven technicians, each
 * with one service, join the shop from ShopsTestCase, alongside "王老师", who already ranks first.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.makeup.net.R;

import org.junit.Test;

import makeupserver.ShopArea;

public class ClientBTopTeacherActivityTest extends ShopsTestCase {

    private static String name(ListView list, int row) {
        // The header count is added so that row 0 means the first artist, not a header.
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), R.id.tv_name);
    }

    @Test
    public void artistsAreRankedByTheChosenSortAndPartPageByPage() {
        service(area(ShopArea.class).addTechnician(shop.id, "李老师"), "美瞳线", "80");
        // These 10 plus "李老师" and the artist already there make 12, so the first page holds 10 and
        // one pull-up brings the other 2.
        for (int i = 1; i <= 10; i++) service(area(ShopArea.class).addTechnician(shop.id, "技师" + i), "雾眉" + i, "200");
        ClientMainTabActivity home = home();
        ClientBTopTeacherActivity top = tap(home, home.findViewById(R.id.main_teacher), ClientBTopTeacherActivity.class);
        ListView list = (ListView) top.findViewById(R.id.list);
        waitFor(() -> rows(list) == 10);
        assertEquals("王老师", name(list, 0));
        pullUp((SwipyRefreshLayout) top.findViewById(R.id.swipyrefresh), list);
        waitFor(() -> rows(list) == 12);

        top.findViewById(R.id.iv_img2).performClick();
        // This sort puts "李老师" first. The next two tabs narrow the list, first to that one artist
        // and then to none.
        waitFor(() -> rows(list) == 10 && "李老师".equals(name(list, 0)));
        top.findViewById(R.id.tv_text3).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("李老师", name(list, 0));
        top.findViewById(R.id.tv_text4).performClick();
        waitFor(() -> rows(list) == 0);
    }
}
