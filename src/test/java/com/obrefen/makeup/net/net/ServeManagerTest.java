package com.obrefen.makeup.net.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.obrefen.makeup.net.model.BTopTeacherTwoModel;
import com.obrefen.makeup.net.model.BusListModel;
import com.obrefen.makeup.net.model.BusinessDetaiulsModel;
import com.obrefen.makeup.net.model.SemipermanentModel;
import com.obrefen.makeup.net.model.ServerlistModel;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import makeupserver.AccountsArea;
import makeupserver.ShopArea;

/** Customers' reads of what merchants created, as the client screens call them. */
public class ServeManagerTest extends ServerTestCase {

    private final Context context = RuntimeEnvironment.getApplication();
    private int shop;
    private ShopArea.Technician teacher;

    /** An approved shop with five brow services, an eyeliner and a brow experience; a shop still waiting for approval. */
    @Before
    public void shops() throws Exception {
        shop = loginMerchant("13800000001", "123456", "美丽小店").getId();
        teacher = area(ShopArea.class).addTechnician(shop, "王老师");
        for (String name : new String[]{"自然雾眉", "野生眉", "线条眉", "飘眉", "粉雾眉", "美瞳线"}) {
            area(ShopArea.class).addService(shop, "7", name, "" + (100 + name.length())).tech_id = teacher.id;
        }
        area(ShopArea.class).addService(shop, "12", "眉毛体验", "0.00");
        AccountsArea.Merchant waiting = area(AccountsArea.class).addMerchant("13800000003", "123456");
        area(ShopArea.class).addService(waiting.id, "7", "雾眉", "99");
    }

    @Test
    public void semiPermanentServicesAreFoundByTheirPartAndCity() throws Exception {
        SemipermanentModel rows = ServeManager.getServiceListByCateider(context, "上海市", "15,16,17").execute().body();
        assertEquals(6, rows.getList15().size());
        assertEquals(rows.getList15().get(0).getId(), rows.getList15().get(1).getId());
        assertEquals(0, rows.getList16().size());

        List<ServerlistModel.ListBean> eyes = ServeManager.getServiceListByCateid(context, null, "1", "16", "1", "1").execute().body().getList();
        assertEquals(2, eyes.size());
        assertEquals("美瞳线", eyes.get(1).getName());
        List<ServerlistModel.ListBean> cheapest = ServeManager.getServiceListByCateid(context, null, "1", "15", "1", "2").execute().body().getList();
        assertEquals("飘眉", cheapest.get(1).getName());

        assertEquals(6, ServeManager.getTopLikedServiceList(context, "上海", "1", "15,16,17").execute().body().getList().size());
        assertNull(ServeManager.getTopLikedServiceList(context, "北京", "1", "15,16,17").execute().body().getList());
    }

    @Test
    public void searchTechAnswersTheKeywordSearchAndTheRankingFindsTechniciansByPart() throws Exception {
        BTopTeacherTwoModel.ListBean found = ServeManager.getServiceListBy(context, "粉雾眉", "1").execute().body().getList().get(0);
        assertEquals(teacher.id, found.getId());
        assertEquals("美丽小店", found.getBusname());
        assertNull(ServeManager.getServiceListBy(context, "纹唇", "1").execute().body().getList());

        assertEquals("王老师", ServeManager.getTopTeacher(context, "16", "3", "1").execute().body().getList().get(0).getTech_name());
        assertNull(ServeManager.getTopTeacher(context, "17", "3", "1").execute().body().getList());
    }

    @Test
    public void aFollowIsKeptAndTheNearestShopComesFirst() throws Exception {
        String client = "" + area(AccountsArea.class).addClient("13900000002", "123456").id;
        assertEquals("01", ServeManager.getFollow(context, "" + shop, client, "1").execute().body().getResult());
        BusinessDetaiulsModel.BusBean bus = ServeManager.getBusInfo(context, "" + shop, client).execute().body().getBus();
        assertEquals(1, bus.getIsfollow());
        assertEquals("1", bus.getFollow());
        assertEquals(0, ServeManager.getBusInfo(context, "" + shop, "").execute().body().getBus().getIsfollow());
        ServeManager.getFollow(context, "" + shop, client, "0").execute();
        assertEquals("0", ServeManager.getBusInfo(context, "" + shop, client).execute().body().getBus().getFollow());

        List<BusListModel.DataListBean> near = ServeManager.getBusList(context, "31.2304", "121.4737", "1").execute().body().getDataList();
        assertEquals(3, near.size());
        assertEquals(shop, near.get(0).getId());
        assertEquals("0.0", near.get(0).getDistance());
        assertEquals("自然雾眉", near.get(0).getServiceList().get(0).getName());
    }
}
