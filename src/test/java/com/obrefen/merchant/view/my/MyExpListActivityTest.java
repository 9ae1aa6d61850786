package com.obrefen.merchant.view.my;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.model.MUser;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.model.ExperienceModel;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.net.ExperienceManager;
import com.obrefen.merchant.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import makeupserver.AccountsArea;
import makeupserver.ShopArea;

public class MyExpListActivityTest extends ServerTestCase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookedExperienceIsMarkedExperiencedByTheShop() throws Exception {
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        ShopArea.Service service = area(ShopArea.class).addService(bus.getId(), "12", "雾眉体验", "0.00");
        AccountsArea.Client client = area(AccountsArea.class).addClient("13900000002", "123456");
        String user = "" + client.id;

        HashMap<String, String> brows = new HashMap<>();
        brows.put("cate_name_er", "眉毛");
        List<ExperienceModel.ListBean> stores = ExperienceManager.getExperList(RuntimeEnvironment.getApplication(), brows).execute().body().getList();
        assertEquals("美丽小店", stores.get(stores.size() - 1).getName());
        assertEquals("01", ExperienceManager.getExperSerAdd(RuntimeEnvironment.getApplication(), "" + service.id, user).execute().body().get("result"));
        assertEquals("04", ExperienceManager.getExperSerAdd(RuntimeEnvironment.getApplication(), "" + service.id, user).execute().body().get("result"));

        MyExpListActivity bookings = Robolectric.buildActivity(MyExpListActivity.class).setup().get();
        ListView list = ((MXListView) bookings.findViewById(R.id.sub_list)).getListView();
        waitFor(() -> list.getAdapter().getCount() == 1 + list.getFooterViewsCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("雾眉体验", text(row, R.id.client_sub_type));
        assertEquals("0.00元", text(row, R.id.client_sub_price_tlt));
        row.findViewById(R.id.client_sub_handle_btn).performClick();
        waitFor(() -> "已体验".equals(text(list.getAdapter().getView(0, row, list), R.id.client_sub_handle_btn1)));

        MyExperSerAListModel.ListBean mine = ExperienceManager.MyExperSerAList(RuntimeEnvironment.getApplication(), user, "1")
                .execute().body().getList().get(0);
        assertEquals(service.id, mine.getId());
        assertEquals("1", mine.getStatus());
    }
}
