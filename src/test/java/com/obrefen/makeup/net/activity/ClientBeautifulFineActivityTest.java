package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import makeupserver.ProductsArea;

public class ClientBeautifulFineActivityTest extends ServerTestCase {

    @Test
    public void productsGoThroughTheCartOrAreBoughtAtOnceAndTheOrdersShowTheirState() throws Exception {
        loginClient("13900000002", "123456");
        ClientBeautifulFineActivity shop = Robolectric.buildActivity(ClientBeautifulFineActivity.class).setup().get();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        item(list, 0).performClick();
        BeautifulFineInfoActivity info = Robolectric.buildActivity(BeautifulFineInfoActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("玫瑰保湿面膜", text(info.getWindow().getDecorView(), R.id.title));
        info.findViewById(R.id.to_shopp).performClick();
        waitFor(() -> "添加成功，前去购物车查看".equals(latestToast()));
        info.findViewById(R.id.to_shopp).performClick();
        waitFor(() -> area(ProductsArea.class).cart.get(0).product_num == 2);

        info.findViewById(R.id.shopp_troll).performClick();
        ClientShoppcartActivity cart = Robolectric.buildActivity(ClientShoppcartActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView lines = (RecyclerView) cart.findViewById(R.id.shopp_cart_list);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("2", text(item(lines, 0), R.id.et_number));
        item(lines, 0).findViewById(R.id.order_jia).performClick();
        waitFor(() -> area(ProductsArea.class).cart.get(0).product_num == 3);
        cart.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        answerPaid(true);
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        waitFor(pay::isFinishing);
        assertEquals(0, area(ProductsArea.class).cart.size());

        answerPaid(false);
        info.findViewById(R.id.buy).performClick();
        Confirm_OrderinfoActivity confirm = Robolectric.buildActivity(Confirm_OrderinfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.now_buy).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent unpaid = shadowOf(confirm).getNextStartedActivity();
        assertEquals(59.0, unpaid.getDoubleExtra("amount", 0), 0.001);

        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class).setup().get();
        ListView rows = ((MXListView) orders.findViewById(R.id.orders_list)).getListView();
        waitFor(() -> rows(rows) == 2);
        View bought = rows.getAdapter().getView(0, null, rows);
        assertEquals("待付款", text(bought, R.id.state));
        assertEquals(View.VISIBLE, bought.findViewById(R.id.buttons).getVisibility());
        View carted = rows.getAdapter().getView(1, null, rows);
        assertEquals("待发货", text(carted, R.id.state));
        assertEquals("3", text(carted, R.id.number));
        assertEquals("177.00", text(carted, R.id.price));
    }
}
