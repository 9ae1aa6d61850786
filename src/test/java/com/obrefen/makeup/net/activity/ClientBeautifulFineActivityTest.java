/*
 * Tests the boutique from a client's side: the first product's page, adding it to the cart, then
 * buying it at once with a chosen delivery address and paying. firstProduct waits for three
 * products and a two-picture banner before opening the first product. A guest who taps add-to-cart
 * is sent to login, and the server cart stays empty.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obrefen.base.MApplication;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.AddressManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import makeupserver.AddressesArea;
import makeupserver.ProductsArea;

public class ClientBeautifulFineActivityTest extends ServerTestCase {

    /** Opens the boutique from the home page and the page of its first product. */
    private static BeautifulFineInfoActivity firstProduct() {
        ClientBeautifulFineActivity shop = openFromHome(R.id.main_fine, ClientBeautifulFineActivity.class);
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        ViewGroup banner = (ViewGroup) shop.findViewById(R.id.product_pager);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        item(list, 0).performClick();
        return Robolectric.buildActivity(BeautifulFineInfoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aProductGoesIntoTheCartAndIsBoughtAtOnceForThePickedAddress() throws Exception {
        loginClient("13900000002", "123456");
        // The address is created through the client API before any screen opens, so the address
        // list later has exactly one row.
        HashMap<String, String> home = new HashMap<>();
        home.put("myuser_id", "" + MApplication.clientUser.getId());
        home.put("name", "王小美");
        home.put("tel", "13900000002");
        home.put("province", "浙江省");
        home.put("city", "杭州市");
        home.put("address", "文三路1号");
        AddressManager.getAddAddress(RuntimeEnvironment.getApplication(), home).execute();

        BeautifulFineInfoActivity info = firstProduct();
        View page = info.getWindow().getDecorView();
        assertEquals("玫瑰保湿面膜", text(page, R.id.title));
        // The price appears as "59.0", the default text of a double, and the pay amount below
        // matches it.
        assertEquals("59.0", text(page, R.id.price));
        assertEquals("库存120", text(page, R.id.stock));
        info.findViewById(R.id.to_shopp).performClick();
        waitFor(() -> "添加成功，前去购物车查看".equals(latestToast()));
        info.findViewById(R.id.shopp_troll).performClick();
        ClientShoppcartActivity cart = Robolectric.buildActivity(ClientShoppcartActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        RecyclerView lines = (RecyclerView) cart.findViewById(R.id.shopp_cart_list);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("玫瑰保湿面膜", text(item(lines, 0), R.id.title));

        // Buy goes straight to order confirmation, separate from the cart.
        info.findViewById(R.id.buy).performClick();
        Confirm_OrderinfoActivity confirm = Robolectric.buildActivity(Confirm_OrderinfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.choose_address).performClick();
        // The confirmation screen starts the address list for a result. The test feeds the list's
        // result code and intent back through receiveResult, as Android would.
        ShadowActivity.IntentForResult choose = shadowOf(confirm).getNextStartedActivityForResult();
        ClientMyAddressActivity addresses = Robolectric.buildActivity(ClientMyAddressActivity.class, choose.intent).setup().get();
        RecyclerView rows = (RecyclerView) addresses.findViewById(R.id.address_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        item(rows, 0).performClick();
        shadowOf(confirm).receiveResult(choose.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // The address line joins province, city and street with no separators.
        assertEquals("浙江省杭州市文三路1号", text(confirm.getWindow().getDecorView(), R.id.address));

        confirm.findViewById(R.id.now_buy).performClick();
        Intent payIntent = nextStarted(ClientPayActivity.class);
        assertEquals(59.0, payIntent.getDoubleExtra("amount", 0), 0.001);
        // The paid answer is set before the pay screen is built, so its first attempt succeeds.
        answerPaid(true);
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        waitFor(pay::isFinishing);
        ProductsArea.ProductOrder order = area(ProductsArea.class).orders.get(0);
        // An order paid this way is stored with state "1".
        assertEquals("1", order.order_state);
        // The order's delivery refers to the address picked from the list, by its id as a string.
        assertEquals("" + area(AddressesArea.class).addresses.get(0).id, order.delivery.get("address_id"));
    }

    @Test
    public void aGuestIsSentToLoginAndNothingEntersTheCart() {
        BeautifulFineInfoActivity info = firstProduct();
        info.findViewById(R.id.to_shopp).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        settle();
        // After settle, the server cart must still be empty, so the guest's tap sent no add
        // request that took effect.
        assertEquals(0, area(ProductsArea.class).cart.size());
    }
}
