/*
 * Shows the technicians registered for the uid passed in the intent and lets the merchant add more
 * or continue registration. getData reloads the list on every onResume, so coming back from
 * MRgister7Activity, which the m_add button opens with the same uid, refreshes it. The "next"
 * top-bar text forwards the registration extras this screen received, unchanged, to
 * MRgister4Activity.
 */
package com.obrefen.merchant.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.MRgister6Adapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MRgister6Activity extends MBaseActivity {
    ListView mser_list;
    List<MRgister6Result.DataListBean> lsit;
    MRgister6Adapter mRgister6Adapter;
    private TextView next;
    private String uid;
    /**
     * Set to the current instance in onCreate; being public and static, it can be read from other
     * classes.
     */
    public static Activity ActivityE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister6);
        setTopBarTitle("商家认证");
        ActivityE = this;
        mser_list = (ListView) findViewById(R.id.mser_list);
        mRgister6Adapter = new MRgister6Adapter(this);
        mser_list.setAdapter(mRgister6Adapter);
        // Both getData and the m_add click pass this uid, which is null when the intent has no
        // "uid" extra.
        uid = getIntent().getStringExtra("uid");
        next = addTextView("下一步");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies each incoming extra under the same key, so MRgister4Activity sees the
                // values this screen received; an absent extra is forwarded as null.
                Intent intent = new Intent(MRgister6Activity.this, MRgister4Activity.class);
                intent.putExtra("MName",getIntent().getStringExtra("MName"));
                intent.putExtra("MAd",getIntent().getStringExtra("MAd"));
                intent.putExtra("Latitude",getIntent().getStringExtra("Latitude"));
                intent.putExtra("Longitude",getIntent().getStringExtra("Longitude"));
                intent.putExtra("MPhone",getIntent().getStringExtra("MPhone"));
                intent.putExtra("pwd",getIntent().getStringExtra("pwd"));
                intent.putExtra("pic_list",getIntent().getStringExtra("pic_list"));
                intent.putExtra("uid",getIntent().getStringExtra("uid"));
                intent.putExtra("rgPhone",getIntent().getStringExtra("rgPhone"));

                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well as on each return, so the list reflects technicians added on
        // other screens.
        getData();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.m_add) {
            Intent intent = new Intent(MRgister6Activity.this, MRgister7Activity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    }

    private void getData() {
        UiUtils.startnet(this);
        Http.MBustech_list(this, uid).enqueue(new retrofit2.Callback<MRgister6Result>() {
            @Override
            public void onResponse(Call<MRgister6Result> call, Response<MRgister6Result> response) {
                Log.i("tag", "" + (response.body() != null ? response.body().getResult() : response.code()));
                // A "01" result replaces the adapter's list; "03" keeps the current list and shows
                // nothing; any other result or a null body shows a server-error toast. endnet
                // closes the progress on each path.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    lsit = response.body().getDataList();
                    mRgister6Adapter.lsit = lsit;
                    mRgister6Adapter.notifyDataSetChanged();
                } else if (response.body() != null && "03".equals(response.body().getResult())) {

                } else {
                    UiUtils.shortToast(MRgister6Activity.this, "服务器异常");
                }
                UiUtils.endnet();

            }

            @Override
            public void onFailure(Call<MRgister6Result> call, Throwable t) {
                UiUtils.showNetErr(MRgister6Activity.this);
                UiUtils.endnet();

            }
        });
    }
}
