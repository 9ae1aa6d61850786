/*
 * Opens a three-wheel province/city/district dialog when an address form's button is tapped. Each
 * tap rereads region.csv into nested insertion-ordered maps (province → city → district list); an
 * unreadable or empty file shows nothing. The wheels are plain NumberPickers whose indexes point
 * into those maps: changing the province refills cities and then districts, changing the city
 * refills districts, and 确定 joins the three shown values into the text view.
 */
package com.obrefen.makeup.net.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Province / city / district picker of the address forms, over the asset region.csv
 * ("省,市,区" per line).
 */
public class PickerView {

    private static final String REGION_FILE = "region.csv";

    /**
     * The button opens the picker; 确定 writes "省  市  区" (two spaces between) into the text view,
     * the form the address screens split again.
     */
    public static void pvOntion(final Activity activity, ImageButton button, final TextView text) {
        // The file is parsed again on every tap, so each dialog starts fresh at the first
        // province.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Map<String, List<String>>> regions = readRegions(activity);
                // Empty means the asset failed to open or had no three-field line; the guard keeps
                // fill from getting an empty list, where setMaxValue(-1) would throw.
                if (!regions.isEmpty()) {
                    show(activity, regions, text);
                }
            }
        });
    }

    /**
     * LinkedHashMap keeps file order, so the wheels list provinces and cities as they first
     * appear; e.g. lines 广东,广州,天河 and 广东,深圳,南山 give 广东 → {广州: [天河], 深圳: [南山]}.
     */
    private static Map<String, Map<String, List<String>>> readRegions(Activity activity) {
        Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(REGION_FILE), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines that do not split into exactly three fields are skipped: a blank line
                // gives one field, and "a,b," gives two because split drops trailing empty
                // strings. Fields are not trimmed, so spaces stay in the names.
                String[] r = line.split(",");
                if (r.length != 3) {
                    continue;
                }
                Map<String, List<String>> cities = regions.get(r[0]);
                if (cities == null) {
                    cities = new LinkedHashMap<>();
                    regions.put(r[0], cities);
                }
                List<String> districts = cities.get(r[1]);
                if (districts == null) {
                    districts = new ArrayList<>();
                    cities.put(r[1], districts);
                }
                // A repeated line adds the same district twice; nothing removes duplicates.
                districts.add(r[2]);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return regions;
    }

    private static void show(Activity activity, final Map<String, Map<String, List<String>>> regions, final TextView text) {
        // A province's wheel index equals its index in this list, which is how fillCities maps the
        // wheel value back to a map key.
        final List<String> provinces = new ArrayList<>(regions.keySet());
        final NumberPicker province = new NumberPicker(activity);
        final NumberPicker city = new NumberPicker(activity);
        final NumberPicker district = new NumberPicker(activity);
        fill(province, provinces);
        // Initial fill: all provinces, then the cities and districts of province 0.
        fillCities(regions, provinces, province, city, district);
        // Listeners refill from the wheels' current values, so a province change cascades to both
        // child wheels while a city change touches only districts.
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(regions, provinces, province, city, district);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(regions, provinces, province, city, district);
            }
        });

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // Zero width with weight 1 splits the row into three equal columns; the later wheels get
        // copies of the same parameters.
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(province, weight);
        wheels.addView(city, new LinearLayout.LayoutParams(weight));
        wheels.addView(district, new LinearLayout.LayoutParams(weight));

        final Dialog dialog = new Dialog(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wheel value indexes its current displayed array, which fill keeps in step
                // with the range.
                text.setText(province.getDisplayedValues()[province.getValue()] + "  "
                        + city.getDisplayedValues()[city.getValue()] + "  "
                        + district.getDisplayedValues()[district.getValue()]);
                dialog.dismiss();
            }
        });
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(confirm);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(wheels);
        dialog.setTitle("选择省市区");
        dialog.setContentView(root);
        dialog.show();
    }

    private static void fillCities(Map<String, Map<String, List<String>>> regions, List<String> provinces,
                                   NumberPicker province, NumberPicker city, NumberPicker district) {
        // Refills the city wheel with the selected province's cities, resetting it to index 0,
        // then loads the districts of that first city.
        fill(city, new ArrayList<>(regions.get(provinces.get(province.getValue())).keySet()));
        fillDistricts(regions, provinces, province, city, district);
    }

    private static void fillDistricts(Map<String, Map<String, List<String>>> regions, List<String> provinces,
                                      NumberPicker province, NumberPicker city, NumberPicker district) {
        Map<String, List<String>> cities = regions.get(provinces.get(province.getValue()));
        // The city is looked up by its displayed name because the map offers no lookup by index.
        fill(district, cities.get(city.getDisplayedValues()[city.getValue()]));
    }

    /**
     * Every list reaching here has at least one entry: provinces are guarded in pvOntion, and each
     * city or district exists only because a line added it.
     */
    private static void fill(NumberPicker picker, List<String> values) {
        // Displayed values are cleared first so the picker never pairs a new, larger range with
        // the previous shorter array, e.g. moving from a province with 3 cities to one with 20
        // would index past the old 3 entries.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setDisplayedValues(values.toArray(new String[0]));
        picker.setValue(0);
        // Turned off last because changing the range can reset wrapping.
        picker.setWrapSelectorWheel(false);
    }
}
