package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.UserManager;
import com.obrefen.merchant.view.my.MyOrdersListActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import makeupserver.SaleArea;
import makeupserver.ShopArea;
import makeupserver.WalletArea;

public class Client9d9SaleActivityTest extends ServerTestCase {

    private static ListView list(Activity activity) {
        return ((MXListView) activity.findViewById(R.id.sub_list)).getListView();
    }

    @Test
    public void aShopsSaleItemIsBoughtPaidAndCompletedByTheShop() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        ShopArea.Service service = area(ShopArea.class).addService(busId, "13", "睫毛嫁接", "9.9");
        service.label_money = "98";
        loginClient("13900000002", "123456");

        Client9d9SaleActivity sale = Robolectric.buildActivity(Client9d9SaleActivity.class).setup().get();
        RecyclerView items = (RecyclerView) sale.findViewById(R.id.sale_9d9_list);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("睫毛嫁接", text(item(items, 0), R.id.main_product_title));
        assertEquals("¥9.9", text(item(items, 0), R.id.main_product_price));
        item(items, 0).performClick();
        Client9d9SaleDetailsActivity details = Robolectric.buildActivity(Client9d9SaleDetailsActivity.class,
                shadowOf(sale).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(details).getNextStartedActivity();
        String orderNo = payIntent.getStringExtra("orderNo");
        assertEquals("02", Http.Updata_OrderStatus(RuntimeEnvironment.getApplication(), orderNo, "7").execute().body().get("result"));
        answerPaid(true);
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        waitFor(pay::isFinishing);
        assertEquals(1.0, area(WalletArea.class).merchants.get(busId).balance, 0.001);

        MyOrdersListActivity shop = Robolectric.buildActivity(MyOrdersListActivity.class).setup().get();
        ListView shopList = list(shop);
        waitFor(() -> rows(shopList) == 1);
        View row = shopList.getAdapter().getView(0, null, shopList);
        assertEquals(View.VISIBLE, row.findViewById(R.id.client_sub_handle_btn1).getVisibility());
        row.findViewById(R.id.client_sub_handle_btn).performClick();
        waitFor(() -> "7".equals(area(SaleArea.class).orders.get(0).status));

        ClientMyOrdersActivity mine = Robolectric.buildActivity(ClientMyOrdersActivity.class).setup().get();
        waitFor(() -> rows(list(mine)) == 1);
        assertEquals("已完成", text(list(mine).getAdapter().getView(0, null, list(mine)), R.id.client_sub_handle_btn));
        assertEquals(0, UserManager.User_Order_List(mine, "" + MApplication.clientUser.getId(), "0").execute().body().getSoList().size());
    }

    @Test
    public void seedItemsSortByReviewsBothWaysAndShowTheirReviews() throws Exception {
        Client9d9SaleActivity sale = Robolectric.buildActivity(Client9d9SaleActivity.class).setup().get();
        RecyclerView items = (RecyclerView) sale.findViewById(R.id.sale_9d9_list);
        waitFor(() -> items.getAdapter().getItemCount() == 3);
        sale.findViewById(R.id.by_lip).performClick();
        waitFor(() -> "睫毛护理体验".equals(text(item(items, 0), R.id.main_product_title)));
        sale.findViewById(R.id.by_order).performClick();
        waitFor(() -> "唇部保湿护理".equals(text(item(items, 0), R.id.main_product_title)));

        item(items, 2).performClick();
        Client9d9SaleDetailsActivity details = Robolectric.buildActivity(Client9d9SaleDetailsActivity.class,
                shadowOf(sale).getNextStartedActivity()).setup().get();
        RecyclerView reviews = (RecyclerView) details.findViewById(R.id.user_evaluate);
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals("小雨", text(item(reviews, 0), R.id.comment_user_name));
    }
}
