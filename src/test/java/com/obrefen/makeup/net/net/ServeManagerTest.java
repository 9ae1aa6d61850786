/*
 * Checks the customer-facing browse calls, each run synchronously with execute(). They run against
 * the shops ShopsTestCase seeds plus one merchant added here through addMerchant alone, whose
 * service and technician must stay hidden.
 */
package com.obrefen.makeup.net.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obrefen.makeup.net.activity.ShopsTestCase;
import com.obrefen.makeup.net.model.BusListModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import makeupserver.AccountsArea;
import makeupserver.ShopArea;

/** What customers browse: the services, technicians and shops of approved shops, in the city asked for. */
public class ServeManagerTest extends ShopsTestCase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aShopWaitingForApprovalAndOtherCitiesShowNothing() throws Exception {
        AccountsArea.Merchant waiting = area(AccountsArea.class).addMerchant("13800000003", "123456");
        ShopArea.Service hidden = area(ShopArea.class).addService(waiting.id, "7", "雾眉", "99");
        hidden.tech_id = area(ShopArea.class).addTechnician(waiting.id, "赵老师").id;

        // Five services are expected in the city, a count the waiting shop's service must not
        // raise. A city with no shops gives an empty list.
        assertEquals(5, ServeManager.getTopLikedServiceList(context, "上海市", "1", "15,16,17").execute().body().getList().size());
        assertTrue(ServeManager.getTopLikedServiceList(context, "北京", "1", "15,16,17").execute().body().getList().isEmpty());
        // The search term also matches the hidden service's name, yet only one result is expected.
        assertEquals(1, ServeManager.getServiceListBy(context, "雾眉", "1").execute().body().getList().size());
        // Each shop on the first page of the shop list must have an id other than the waiting
        // merchant's.
        for (BusListModel.DataListBean bus : ServeManager.getBusList(context, "0.0", "0.0", "1").execute().body().getDataList()) {
            assertTrue(bus.getId() != waiting.id);
        }
    }
}
