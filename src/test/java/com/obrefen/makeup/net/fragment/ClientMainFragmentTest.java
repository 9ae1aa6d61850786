/*
 * Checks the client home tab against the test server seeded in shopsAndHome, where two shops in
 * different cities each offer one service. The home starts with no picked city, so it lists both
 * services. The first test picks a city through ClientLocationActivity and hands the result back
 * by hand, which should narrow the list to that city's service; it then checks which screens and
 * extras a service row and a promotion banner start. The second test checks that a canceled pick
 * and a payment result leave the city label and the list unchanged. The third rebinds a recycled
 * row and checks that no earlier photo stays on it.
 */
package com.obrefen.makeup.net.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientLocationActivity;
import com.obrefen.makeup.net.activity.ClientMainTabActivity;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.activity.WebSerActivity;
import com.obrefen.makeup.net.util.Constans;
import com.obrefen.testing.ServerTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import makeupserver.AccountsArea;
import makeupserver.BrowseArea;
import makeupserver.ShopArea;

public class ClientMainFragmentTest extends ServerTestCase {

    private ShopArea.Service lips;
    private ClientMainTabActivity home;
    private ListView services;

    /** A shop in 上海 with a brow service by its technician, one in 杭州 with a lip service; the home opened by a guest. */
    @Before
    public void shopsAndHome() {
        // Constans.CITY is static and outlives a test, and onlyAPickedCityChangesTheHome sets it.
        // Clearing it here makes the home load services from every city, which the wait for two
        // rows below depends on.
        Constans.CITY = null;
        AccountsArea.Merchant shanghai = area(AccountsArea.class).addMerchant("13800000001", "123456");
        AccountsArea.Merchant hangzhou = area(AccountsArea.class).addMerchant("13800000002", "123456");
        shanghai.state = hangzhou.state = "01";
        // Only the second merchant's shop gets a city and address. Picking that city should leave
        // exactly its lip service, which the first test checks by waiting for one row.
        BrowseArea.Shop shop = area(BrowseArea.class).shop(hangzhou.id);
        shop.city = "杭州";
        shop.address = "杭州市西湖区1号";
        ShopArea.Technician wang = area(ShopArea.class).addTechnician(shanghai.id, "王老师");
        // Tying the brow service to the technician is what gives the top-teacher list the single
        // entry the first test counts.
        area(ShopArea.class).addService(shanghai.id, "7", "自然雾眉", "880").tech_id = wang.id;
        lips = area(ShopArea.class).addService(hangzhou.id, "7", "水晶唇", "680");

        home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        services = ((MXListView) home.findViewById(R.id.main_list)).getListView();
        // The list fills asynchronously after setup, so the test waits until both seeded services
        // are counted.
        waitFor(() -> serviceCount() == 2);
    }

    /**
     * MXListView adds header views, so the list's adapter is a HeaderViewListAdapter. Counting its
     * wrapped adapter gives service rows only; with one header and two services this returns 2,
     * not 3.
     */
    private int serviceCount() {
        return ((HeaderViewListAdapter) services.getAdapter()).getWrappedAdapter().getCount();
    }

    private String city() {
        return ((TextView) home.findViewById(R.id.main_city)).getText().toString();
    }

