/*
 * Shows one appointment passed in under "project_info" and lets the merchant accept or refuse it.
 * onCreate fills the text views and a four-column photo grid, and hides the accept and refuse
 * views when the status is "2" or "4". onClick maps the tapped view and the current status to a
 * numeric status code, and Yuyue_Status sends that code to the server. The photo list datas is
 * shared by the adapter, the full-screen viewer and uploadSuccess, which appends newly uploaded
 * images. Leaving by the top-bar back view or the hardware back key returns result code 2.
 */
package com.obrefen.merchant.view.service;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrefen.base.MUploadBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.PicData;
import com.obrefen.base.model.YuyueListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.ImgAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentInfoActivity extends MUploadBaseActivity implements ImgAdapter.AddPicInterface {

    TextView yuyueName;
    CircleImageView yuyueIco;
    TextView yuyueSer;
    TextView yuyueDate;
    TextView yuyueMoney;
    TextView yuyueBzinfo;
    TextView yuyueConfirm;
    TextView yuyueEfused;
    /**
     * Its status string decides which views are shown at start and which code a tap on
     * yuyue_confirm sends.
     */
    private YuyueListResult.ListBean data;
    private RecyclerView img;
    private ImgAdapter picAdapter;
    /**
     * The same list object is given to picAdapter and PicShowActivity, so appending to it and
     * notifying the adapter is enough to show a new image.
     */
    private ArrayList<PicData> datas;
    /**
     * Set to 1 once a status change has been accepted by the server.
     */
    private int to=0;
    SharedPreferences mySharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_info);
        yuyueName = (TextView) findViewById(R.id.yuyue_name);
        yuyueIco = (CircleImageView) findViewById(R.id.yuyue_ico);
        yuyueSer = (TextView) findViewById(R.id.yuyue_ser);
        yuyueDate = (TextView) findViewById(R.id.yuyue_date);
        yuyueMoney = (TextView) findViewById(R.id.yuyue_money);
        yuyueBzinfo = (TextView) findViewById(R.id.yuyue_bzinfo);
        yuyueEfused = (TextView) findViewById(R.id.yuyue_efused);
        yuyueConfirm = (TextView) findViewById(R.id.yuyue_confirm);
        img=(RecyclerView)findViewById(R.id.img);
        // The caller must supply a YuyueListResult.ListBean here, because every later line reads
        // data without a null check.
        data = (YuyueListResult.ListBean) getIntent().getSerializableExtra("project_info");
        picAdapter=new ImgAdapter(context);
        picAdapter.setPicInterface(this);
        datas=new ArrayList<>();
        // Each photo's pic_url is wrapped in a PicData so that the adapter and the viewer can use
        // one common list type.
        for (int j = 0; j < data.getPhotoList().size(); j++) {
            PicData picData = new PicData();
            picData.setUrl(data.getPhotoList().get(j).getPic_url());
            datas.add(picData);
        }
        picAdapter.setPicDatas(datas);
        picAdapter.notifyDataSetChanged();
        img.setLayoutManager(new GridLayoutManager(context, 4));
        img.setAdapter(picAdapter);

        yuyueName.setText(data.getUsername());
        // app_pic_url holds a relative path, so the image host is prepended before Glide loads it
        // into the round avatar.
        Glide.with(this).load("http://image.app.example/" + data.getApp_pic_url()).into(yuyueIco);
        yuyueSer.setText(data.getService_name());
        // Concatenating with "" turns the date into a String, so the CharSequence overload of
        // setText is used.
        yuyueDate.setText(""+data.getOrder_date());
        yuyueMoney.setText(data.getMoney());
        yuyueBzinfo.setText(data.getNote());
        // "2" and "4" are the codes that onClick sends when accepting from "1" and "3", so these
        // appointments have no action left and both buttons are hidden.
        if (data.getStatus().equals("2")) {
            yuyueConfirm.setVisibility(View.GONE);
            yuyueEfused.setVisibility(View.GONE);
        }else if (data.getStatus().equals("4")){
            yuyueConfirm.setVisibility(View.GONE);
            yuyueEfused.setVisibility(View.GONE);
        }

    }

    /**
     * Back returns code 2. Accept sends 2 when the status is "1" and 4 when it is "3", and sends
     * nothing for any other status. For example, a status of "3" leads to Yuyue_Status(4). Every
     * other view id that reaches this handler sends 11.
     */
    public void onClick(View v) {
        Log.e("tag", data.getStatus());
        if (v.getId() == R.id.top_bar_back) {
            setResult(2);
            finish();
        } else if (v.getId() == R.id.yuyue_confirm) {
            //同意
            if (data.getStatus().equals("1")) {
                Yuyue_Status(2);
            } else if (data.getStatus().equals("3")) {
                Yuyue_Status(4);
            }
        } else {
            //不同意
            Yuyue_Status(11);
        }
    }


    @Override
    protected void uploadSuccess(Map<String, String> response) {
        super.uploadSuccess(response);
        if (response != null) {
            if (response.get("result").toString().equals("01")) {
                PicData picData = new PicData();
                picData.setUrl(response.get("bus_img_url").toString());
                datas.add(picData);
                picAdapter.notifyDataSetChanged();
                UiUtils.shortToast(this, "上传成功");

            } else {
                UiUtils.shortToast(this, "上传失败");
            }
        }
    }

    @Override
    public void selectPic(int position) {
        Log.i("tag","llll");
        // The position comes from the adapter, which displays datas in the same order, so the
        // viewer opens on the tapped image.
        PicShowActivity.startActivity(AppointmentInfoActivity.this, position, datas, PicShowActivity.TYPE_NET);

    }


    /**
     * Sends the appointment id and the new status, both as strings. endnet runs in both callbacks,
     * so the progress indicator opened by startnet is closed whether the call succeeds or fails.
     */
    private void Yuyue_Status(int status) {
        UiUtils.startnet(this);
        Http.Yuyue_Status(this, "" + data.getId(), "" + status).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                Log.i("tag", "" + (response.body() != null ? response.body().get("result") : null));
                // "01".equals avoids an exception when the body has no result key; a null body is
                // treated as a server error.
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(AppointmentInfoActivity.this, "操作成功");
                    // Hiding both views after success stops the same change from being sent again;
                    // data's status field keeps its old value.
                    yuyueConfirm.setVisibility(View.GONE);
                    yuyueEfused.setVisibility(View.GONE);
                    to=1;
                } else {
                    UiUtils.shortToast(AppointmentInfoActivity.this, "服务器异常");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(AppointmentInfoActivity.this);
                UiUtils.endnet();
                Log.i("tag", t.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 acts only on the first back event, not on auto-repeats
        // while the key is held. The result is code 2, the same as the top-bar back view.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            setResult(2);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
