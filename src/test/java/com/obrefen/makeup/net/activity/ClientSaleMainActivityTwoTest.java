package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.makeup.net.R;

import org.junit.After;
import org.junit.Test;

public class ClientSaleMainActivityTwoTest extends ShopsTestCase {

    @After
    public void noPlace() {
        System.clearProperty("makeup.location");
    }

    private static String name(ListView list, int row) {
        return text(list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list), R.id.main_product_title);
    }

    @Test
    public void rowsHotServicesNearbyShopsAndAPartsListSortedAndPaged() {
        for (int i = 1; i <= 6; i++) service(teacher, "雾眉" + i, "" + (50 + i));
        System.setProperty("makeup.location", "31.2050,121.4450,上海市,徐汇区");
        ClientMainTabActivity home = home();
        ClientSaleMainActivityTwo sale = tap(home, home.findViewById(R.id.main_semi), ClientSaleMainActivityTwo.class);
        RecyclerView brows = (RecyclerView) sale.findViewById(R.id.recycler_mei);
        RecyclerView hot = (RecyclerView) sale.findViewById(R.id.recycler_hot);
        waitFor(() -> brows.getAdapter().getItemCount() == 6 && hot.getAdapter().getItemCount() == 10);
        assertEquals("自然雾眉", text(item(brows, 0), R.id.textView11));
        assertEquals("粉雾眉", text(item(brows, 4), R.id.textView11));
        assertEquals(0, ((RecyclerView) sale.findViewById(R.id.recycler_cun)).getAdapter().getItemCount());

        sale.findViewById(R.id.rl_dianpu).performClick();
        RecyclerView shops = (RecyclerView) sale.findViewById(R.id.recycler_dianpu);
        waitFor(() -> shops.getAdapter().getItemCount() > 0);
        settle();
        assertEquals(4, shops.getAdapter().getItemCount());
        assertEquals("美丽小店", text(item(shops, 0), R.id.tv_name));
        assertEquals("0.0km", text(item(shops, 0), R.id.tv_distance));

        ClientSaleOnclickItemActivity all = tap(sale, item(brows, 5), ClientSaleOnclickItemActivity.class);
        ListView list = (ListView) all.findViewById(R.id.recycler);
        waitFor(() -> rows(list) == 10);
        assertEquals("粉雾眉", name(list, 0));
        pullUp((SwipyRefreshLayout) all.findViewById(R.id.swipy), list);
        waitFor(() -> rows(list) == 11);
        assertEquals("雾眉1", name(list, 10));
        all.findViewById(R.id.rl_jiage).performClick();
        waitFor(() -> rows(list) == 10);
        assertEquals("雾眉1", name(list, 0));
    }
}
