/*
 * Drives the client's "my" tab against the test server. Before each test, a freshly logged-in
 * client opens the tab. A test then taps an entry, builds the screen that entry started, and
 * checks what that screen shows and what the server's areas hold afterwards. Robolectric does not
 * launch started activities, so open takes the next started intent and builds it, and results are
 * handed back with receiveResult. Payments go through ClientPayActivity, and answerPaid decides
 * the provider's outcome. The later tests make the server fail with an HTTP error, a closed port
 * or a held answer, and then check the toasts and that no spinner or refresh indicator is left
 * showing.
 */
package com.obrefen.makeup.net.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrefen.base.MApplication;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientAdaptAddressActivity;
import com.obrefen.makeup.net.activity.ClientAddAddressActivity;
import com.obrefen.makeup.net.activity.ClientFriendCircleActivity;
import com.obrefen.makeup.net.activity.ClientIntegralChangeActivity;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;
import com.obrefen.makeup.net.activity.ClientMessageActivity;
import com.obrefen.makeup.net.activity.ClientMyAddressActivity;
import com.obrefen.makeup.net.activity.ClientMyInfoActivity;
import com.obrefen.makeup.net.activity.ClientMyOrdersActivity;
import com.obrefen.makeup.net.activity.ClientMyWalletActivity;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.activity.ClientRechargeActivity;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.activity.Confirm_OrderinfoActivity;
import com.obrefen.makeup.net.activity.ClientShoppcartActivity;
import com.obrefen.makeup.net.activity.OrdersInfoActivity;
import com.obrefen.makeup.net.activity.OrdersListActivity;
import com.obrefen.makeup.net.net.AddressManager;
import com.obrefen.makeup.net.net.CreditShopManager;
import com.obrefen.makeup.net.net.UserManager;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import makeupserver.AccountsArea;
import makeupserver.AddressesArea;
import makeupserver.MakeupServer;
import makeupserver.MessagesArea;
import makeupserver.ProductsArea;
import makeupserver.SaleArea;
import makeupserver.ShopArea;
import makeupserver.WalletArea;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The client's "my" tab and the screens it opens, each job started from the tab. */
public class ClientMyFragmentTest extends ServerTestCase {

    /**
     * The tab shows this number as the user name until a nickname is saved.
     */
    private static final String PHONE = "13900000002";
    private ActivityController<ClientMainTabActivity> home;
    /**
     * Server id of the logged-in client, used as the user id in direct manager calls and to look
     * up the account.
     */
    private int me;

    @Before
    public void myTab() throws Exception {
        // The @Before runs again before every test, so each test gets its own login and its own
        // home controller.
        me = loginClient(PHONE, "123456").getId();
        home = Robolectric.buildActivity(ClientMainTabActivity.class).setup();
        home.get().findViewById(R.id.main_tab_my).performClick();
        settle();
    }

    /** Taps the view and builds the screen it started, which must be of the given type. */
    private static <A extends Activity> ActivityController<A> open(Activity from, View view, Class<A> type) {
        view.performClick();
        // Idling the main looper runs work posted by the click, so a screen that starts its
        // activity from a posted task has done so before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checking the class before building makes a wrong target fail with a clear message
        // instead of a cast error.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    private <A extends Activity> A fromTab(int id, Class<A> type) {
        return open(home.get(), home.get().findViewById(id), type).get();
    }

