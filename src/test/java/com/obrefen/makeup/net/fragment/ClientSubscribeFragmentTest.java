package com.obrefen.makeup.net.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.model.UserServiceOrder;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import makeupserver.AppointmentsArea;
import makeupserver.ShopArea;
import makeupserver.WalletArea;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ClientSubscribeFragmentTest extends ServerTestCase {

    private int busId;

    @Before
    public void shopAndClient() throws Exception {
        busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        ShopArea.Service service = area(ShopArea.class).addService(busId, "7", "自然雾眉", "880");
        service.deposit = "100";
        loginClient("13900000002", "123456");
        book(service.id);
        book(service.id);
    }

    /** Books the service as ClientSubscribeActivity does. */
    private void book(int serviceId) throws Exception {
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"), 100, 100);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("serviceid", ServeManager.createBody("" + serviceId));
        params.put("userid", ServeManager.createBody("" + MApplication.clientUser.getId()));
        params.put("begintime", ServeManager.createBody("2026-12-20 10:00"));
        params.put("endtime", ServeManager.createBody("2026-12-20 12:00"));
        params.put(ServeManager.getFileKey("myFile1", photo.getName()), ServeManager.createBody(photo));
        ServeManager.submitSubscribe(RuntimeEnvironment.getApplication(), params).execute();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theClientPaysOneDepositAndCancelsTheOtherBooking() throws Exception {
        ClientMainTabActivity home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_tab_subscribe).performClick();
        settle();
        ListView list = ((MXListView) home.findViewById(R.id.sub_list)).getListView();
        waitFor(() -> rows(list) == 2);
        assertEquals("未付定金", text(row(list, 0), R.id.client_sub_paid));
        assertEquals("自然雾眉", text(row(list, 0), R.id.client_sub_type));

        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        Intent payIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(100.0, payIntent.getDoubleExtra("amount", 0), 0.001);
        answerPaid(true);
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        waitFor(pay::isFinishing);
        assertEquals(100.0, area(WalletArea.class).merchants.get(busId).balance, 0.001);

        row(list, 1).findViewById(R.id.client_sub_handle_btn1).performClick();
        waitFor(() -> "操作成功".equals(latestToast()) && rows(list) == 1);
        View paid = row(list, 0);
        assertEquals("定金支付", text(paid, R.id.client_sub_paid));
        assertEquals("退款", text(paid, R.id.client_sub_handle_btn1));

        home.findViewById(R.id.sub_over).performClick();
        waitFor(() -> rows(list) == 1 && "取消订单".equals(text(row(list, 0), R.id.client_sub_paid)));
    }

    /** The status moves the apps offer, the payments' moves, the lists of each side, and a recharge's notice. */
    @Test
    public void statusesMoveAsTheAppsOfferAndPaymentsMoveThem() throws Exception {
        AppointmentsArea.Appointment a = area(AppointmentsArea.class).appointments.get(0);
        String id = "" + a.id;
        assertEquals("02", move(id, "1"));
        assertEquals("02", move(id, "2"));
        assertEquals("01", notice(a.service_order_no, "100.0"));
        assertEquals("02", move(id, "8"));
        assertEquals("01", move(id, "2"));
        assertEquals("01", notice(a.service_order_no, "780.0"));
        assertEquals("01", move(id, "4"));
        assertEquals(Arrays.asList("4", "0"), clientList("0"));
        assertEquals("01", move(id, "5"));
        assertEquals(Arrays.asList("5"), clientList("1"));
        assertEquals("02", move(id, "11"));
        assertEquals(1, Http.MOrferList(RuntimeEnvironment.getApplication(), "" + busId, "1").execute().body().getList().size());
        assertEquals(0, Http.MOrferList(RuntimeEnvironment.getApplication(), "" + busId, "0").execute().body().getList().size());
        assertEquals(880.0, area(WalletArea.class).merchants.get(busId).balance, 0.001);
        assertNotEquals("01", notice("SO99999999", "1.0"));

        WalletArea.Recharge recharge = new WalletArea.Recharge();
        recharge.order_no = "RC00000001";
        recharge.user_id = MApplication.clientUser.getId();
        recharge.money = 50;
        area(WalletArea.class).recharges.add(recharge);
        assertEquals("01", notice("RC00000001", "50.0"));
        assertEquals(50.0, area(WalletArea.class).clients.get(recharge.user_id).balance, 0.001);
    }

    private static String move(String id, String status) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_order_id", id);
        params.put("status", status);
        return ServeManager.updateServiceOrderStatus(RuntimeEnvironment.getApplication(), params).execute().body().get("result");
    }

    private static List<String> clientList(String state) throws Exception {
        List<String> statuses = new ArrayList<>();
        for (UserServiceOrder.ListBean o : ServeManager.getOrderListByUserid(RuntimeEnvironment.getApplication(),
                "" + MApplication.clientUser.getId(), state).execute().body().getList()) {
            statuses.add(o.getStatus());
        }
        return statuses;
    }

    /** The payment provider's notice, as PayProvider posts it. */
    private String notice(String orderNo, String money) throws Exception {
        Request request = new Request.Builder().url(server.url() + "appPay/notify")
                .post(new FormBody.Builder().add("order_no", orderNo).add("money", money).build()).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        return GsonHelper.fromJson(answer, HashMap.class).get("result").toString();
    }
}
