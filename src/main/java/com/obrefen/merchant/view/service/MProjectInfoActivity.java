/*
 * Shows the details of one service item received as "project_info": name, price, deposit,
 * category, description, technician name and avatar, and a four-column photo grid. Tapping a photo
 * opens the full-screen viewer on the same list. The "编辑" view added to the top bar opens
 * MRgister5ActivityTwo with the same bean and the current user's id under request 1010. When that
 * screen returns, this one sets result 10011 and closes, so the caller can reload.
 */
package com.obrefen.merchant.view.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.model.PicData;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister5ActivityTwo;
import com.obrefen.merchant.view.adapter.ImgAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 服务详情
 */

public class MProjectInfoActivity extends MBaseActivity implements ImgAdapter.AddPicInterface {

    /**
     * Top-bar text action created by addTextView; it opens the editor.
     */
    private TextView updata;

    TextView mserName;
    TextView mserMony;
    TextView mserC;
    TextView mserJsinfo;
    CircleImageView MIcon;
    LinearLayout maddimgView;
    private RecyclerView photo_list; //照片
    private ImgAdapter clientAddPicAdapter;
    MRgister4Result.DataListBean data;
    TextView mser_yjmony;
    TextView mser_type;

    /**
     * This list is shared by the grid adapter and PicShowActivity, so a tap position indexes both.
     */
    private ArrayList<PicData> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mproject_info);
        setTopBarTitle("服务详情");
        updata = addTextView("编辑");
        mserName = (TextView) findViewById(R.id.mser_name);
        mserMony = (TextView) findViewById(R.id.mser_mony);
        mserC = (TextView) findViewById(R.id.mser_c);
        mserJsinfo = (TextView) findViewById(R.id.mser_jsinfo);
        MIcon = (CircleImageView) findViewById(R.id.MIcon);
        photo_list = (RecyclerView) findViewById(R.id.photo_list);
        mser_yjmony = (TextView) findViewById(R.id.mser_yjmony);
        mser_type = (TextView) findViewById(R.id.mser_type);
        // The caller must supply an MRgister4Result.DataListBean under "project_info", because all
        // following lines read it directly.
        data = (MRgister4Result.DataListBean) getIntent().getSerializableExtra("project_info");
        mserName.setText(data.getSerName());

        // The amounts are shown with a "￥" prefix, and concatenation makes them Strings whatever
        // their numeric type.
        mserMony.setText("￥" + data.getMoney() + "");
        mser_type.setText(data.getCateName());
        mser_yjmony.setText("￥" + data.getDeposit() + "");
        mserC.setText(data.getContent());
        mserJsinfo.setText(data.getTechName());
        // tech_img_url is a relative path joined to the image host.
        Glide.with(this).load("http://image.app.example/" + data.getTech_img_url()).into(MIcon);

        datas = new ArrayList<>();
        for (int j = 0; j < data.getSerImg().size(); j++) {
            PicData picData = new PicData();
            picData.setUrl(data.getSerImg().get(j).getPic_url());
            datas.add(picData);
        }
        clientAddPicAdapter = new ImgAdapter(context);
        clientAddPicAdapter.setPicDatas(datas);
        clientAddPicAdapter.setPicInterface(this);
        // Four columns, as on the appointment screen.
        photo_list.setLayoutManager(new GridLayoutManager(context, 4));
        photo_list.setAdapter(clientAddPicAdapter);
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MProjectInfoActivity.this, MRgister5ActivityTwo.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("project_info", data);
                intent.putExtras(bundle);
                // Reads the id of the logged-in user, so MApplication.mUser must already be set.
                intent.putExtra("uid", "" + MApplication.mUser.getId());
                startActivityForResult(intent,1010);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so even when the editor is closed without saving, this
        // screen returns 10011 and finishes instead of showing stale data.
        if(requestCode==1010){
            setResult(10011);
            finish();
        }
    }

    @Override
    public void selectPic(int position) {
        PicShowActivity.startActivity(this, position, datas, PicShowActivity.TYPE_NET);
    }
}
