/*
 * Checks that the shop registration form's address comes from the map screen's located place.
 * Without a location, confirm toasts a failure and the map stays open. With the makeup.location
 * property set, the map shows city plus district and returns latitude and longitude as string
 * extras, and the form shows the district. The property is cleared after each test so it can't
 * leak into others.
 */
package com.obrefen.merchant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obrefen.merchant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @After
    public void clearLocation() {
        System.clearProperty("makeup.location");
    }

    /**
     * Clicks the address field and builds the map screen from the intent it started. The main
     * looper is then idled so posted work runs.
     */
    private static MapActivity openMap(MRgister3Activity form) {
        form.findViewById(R.id.md_ad).performClick();
        // peekNextStartedActivity leaves the intent queued, so the form's request intent can still
        // be taken later with getNextStartedActivity.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(form).peekNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return map;
    }

    @Test
    public void theShopLocationIsTheLocatedPlace() {
        MRgister3Activity form = Robolectric.buildActivity(MRgister3Activity.class).setup().get();
        MapActivity map = openMap(form);
        map.findViewById(R.id.map_confirm).performClick();
        assertEquals("定位失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());

        // The property holds four comma-separated fields, read back by the asserts below as
        // latitude, longitude, city and district.
        System.setProperty("makeup.location", "31.23,121.47,上海市,黄浦区");
        map = openMap(form);
        assertEquals("上海市黄浦区", ((TextView) map.findViewById(R.id.map_address)).getText().toString());
        map.findViewById(R.id.map_confirm).performClick();
        Intent place = shadowOf(map).getResultIntent();
        assertEquals("31.23", place.getStringExtra("latitude"));
        assertEquals("121.47", place.getStringExtra("longitude"));
        // The map's result is handed to the form by hand, paired with the intent the form started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), shadowOf(map).getResultCode(), place);
        assertEquals("黄浦区", ((TextView) form.findViewById(R.id.md_ad)).getText().toString());
    }
}
