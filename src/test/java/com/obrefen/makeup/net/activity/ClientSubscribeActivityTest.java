/*
 * Robolectric tests of the client's booking form, run against the server areas that ServerTestCase
 * exposes. Before each test a merchant's service is created and a client is logged in; the tests
 * then drive the form through clicks, dialog buttons and activity results. The booking test goes
 * from the service details screen through two time picks, a note and one album photo to the
 * success dialog. It then checks the stored appointment and the deposit payment screen that
 * follows. The other test checks the form's refusals in order, times before photos, and that no
 * appointment is stored.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.obrefen.makeup.net.R;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import makeupserver.AppointmentsArea;
import makeupserver.ShopArea;

public class ClientSubscribeActivityTest extends ServerTestCase {

    /**
     * The service both tests book. Its id links the form's intent to the stored appointment, and
     * its deposit is the amount the pay screen is checked against.
     */
    private ShopArea.Service service;

    @Before
    public void shopAndClient() throws Exception {
        int busId = loginMerchant("13800000001", "123456", "美丽小店").getId();
        service = area(ShopArea.class).addService(busId, "7", "自然雾眉", "880");
        // as the merchant's form stores a deposit at its cap (10% of the price)
        service.deposit = "88.0";
        loginClient("13900000002", "123456");
    }

    /** Picks 2030-12-20 hour:00 in the time picker that the field opens. */
    private static void pickTime(Activity form, int field, int hour) {
        // Clicking the field opens the picker, so the test can fetch it as the latest dialog.
        form.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's layout is reached by position: the dialog content's first child holds the
        // wheel row at index 1 and, at index 2, the row whose second child is clicked to accept.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        int[] values = {2030, 12, 20, hour, 0};
        // Wheels sit at even indexes, so i = 3 (the hour) sets child 6. The five values fill year,
        // month, day, hour and minute in that order.
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.getChildAt(2 * i)).setValue(values[i]);
        ((ViewGroup) root.getChildAt(2)).getChildAt(1).performClick();
        // a bound view takes the next click once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    @Test
    public void aServiceIsBookedFromItsDetailsAndItsDepositOffered() throws Exception {
        // Opened the way a service link opens it, with only the id as a string extra. The name
        // loads afterwards, so the test waits on it before tapping.
        ClientServiceDetailsActivityTwo details = Robolectric.buildActivity(ClientServiceDetailsActivityTwo.class,
                new Intent().putExtra("service_id", "" + service.id)).setup().get();
        waitFor(() -> "自然雾眉".equals(text(details, R.id.tv_name)));
        // The booking button starts the subscribe form. The started intent is replayed to build
        // it, so the form gets exactly the extras the details screen sent.
        details.findViewById(R.id.tv_dingdang).performClick();
        ClientSubscribeActivity form = Robolectric.buildActivity(ClientSubscribeActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // The form shows the full price, ¥880, while the pay screen later receives only the 88.0
        // deposit.
        assertEquals("¥880", text(form, R.id.pay_money));

        pickTime(form, R.id.start_time, 10);
        pickTime(form, R.id.stop_time, 12);
        assertEquals("2030-12-20 12:00", text(form, R.id.stop_time));
        ((EditText) form.findViewById(R.id.sub_remark)).setText("想要自然一点");
        RecyclerView photos = (RecyclerView) form.findViewById(R.id.add_photo_list);
        // Item 0 of the photo list is the add tile. The negative button of its dialog leads to the
        // album, whose intent is then answered with a 400×300 JPEG.
        photos.getChildAt(0).findViewById(R.id.add_img).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent album = shadowOf(form).getNextStartedActivity();
        File picture = jpeg(new File(form.getCacheDir(), "face.jpg"), 400, 300);
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // One picture gives two items: the list keeps its add tile beside the photo. That is why
        // the stored appointment has one photo while the adapter counts two.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        form.findViewById(R.id.to_pay).performClick();
        // The newest dialog's title changes to the success text once the booking is stored, and
        // the appointment is read only after that.
        waitFor(() -> "预约成功".equals(shadowOf(latestDialog()).getTitle()));

        AppointmentsArea.Appointment booked = area(AppointmentsArea.class).appointments.get(0);
        assertEquals(service.id, booked.serviceid);
        assertEquals("2030-12-20 10:00", booked.begintime);
        assertEquals("2030-12-20 12:00", booked.endtime);
        assertEquals("想要自然一点", booked.note);
        assertEquals(1, booked.photos.size());

        // The success dialog's negative button is the one that goes on to pay. The pay screen gets
        // the deposit, not the price, together with the order number the server gave the
        // appointment.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(ClientPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(88.0, pay.getDoubleExtra("amount", 0), 0.001);
        assertEquals(booked.service_order_no, pay.getStringExtra("orderNo"));
    }

    @Test
    public void theFormAsksForTheTimesFirstThenAPhoto() {
        // Built straight from extras (name, price, deposit, id), skipping the details screen,
        // since only the form's own checks are under test.
        ClientSubscribeActivity form = Robolectric.buildActivity(ClientSubscribeActivity.class, new Intent()
                .putExtra("name", "自然雾眉").putExtra("price", "880").putExtra("deposit", "88.0")
                .putExtra("id", "" + service.id)).setup().get();
        // With no times picked, the form stops at the time message and never reaches the photo
        // check.
        form.findViewById(R.id.to_pay).performClick();
        assertEquals("请选择预约时间", latestToast());
        // As in pickTime, a field takes its click only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(form, R.id.start_time, 10);
        pickTime(form, R.id.stop_time, 12);
        form.findViewById(R.id.to_pay).performClick();
        assertEquals("请至少上传一张照片", latestToast());
        // After settle, an empty appointment list shows that neither refused tap stored a booking.
        settle();
        assertEquals(0, area(AppointmentsArea.class).appointments.size());
    }
}
