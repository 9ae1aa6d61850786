/*
 * Lists the technicians of the merchant whose uid arrives in the intent and works as a picker.
 * getData fetches the list through Http.MBustech_list and hands it to MRgister6Adapter. Tapping a
 * row returns the technician's id, name and image URL with result code 101 and closes the screen.
 * The m_add view opens MRgister7Activity to add a technician, and the list is fetched again only
 * when that screen ends with result code 10010.
 */
package com.obrefen.merchant.view.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister7Activity;
import com.obrefen.merchant.view.adapter.MRgister6Adapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择技师
 */

public class MTechniciansListActivity extends MBaseActivity {

    ListView mser_list;
    MRgister6Adapter mRgister6Adapter;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister6);
        setTopBarTitle("技师列表");
        mser_list = (ListView) findViewById(R.id.mser_list);
        mRgister6Adapter = new MRgister6Adapter(this);
        mser_list.setAdapter(mRgister6Adapter);
        uid = getIntent().getStringExtra("uid");
        // The request is asynchronous, so the list stays empty until the response arrives.
        getData();

        mser_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lsit is the same object as the adapter's list, so the tapped position matches
                // the displayed row.
                Intent data = new Intent();
                data.putExtra("j_id",""+lsit.get(position).getId());
                data.putExtra("j_name",""+lsit.get(position).getName());
                data.putExtra("j_ico",lsit.get(position).getTech_img_url());
                // Callers read code 101 together with the extras j_id, j_name and j_ico.
                setResult(101, data);
                finish();
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.m_add) {
            Intent intent = new Intent(MTechniciansListActivity.this, MRgister7Activity.class);
            intent.putExtra("uid", uid);
            // The uid is passed on so that the new technician is attached to the same merchant.
            startActivityForResult(intent, 10010);
        }
    }

    private void getData() {
        UiUtils.startnet(this);
        Http.MBustech_list(this, uid)
                .enqueue(new Callback<MRgister6Result>() {
                    @Override
                    public void onResponse(Call<MRgister6Result> call, Response<MRgister6Result> response) {
                        Log.i("tag", "" + (response.body() != null ? response.body().getResult() : null));
                        if (response.body() != null && "01".equals(response.body().getResult())) {
                            // The activity field and the adapter share one list reference, and the
                            // click listener depends on that.
                            lsit = response.body().getDataList();
                            mRgister6Adapter.lsit = lsit;
                            mRgister6Adapter.notifyDataSetChanged();
                        } else {
                            // On a null body or a result other than "01", the previous list stays
                            // unchanged.
                            UiUtils.shortToast(MTechniciansListActivity.this, "服务器异常");
                        }
                        UiUtils.endnet();
                    }

                    @Override
                    public void onFailure(Call<MRgister6Result> call, Throwable t) {
                        UiUtils.showNetErr(MTechniciansListActivity.this);
                        UiUtils.endnet();
                    }
                });
    }

    /**
     * Holds the last successfully fetched technicians; it is null until the first "01" response.
     */
    List<MRgister6Result.DataListBean> lsit;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag", "返回" + resultCode);
        // The test uses the result code, not the request code, so any other ending of the child
        // screen leaves the list as it is.
        if (resultCode == 10010) {
            getData();
        }
    }
}
