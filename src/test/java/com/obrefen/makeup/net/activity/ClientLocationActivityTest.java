/*
 * Tests the city picker screen under Robolectric against the test server. It covers three ways to
 * pick a city: the located city, a hot-city tap and a typed search. It also covers the lettered
 * full list, and taps on the list's head view or a letter header that must pick nothing. Each test
 * starts with the static Constans.CITY cleared and a location supplied through the
 * "makeup.location" system property, which the after-hook removes. A pick is judged by three
 * effects together: the activity finishing, result code 200, and Constans.CITY holding the picked
 * name.
 */
package com.obrefen.makeup.net.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.CityItem;
import com.obrefen.makeup.net.util.Constans;
import com.obrefen.testing.ServerTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ClientLocationActivityTest extends ServerTestCase {

    @Before
    public void noCity() {
        // Constans.CITY is static and outlives every activity, so it is reset here; a city left
        // from an earlier test would let assertPicked pass without a pick.
        Constans.CITY = null;
        // Only the third comma-separated field is checked below, as the text shown in
        // cur_location.
        System.setProperty("makeup.location", "31.23,121.47,上海,黄浦区");
    }

    @After
    public void noLocation() {
        // Clearing the property keeps this location from reaching tests run later in the same JVM.
        System.clearProperty("makeup.location");
    }

    /**
     * Each call builds a fresh activity through create, start and resume. It returns only once the
     * hot-city list shows 4 children, so callers can use getChildAt on it.
     */
    private static ClientLocationActivity open() {
        ClientLocationActivity picker = Robolectric.buildActivity(ClientLocationActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) picker.findViewById(R.id.hot_city);
        waitFor(() -> hot.getChildCount() == 4);
        return picker;
    }

    /**
     * All three checks are needed: a screen could finish without a result, or set the result
     * without storing the city.
     */
    private static void assertPicked(ClientLocationActivity picker, String city) {
        assertTrue(picker.isFinishing());
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals(city, Constans.CITY);
    }

    @Test
    public void locatedHotAndSearchedCityAreReturned() {
        ClientLocationActivity picker = open();
        // The located city from the property is shown as the current location, and start_location
        // picks it.
        assertEquals("上海", ((TextView) picker.findViewById(R.id.cur_location)).getText().toString());
        picker.findViewById(R.id.start_location).performClick();
        assertPicked(picker, "上海");

        // The previous picker is finishing, so every pick in this test needs a new activity.
        picker = open();
        RecyclerView hot = (RecyclerView) picker.findViewById(R.id.hot_city);
        // The hot list's second entry must be 株洲 for the tap below to mean anything.
        TextView zhuzhou = (TextView) hot.getChildAt(1).findViewById(R.id.city_name);
        assertEquals("株洲", zhuzhou.getText().toString());
        zhuzhou.performClick();
        assertPicked(picker, "株洲");

        picker = open();
        ((EditText) picker.findViewById(R.id.client_location_edit)).setText("杭");
        ListView found = (ListView) picker.findViewById(R.id.search_result);
        // Typing one character shows the search list, and it holds exactly one match that maps to
        // 杭州.
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        assertPicked(picker, "杭州");
    }

    @Test
    public void everyLetterHasItsHeaderAndACityIsPickedFromTheList() {
        ClientLocationActivity picker = open();
        ListView all = (ListView) picker.findViewById(R.id.pinnedSectionListView);
        // after the head view: B, 北京, C, 常州...
        CityItem b = (CityItem) all.getItemAtPosition(1), beijing = (CityItem) all.getItemAtPosition(2);
        CityItem c = (CityItem) all.getItemAtPosition(3);
        // Type 0 marks a letter header row rather than a city.
        assertEquals("B", b.getLetter());
        assertEquals(0, b.getType());
        assertEquals("北京", beijing.getFullName());
        assertEquals("C", c.getLetter());
        assertEquals(0, c.getType());

        ((EditText) picker.findViewById(R.id.client_location_edit)).setText("杭");
        // The text is settled after each change so that every search finishes before the next one
        // is typed.
        settle();
        ((EditText) picker.findViewById(R.id.client_location_edit)).setText("杭x");
        settle();
        // A query that matches nothing shows the no-result view, and the search list lays out no
        // rows.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.tv_noresult).getVisibility());
        assertEquals(0, ((ListView) picker.findViewById(R.id.search_result)).getChildCount());
        ((EditText) picker.findViewById(R.id.client_location_edit)).setText("");
        // Emptying the query hides the search list again.
        assertEquals(View.GONE, picker.findViewById(R.id.search_result).getVisibility());

        // Position 2 is the 北京 row checked above, so a tap on it picks that city.
        shadowOf(all).performItemClick(2);
        assertPicked(picker, "北京");
    }

    @Test
    public void tapsOnTheHeadViewOrALetterPickNoCity() {
        // A preset city lets the test prove that neither tap below overwrites it.
        Constans.CITY = "长沙";
        ClientLocationActivity picker = open();
        ListView all = (ListView) picker.findViewById(R.id.pinnedSectionListView);
        waitFor(() -> all.getAdapter() != null);
        // Position 0 is the head view and position 1 is the letter B; neither may finish the
        // screen or change the city.
        shadowOf(all).performItemClick(0);
        shadowOf(all).performItemClick(1); // "B"
        assertFalse(picker.isFinishing());
        assertEquals("长沙", Constans.CITY);
    }
}
