/*
 * End-to-end tests of the special-sale list against the test server: listing, sorting, item
 * details, buying, payment and the shop's handling of the order. The helpers chain screens the way
 * a user would. items waits for the list to load. details taps a row and builds the activity it
 * started. buyAndPay submits the purchase, answers the payment as paid and waits for the pay
 * screen to close. The last test records the type on each list request to show that the "getid"
 * extra reaches the server.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obrefen.base.http.Http;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.UserManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import makeupserver.AccountsArea;
import makeupserver.SaleArea;
import makeupserver.ShopArea;
import makeupserver.WalletArea;

public class Client9d9SaleActivityTest extends ServerTestCase {

    private static RecyclerView items(Activity sale) {
        RecyclerView items = (RecyclerView) sale.findViewById(R.id.sale_9d9_list);
        // The test waits instead of asserting because the list loads asynchronously; callers then
        // get a list with at least one row.
        waitFor(() -> items.getAdapter().getItemCount() > 0);
        return items;
    }

    /** Taps item i of the list and opens its details. */
    private static Client9d9SaleDetailsActivity details(Activity sale, int i) {
        item(items(sale), i).performClick();
        // Robolectric only records startActivity, so the details screen is built by hand from the
        // recorded intent.
        return Robolectric.buildActivity(Client9d9SaleDetailsActivity.class, shadowOf(sale).getNextStartedActivity()).setup().get();
    }

    /** Buys the item on its details screen and pays for it; returns the payment screen's intent. */
    private static Intent buyAndPay(Client9d9SaleDetailsActivity details) throws Exception {
        details.findViewById(R.id.submit).performClick();
        // The buy tap leads to payment only after a server round trip, so the test waits for the
        // started intent.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(details).getNextStartedActivity();
        // Set before the pay screen exists, so its first payment attempt gets a paid answer.
        answerPaid(true);
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        waitFor(pay::isFinishing);
        return payIntent;
    }

    @Test
    public void anItemSortedByReviewsShowsItsPhotosIntroAndReviewsAndIsBoughtAtItsPrice() throws Exception {
        loginClient("13900000002", "123456");
        Client9d9SaleActivity sale = openFromHome(R.id.main_9d9, Client9d9SaleActivity.class);
        RecyclerView items = items(sale);
        // Three items are listed, enough to see each sort reorder them.
        assertEquals(3, items.getAdapter().getItemCount());
        sale.findViewById(R.id.by_lip).performClick();
        // Each sort button reloads the list; a different first title per sort shows that the order
        // changed.
        waitFor(() -> "睫毛护理体验".equals(text(item(items, 0), R.id.main_product_title)));
        sale.findViewById(R.id.by_order).performClick();
        waitFor(() -> "唇部保湿护理".equals(text(item(items, 0), R.id.main_product_title)));

        // Row 2 under this sort is the lash item, whose two photos, intro and two reviews are
        // checked next.
        Client9d9SaleDetailsActivity details = details(sale, 2);
        View screen = details.getWindow().getDecorView();
        assertEquals("睫毛护理体验", text(screen, R.id.product_title));
        // The intro is shown after two full-width spaces, as an indent.
        assertEquals("　　专业美睫师一对一护理，温和不刺激。", text(screen, R.id.business_intro));
        ViewGroup pager = (ViewGroup) details.findViewById(R.id.product_pager);
        // The ViewPager is the first child of the product_pager container.
        assertEquals(2, ((ViewPager) pager.getChildAt(0)).getAdapter().getCount());
        RecyclerView reviews = (RecyclerView) details.findViewById(R.id.user_evaluate);
        waitFor(() -> reviews.getAdapter().getItemCount() == 2);
        assertEquals("小雨", text(item(reviews, 0), R.id.comment_user_name));

        Intent payIntent = buyAndPay(details);
        // The pay screen receives the item's own price, 9.9, as the amount.
        assertEquals(9.9, payIntent.getDoubleExtra("amount", 0), 0.001);
        Client9d9SaleActivity again = Robolectric.buildActivity(Client9d9SaleActivity.class).setup().get();
        // A freshly opened list shows the sold count at 1, so the purchase reached the server.
        waitFor(() -> "售出1".equals(text(item(items(again), 0), R.id.main_product_count)));
    }

    @Test
    public void aGuestLogsInToBuyAShopsItemPaidAtItsPriceToTheShopWhichThenCompletesIt() throws Exception {
        // After one merchant service of kind "13" priced "19.9" is added, the list holds exactly
        // that row, shown as "¥19.9".
        int busId = area(AccountsArea.class).addMerchant("13800000001", "123456").id;
        area(ShopArea.class).addService(busId, "13", "睫毛嫁接", "19.9");
        Client9d9SaleActivity sale = Robolectric.buildActivity(Client9d9SaleActivity.class).setup().get();
        assertEquals(1, items(sale).getAdapter().getItemCount());
        assertEquals("¥19.9", text(item(items(sale), 0), R.id.main_product_price));
        Client9d9SaleDetailsActivity details = details(sale, 0);
        details.findViewById(R.id.submit).performClick();
        // A guest's tap goes to login and creates no order on the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, area(SaleArea.class).orders.size());
        settle();

        // Logging in after the details screen opened lets that same screen buy without being
        // reopened.
        String userId = "" + loginClient("13900000002", "123456").getId();
        buyAndPay(details);
        // The payment credits the whole 19.9 to the shop's wallet balance.
        assertEquals(19.9, area(WalletArea.class).merchants.get(busId).balance, 0.001);
        assertEquals(1, UserManager.User_Order_List(details, userId, "0").execute().body().getSoList().size());
        String orderNo = area(SaleArea.class).orders.get(0).service_order_no;
        // Status "7" is accepted with "01", a later "12" is refused with "02", and afterwards the
        // order is gone from the client's list for status "0".
        assertEquals("01", Http.Updata_OrderStatus(details, orderNo, "7").execute().body().get("result"));
        assertEquals("02", Http.Updata_OrderStatus(details, orderNo, "12").execute().body().get("result"));
        assertEquals(0, UserManager.User_Order_List(details, userId, "0").execute().body().getSoList().size());
    }

    @Test
    public void aSaleOpenedForAKindAsksOnlyForThatKind() throws Exception {
        List<String> kinds = new CopyOnWriteArrayList<>();
        // The handler records each request's type and answers with success and an empty list, so
        // only the requests matter.
        answer("appMyBusSer/getSP", req -> {
            kinds.add(req.param("type"));
            LinkedHashMap<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "01");
            answer.put("spList", new ArrayList<>());
            return answer;
        });
        // opened for kind 1, as a caller passes it in "getid"
        Intent kind = new Intent(RuntimeEnvironment.getApplication(), Client9d9SaleActivity.class).putExtra("getid", 1);
        Robolectric.buildActivity(Client9d9SaleActivity.class, kind).setup();
        waitFor(() -> !kinds.isEmpty());
        // Comparing as a set allows repeated loads, but every load must ask for type "1".
        assertEquals(Collections.singleton("1"), new HashSet<>(kinds));
    }
}
