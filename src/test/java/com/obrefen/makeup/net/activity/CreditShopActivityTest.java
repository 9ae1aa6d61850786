/*
 * Tests of the points mall. A client's points are set directly on the server's account before
 * login, the mall is opened from the home page, and a product is redeemed from its info screen.
 * The points record screen serves as the reading of the balance before and after redeeming, and
 * its list shows the change. The second test shows the info screen refusing at 499 points, and the
 * server refusing the same request sent straight through CreditShopManager.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.obrefen.base.MApplication;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.CreditShopManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import makeupserver.AccountsArea;

public class CreditShopActivityTest extends ServerTestCase {

    /** Logs in a client with these points and opens the points mall from the home page. */
    private CreditShopActivity openWith(int points) throws Exception {
        area(AccountsArea.class).addClient("13900000002", "123456").integral = points;
        loginClient("13900000002", "123456");
        return openFromHome(R.id.main_credit, CreditShopActivity.class);
    }

    /** Opens product i of the mall's grid. */
    private static CreditShopInfoActivity product(CreditShopActivity shop, int i) {
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.list);
        // The grid is waited on until all three products have loaded, so item i exists before it
        // is clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        item(list, i).performClick();
        return Robolectric.buildActivity(CreditShopInfoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
    }

    /** Opens the points record from the mall once its points show. */
    private static ClientIntegralChangeActivity myPoints(CreditShopActivity shop, String points) {
        shop.findViewById(R.id.my_credit).performClick();
        ClientIntegralChangeActivity record = Robolectric.buildActivity(ClientIntegralChangeActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        // The record screen loads its balance after opening, so the test waits for the expected
        // figure instead of reading it once.
        waitFor(() -> points.equals(text(record.getWindow().getDecorView(), R.id.inttegral)));
        return record;
    }

    @Test
    public void aProductIsRedeemedWithPointsAndTheHistoryShowsIt() throws Exception {
        // a guest who opens the mall is sent to log in before their points
        CreditShopActivity shop = openFromHome(R.id.main_credit, CreditShopActivity.class);
        shop.findViewById(R.id.my_credit).performClick();
        // No one is logged in yet, so the tap starts an intent flagged needBack instead of the
        // record screen.
        assertTrue(shadowOf(shop).getNextStartedActivity().getBooleanExtra("needBack", false));
        area(AccountsArea.class).addClient("13900000002", "123456").integral = 600;
        loginClient("13900000002", "123456");
        settle();
        myPoints(shop, "600");
        CreditShopInfoActivity info = product(shop, 0);
        assertEquals("化妆刷套装", text(info.getWindow().getDecorView(), R.id.title));
        assertEquals("500", text(info.getWindow().getDecorView(), R.id.credit));
        info.findViewById(R.id.cash).performClick();
        // 600 points minus the 500 the brush set costs leaves 100, the figure the record is then
        // waited on; its first row shows the change as -500.
        waitFor(() -> "兑换成功".equals(latestToast()));

        ListView history = (ListView) myPoints(shop, "100").findViewById(R.id.list);
        assertEquals("-500", text(history.getAdapter().getView(0, null, history), R.id.change_number));
    }

    @Test
    public void withTooFewPointsTheRedeemButtonStaysOffAndTheServerRefuses() throws Exception {
        CreditShopInfoActivity info = product(openWith(499), 0);
        // 499 is one short of the 500 price, so the button shows the not-enough-points label and
        // is disabled.
        assertEquals("积分不足", text(info.getWindow().getDecorView(), R.id.cash));
        assertFalse(info.findViewById(R.id.cash).isEnabled());

        // The request is sent without the UI to show that the server also refuses: it answers
        // result "02" and the balance stays at 499.
        assertEquals("02", CreditShopManager.Credit(RuntimeEnvironment.getApplication(),
                "" + MApplication.clientUser.getId(), "4").execute().body().get("result"));
        assertEquals(499, area(AccountsArea.class).clientByPhone("13900000002").integral);
    }
}
