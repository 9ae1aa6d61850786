/*
 * Drives the merchant home screen's appointment list against the server data reached through
 * area(...). Each test books the shop's service through the same multipart call the client app
 * makes, and sets the stored appointment's status directly. It then builds MMainTabActivity and
 * reads rows from its list adapter, replays the Intent a row click records into
 * AppointmentInfoActivity, and feeds that screen's result code back to the home screen so the list
 * reloads. shopAndClient must run before book(), because book() takes its ids from the two fields
 * it sets. httpError(...) on an endpoint path is used to drive the screens down their failure
 * branch.
 */
package com.obrefen.merchant.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.http.BaseManager;
import com.obrefen.base.model.MUser;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.service.AppointmentInfoActivity;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import makeupserver.AccountsArea;
import makeupserver.AppointmentsArea;
import makeupserver.ShopArea;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class MAppointmentFragmentTest extends ServerTestCase {

    /** The client app's booking call, as ServeService declares it. */
    interface Booking {
        /**
         * Declared here so BaseManager.create can build a client that sends exactly the multipart
         * parts book() fills in.
         */
        @POST("appMakeupService/addServiceOrder")
        @Multipart
        Call<HashMap<String, String>> submitSubscribe(@PartMap HashMap<String, RequestBody> params);
    }

    /**
     * Both are set in shopAndClient before every test; book() sends their ids as the service and
     * the customer.
     */
    private ShopArea.Service service;
    private AccountsArea.Client client;

    /**
     * Books the service as the client app does (ClientSubscribeActivity), then gives the booking the
     * status its payments would have brought.
     */
    private int book(String note, String status) throws Exception {
        // A 200×200 JPEG in the app's cache directory is the booking's single photo, which is why
        // the detail screen later counts exactly one image.
        File photo = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg"), 200, 200);
        HashMap<String, RequestBody> params = new HashMap<>();
        // Ids are sent as text parts by string concatenation, so a service id of 5 travels as the
        // part "5".
        params.put("serviceid", BaseManager.createBody("" + service.id));
        params.put("userid", BaseManager.createBody("" + client.id));
        params.put("begintime", BaseManager.createBody("2026-12-20 10:00"));
        params.put("endtime", BaseManager.createBody("2026-12-20 12:00"));
        // The same note fills both content and note; the first test reads it back in the detail
        // screen's remark field, and an empty note still sends both parts.
        params.put("content", BaseManager.createBody(note));
        params.put("note", BaseManager.createBody(note));
        // The photo goes under the key getFileKey derives from the field name myFile1 and the
        // file's name, with the file itself as the body.
        params.put(BaseManager.getFileKey("myFile1", photo.getName()), BaseManager.createBody(photo));
        HashMap<String, String> answer = BaseManager.create(RuntimeEnvironment.getApplication(), Booking.class)
                .submitSubscribe(params).execute().body();
        // The booking must succeed with result "01" before the stored appointment is looked up.
        assertEquals("01", answer.get("result"));
        List<AppointmentsArea.Appointment> all = area(AppointmentsArea.class).appointments;
        // The newest appointment is taken to be the last element; its order number has to equal
        // the one just returned, so picking up a different appointment fails here.
        AppointmentsArea.Appointment booked = all.get(all.size() - 1);
        assertEquals(answer.get("service_order_no"), booked.service_order_no);
        // The status is written onto the stored object rather than sent through an endpoint, and
        // the list shows whatever is stored: "1" appears as 已付定金 and "3" as 已付全款.
        booked.status = status;
        return booked.id;
    }

    @Before
    public void shopAndClient() throws Exception {
        // The service below is attached to the logged-in shop's id, so this shop's home screen
        // lists the bookings made against it.
        MUser.MyBusBean bus = loginMerchant("13800000001", "123456", "美丽小店");
        service = area(ShopArea.class).addService(bus.getId(), "7", "自然雾眉", "880");
        client = area(AccountsArea.class).addClient("13900000002", "123456");
        // The nick name is what both the list row and the detail screen show as the customer.
        client.nick_name = "小美";
    }

    private static String row(ListView list, int position, int id) {
        // Asks the adapter for a new view with no convertView, so the text reflects the row's
        // current data rather than what the ListView last laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookingIsListedRefreshedOpenedAndAccepted() throws Exception {
        // The id is kept to check this appointment's stored status after it is accepted.
        int first = book("想要自然一点", "1");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("已付定金", row(list, 0, R.id.m_status));
        assertEquals("小美", row(list, 0, R.id.yuyue_username));
        assertEquals("自然雾眉", row(list, 0, R.id.yuyue_name));
        assertEquals("￥880", row(list, 0, R.id.yuyue_money));

        // Child 0 of m_menu is the segment where these bookings appear and child 1 lists none of
        // them, so switching away empties the list and switching back reloads the one row.
        ViewGroup segments = (ViewGroup) home.findViewById(R.id.m_menu);
        segments.getChildAt(1).performClick();
        settle();
        assertEquals(0, list.getAdapter().getCount());
        segments.getChildAt(0).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);

        // The second booking, status "3" with an empty note, exists only on the server until the
        // list is refreshed.
        book("", "3");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_container);
        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // onRefresh is called directly on the first fragment, which must be the list's listener.
        // The wait needs both the second row and a stopped indicator, so a refresh that loads but
        // leaves the spinner running fails. The newer booking lands at position 1.
        waitFor(() -> list.getAdapter().getCount() == 2 && !swipe.isRefreshing());
        assertEquals("已付全款", row(list, 1, R.id.m_status));

        // Robolectric records started activities instead of launching them, so the Intent from
        // clicking row 0 is replayed into a real AppointmentInfoActivity.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        AppointmentInfoActivity info = Robolectric.buildActivity(AppointmentInfoActivity.class, open).setup().get();
        assertEquals("小美", text(info, R.id.yuyue_name));
        assertEquals("自然雾眉", text(info, R.id.yuyue_ser));
        assertEquals("2026-12-20 10:00", text(info, R.id.yuyue_date));
        // The detail screen shows the bare price, while the list row prefixes ￥.
        assertEquals("880", text(info, R.id.yuyue_money));
        assertEquals("想要自然一点", text(info, R.id.yuyue_bzinfo));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.img)).getAdapter().getItemCount());

        // Confirming must store status "2" and hide the confirm button. After the result reaches
        // home, the first row's label follows the new status.
        info.findViewById(R.id.yuyue_confirm).performClick();
        waitFor(() -> "操作成功".equals(latestToast()));
        assertEquals(View.GONE, info.findViewById(R.id.yuyue_confirm).getVisibility());
        assertEquals("2", area(AppointmentsArea.class).appointment(first).status);
        info.findViewById(R.id.top_bar_back).performClick();
        // Passing the detail screen's result code to home is what triggers the reload; without it
        // the row keeps its old label.
        shadowOf(home).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> "商户已确认".equals(row(list, 0, R.id.m_status)));
    }

    @Test
    public void aRefusedBookingMovesToTheSecondSegment() throws Exception {
        // The first booking, status "1", gets refused. The second, status "2", is the only row
        // left in segment 0 afterwards, labelled 商户已确认.
        int booked = book("", "1");
        book("", "2");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 2);

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        AppointmentInfoActivity info = Robolectric.buildActivity(AppointmentInfoActivity.class, open).setup().get();
        // yuyue_efused is the refuse button as the layout names it; refusing must store status
        // "11".
        info.findViewById(R.id.yuyue_efused).performClick();
        waitFor(() -> "操作成功".equals(latestToast()));
        assertEquals("11", area(AppointmentsArea.class).appointment(booked).status);
        info.findViewById(R.id.top_bar_back).performClick();
        shadowOf(home).receiveResult(open, shadowOf(info).getResultCode(), null);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The accepted row's view is kept so it can be reused as convertView further down.
        View accepted = list.getAdapter().getView(0, null, list);
        assertEquals("商户已确认", ((TextView) accepted.findViewById(R.id.m_status)).getText().toString());

        ((ViewGroup) home.findViewById(R.id.m_menu)).getChildAt(1).performClick();
        // Segment 1 now lists the refused booking.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("自然雾眉", row(list, 0, R.id.yuyue_name));
        // the refused row, drawn in the view the accepted one showed, keeps none of its label
        View refused = list.getAdapter().getView(0, accepted, list);
        assertEquals("", ((TextView) refused.findViewById(R.id.m_status)).getText().toString());
    }

    /**
     * Clicks row 0 and builds the detail screen from the recorded Intent, so the list must already
     * hold a row.
     */
    private AppointmentInfoActivity openFirst(MMainTabActivity home, ListView list) {
        list.performItemClick(null, 0, 0);
        return Robolectric.buildActivity(AppointmentInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aBookingsPhotoOpensInTheViewer() throws Exception {
        book("", "1");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        AppointmentInfoActivity info = openFirst(home, list);
        // The first photo cell's add_img view opens the viewer, whose Intent must name
        // PicShowActivity and carry a list holding the one uploaded photo.
        item((RecyclerView) info.findViewById(R.id.img), 0).findViewById(R.id.add_img).performClick();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(PicShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getParcelableArrayListExtra(PicShowActivity.PARAMS_DATA).size());
    }

    @Test
    public void aSegmentSwitchTellsTheListItsRowsAreGone() throws Exception {
        book("", "1");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        ((ViewGroup) home.findViewById(R.id.m_menu)).getChildAt(1).performClick();
        // before the second segment's answer, the list lays out no row of the first
        assertEquals(0, list.getCount());
        // After the immediate count check, the second segment's own answer must also leave no
        // rows, since none of the bookings belong there.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void failedAnswersEndTheRefreshAndTheIndicator() throws Exception {
        book("", "1");
        MMainTabActivity home = Robolectric.buildActivity(MMainTabActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.list);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_container);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Only the list endpoint fails. The refresh must still stop the indicator, show 服务器异常 and
        // keep the row already on screen rather than clearing it.
        httpError("appMakeupService/getOrderListByBusinessId");
        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("服务器异常", latestToast());
        assertEquals(1, list.getAdapter().getCount());

        AppointmentInfoActivity info = openFirst(home, list);
        httpError("appMakeupService/updateServiceOrderStatus");
        // Clearing earlier toasts matters because the refresh failure above left a toast with the
        // same text, which would satisfy the wait at once.
        ShadowToast.reset();
        info.findViewById(R.id.yuyue_confirm).performClick();
        waitFor(() -> "服务器异常".equals(latestToast()));
        // A failed status update must close the progress dialog and leave the confirm button
        // visible so the merchant can try again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, info.findViewById(R.id.yuyue_confirm).getVisibility());
    }
}
