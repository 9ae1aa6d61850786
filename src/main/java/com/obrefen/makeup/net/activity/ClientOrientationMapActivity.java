package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;

/**
 * 店铺位置, a stand-in for the map provider's map: it draws no map and shows the position of a
 * shop, latitude under "mymap1" and longitude under "mymap2".
 */
public class ClientOrientationMapActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_orientation_map);
        setTopBarTitle("店铺位置");
        ((TextView) findViewById(R.id.map_latitude)).setText("纬度：" + getIntent().getStringExtra("mymap1"));
        ((TextView) findViewById(R.id.map_longitude)).setText("经度：" + getIntent().getStringExtra("mymap2"));
    }
}
