/*
 * Shows one technician received as "project_info": the name, a description, and two two-column
 * photo grids. The technician's images are split by img_type, with "1" going to the ID-photo grid
 * and every other type going to the general grid. Each grid gets its own tap listener, which opens
 * PicShowActivity on that grid's own list. The "编辑" view opens MRgister7Activity with the same
 * bean under request 1010, and when that screen returns, this one sets result 10010 and closes.
 */
package com.obrefen.merchant.view.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.model.PicData;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister7Activity;
import com.obrefen.merchant.view.adapter.ImgAdapter;

import java.util.ArrayList;

public class TecinfoActivity extends MBaseActivity implements ImgAdapter.AddPicInterface {

    private ImgAdapter clientAddPicAdapter;
    private RecyclerView mAddPhotoList; //照片
    MRgister6Result.DataListBean data;
    private TextView updata;
    TextView MName;
    TextView MBriefing;
    /**
     * Images of every img_type other than "1", shown in photo_list.
     */
    private ArrayList<PicData> datas;
    /**
     * Images with img_type "1", the ID photos, shown in idphoto_list.
     */
    private ArrayList<PicData> iddatas;
    private RecyclerView mAddIDPhotoList;
    private ImgAdapter clientAddIDPicAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tecinfo);
        setTopBarTitle("技师详情");
        updata = addTextView("编辑");
        MName = (TextView) findViewById(R.id.MName);
        MBriefing = (TextView) findViewById(R.id.MBriefing);
        mAddPhotoList = (RecyclerView) findViewById(R.id.photo_list);
        mAddIDPhotoList = (RecyclerView) findViewById(R.id.idphoto_list);
        clientAddPicAdapter = new ImgAdapter(this);
        clientAddIDPicAdapter = new ImgAdapter(this);
        // The caller must supply an MRgister6Result.DataListBean here, because the name, content
        // and image lines read it without checks.
        data = (MRgister6Result.DataListBean) getIntent().getSerializableExtra("project_info");
        updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TecinfoActivity.this, MRgister7Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("project_info", data);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1010);
            }
        });
        MName.setText(data.getName());
        MBriefing.setText(data.getContent());
        datas = new ArrayList<>();
        iddatas = new ArrayList<>();
        // Each image goes into exactly one list. For example, types "1", "2", "1" put two images
        // into iddatas and one into datas, and the original order is kept within each list.
        for (int j = 0; j < data.getTechImg().size(); j++) {
            PicData picData = new PicData();
            picData.setUrl(data.getTechImg().get(j).getTech_img_url());
            // img_type must be non-null, because equals is called on it.
            if (data.getTechImg().get(j).getImg_type().equals("1")) {//身份证图片
                iddatas.add(picData);
            } else {//其他图片
                datas.add(picData);
            }

        }
        clientAddPicAdapter.setPicDatas(datas);
        // Uses its own listener, so a tap in this grid indexes datas and not the ID list.
        clientAddPicAdapter.setPicInterface(new ImgAdapter.AddPicInterface() {
            @Override
            public void selectPic(int position) {
                PicShowActivity.startActivity(TecinfoActivity.this, position, datas, PicShowActivity.TYPE_NET);
            }
        });
        clientAddPicAdapter.notifyDataSetChanged();
        mAddPhotoList.setLayoutManager(new GridLayoutManager(context, 2));
        mAddPhotoList.setAdapter(clientAddPicAdapter);
        clientAddIDPicAdapter.setPicDatas(iddatas);
        // Passes iddatas, so position 0 here opens the first ID photo rather than the first
        // general photo.
        clientAddIDPicAdapter.setPicInterface(new ImgAdapter.AddPicInterface() {
            @Override
            public void selectPic(int position) {
                PicShowActivity.startActivity(TecinfoActivity.this, position, iddatas, PicShowActivity.TYPE_NET);
            }
        });
        clientAddIDPicAdapter.notifyDataSetChanged();
        mAddIDPhotoList.setLayoutManager(new GridLayoutManager(context, 2));
        mAddIDPhotoList.setAdapter(clientAddIDPicAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the editor, including a cancel, closes this screen with 10010, so the
        // caller must reload instead of relying on this screen's stale copy.
        if (requestCode == 1010) {
            setResult(10010);
            finish();
        }
    }

    @Override
    public void selectPic(int position) {
        PicShowActivity.startActivity(this, position, datas, PicShowActivity.TYPE_NET);
    }
}
