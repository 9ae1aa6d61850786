package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

    @Test
    public void aProductIsRedeemedWithPointsAndTheHistoryShowsIt() throws Exception {
        area(AccountsArea.class).addClient("13900000002", "123456").integral = 600;
        loginClient("13900000002", "123456");

        CreditShopActivity shop = Robolectric.buildActivity(CreditShopActivity.class).setup().get();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("化妆刷套装", text(item(list, 0), R.id.title));
        item(list, 0).performClick();
        CreditShopInfoActivity info = Robolectric.buildActivity(CreditShopInfoActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.cash).performClick();
        waitFor(() -> "兑换成功".equals(latestToast()));

        ClientIntegralChangeActivity points = Robolectric.buildActivity(ClientIntegralChangeActivity.class).setup().get();
        waitFor(() -> "100".equals(text(points.getWindow().getDecorView(), R.id.inttegral)));
        ListView history = (ListView) points.findViewById(R.id.list);
        assertEquals("-500", text(history.getAdapter().getView(0, null, history), R.id.change_number));
    }

    @Test
    public void aRedemptionIsRefusedWhenThePointsAreTooFew() throws Exception {
        area(AccountsArea.class).addClient("13900000002", "123456").integral = 499;
        loginClient("13900000002", "123456");
        assertEquals("02", CreditShopManager.Credit(RuntimeEnvironment.getApplication(),
                "" + MApplication.clientUser.getId(), "4").execute().body().get("result"));
        assertEquals(499, area(AccountsArea.class).clientByPhone("13900000002").integral);
    }
}