    /** The view under root that shows this text (title-bar labels have no id). */
    private static View byText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Title-bar labels have no id, so views are found by their text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Returns the first match in tree order; if nothing matches, get(0) throws and the test
        // fails there.
        return found.get(0);
    }

    private static View byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    private static String shown(Activity activity, int id) {
        // Reads from the decor view, so title-bar views outside the content view can be read too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static View row(ListView list, int position) {
        // Builds a new row from the adapter instead of reading an on-screen child, so rows that
        // are scrolled out of view can be checked too.
        return list.getAdapter().getView(position, null, list);
    }

    /** Pays the payment screen the intent opens; the provider answers as the test set it. */
    private static void pay(Intent payIntent) {
        // Built from the intent the calling screen started, so the amount and subject are the ones
        // that screen sent.
        ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.pay_submit).performClick();
        // Payment finishes asynchronously; the screen finishing marks that the provider's answer
        // has been handled.
        waitFor(pay::isFinishing);
    }

    @Test
    public void theAvatarIsUploadedAndTheProfileEditedAndShownOnTheTab() throws Exception {
        // Before any profile edit, the tab shows the login phone as the name.
        assertEquals(PHONE, shown(home.get(), R.id.my_user_name));
        ClientMyInfoActivity info = fromTab(R.id.my_user_icon, ClientMyInfoActivity.class);
        info.findViewById(R.id.my_user_icon).performClick();
        // The avatar dialog's negative button is the one that leads to the image picker, as the
        // ACTION_PICK check below confirms.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 400 by 400 JPEG written to the cache directory is returned as the picked image.
        File picture = jpeg(new File(info.getCacheDir(), "me.jpg"), 400, 400);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AccountsArea.Client account = area(AccountsArea.class).client(me);
        // The upload is asynchronous. The wait ends only once the server has stored a URL and the
        // in-memory user carries that same URL, and then the saved user JSON must contain it too.
        waitFor(() -> account.app_pic_url != null && account.app_pic_url.equals(MApplication.clientUser.getApp_pic_url()));
        assertTrue(prefs().getString("User", "").contains(account.app_pic_url));

        info.findViewById(R.id.edit_info).performClick();
        settle();
        type(info, R.id.edit_name, "小美");
        // This check box is expected to store the sex value checked below.
        info.findViewById(R.id.check_nan).performClick();
        type(info, R.id.edit_age, "28");
        // Tapping the info text submits the edited fields to the server.
        info.findViewById(R.id.text_info).performClick();
        waitFor(() -> "小美".equals(account.nick_name));
        assertEquals("男", account.sex);
        assertEquals("28", account.age);
        waitFor(() -> "小美".equals(shown(info, R.id.show_name)));
        assertEquals("男", shown(info, R.id.show_sex));

        // Pausing and resuming the home makes the tab read the updated user again.
        home.pause().resume();
        assertEquals("小美", shown(home.get(), R.id.my_user_name));
        assertEquals("28", shown(home.get(), R.id.sex_and_age));
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalanceAndAPaidOneRaisesIt() throws Exception {
        ActivityController<ClientMyWalletActivity> wallet = open(home.get(), home.get().findViewById(R.id.my_wallet_btn), ClientMyWalletActivity.class);
        // The wallet loads its balance asynchronously; a new client starts at 0.00.
        waitFor(() -> "0.00".equals(shown(wallet.get(), R.id.m_money)));
        ClientRechargeActivity recharge = open(wallet.get(), byText(wallet.get(), "充值"), ClientRechargeActivity.class).get();
        type(recharge, R.id.recharge_money, "100");

        // Runs the same recharge screen twice. First an unpaid attempt, which keeps the screen
        // open and the balance at 0.00. Then a paid one, which finishes the screen and raises the
        // balance to 100.00.
        for (boolean paid : new boolean[]{false, true}) {
            answerPaid(paid);
            recharge.findViewById(R.id.recharge_submit).performClick();
            // The submit first calls the server and starts the payment screen only after it
            // answers, so the test waits for the intent.
            waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
            Intent payIntent = shadowOf(recharge).getNextStartedActivity();
            ClientPayActivity pay = Robolectric.buildActivity(ClientPayActivity.class, payIntent).setup().get();
            assertEquals("余额充值", shown(pay, R.id.pay_subject));
            // The amount typed as 100 is shown with one decimal place.
            assertEquals("¥100.0", shown(pay, R.id.pay_amount));
            pay.findViewById(R.id.pay_submit).performClick();
            waitFor(pay::isFinishing);
            // The payment result is handed back by hand; the recharge screen decides whether to
            // finish from it.
            shadowOf(recharge).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
            assertEquals(paid, recharge.isFinishing());
            // Pausing and resuming reloads the balance from the server.
            wallet.pause().resume();
            waitFor(() -> (paid ? "100.00" : "0.00").equals(shown(wallet.get(), R.id.m_money)));
        }
        ListView entries = (ListView) wallet.get().findViewById(R.id.list);
        // Both attempts create a recharge on the server, as the last assertion shows, but only the
        // paid one shows as a wallet entry.
        assertEquals(1, rows(entries));
        assertEquals("+100.00", text(row(entries, 0), R.id.wallet_money));
        assertEquals(2, area(WalletArea.class).recharges.size());
    }

    @Test
    public void thePointsAndTheirHistoryAreShownAndStored() throws Exception {
        // Seeds 600 points. Redeeming product 6 must succeed with result "01" and take 150,
        // leaving 450.
        area(AccountsArea.class).client(me).integral = 600;
        assertEquals("01", CreditShopManager.Credit(RuntimeEnvironment.getApplication(), "" + me, "6").execute().body().get("result"));
        ClientIntegralChangeActivity points = fromTab(R.id.my_integral_btn, ClientIntegralChangeActivity.class);
        waitFor(() -> "450".equals(shown(points, R.id.inttegral)));
        ListView history = (ListView) points.findViewById(R.id.list);
        assertEquals(1, rows(history));
        assertEquals("-150", text(row(history, 0), R.id.change_number));
        // Loading the points screen writes the new total into the in-memory user and into the
        // saved user JSON.
        assertEquals(450, MApplication.clientUser.getIntegral());
        assertTrue(prefs().getString("User", "").contains("\"integral\":450"));
    }

    @Test
    public void aFailedPointsLoadSaysSoAndLeavesNoSpinner() throws Exception {
        // Binding port 0 picks a free local port. Closing the socket leaves that port with nothing
        // listening.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        closed.close();
        // Points the server property at the closed port, so the points load fails to connect.
        System.setProperty("makeup.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        ClientIntegralChangeActivity points = fromTab(R.id.my_integral_btn, ClientIntegralChangeActivity.class);
        waitFor(() -> "网络错误".equals(latestToast()));
        // The progress dialog must be dismissed on failure, not just left behind the error toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no answer, the points total keeps its initial 0.
        assertEquals("0", shown(points, R.id.inttegral));
    }

    /** Fills the address form as a user does, the region from the picker. */
    private static void fillAddress(Activity form, String name, String street) {
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, "13900000009");
        // Opens the region picker dialog. Confirming without scrolling keeps its first region,
        // which later shows as the address prefix.
        form.findViewById(R.id.ib_san).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        byText(picker.getWindow().getDecorView(), "确定").performClick();
        type(form, R.id.et_address, street);
    }

    /** Submits the address form and builds the address list it opens when saved. */
    private static ClientMyAddressActivity submit(Activity form, String toast) {
        form.findViewById(R.id.submit_btn).performClick();
        // Saving is asynchronous, and the form starts the address list only once the save has been
        // answered.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(toast, latestToast());
        // The new list is built from the started intent, and the tests continue on it.
        return Robolectric.buildActivity(ClientMyAddressActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView addresses(ClientMyAddressActivity list, int count) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.address_list);
        // The list loads asynchronously, so the caller's expected count is waited for before any
        // row is read.
        waitFor(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        // The view with this id is the tab's address entry.
        ClientMyAddressActivity list = fromTab(R.id.textView8, ClientMyAddressActivity.class);
        addresses(list, 0);
        ClientAddAddressActivity form = open(list, byText(list, "新增"), ClientAddAddressActivity.class).get();
        fillAddress(form, "张三", "望京街1号");
        list = submit(form, "新增成功");
        View first = item(addresses(list, 1), 0);
        // A non-default address is labeled by its position, and the picked region plus the street
        // form the full address.
        assertEquals("收货地址一", text(first, R.id.item_name));
        assertEquals("北京市北京市东城区望京街1号", text(first, R.id.sh_address));

        form = open(list, byText(list, "新增"), ClientAddAddressActivity.class).get();
        fillAddress(form, "李四", "酒仙桥路2号");
        // Toggling the default option makes the second address the default; it is still listed
        // second.
        byText(form, "默认").performClick();
        list = submit(form, "新增成功");
        assertEquals("默认收货地址", text(item(addresses(list, 2), 1), R.id.item_name));

        // Editing the first address and making it the default moves the default label to it. The
        // other one falls back to a position label, so only one address carries the default label.
        ClientAdaptAddressActivity edit = open(list, item(addresses(list, 2), 0).findViewById(R.id.updateBtn), ClientAdaptAddressActivity.class).get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        type(edit, R.id.et_name, "张三丰");
        byText(edit, "默认").performClick();
        list = submit(edit, "编辑成功");
        RecyclerView rows = addresses(list, 2);
        assertEquals("默认收货地址", text(item(rows, 0), R.id.item_name));
        assertEquals("张三丰", text(item(rows, 0), R.id.consignee));
        assertEquals("收货地址二", text(item(rows, 1), R.id.item_name));

        // Deletes the second row, which is no longer the default, after the confirm dialog's
        // positive button.
        item(rows, 1).findViewById(R.id.deleteBtn).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "成功删除".equals(latestToast()) && rows.getAdapter().getItemCount() == 1);
        assertEquals(1, area(AddressesArea.class).addresses.size());
        // The one address left on the server is stored as the default.
        assertEquals("1", area(AddressesArea.class).addresses.get(0).is_default_address);
    }

    @Test
    public void anOrderChoosesItsAddressFromTheList() throws Exception {
        HashMap<String, String> address = new HashMap<>();
        address.put("myuser_id", "" + me);
        address.put("name", "张三");
        address.put("tel", "13900000009");
        address.put("province", "北京市");
        address.put("city", "北京市");
        address.put("address", "望京街1号");
        // The address is created through the manager directly, so the list has one row without
        // going through the form.
        AddressManager.getAddAddress(RuntimeEnvironment.getApplication(), address).execute();
        // The confirm screen is opened with the first product of credit shop list "0" as its
        // infoList extra.
        Intent order = new Intent(RuntimeEnvironment.getApplication(), Confirm_OrderinfoActivity.class).putExtra("infoList",
                CreditShopManager.getCreditShopList(RuntimeEnvironment.getApplication(), "0").execute().body().getProductList().get(0));
        Confirm_OrderinfoActivity confirm = Robolectric.buildActivity(Confirm_OrderinfoActivity.class, order).setup().get();
        ClientMyAddressActivity list = open(confirm, confirm.findViewById(R.id.choose_address), ClientMyAddressActivity.class).get();
        // A list opened for a result finishes itself when a row is tapped, and carries the chosen
        // address in its result intent.
        item(addresses(list, 1), 0).performClick();
        assertTrue(list.isFinishing());
        shadowOf(confirm).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("张三", shown(confirm, R.id.name));
        // Province, city and street are joined; no district is shown, because none was given.
        assertEquals("北京市北京市望京街1号", shown(confirm, R.id.address));
    }

    /**
     * A new client is expected to start with exactly one welcome message.
     */
    @Test
    public void messagesAreListedRefreshedAndSwipedAway() throws Exception {
        ClientMessageActivity messages = fromTab(R.id.my_mq_btn, ClientMessageActivity.class);
        SwipeMenuListView list = (SwipeMenuListView) messages.findViewById(R.id.mlist);
        waitFor(() -> rows(list) == 1);
        assertEquals("欢迎加入美妆网", text(row(list, 0), R.id.msg_title));

        // A message added on the server appears only after a refresh. The activity is its own
        // refresh listener, so onRefresh is called through that interface.
        area(MessagesArea.class).add(me, "9.9特卖", "睫毛嫁接 订单已完成");
        ((SwipeRefreshLayout.OnRefreshListener) messages).onRefresh();
        waitFor(() -> rows(list) == 2);
        // The newest message is listed first.
        assertEquals("9.9特卖", text(row(list, 0), R.id.msg_title));

        // Menu item 0 on row 0 deletes the message. On the server the client's entry is removed
        // altogether, so the lookup gives null rather than an empty list.
        list.performMenuItemClick(0, 0);
        waitFor(() -> rows(list) == 0);
        assertEquals(null, area(MessagesArea.class).messages.get(me));
    }

    /** Buys a 9.9 item as its details screen does. */
    private void buySale(int serviceId) throws Exception {
        // Posts straight to the order endpoint with the service and user ids, the same form fields
        // the details screen sends.
        Request request = new Request.Builder().url(server.url() + "appMyBusSer/addSerOrder")
                .post(new FormBody.Builder().add("serviceid", "" + serviceId).add("userid", "" + me).build()).build();
        // Closing the response frees the connection; the body is not needed.
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void serviceOrdersArePaidAndOpenTheirService() throws Exception {
        buySale(901); // a seed item of the 9.9 sale
        // A second order of the same item, left unpaid.
        buySale(901);
        // The first order is set to status "7", which the list below shows as completed. The list
        // shows it in row 1, so newest orders come first.
        area(SaleArea.class).orders.get(0).status = "7";

        ClientMyOrdersActivity orders = fromTab(R.id.order_list_btn, ClientMyOrdersActivity.class);
        ListView list = ((MXListView) orders.findViewById(R.id.sub_list)).getListView();
        waitFor(() -> rows(list) == 2);
        assertEquals("已完成", text(row(list, 1), R.id.client_sub_handle_btn));
        // Row 0 is the second, unpaid order, offering payment.
        assertEquals("去支付", text(row(list, 0), R.id.client_sub_handle_btn));
        row(list, 0).findViewById(R.id.client_sub_handle_btn).performClick();
        answerPaid(true);
        pay(shadowOf(orders).getNextStartedActivity());
        // Paying row 0 sets the second server order to status "3", which confirms the newest-first
        // order.
        assertEquals("3", area(SaleArea.class).orders.get(1).status);
        // The list does not reload by itself after payment, so a refresh is triggered.
        orders.onRefresh();
        waitFor(() -> "已支付".equals(text(row(list, 0), R.id.client_sub_handle_btn)));
        assertEquals(2, rows(list));

        // Tapping the item area of an order opens its service's details with the service id as a
        // String extra.
        row(list, 0).findViewById(R.id.ll_9d9temai).performClick();
        Intent details = shadowOf(orders).getNextStartedActivity();
        assertEquals(ClientServiceDetailsActivityTwo.class.getName(), details.getComponent().getClassName());
        assertEquals("901", details.getStringExtra("service_id"));
        ClientServiceDetailsActivityTwo screen = Robolectric.buildActivity(ClientServiceDetailsActivityTwo.class, details).setup().get();
        waitFor(() -> "睫毛护理体验".equals(text(screen.findViewById(android.R.id.content), R.id.tv_name)));
    }

    @Test
    public void theNineNineTabsGetUnfinishedAndFinishedOrders() throws Exception {
        // A new merchant and a 9.9 service of its own let both orders point at a known service.
        int busId = area(AccountsArea.class).addMerchant("13800000001", "123456").id;
        ShopArea.Service service = area(ShopArea.class).addService(busId, "13", "睫毛嫁接", "9.9");
        buySale(service.id);
        buySale(service.id);
        // The first order gets status "12". Filter "0" must then return the other order with
        // status "0", and filter "1" only the status-12 one.
        area(SaleArea.class).orders.get(0).status = "12";
        assertEquals("0", UserManager.User_Order_List(RuntimeEnvironment.getApplication(), "" + me, "0").execute().body().getSoList().get(0).getStatus());
        assertEquals("12", UserManager.User_Order_List(RuntimeEnvironment.getApplication(), "" + me, "1").execute().body().getSoList().get(0).getStatus());
        assertEquals(1, UserManager.User_Order_List(RuntimeEnvironment.getApplication(), "" + me, "1").execute().body().getSoList().size());
    }

    @Test
    public void anUnpaidProductOrderIsOpenedAndPaid() throws Exception {
        // Buys product 2, quantity 1 at 79.0, without paying, so one order waits for payment.
        CreditShopManager.NowBuy(RuntimeEnvironment.getApplication(), "" + me, "2", "1", "79.0", null).execute();
        OrdersListActivity orders = fromTab(R.id.exp_list_btn, OrdersListActivity.class);
        ListView list = ((MXListView) orders.findViewById(R.id.orders_list)).getListView();
        waitFor(() -> rows(list) == 1);
        assertEquals("待付款", text(row(list, 0), R.id.state));

        // An item click on the whole row opens the order's details.
        list.performItemClick(row(list, 0), 0, 0);
        OrdersInfoActivity info = Robolectric.buildActivity(OrdersInfoActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        ListView lines = ((MXListView) info.findViewById(R.id.list)).getListView();
        assertEquals("植物卸妆油", text(row(lines, 0), R.id.info_name));
        // The first product order is given order number PO00000001.
        assertEquals("订单号：PO00000001", text(row(lines, 0), R.id.info_order_no));

        // The row's payment button starts payment for the order's full amount.
        row(list, 0).findViewById(R.id.buttons).performClick();
        Intent payIntent = shadowOf(orders).getNextStartedActivity();
        assertEquals(79.0, payIntent.getDoubleExtra("amount", 0), 0.001);
        answerPaid(true);
        pay(payIntent);
        // After payment the list is refreshed by hand, and the order must move to the
        // awaiting-shipment state.
        orders.onRefresh();
        waitFor(() -> rows(list) == 1 && "待发货".equals(text(row(list, 0), R.id.state)));
    }

    @Test
    public void cartLinesAreCountedDeletedAndCheckedOut() throws Exception {
        // Product 1 is added twice, merged into one line with count 2, and product 3 once. The
        // expected total of 157.0 fits 2 × 59 + 39.
        UserManager.ToCar(RuntimeEnvironment.getApplication(), "" + me, "1").execute();
        UserManager.ToCar(RuntimeEnvironment.getApplication(), "" + me, "1").execute();
        UserManager.ToCar(RuntimeEnvironment.getApplication(), "" + me, "3").execute();
        ClientShoppcartActivity cart = fromTab(R.id.business_name, ClientShoppcartActivity.class);
        RecyclerView lines = (RecyclerView) cart.findViewById(R.id.shopp_cart_list);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals("157.0", shown(cart, R.id.all_money));

        item(lines, 0).findViewById(R.id.order_jian).performClick();
        waitFor(() -> area(ProductsArea.class).cart.get(0).product_num == 1 && "98.0".equals(shown(cart, R.id.all_money)));
        item(lines, 0).findViewById(R.id.selected).performClick();
        waitFor(() -> "39.0".equals(shown(cart, R.id.all_money)));
        byText(cart, "删除").performClick();
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
        assertEquals("59.0", shown(cart, R.id.all_money));

        // Settling the cart creates an order with the remaining line, clears the server cart, and
        // starts payment for 59.0.
        cart.findViewById(R.id.submit).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(59.0, shadowOf(cart).getNextStartedActivity().getDoubleExtra("amount", 0), 0.001);
        assertEquals(0, area(ProductsArea.class).cart.size());
        assertEquals(1, area(ProductsArea.class).orders.get(0).lines.size());
    }

    @Test
    public void theHotlineCallsAndMyCircleOpens() throws Exception {
        // With the call permission granted, confirming the dialog must place the call directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.get().findViewById(R.id.serv_btn).performClick();
        assertEquals("是否拔打客服热线？", shadowOf(latestDialog()).getMessage().toString());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent call = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number is the hotline number the app holds.
        assertEquals("tel:5550100000", call.getDataString());

        home.get().findViewById(R.id.circle).performClick();
        settle();
        // The circle entry opens the friend circle screen.
        assertEquals(ClientFriendCircleActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHotlineIsNotCalledWithoutThePhonePermission() throws Exception {
        // No permission was granted, so confirming must start nothing.
        home.get().findViewById(R.id.serv_btn).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(null, shadowOf(home.get()).getNextStartedActivity());
    }

    /** The progress indicator the screen started is gone. */
    private static void assertNoSpinner() {
        // getLatestDialog must be non-null, so a screen that shows no dialog fails here too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the screen from the tab while the server answers its list with an HTTP error. */
    private <A extends Activity> A failedList(int id, Class<A> type, String path, String toast) throws Exception {
        // The error is set before the tab is tapped, so the screen's first list load already gets
        // it.
        httpError(path);
        A screen = fromTab(id, type);
        waitFor(() -> toast.equals(latestToast()));
        assertNoSpinner();
        return screen;
    }

    @Test
    public void theTabsListsSayWhenTheServerAnswersAnError() throws Exception {
        // Each screen reports an HTTP error with its own toast text, as given here.
        failedList(R.id.my_wallet_btn, ClientMyWalletActivity.class, "appMyuser/getUB", "网络错误");
        ClientMyAddressActivity addresses = failedList(R.id.textView8, ClientMyAddressActivity.class, "appReceiptAddress/list", "服务器异常");
        assertFalse(((SwipeRefreshLayout) addresses.findViewById(R.id.swipe_container)).isRefreshing());
        OrdersListActivity products = failedList(R.id.exp_list_btn, OrdersListActivity.class, "appOrder/appGetMyOrder", "网络异常");
        assertFalse(((MXListView) products.findViewById(R.id.orders_list)).getSwipeRefreshLayout().isRefreshing());
        ClientMyOrdersActivity services = failedList(R.id.order_list_btn, ClientMyOrdersActivity.class, "appMyuser/getUserSO", "服务器异常");
        MXListView list = (MXListView) services.findViewById(R.id.sub_list);
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());

        // The next refresh is sent to port 1 on localhost, which the test expects to fail to
        // connect. The order list reports a connection failure with a different toast than the
        // HTTP error above.
        System.setProperty("makeup.server", "http://127.0.0.1:1/");
        // Turning the refresh indicator on first shows that the failed refresh turns it off again.
        list.getSwipeRefreshLayout().setRefreshing(true);
        list.onRefresh();
        waitFor(() -> "网络异常".equals(latestToast()));
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());
        assertNoSpinner();
    }

    /** The cart of one line of product 1, counted twice, opened from the tab. */
    private ActivityController<ClientShoppcartActivity> cartOfTwo() throws Exception {
        // Two adds of product 1 give one line with count 2. At 59 each the cart shows 118.0, which
        // the wait below also uses to know the load finished.
        UserManager.ToCar(RuntimeEnvironment.getApplication(), "" + me, "1").execute();
        UserManager.ToCar(RuntimeEnvironment.getApplication(), "" + me, "1").execute();
        ActivityController<ClientShoppcartActivity> cart = open(home.get(), home.get().findViewById(R.id.business_name), ClientShoppcartActivity.class);
        RecyclerView lines = (RecyclerView) cart.get().findViewById(R.id.shopp_cart_list);
        waitFor(() -> lines.getAdapter().getItemCount() == 1 && "118.0".equals(shown(cart.get(), R.id.all_money)));
        return cart;
    }

    private static View line(Activity cart) {
        return item((RecyclerView) cart.findViewById(R.id.shopp_cart_list), 0);
    }

    @Test
    public void aCountChangeTheServerRefusesOrFailsLeavesTheCount() throws Exception {
        ClientShoppcartActivity cart = cartOfTwo().get();
        // The server refuses the increase with result "02". No toast is expected, so the wait uses
        // a condition that already holds before the spinner check.
        answer("appBuycar/plus", req -> MakeupServer.code("02"));
        line(cart).findViewById(R.id.order_jia).performClick();
        waitFor(() -> true);
        assertNoSpinner();
        httpError("appBuycar/plus");
        line(cart).findViewById(R.id.order_jia).performClick();
        waitFor(() -> "网络异常，请重试".equals(latestToast()));
        assertNoSpinner();
        httpError("appBuycar/minus");
        // The previous toast has the same text, so clearing it makes the wait below pass only on a
        // toast from the decrease.
        ShadowToast.reset();
        line(cart).findViewById(R.id.order_jian).performClick();
        waitFor(() -> "网络异常，请重试".equals(latestToast()));
        assertNoSpinner();

        // Neither a refusal nor a failure may change the count on screen, the total or the
        // server's line.
        assertEquals("2", text(line(cart), R.id.et_number));
        assertEquals("118.0", shown(cart, R.id.all_money));
        assertEquals(2, area(ProductsArea.class).cart.get(0).product_num);
    }

    @Test
    public void aCartWhoseCallsFailSaysSo() throws Exception {
        ClientShoppcartActivity cart = cartOfTwo().get();
        // A failed settlement must not start the payment screen.
        httpError("appBuycar/appGoSettle");
        cart.findViewById(R.id.submit).performClick();
        waitFor(() -> "网络异常".equals(latestToast()));
        assertNoSpinner();
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
        httpError("appBuycar/delete");
        byText(cart, "删除").performClick();
        waitFor(() -> "删除失败，请重试".equals(latestToast()));
        assertNoSpinner();

        httpError("appBuycar/getAppbuycar");
        // The last toast has the same text as the one expected next, so it is cleared first.
        ShadowToast.reset();
        ClientShoppcartActivity again = fromTab(R.id.business_name, ClientShoppcartActivity.class);
        waitFor(() -> "网络异常".equals(latestToast()));
        assertNoSpinner();
        // A failed load leaves the new cart screen empty.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.shopp_cart_list)).getAdapter().getItemCount());
    }

    /**
     * From now on the server keeps its answer to this path (ok, with an empty list under listKey)
     * until the latch is opened, and answers no other call meanwhile.
     */
    private CountDownLatch hold(String path, String listKey) throws Exception {
        // The latch is opened by leave. If it never is, the answer goes out anyway after ten
        // seconds.
        CountDownLatch open = new CountDownLatch(1);
        answer(path, req -> {
            open.await(10, TimeUnit.SECONDS);
            LinkedHashMap<String, Object> ok = MakeupServer.ok();
            // A list key gives the ok answer an empty list, for screens that read one.
            if (listKey != null) ok.put(listKey, new ArrayList<>());
            return ok;
        });
        return open;
    }

    /** The user leaves the screen, and then the server gives the answer it kept. */
    private static void leave(ActivityController<?> screen, CountDownLatch answer) {
        // The screen is destroyed before the answer is released, so the answer arrives at a
        // destroyed screen.
        screen.pause().stop().destroy();
        answer.countDown();
        // The always-true wait comes before the spinner check, after the held answer has been let
        // go.
        waitFor(() -> true);
        assertNoSpinner();
    }

    @Test
    public void aCartLeftBeforeItsAnswersArriveIgnoresThem() throws Exception {
        ActivityController<ClientShoppcartActivity> cart = cartOfTwo();
        // First case: a count increase whose answer comes after the cart is gone.
        CountDownLatch plus = hold("appBuycar/plus", null);
        line(cart.get()).findViewById(R.id.order_jia).performClick();
        leave(cart, plus);

        ActivityController<ClientShoppcartActivity> again = open(home.get(), home.get().findViewById(R.id.business_name), ClientShoppcartActivity.class);
        waitFor(() -> "118.0".equals(shown(again.get(), R.id.all_money)));
        // Second case: a settlement answer that arrives after a newly opened cart has been left.
        CountDownLatch order = hold("appBuycar/appGoSettle", null);
        again.get().findViewById(R.id.submit).performClick();
        leave(again, order);

        // Third case: the cart's own list load, answered with an empty varList after the screen is
        // gone.
        CountDownLatch list = hold("appBuycar/getAppbuycar", "varList");
        leave(open(home.get(), home.get().findViewById(R.id.business_name), ClientShoppcartActivity.class), list);
    }
}