    @Test
    public void cityPickedContentOfThatCityServiceAndPromotionOpen() {
        // Before any pick, the label shows its placeholder text. Two promotions and one top
        // teacher come from the server's seed data.
        assertEquals("选择城市", city());
        RecyclerView promotions = (RecyclerView) home.findViewById(R.id.main_activity);
        assertEquals(2, promotions.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.main_top_teacher)).getAdapter().getItemCount());

        home.findViewById(R.id.main_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The home starts the picker for a result with request code 0; receiveResult below matches
        // the result to the start by its intent.
        assertEquals(0, pick.requestCode);
        ClientLocationActivity picker = Robolectric.buildActivity(ClientLocationActivity.class, pick.intent).setup().get();
        // settle lets the picker finish its own loading before the search text is typed.
        settle();
        ((EditText) picker.findViewById(R.id.client_location_edit)).setText("杭州");
        shadowOf((ListView) picker.findViewById(R.id.search_result)).performItemClick(0);
        // Robolectric does not route results between separately built activities, so the picker's
        // result code is delivered to the home by hand.
        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), null);
        assertEquals("杭州", city());
        waitFor(() -> serviceCount() == 1);
        // Selecting the first position after the headers scrolls the first service into view.
        services.setSelection(services.getHeaderViewsCount());
        settle();
        // getChildAt counts only on-screen children, so the adapter position is offset by the
        // first visible one: one header with the first visible position at 0 gives child 1.
        View row = services.getChildAt(services.getHeaderViewsCount() - services.getFirstVisiblePosition());
        assertEquals("水晶唇", ((TextView) row.findViewById(R.id.main_product_title)).getText().toString());
        row.performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ClientServiceDetailsActivityTwo.class.getName(), details.getComponent().getClassName());
        // The extra is a String, so the service id is compared as text.
        assertEquals("" + lips.id, details.getStringExtra("service_id"));

        promotions.getChildAt(0).findViewById(R.id.iv_main).performClick();
        Intent promotion = shadowOf(home).getNextStartedActivity();
        assertEquals(WebSerActivity.class.getName(), promotion.getComponent().getClassName());
        // The first promotion is expected to carry id "1" and the isActivity flag set to true.
        assertEquals("1", promotion.getStringExtra("id"));
        assertTrue(promotion.getBooleanExtra("isActivity", false));
    }

    @Test
    public void onlyAPickedCityChangesTheHome() {
        home.findViewById(R.id.main_city).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // A canceled pick must leave the placeholder label in place.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("选择城市", city());

        // The static city is set directly. Then a payment result is delivered to the home, which
        // must not treat it as a city pick: the label keeps its placeholder, and both services
        // stay listed.
        Constans.CITY = "杭州";
        ClientPayActivity.pay(home, 100, "预约定金", "S1", "127.0.0.1");
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), ClientPayActivity.RESULT_PAID, null);
        settle();
        assertEquals("选择城市", city());
        assertEquals(2, serviceCount());
    }

    @Test
    public void aRowReboundToAServiceWithNoPhotoShowsNoEarlierPicture() {
        // Only the lip service gets a photo. A new home is built so its list loads the photo.
        lips.photos.put("myFile1", "upload/lips.jpg");
        home = Robolectric.buildActivity(ClientMainTabActivity.class).setup().get();
        services = ((MXListView) home.findViewById(R.id.main_list)).getListView();
        waitFor(() -> serviceCount() == 2);
        BaseAdapter adapter = (BaseAdapter) ((HeaderViewListAdapter) services.getAdapter()).getWrappedAdapter();
        // The test does not fix the order of rows, so it finds the lip row's position first. If
        // position 0 shows the lip title, withPhoto is 0 and the photo-less row is 1; otherwise
        // the other way round.
        int withPhoto = "水晶唇".equals(text(adapter.getView(0, null, services), R.id.main_product_title)) ? 0 : 1;
        // A freshly inflated row for the photo-less service gives the drawable to compare with.
        ImageView fresh = (ImageView) adapter.getView(1 - withPhoto, null, services).findViewById(R.id.main_product_icon);
        // Passing the photo row's view as convertView and binding it to the photo-less service is
        // what ListView does when it recycles a row.
        View row = adapter.getView(1 - withPhoto, adapter.getView(withPhoto, null, services), services);
        settle();
        Drawable shown = ((ImageView) row.findViewById(R.id.main_product_icon)).getDrawable();
        assertNotNull(shown);
        // A shared constant state means the recycled view shows the same image as the fresh one,
        // not the lip photo it had before.
        assertSame(fresh.getDrawable().getConstantState(), shown.getConstantState());
    }
}
