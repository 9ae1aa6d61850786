/*
 * Follows a custom service from the home page's custom list to its details and then to the demand
 * form, which this service's booking button opens instead of the time-slot form. Submitting a
 * demand stores an appointment for the logged-in client with the typed content. It also opens the
 * pay screen for the 300 deposit, carrying that appointment's order number.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import makeupserver.AppointmentsArea;

public class ClientTopCustomActivityTest extends ShopsTestCase {

    @Test
    public void aCustomServiceIsAskedForWithADemandThatBooksItAndPaysItsDeposit() throws Exception {
        int me = loginClient("13900000002", "123456").getId();
        ClientMainTabActivity home = home();
        ClientTopCustomActivity custom = tap(home, home.findViewById(R.id.main_custom), ClientTopCustomActivity.class);
        // getListView returns the plain ListView inside the MXListView; rows and item clicks go
        // through that inner list.
        ListView list = ((MXListView) custom.findViewById(R.id.custom_list)).getListView();
        waitFor(() -> rows(list) == 2);
        assertEquals("新娘全妆定制", text(list.getAdapter().getView(0, null, list), R.id.main_product_title));
        shadowOf(list).performItemClick(0);
        ClientServiceDetailsActivityTwo details = next(custom, ClientServiceDetailsActivityTwo.class);
        waitFor(() -> "新娘全妆定制".equals(text(details, R.id.tv_name)));

        ClientReleaseDemandActivity demand = tap(details, details.findViewById(R.id.tv_dingdang), ClientReleaseDemandActivity.class);
        assertEquals("定金：¥300", text(demand, R.id.demand_deposit));
        ((EditText) demand.findViewById(R.id.demand_content)).setText("婚礼在五月，想要清透的妆面");
        ((EditText) demand.findViewById(R.id.demand_phone)).setText("13900000002");
        demand.findViewById(R.id.demand_time).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The time dialog is accepted by the view whose text is 确定. The test sets no time value,
        // so whatever the dialog starts with is submitted.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        demand.findViewById(R.id.demand_submit).performClick();
        // Submission is asynchronous, so the test peeks, without consuming, until an activity has
        // been started, and only then takes the intent.
        waitFor(() -> shadowOf(demand).peekNextStartedActivity() != null);
        Intent pay = shadowOf(demand).getNextStartedActivity();
        assertEquals(300.0, pay.getDoubleExtra("amount", 0), 0.001);

        AppointmentsArea.Appointment booked = area(AppointmentsArea.class).appointments.get(0);
        assertEquals(9301, booked.serviceid);
        assertEquals(me, booked.userid);
        assertEquals("婚礼在五月，想要清透的妆面", booked.content);
        assertEquals(booked.service_order_no, pay.getStringExtra("orderNo"));
    }
}
