/*
 * Drives the client home screen's appointments tab against the test server that ServerTestCase
 * runs. Each test seeds the server areas, opens the tab, clicks rows and sub-tabs, and checks both
 * the labels shown and the server state the clicks leave. The setup creates a logged-in shop with
 * one technician and one 880 service with a 100 deposit, then logs in a client. The book and
 * saleOrder helpers and the direct ExperienceArea inserts write server state without going through
 * the app. openTab builds the activity into home, which pay, detachAndAttach and the row clicks
 * depend on, so it must run first.
 */
package com.obrefen.makeup.net.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientEvaluateActivity;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.activity.ClientTeacherDetailsActivity;
import com.obrefen.makeup.net.model.UserServiceOrder;
import com.obrefen.makeup.net.net.DiscoverManager;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.merchant.view.fragment.MMainTabActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import makeupserver.AccountsArea;
import makeupserver.AppointmentsArea;
import makeupserver.ExperienceArea;
import makeupserver.MakeupServer;
import makeupserver.SaleArea;
import makeupserver.ShopArea;
import makeupserver.WalletArea;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ClientSubscribeFragmentTest extends ServerTestCase {

    private int busId;
    private ShopArea.Technician technician;
    private ShopArea.Service service;
    /**
     * Set by openTab, or directly in the last test; pay and detachAndAttach read it, so they only
     * work after the tab has been opened.
     */
    private ClientMainTabActivity home;

    /**
     * Runs before each test. The client logs in last so that MApplication.clientUser is the client
     * that book, saleOrder and the list calls use. Its nickname is set on the server account
     * because the review test expects it on the technician page.
     */
    @Before
    public void shopAndClient() throws Exception {
        busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        technician = area(ShopArea.class).addTechnician(busId, "李老师");
        service = area(ShopArea.class).addService(busId, "7", "自然雾眉", "880");
        // Deposit and technician are set on the server's own service object after addService, so
        // the booking and the technician page both see them. The unpaid row asks for this 100, and
        // the rest payment asks for 880 - 100 = 780.
        service.deposit = "100";
        service.tech_id = technician.id;
        loginClient("13900000002", "123456");
        area(AccountsArea.class).client(MApplication.clientUser.getId()).nick_name = "小美";
    }

    /**
     * Books the service as ClientSubscribeActivity does, then gives the booking the status its
     * payments and the shop's moves would have brought.
     */
    private AppointmentsArea.Appointment book(String status) throws Exception {
        // A 100x100 JPEG in the cache directory is sent as the myFile1 part of the multipart
        // booking request.
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"), 100, 100);
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("serviceid", ServeManager.createBody("" + service.id));
        params.put("userid", ServeManager.createBody("" + MApplication.clientUser.getId()));
        params.put("begintime", ServeManager.createBody("2026-12-20 10:00"));
        params.put("endtime", ServeManager.createBody("2026-12-20 12:00"));
        params.put(ServeManager.getFileKey("myFile1", photo.getName()), ServeManager.createBody(photo));
        // execute() runs the call synchronously, so the appointment is in AppointmentsArea when it
        // returns. The last entry is taken as this booking, which holds while nothing else books
        // at the same time.
        ServeManager.submitSubscribe(RuntimeEnvironment.getApplication(), params).execute();
        List<AppointmentsArea.Appointment> all = area(AppointmentsArea.class).appointments;
        // The status is overwritten after submission, so a test can start from any state without
        // running the payment and shop steps.
        all.get(all.size() - 1).status = status;
        return all.get(all.size() - 1);
    }

    /** A 9.9 order of the client, as buying and paying would have left it. */
    private void saleOrder(ShopArea.Service item, String status) {
        SaleArea.SaleOrder o = new SaleArea.SaleOrder();
        List<SaleArea.SaleOrder> orders = area(SaleArea.class).orders;
        // The id is one past the current count, so ids stay distinct only while orders are only
        // appended. The order number pads it to eight digits, e.g. id 3 gives SP00000003.
        o.id = orders.size() + 1;
        o.service_order_no = String.format("SP%08d", o.id);
        o.serviceid = item.id;
        o.userid = MApplication.clientUser.getId();
        o.bus_id = busId;
        o.serName = item.name;
        o.money = item.money;
        o.createdate = "2026-12-01 10:00:00";
        o.status = status;
        orders.add(o);
    }

    /** The home screen on its appointments tab, once the bookings in progress are listed. */
    private ListView openTab() {
        // setup() takes the activity through create, start and resume; clicking the tab button
        // then shows the fragment, and settle is called before the list is looked up.
        home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        home.findViewById(R.id.main_tab_subscribe).performClick();
        settle();
        ListView list = ((MXListView) home.findViewById(R.id.sub_list)).getListView();
        // The condition asks for no particular count; each test waits for its own row count
        // afterwards.
        waitFor(() -> rows(list) >= 0);
        return list;
    }

    /**
     * Builds a fresh row view through the adapter instead of reading an on-screen child, so it
     * works even when the list hasn't been laid out. Clicks on its buttons reach whatever
     * listeners getView attached.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads the text of the given view id from each row in order, one string per row.
     */
    private static List<String> labels(ListView list, int id) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) labels.add(text(row(list, i), id));
        return labels;
    }

    /** Pays on the payment screen the tab opened; returns it once it has closed. */
    private ClientPayActivity pay() {
        // Builds the payment screen from the intent home started last, so a handle button must
        // have been clicked just before. getNextStartedActivity consumes that intent.
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        // Returns once the screen finishes, whether or not the payment went through.
        waitFor(pay::isFinishing);
        return pay;
    }

    @Test
    public void anUnpaidDepositStaysUnpaidAndAPaidOneReachesTheShop() throws Exception {
        AppointmentsArea.Appointment booked = book("0");
        ListView list = openTab();
        // A status 0 booking shows the unpaid-deposit label, and the time cell joins the begin and
        // end times with the connecting character.
        assertEquals("未付定金", text(row(list, 0), R.id.client_sub_paid));
        assertEquals("2026-12-20 10:00至2026-12-20 12:00", text(row(list, 0), R.id.client_sub_time));

        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        // This payment runs before answerPaid(true), so it isn't completed. The screen shows the
        // deposit subject and 100, toasts that payment is unfinished and returns RESULT_CANCELED,
        // and the booking stays at status 0.
        ClientPayActivity pay = pay();
        View screen = pay.findViewById(android.R.id.content);
        assertEquals("预约定金", text(screen, R.id.pay_subject));
        assertEquals("¥100.0", text(screen, R.id.pay_amount));
        assertEquals("支付未完成", latestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertEquals("0", booked.status);

        // From here payments are answered as paid. The second payment's notice moves the booking
        // and credits the shop's wallet with the 100 deposit.
        answerPaid(true);
        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        pay();
        assertEquals("支付成功", latestToast());
        // Clicking the in-progress sub-tab again makes the row show the deposit-paid label once
        // the list reloads.
        home.findViewById(R.id.sub_ing).performClick();
        waitFor(() -> "定金支付".equals(text(row(list, 0), R.id.client_sub_paid)));
        assertEquals(100.0, area(WalletArea.class).merchants.get(busId).balance, 0.001);

        // The merchant app's home lists the same appointment with its deposit-paid status, so both
        // apps read the same server state.
        MMainTabActivity shop = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        ListView appointments = (ListView) shop.findViewById(com.obrefen.merchant.R.id.list);
        waitFor(() -> appointments.getAdapter().getCount() == 1);
        assertEquals("已付定金", text(row(appointments, 0), com.obrefen.merchant.R.id.m_status));
    }

    @Test
    public void theRowsCancelPayTheRestRefundAndConfirm() throws Exception {
        book("0");
        book("2");
        book("4");
        ListView list = openTab();
        // Three bookings in statuses 0, 2 and 4 are listed in progress with the three labels in
        // the order shown.
        assertEquals(Arrays.asList("未付定金", "商户确认", "商家完成"), labels(list, R.id.client_sub_paid));

        // The second button on the unpaid row cancels it, which removes it from the in-progress
        // list and leaves the status 2 and 4 rows.
        row(list, 0).findViewById(R.id.client_sub_handle_btn1).performClick();
        waitFor(() -> rows(list) == 2);

        // The status 2 row, now first, pays the rest: 880 - 100 = 780.
        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        answerPaid(true);
        assertEquals("¥780.0", text(pay().findViewById(android.R.id.content), R.id.pay_amount));
        home.findViewById(R.id.sub_ing).performClick();
        waitFor(() -> "全款支付".equals(text(row(list, 0), R.id.client_sub_paid)));

        // The second button of the fully paid row takes it out of the list. The remaining status 4
        // row offers confirm, and confirming removes the last row.
        row(list, 0).findViewById(R.id.client_sub_handle_btn1).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("确认完成", text(row(list, 0), R.id.client_sub_handle_btn));
        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        waitFor(() -> rows(list) == 0);

        // The finished sub-tab then holds all three bookings, with the cancel, refund and
        // user-complete labels.
        home.findViewById(R.id.sub_over).performClick();
        waitFor(() -> rows(list) == 3);
        assertEquals(Arrays.asList("取消订单", "退款", "用户完成"), labels(list, R.id.client_sub_paid));
    }

    @Test
    public void nineNineOrdersAndExperienceBookingsAreListedByState() throws Exception {
        // A 9.9 service and a free service are added. Three sale orders (statuses 0, 3, 7) and
        // three experience bookings (statuses 0, 1, 2) are put straight into their areas.
        ShopArea.Service sale = area(ShopArea.class).addService(busId, "13", "特价修眉", "9.9");
        saleOrder(sale, "0");
        saleOrder(sale, "3");
        saleOrder(sale, "7");
        ShopArea.Service free = area(ShopArea.class).addService(busId, "12", "免费体验", "0");
        for (String status : new String[]{"0", "1", "2"}) {
            ExperienceArea.Booking b = new ExperienceArea.Booking();
            b.serviceid = free.id;
            b.userid = MApplication.clientUser.getId();
            b.offline_order_no = "EX0000000" + status;
            b.status = status;
            area(ExperienceArea.class).bookings.add(b);
        }
        ListView list = openTab();

        home.findViewById(R.id.nine_special).performClick();
        // Two of the three sale orders are listed under the current sub-tab: one paid and one to
        // pay.
        waitFor(() -> rows(list) == 2);
        assertEquals(Arrays.asList("已支付", "去支付"), labels(list, R.id.client_sub_handle_btn));
        row(list, 1).findViewById(R.id.client_sub_handle_btn).performClick();
        // Only the pay intent's amount extra is read; the payment screen isn't built.
        assertEquals(9.9, shadowOf(home).getNextStartedActivity().getDoubleExtra("amount", 0), 0.001);
        home.findViewById(R.id.sub_over).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("已完成", text(row(list, 0), R.id.client_sub_handle_btn));

        // The sub-tab choice carries over between type tabs. The experience tab first shows the
        // finished view with two bookings, then the in-progress view with one.
        home.findViewById(R.id.x_special).performClick();
        waitFor(() -> rows(list) == 2);
        assertEquals(Arrays.asList("已体验", "已取消"), labels(list, R.id.client_sub_handle_btn));
        home.findViewById(R.id.sub_ing).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("已预约", text(row(list, 0), R.id.client_sub_handle_btn));
    }

    @Test
    public void aFinishedAppointmentIsReviewedAndTheReviewShownInTheFeedAndOnTheTechniciansPage() throws Exception {
        // A status 5 booking is listed under finished with a review button.
        book("5");
        ListView list = openTab();
        home.findViewById(R.id.sub_over).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("去评价", text(row(list, 0), R.id.client_sub_handle_btn));
        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        ClientEvaluateActivity review = Robolectric.buildActivity(ClientEvaluateActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Submitting with no text is refused with a toast. After a 4-star rating and text are
        // filled in, the second submit closes the screen.
        review.findViewById(R.id.evaluate_submit).performClick();
        assertEquals("请输入评价内容", latestToast());
        ((RatingBar) review.findViewById(R.id.evaluate_star)).setRating(4);
        ((EditText) review.findViewById(R.id.evaluate_content)).setText("颜色自然，很满意");
        review.findViewById(R.id.evaluate_submit).performClick();
        waitFor(review::isFinishing);
        assertEquals("评价成功", latestToast());

        // Reopening finished shows the reviewed label and hides the button. The review text is
        // also the first item of the discover feed.
        home.findViewById(R.id.sub_over).performClick();
        waitFor(() -> "用户评价".equals(text(row(list, 0), R.id.client_sub_paid)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.client_sub_handle_btn).getVisibility());
        assertEquals("颜色自然，很满意", DiscoverManager.findDiscover(RuntimeEnvironment.getApplication(), new HashMap<>())
                .execute().body().getBarlist().get(0).getContent());

        // The technician page gets the technician id as an int extra. Its one review carries the
        // client's nickname, the text and the 4 stars.
        ClientTeacherDetailsActivity page = Robolectric.buildActivity(ClientTeacherDetailsActivity.class,
                new Intent().putExtra("id", technician.id)).setup().get();
        ListView marks = (ListView) page.findViewById(R.id.mListView);
        waitFor(() -> marks.getAdapter().getCount() == 1);
        View mark = row(marks, 0);
        assertEquals("小美", text(mark, R.id.tv_name));
        assertEquals("颜色自然，很满意", text(mark, R.id.tv_jiashao));
        assertEquals(4, ((RatingBar) mark.findViewById(R.id.rb_star)).getRating(), 0.01);
    }

    @Test
    public void aRowOpensTheDetailsOfItsService() throws Exception {
        book("0");
        ShopArea.Service sale = area(ShopArea.class).addService(busId, "13", "特价修眉", "9.9");
        saleOrder(sale, "0");
        ListView list = openTab();
        // Clicking rl_item on the booking row starts the service details screen with service_id as
        // a string. Building that screen from the intent shows the service's name once it loads.
        row(list, 0).findViewById(R.id.rl_item).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("" + service.id, open.getStringExtra("service_id"));
        ClientServiceDetailsActivityTwo details = Robolectric.buildActivity(ClientServiceDetailsActivityTwo.class, open).setup().get();
        waitFor(() -> "自然雾眉".equals(text(details.findViewById(android.R.id.content), R.id.tv_name)));

        home.findViewById(R.id.nine_special).performClick();
        // The nine-nine row is clicked through ll_9d9temai rather than rl_item, so the wait holds
        // until the row that is built carries that view.
        waitFor(() -> rows(list) == 1 && row(list, 0).findViewById(R.id.ll_9d9temai) != null);
        row(list, 0).findViewById(R.id.ll_9d9temai).performClick();
        assertEquals("" + sale.id, shadowOf(home).getNextStartedActivity().getStringExtra("service_id"));
    }

    /** The status moves the apps offer, the payments' moves, the lists of each side, and a recharge's notice. */
    @Test
    public void statusesMoveAsTheAppsOfferAndPaymentsMoveThem() throws Exception {
        // Two bookings start at status 0. Only the first is moved, so the second stays at 0 and is
        // listed after it in the client's list.
        AppointmentsArea.Appointment a = book("0");
        book("0");
        String id = "" + a.id;
        // 01 marks an accepted call, since an unknown order's notice is asserted not to get it.
        // The move to 2 is turned down until the 100.0 deposit notice has come in, and the move to
        // 8 is turned down after it.
        assertEquals("02", move(id, "1"));
        assertEquals("02", move(id, "2"));
        assertEquals("01", notice(a.service_order_no, "100.0"));
        assertEquals("02", move(id, "8"));
        assertEquals("01", move(id, "2"));
        // The 780.0 notice is the rest, 880 - 100; after it the move to 4 is accepted.
        assertEquals("01", notice(a.service_order_no, "780.0"));
        assertEquals("01", move(id, "4"));
        // State 0 lists the moved booking at 4 and the untouched one at 0. After the move to 5,
        // state 1 lists only the moved booking.
        assertEquals(Arrays.asList("4", "0"), clientList("0"));
        assertEquals("01", move(id, "5"));
        assertEquals(Arrays.asList("5"), clientList("1"));
        // Move 11 is refused. The merchant's list for state 1 has one order and for state 0 none,
        // and the wallet holds 100 + 780 = 880.
        assertEquals("02", move(id, "11"));
        assertEquals(1, Http.MOrferList(RuntimeEnvironment.getApplication(), "" + busId, "1").execute().body().getList().size());
        assertEquals(0, Http.MOrferList(RuntimeEnvironment.getApplication(), "" + busId, "0").execute().body().getList().size());
        assertEquals(880.0, area(WalletArea.class).merchants.get(busId).balance, 0.001);
        assertNotEquals("01", notice("SO99999999", "1.0"));

        // A notice whose order number matches a WalletArea recharge credits the client's wallet
        // with the recharge's 50.
        WalletArea.Recharge recharge = new WalletArea.Recharge();
        recharge.order_no = "RC00000001";
        recharge.user_id = MApplication.clientUser.getId();
        recharge.money = 50;
        area(WalletArea.class).recharges.add(recharge);
        assertEquals("01", notice("RC00000001", "50.0"));
        assertEquals(50.0, area(WalletArea.class).clients.get(recharge.user_id).balance, 0.001);
    }

    /**
     * Posts the status change through the client app's own call, run synchronously, and returns
     * the result field of the answer.
     */
    private static String move(String id, String status) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("service_order_id", id);
        params.put("status", status);
        return ServeManager.updateServiceOrderStatus(RuntimeEnvironment.getApplication(), params).execute().body().get("result");
    }

    /**
     * Collects the status of each order the client's list call returns for the given state, in the
     * server's order.
     */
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
        // Posts straight to appPay/notify with a plain OkHttp client, outside the app's HTTP
        // calls. The JSON answer is parsed to a map to read its result field.
        Request request = new Request.Builder().url(server.url() + "appPay/notify")
                .post(new FormBody.Builder().add("order_no", orderNo).add("money", money).build()).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        return GsonHelper.fromJson(answer, HashMap.class).get("result").toString();
    }

    /** The home's appointments tab, taken off the screen and put back as a fragment manager does. */
    private void detachAndAttach(boolean attach) {
        // Detach destroys the fragment's view but keeps the instance. commitNow applies each
        // transaction at once, so with attach true the view is rebuilt before the method returns;
        // with false it stays gone.
        FragmentManager fm = home.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ClientSubscribeFragment) {
                fm.beginTransaction().detach(f).commitNow();
                if (attach) fm.beginTransaction().attach(f).commitNow();
            }
        }
    }

    @Test
    public void theTabsWorkOnceTheViewIsShownAgain() throws Exception {
        book("0");
        book("5");
        ListView list = openTab();
        // Only the status 0 booking is in progress at first. After the view is rebuilt, the
        // finished sub-tab must still work and show the status 5 row's review button.
        waitFor(() -> rows(list) == 1);
        detachAndAttach(true);
        home.findViewById(R.id.sub_over).performClick();
        waitFor(() -> rows(list) == 1 && "去评价".equals(text(row(list, 0), R.id.client_sub_handle_btn)));
    }

    @Test
    public void listsThatFailSaySoAndAnAnswerAfterTheViewIsGoneIsIgnored() throws Exception {
        ListView list = openTab();
        // Each failing list call must end with the network-error toast and leave no dialog
        // showing.
        httpError("appMyuser/getUserSO");
        home.findViewById(R.id.nine_special).performClick();
        waitFor(() -> "网络异常".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        httpError("appOfflineExperience/getOfflineOrderByUserid");
        // The toast is cleared so the next wait can't pass on the earlier one.
        ShadowToast.reset();
        home.findViewById(R.id.x_special).performClick();
        waitFor(() -> "网络异常".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the server keeps the next list until the tab's view is gone
        CountDownLatch open = new CountDownLatch(1);
        // The handler blocks until the latch opens, or for at most 10 seconds. The answer to the
        // tab's request therefore comes only after detachAndAttach(false) has removed the view.
        answer("appMakeupService/getOrderListByUserid", req -> {
            open.await(10, TimeUnit.SECONDS);
            LinkedHashMap<String, Object> ok = MakeupServer.ok();
            ok.put("list", new ArrayList<>());
            return ok;
        });
        home.findViewById(R.id.byj_special).performClick();
        detachAndAttach(false);
        open.countDown();
        // waitFor is used here only to let pending work run; after that no dialog may be left
        // showing.
        waitFor(() -> true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answersThatArriveOnceTheHomeIsGoneEndQuietly() throws Exception {
        AppointmentsArea.Appointment booking = book("0");
        ActivityController<ClientMainTabActivity> controller = Robolectric.buildActivity(ClientMainTabActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.main_tab_subscribe).performClick();
        settle();
        ListView list = ((MXListView) home.findViewById(R.id.sub_list)).getListView();
        waitFor(() -> rows(list) == 1);
        // Cancels the only row. The loop polls the area until the server has set status 8, so the
        // cancel has reached the server before the address is changed.
        row(list, 0).findViewById(R.id.client_sub_handle_btn1).performClick();
        while (!"8".equals(booking.status)) {
            Thread.sleep(5);
        }
        // makeup.server is set to port 1 on the local host before the two tab clicks. The activity
        // is then paused, stopped and destroyed, and no dialog may be left showing.
        System.setProperty("makeup.server", "http://127.0.0.1:1/");
        for (int tab : new int[] {R.id.nine_special, R.id.x_special}) {
            home.findViewById(tab).performClick();
        }
        controller.pause().stop().destroy();
        waitFor(() -> true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
