/*
 * Form screen that adds a merchant service or edits an existing one, then sends it to the server
 * as a map of multipart bodies. The intent extra "project_info" decides the mode: when present,
 * initData fetches the stored service and initV fills the fields, up to four detail photos and the
 * cover. A tap on any of the five picture slots records the slot index, picks a target path in
 * initIconFile and opens a gallery or camera dialog; onActivityResult then stores the compressed
 * picture in that slot's file field and ImageView. The delete icons clear a slot and, for photos
 * already on the server, set a deletion flag and queue the photo's URL. MAdd validates through
 * judgeNull and sends either an add or an update request.
 */
package com.obrefen.merchant.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obrefen.base.MApplication;
import com.obrefen.base.MSelectPicBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.CompileServiceModel;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.model.PicData;
import com.obrefen.base.model.SerTypeResult;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.base.wigdet.SpaceItemDecoration;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.ClientAddPicAdapter;
import com.obrefen.merchant.view.adapter.SerTypeAdapterTwo;
import com.obrefen.merchant.view.adapter.YsAdapter;
import com.obrefen.merchant.view.service.MTechniciansListActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * @name 编辑服务
 */
public class MRgister5ActivityTwo extends MSelectPicBaseActivity implements View.OnClickListener, ClientAddPicAdapter.AddPicInterface {
    /**
     * tv_price_two1 shows the deposit cap, a tenth of the discounted price, and the deposit
     * watcher compares against its text.
     */
    private TextView tv_name, tv_teachname, tv_price_two1, tv_queren, tv_title;
    private EditText et_name, et_shortname, ev_price_onee, ev_price_ones, et_describe, ev_price_one, et_yonliao;
    private RecyclerView recycler_type;
    private ImageView iv_shicaotu_one, iv_shicaotu_two, iv_shicaotu_three, iv_shicaotu_four, iv_shicaotu, iv_back;
    /**
     * New pictures for slots 0 to 4, in order: four detail photos and then the cover. A null entry
     * means no new picture has been picked for that slot, and only non-null entries are uploaded.
     */
    private File file, file1, file2, file3, file4;
    private int slot = 0;
    /**
     * Path of the file the next picture is written to. initIconFile sets it, onTakePhotoClick
     * hands it to the camera, and onActivityResult saves or compresses into it.
     */
    private String ImageName;
    /**
     * Stays empty until the technician list returns a pick. judgeNull treats empty as "no
     * technician" only in add mode.
     */
    private String tech_id = "";
    private String project;
    /**
     * Category code sent as "cateid": "7", "12" or "13", matching the three category labels.
     */
    private String cateid;
    private String uid;
    /**
     * Non-null only in edit mode. initView reads it from the "project_info" extra, and most later
     * branches test it to choose between add and edit.
     */
    private MRgister4Result.DataListBean data;
    private SerTypeAdapterTwo serTypeAdapter;
    /**
     * Each flag turns true once the server photo in that slot has been removed. In edit mode, a
     * newly picked file for a slot is uploaded when its flag is set or the slot had no server photo.
     */
    private boolean pic1Deleted, pic2Deleted, pic3Deleted, pic4Deleted, pic5Deleted;
    private ImageView iv_x1, iv_x2, iv_x3, iv_x4, iv_x5;
    /**
     * Comma-terminated list of server photo URLs the user removed, sent as "imgDeleteUrl". It
     * stays null until the first removal.
     */
    private String strUrl;
    /**
     * Picture list for the adapter callbacks. In edit mode initV fills it with the service images
     * followed by the cover.
     */
    private ArrayList<PicData> datas = new ArrayList<>();
    /**
     * Server detail photos of the edited service; indices 0 to 3 map to the four detail slots.
     */
    private List<CompileServiceModel.ServiceBean.PhotoListBean> photoList;
    private CompileServiceModel.ServiceBean serviceBean;
    private Spinner spinner_type;
    private YsAdapter ysAdapter;
    /**
     * Options listed by Ser_Type. MAdd matches the adapter's checked flags to this list by index.
     */
    List<SerTypeResult.ServiceExplainBean> explainBeanList;
    private List<Boolean> isCheckBox;
    /**
     * Spinner choice sent as "cateider", using the same codes as cateid.
     */
    private String cateider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initValue has to bind the views before initView uses them, and initView reads the
        // "project_info" extra into data before initData tests it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister5_two);
        initValue();
        initView();
        initData();
    }

    private void initData() {
        // Edit mode: load the full service record before filling the form. In add mode only the
        // title changes.
        if (data != null) {
            UiUtils.startnet(this);
            Http.MService(this, data.getId() + "").enqueue(new Callback<CompileServiceModel>() {
                @Override
                public void onResponse(Call<CompileServiceModel> call, Response<CompileServiceModel> response) {
                    // "01" is the success code this file checks in every response. On any other
                    // result the progress indicator is ended here, because initV is not reached.
                    if (response.body() != null && "01".equals(response.body().getResult())) {
                        serviceBean = response.body().getService();
                        initV();
                    } else {
                        UiUtils.shortToast(MRgister5ActivityTwo.this, "数据加载有误");
                        UiUtils.endnet();
                    }
                }

                @Override
                public void onFailure(Call<CompileServiceModel> call, Throwable t) {
                    UiUtils.shortToast(MRgister5ActivityTwo.this,"请检查网络");
                    UiUtils.endnet();
                }
            });
            // Set as soon as the request is queued, without waiting for the response.
            tv_queren.setText("确认修改");
        } else {
            tv_title.setText("添加服务");
        }
    }

    private void initV() {
        tv_title.setText("编辑服务");
        et_name.setText(serviceBean.getName());
        et_shortname.setText(serviceBean.getShortname());
        spinner_type.setTop(2);
        ev_price_onee.setText(serviceBean.getLabel_money());
        // Maps the stored category code back to its label; every code other than "7" and "12"
        // shows the "9.9" label. MAdd later turns the label back into cateid.
        if ("7".equals(serviceBean.getCateid())) {
            tv_name.setText("半永久特卖");
        } else if ("12".equals(serviceBean.getCateid())) {
            tv_name.setText("线下免费体验");
        } else {
            tv_name.setText("9.9元特价");
        }

        ev_price_ones.setText(serviceBean.getMoney());
        ev_price_one.setText(serviceBean.getDeposit());
        // Derives the deposit cap from the stored price. For example, a money of "200" gives 200 ×
        // 0.1, shown as "20.0".
        tv_price_two1.setText(Double.valueOf(serviceBean.getMoney()) * 0.1 + "");
        tv_teachname.setText(serviceBean.getTech_name());
        photoList = serviceBean.getPhotoList();
        if (photoList != null) {
            // Only the first four photos get a slot, because indices above 3 match no case. Each
            // loaded photo also reveals the next slot and its own delete icon.
            for (int i = 0; i < photoList.size(); i++) {
                switch (i) {
                    case 0:
                        UiUtils.loadImage(this, "http://image.shop.example/" + photoList.get(i).getPic_url(), iv_shicaotu_one);
                        iv_shicaotu_two.setVisibility(View.VISIBLE);
                        iv_x1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        UiUtils.loadImage(this, "http://image.shop.example/" + photoList.get(i).getPic_url(), iv_shicaotu_two);
                        iv_shicaotu_three.setVisibility(View.VISIBLE);
                        iv_x2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        UiUtils.loadImage(this, "http://image.shop.example/" + photoList.get(i).getPic_url(), iv_shicaotu_three);
                        iv_shicaotu_four.setVisibility(View.VISIBLE);
                        iv_x3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        UiUtils.loadImage(this, "http://image.shop.example/" + photoList.get(i).getPic_url(), iv_shicaotu_four);
                        iv_x4.setVisibility(View.VISIBLE);
                        break;
                }

            }
        }
        et_describe.setText(serviceBean.getContent());
        // Expects the service to have a cover, because getCover() is dereferenced without a check.
        UiUtils.loadImage(this, "http://image.shop.example/" + serviceBean.getCover().getPic_url(), iv_shicaotu);
        // datas ends up with the service images in order, then the cover, so the cover is always
        // the last entry.
        for (int i = 0; i < data.getSerImg().size(); i++) {
            PicData picData = new PicData();
            picData.setUrl(data.getSerImg().get(i).getPic_url());
            datas.add(picData);
        }
        PicData pic = new PicData();
        pic.setUrl(serviceBean.getCover().getPic_url());
        datas.add(pic);
        // The cover's delete icon is wired here and not in initView, so it only responds after an
        // edit-mode load.
        iv_x5.setVisibility(View.VISIBLE);
        iv_x5.setOnClickListener(this);
    }

    private void initView() {
        // "uid" becomes "bus_id" in the request and is passed on to the technician list.
        uid = getIntent().getStringExtra("uid");
        project = getIntent().getStringExtra("name");
        if (project != null) {
            // The category label from the "name" extra sets cateid. The two fixed-price categories
            // also fill in their prices and stop the price fields from taking focus on touch.
            switch (project) {
                case "半永久特卖":
                    cateid = "7";
                    break;
                case "线下免费体验":
                    cateid = "12";
                    ev_price_ones.setText("0.00元");
                    ev_price_one.setText("0.00元");
                    tv_price_two1.setText("0.00元");
                    ev_price_ones.setFocusableInTouchMode(false);
                    ev_price_one.setFocusableInTouchMode(false);
                    tv_price_two1.setFocusableInTouchMode(false);
                    break;
                case "9.9元特价":
                    cateid = "13";
                    ev_price_ones.setText("9.9元");
                    ev_price_one.setText("9.9元");
                    tv_price_two1.setText("9.9元");
                    ev_price_ones.setFocusableInTouchMode(false);
                    ev_price_one.setFocusableInTouchMode(false);
                    tv_price_two1.setFocusableInTouchMode(false);
                    break;
            }
            // Any non-null "name" extra switches the confirm text to the edit wording, even in add
            // mode.
            tv_queren.setText("确认修改");
            tv_name.setText(project);
        }
        et_name.setOnClickListener(this);
        et_shortname.setOnClickListener(this);

        // Spinner positions 0, 1 and 2 map to the codes "7", "12" and "13". Any other position
        // leaves cateider as it was.
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        cateider = "7";
                        break;
                    case 1:
                        cateider = "12";
                        break;
                    case 2:
                        cateider = "13";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // All three price inputs are editable numeric fields and get the same decimal-point
        // handling.
        UiUtils.setPricePoint(ev_price_onee);
        UiUtils.setPricePoint(ev_price_ones);
        UiUtils.setPricePoint(ev_price_one);
        serTypeAdapter = new SerTypeAdapterTwo(this);
        spinner_type.setAdapter(serTypeAdapter);
        serTypeAdapter.notifyDataSetChanged();
        ev_price_onee.setOnClickListener(this);
        ev_price_ones.setOnClickListener(this);
        ev_price_one.setOnClickListener(this);
        tv_teachname.setOnClickListener(this);
        et_describe.setOnClickListener(this);
        tv_queren.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_x1.setOnClickListener(this);
        iv_x2.setOnClickListener(this);
        iv_x3.setOnClickListener(this);
        iv_x4.setOnClickListener(this);
        // Keeps the deposit cap in step with the discounted price. Typing "150" sets the cap to
        // 150 × 0.1 = "15.0"; an emptied field leaves the old cap in place.
        ev_price_ones.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!"".equals(ev_price_ones.getText().toString().trim()))
                tv_price_two1.setText(Double.valueOf(ev_price_ones.getText().toString()) * 0.1 + "");
            }
        });

        ev_price_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamps the deposit to the cap. With a cap of "15.0", typing 20 resets the field
                // to "15.0"; that setText fires this listener again, but 15.0 is not above 15.0,
                // so it stops there.
                if (!"".equals(ev_price_one.getText().toString().trim())
                        && Double.parseDouble(ev_price_one.getText().toString().trim()) > Double.parseDouble(tv_price_two1.getText().toString().trim())) {
                    ev_price_one.setText(tv_price_two1.getText().toString().trim());
                    UiUtils.shortToast(MRgister5ActivityTwo.this, "定金不可超过" + tv_price_two1.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // data is assigned here, after the price watchers are attached and before initData runs.
        data = (MRgister4Result.DataListBean) getIntent().getSerializableExtra("project_info");
        iv_shicaotu_one.setOnClickListener(this);
        iv_shicaotu_two.setOnClickListener(this);
        iv_shicaotu_three.setOnClickListener(this);
        iv_shicaotu_four.setOnClickListener(this);
        iv_shicaotu.setOnClickListener(this);
        recycler_type.addItemDecoration(new SpaceItemDecoration(UiUtils.dip2px(this, 5), 0, 0, 0));
        ysAdapter = new YsAdapter(this);
        // Service options are shown three per row. Ser_Type fills them once the server answers.
        recycler_type.setLayoutManager(new GridLayoutManager(context, 3));
        recycler_type.setAdapter(ysAdapter);
        Ser_Type();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_queren) {
            MAdd();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_x1) {
            // A slot with no server photo (past the end of photoList) queues nothing.
            if (photoList != null && photoList.size() > 0) {
                pic1Deleted = true;
                // Queues the removed server URL. Removing slots one and three with URLs a.jpg and
                // c.jpg gives "a.jpg,c.jpg,".
                strUrl = (strUrl == null ? "" : strUrl) + photoList.get(0).getPic_url() + ",";
            }
            file = null;
            iv_shicaotu_one.setImageDrawable(null);
            iv_x1.setVisibility(View.GONE);
        } else if (id == R.id.iv_x2) {
            if (photoList != null && photoList.size() > 1) {
                pic2Deleted = true;
                // Slots one to four show photoList entries 0 to 3 (initV).
                strUrl = (strUrl == null ? "" : strUrl) + photoList.get(1).getPic_url() + ",";
            }
            file1 = null;
            iv_shicaotu_two.setImageDrawable(null);
            iv_x2.setVisibility(View.GONE);
        } else if (id == R.id.iv_x3) {
            if (photoList != null && photoList.size() > 2) {
                pic3Deleted = true;
                strUrl = (strUrl == null ? "" : strUrl) + photoList.get(2).getPic_url() + ",";
            }
            file2 = null;
            iv_shicaotu_three.setImageDrawable(null);
            iv_x3.setVisibility(View.GONE);
        } else if (id == R.id.iv_x4) {
            if (photoList != null && photoList.size() > 3) {
                pic4Deleted = true;
                strUrl = (strUrl == null ? "" : strUrl) + photoList.get(3).getPic_url() + ",";
            }
            file3 = null;
            iv_shicaotu_four.setImageDrawable(null);
            iv_x4.setVisibility(View.GONE);
        } else if (id == R.id.iv_x5) {
            // The cover check only requires photoList to exist, because the cover is read from
            // serviceBean and not from the list.
            if (photoList != null) {
                pic5Deleted = true;
                strUrl = (strUrl == null ? "" : strUrl) + serviceBean.getCover().getPic_url() + ",";

            }
            file4 = null;
            iv_shicaotu.setImageDrawable(null);
            iv_x5.setVisibility(View.GONE);
        } else if (id == R.id.iv_shicaotu_one) {
            // slot is the index of the next picture: 0 to 3 are the detail photos and 4 is
            // the cover. onActivityResult reads it when the picture returns, to decide which file
            // field and ImageView receive it.
            slot = 0;
            // Each slot writes to its own file name, so a picture for one slot never overwrites
            // another slot's pending file.
            initIconFile(file, "file.jpg");
            iv_shicaotu_two.setVisibility(View.VISIBLE);
            iv_x1.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_shicaotu_two) {
            slot = 1;
            initIconFile(file1, "file1.jpg");
            iv_shicaotu_three.setVisibility(View.VISIBLE);
            iv_x2.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_shicaotu_three) {
            slot = 2;
            initIconFile(file2, "file2.jpg");
            iv_shicaotu_four.setVisibility(View.VISIBLE);
            iv_x3.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_shicaotu_four) {
            slot = 3;
            initIconFile(file3, "file3.jpg");
            iv_x4.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_shicaotu) {
            slot = 4;
            initIconFile(file4, "file4.jpg");
            iv_x5.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_teachname) {
            // Uses the intent's uid when it has one and the logged-in user's id otherwise. The
            // list answers with result code 101, which onActivityResult handles.
            if (getIntent().getStringExtra("uid") != null) {
                startActivityForResult(new Intent(this, MTechniciansListActivity.class).putExtra("uid", "" + getIntent().getStringExtra("uid")), 101);
            } else {
                startActivityForResult(new Intent(this, MTechniciansListActivity.class).putExtra("uid", "" + MApplication.mUser.getId()), 101);
            }
        } else if (!tech_id.equals("") && !(v instanceof EditText)) {
            // A tap on a form field only edits it.
            MAdd();
        }
    }

    /**
     * Points ImageName at the slot's file under MApplication.imgPath, then asks the user for the
     * picture source. The picked image ends up at that path.
     */
    protected void initIconFile(File sdcardTempFile, String fileName) {
        //生成存放图片的文件
        File f = new File(MApplication.imgPath, fileName);
        //图片本地路径
        ImageName = f.getPath();
        uploadImg("选择图片");
    }

    /**
     * The fields are checked in order, and only the first empty one gets a toast; then it answers
     * true and MAdd sends nothing. A technician, at least one detail photo and the cover are required;
     * when editing, the loaded technician and the loaded photos that were not removed count.
     */
    private boolean judgeNull() {
        if (et_name.getText().toString().trim().isEmpty()) {
            UiUtils.shortToast(this, "请填写服务名称");
        } else if (et_shortname.getText().toString().trim().isEmpty()) {
            UiUtils.shortToast(this, "请填写服务短名");
        } else if (ev_price_onee.getText().toString().trim().isEmpty()) {
            UiUtils.shortToast(this, "请填写原价");
        } else if (ev_price_ones.getText().toString().trim().isEmpty()) {
            UiUtils.shortToast(this, "请填写折后价");
        } else if (et_describe.getText().toString().trim().isEmpty()) {
            UiUtils.shortToast(this, "请填写服务描述");
        } else if ("".equals(tech_id) && data == null) {
            UiUtils.shortToast(this, "请添加实操技师");
        } else if (ev_price_one.getText().toString().trim().isEmpty()) {
            UiUtils.shortToast(this, "请填写定金");
        } else if (file == null && file1 == null && file2 == null && file3 == null && (photoList == null
                || photoList.size() <= (pic1Deleted ? 1 : 0) + (pic2Deleted ? 1 : 0) + (pic3Deleted ? 1 : 0) + (pic4Deleted ? 1 : 0))) {
            UiUtils.shortToast(this, "请添加实操图");
        } else if (file4 == null && (data == null || pic5Deleted)) {
            UiUtils.shortToast(this, "请添加展示图");
        } else {
            return false;
        }
        return true;
    }

    private void MAdd() {
        // The progress indicator starts before validation, so a rejected form has to end it before
        // returning.
        UiUtils.startnet(this);
        if (judgeNull()) {
            UiUtils.endnet();
            return;
        }
        // cateid is derived again from the label shown. A label that matches none of the three
        // keeps the value set earlier, or null.
        switch (tv_name.getText().toString()) {
            case "半永久特卖":
                cateid = "7";
                break;
            case "线下免费体验":
                cateid = "12";
                break;
            case "9.9元特价":
                cateid = "13";
                break;
        }
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("bus_id", Http.createBody(uid));
        map.put("cateid", Http.createBody(cateid));
        map.put("SerName", Http.createBody(et_name.getText().toString().trim()));
        map.put("shortName", Http.createBody(et_shortname.getText().toString().trim()));
        map.put("labelMoney", Http.createBody(ev_price_onee.getText().toString().trim()));
        map.put("money", Http.createBody(ev_price_ones.getText().toString().trim()));
        map.put("SerContent", Http.createBody(et_describe.getText().toString().trim()));
        map.put("tech_id", Http.createBody(tech_id));
        // cateider is null if the spinner never reported a selection.
        map.put("cateider", Http.createBody(cateider));
        map.put("materials", Http.createBody(et_yonliao.getText().toString()));
        map.put("deposit", Http.createBody(ev_price_one.getText().toString().trim()));
        // Builds "serCate" from the checked options; only the last index skips the comma. Checked
        // flags [true, false, true] with ids 4, 5, 6 give "4,6", while [true, true, false] gives
        // "4,5,".
        isCheckBox = ysAdapter.getChecked();
        if (isCheckBox != null && isCheckBox.size() > 0) {
            String ids = "";
            for (int j = 0; j < isCheckBox.size(); j++) {
                if (isCheckBox.get(j)) {
                    if (j == isCheckBox.size() - 1) {
                        Log.i("tag", "aaa" + explainBeanList.get(j).getId());
                        ids = ids.trim() + explainBeanList.get(j).getId();
                    } else {
                        ids = ids.trim() + explainBeanList.get(j).getId() + ",";
                    }
                }
            }
            map.put("serCate", Http.createBody(ids));
        }
        // Edit mode sends service_id and the accumulated deletion list, plus the picked files of
        // slots that were removed or had no server photo. Add mode below sends every picked file.
        // Both report success to the caller with result code 10011.
        if (data != null) {
            // In edit mode a detail file is only sent if its slot's server photo was removed or
            // never existed. With two server photos, a new picture in slot two is not sent unless
            // that photo was removed first, but one in slot three is sent.
            if (file != null) {
                if (pic1Deleted || photoList == null || photoList.size() < 1)
                    map.put(Http.getFileKey("myFile1", file.getName()), Http.createBody(file));
            }
            if (file1 != null) {
                if (pic2Deleted || photoList == null || photoList.size() < 2)
                    map.put(Http.getFileKey("myFile2", file1.getName()), Http.createBody(file1));
            }
            if (file2 != null) {
                if (pic3Deleted || photoList == null || photoList.size() < 3)
                    map.put(Http.getFileKey("myFile3", file2.getName()), Http.createBody(file2));
            }
            if (file3 != null) {
                if (pic4Deleted || photoList == null || photoList.size() < 4)
                    map.put(Http.getFileKey("myFile4", file3.getName()), Http.createBody(file3));
            }
            if (file4 != null) {
                // A new cover is sent only after the stored cover was removed.
                if (pic5Deleted)
                    map.put(Http.getFileKey("cover", file4.getName()), Http.createBody(file4));
            }
            map.put("service_id", Http.createBody(data.getId() + ""));
            // strUrl may still be null here when nothing was removed.
            map.put("imgDeleteUrl", Http.createBody(strUrl));
            //修改
            Http.UdataSer(this, map).enqueue(new Callback<HashMap>() {
                @Override
                public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                    Log.i("tag", "" + (response.body() != null ? response.body().get("result") : response.code()));
                    if (response.body() != null && "01".equals(response.body().get("result"))) {
                        UiUtils.shortToast(MRgister5ActivityTwo.this, "修改成功");
                        setResult(10011);
                        finish();
                    } else {
                        UiUtils.shortToast(MRgister5ActivityTwo.this, "修改失败，请重试");
                    }
                    UiUtils.endnet();
                }

                @Override
                public void onFailure(Call<HashMap> call, Throwable t) {
                    UiUtils.showNetErr(MRgister5ActivityTwo.this);
                    UiUtils.endnet();

                }
            });
        } else {
            // In add mode every picked file is attached, under the same keys the edit branch uses.
            if (file != null) {
                map.put(Http.getFileKey("myFile1", file.getName()), Http.createBody(file));
            }
            if (file1 != null) {
                map.put(Http.getFileKey("myFile2", file1.getName()), Http.createBody(file1));
            }
            if (file2 != null) {
                map.put(Http.getFileKey("myFile3", file2.getName()), Http.createBody(file2));
            }
            if (file3 != null) {
                map.put(Http.getFileKey("myFile4", file3.getName()), Http.createBody(file3));
            }
            if (file4 != null) {
                map.put(Http.getFileKey("cover", file4.getName()), Http.createBody(file4));
            }
            //添加
            Http.MAddSer(this, map).enqueue(new Callback<HashMap>() {
                @Override
                public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                    Log.i("tag", "" + (response.body() != null ? response.body().get("result") : response.code()));
                    if (response.body() != null && "01".equals(response.body().get("result"))) {
                        UiUtils.shortToast(MRgister5ActivityTwo.this, "添加成功");
                        setResult(10011);
                        finish();
                    } else {
                        UiUtils.shortToast(MRgister5ActivityTwo.this, "添加失败，请重试");
                    }
                    UiUtils.endnet();

                }

                @Override
                public void onFailure(Call<HashMap> call, Throwable t) {
                    // Unlike the edit branch, a network failure here ends the progress indicator
                    // without showing a message.
                    UiUtils.endnet();
                }
            });
        }
    }

    /**
     * The dialog's cancel button ("相册") opens the gallery with request code 1. Its confirm button
     * ("拍照") opens the camera with request code 2, and only if external storage is mounted.
     */
    protected void uploadImg(String msg) {
        new GeneralDialog.Builder(context).setMsg(msg).setCancelButton("相册", new GeneralDialog.OnCancelListener() {
            @Override
            public void cancel() {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
            }
        }).setConfrimButton("拍照", new GeneralDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                String status = Environment.getExternalStorageState();
                if (status.equals(Environment.MEDIA_MOUNTED)) {
                    onTakePhotoClick();
                } else {
                    Toast.makeText(context, "内存卡不存在!", Toast.LENGTH_SHORT)
                            .show();
                }

            }
        }).show();

    }

    /**
     * Inside this method the name data refers to the returned Intent, not the service field. The
     * technician pick is recognised by result code 101 whatever the request code, and every other
     * request is handled only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == 101) {
            tv_teachname.setText(data.getStringExtra("j_name"));
            tech_id = data.getStringExtra("j_id");
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Gallery pick: the image is compressed from the returned Uri and saved to
                        // ImageName. The slot's file field is set only when decoding gave a
                        // bitmap.
                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                data.getData();
                                try {
                                    Bitmap photo = BitmapUtil.compressBitmap(null,
                                            null, context,
                                            data.getData());


                                    BitmapUtil.saveFile(photo, ImageName);


                                    if (photo != null) {
                                        if (slot == 0) {
                                            file = new File(ImageName);
                                        } else if (slot == 1) {
                                            file1 = new File(ImageName);
                                        } else if (slot == 2) {
                                            file2 = new File(ImageName);
                                        } else if (slot == 3) {
                                            file3 = new File(ImageName);
                                        } else if (slot == 4) {
                                            file4 = new File(ImageName);
                                        }
                                    }
                                    // If compressing or saving throws, the exception is printed
                                    // and nothing is emitted, so the slot's ImageView keeps its
                                    // old content.
                                    subscriber.onNext(photo);
                                    subscriber.onCompleted();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).compose(applySchedulers()).subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                // The array order matches the slot numbers, with index 4 as the
                                // cover. slot is read when the bitmap arrives.
                                ImageView[] slots = {iv_shicaotu_one, iv_shicaotu_two, iv_shicaotu_three, iv_shicaotu_four, iv_shicaotu};
                                slots[slot].setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        // Camera pick: the camera wrote the full picture to ImageName through
                        // EXTRA_OUTPUT, and the compressed result is written back to that same
                        // path before it is assigned to the slot.
                        String ImagePath = BitmapUtil.compressImage(ImageName, ImageName, 50);
                        if (slot == 0) {
                            file = new File(ImagePath);
                            iv_shicaotu_one.setImageBitmap(BitmapFactory.decodeFile(ImagePath));
                        } else if (slot == 1) {
                            file1 = new File(ImagePath);
                            iv_shicaotu_two.setImageBitmap(BitmapFactory.decodeFile(ImagePath));
                        } else if (slot == 2) {
                            file2 = new File(ImagePath);
                            iv_shicaotu_three.setImageBitmap(BitmapFactory.decodeFile(ImagePath));
                        } else if (slot == 3) {
                            file3 = new File(ImagePath);
                            iv_shicaotu_four.setImageBitmap(BitmapFactory.decodeFile(ImagePath));
                        } else if (slot == 4) {
                            file4 = new File(ImagePath);
                            iv_shicaotu.setImageBitmap(BitmapFactory.decodeFile(ImagePath));
                        }
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }

        }
        // The superclass also receives every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击拍照
     */
    protected void onTakePhotoClick() {
        // This local file hides the slot-one field. The camera output goes to ImageName, and the
        // parent directories are created first so the camera can write there.
        File file = new File(ImageName);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    /**
     * Binds every view used later. Must run before initView, which attaches listeners to these
     * references.
     */
    private void initValue() {
        tv_name = (TextView) findViewById(R.id.tv_name);
        et_name = (EditText) findViewById(R.id.et_name);
        et_shortname = (EditText) findViewById(R.id.et_shortname);
        spinner_type = (Spinner) findViewById(R.id.spinner_type);
        ev_price_onee = (EditText) findViewById(R.id.ev_price_onee);
        ev_price_ones = (EditText) findViewById(R.id.ev_price_ones);
        ev_price_one = (EditText) findViewById(R.id.ev_price_one);
        tv_price_two1 = (TextView) findViewById(R.id.tv_price_two1);
        tv_teachname = (TextView) findViewById(R.id.tv_teachname);
        recycler_type = (RecyclerView) findViewById(R.id.recycler_type);
        et_describe = (EditText) findViewById(R.id.et_describe);
        et_yonliao = (EditText) findViewById(R.id.et_yonliao);
        iv_shicaotu_one = (ImageView) findViewById(R.id.iv_shicaotu_one);
        iv_shicaotu_two = (ImageView) findViewById(R.id.iv_shicaotu_two);
        iv_shicaotu_three = (ImageView) findViewById(R.id.iv_shicaotu_three);
        iv_shicaotu_four = (ImageView) findViewById(R.id.iv_shicaotu_four);
        iv_shicaotu = (ImageView) findViewById(R.id.iv_shicaotu);
        tv_queren = (TextView) findViewById(R.id.tv_queren);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_x1 = (ImageView) findViewById(R.id.iv_x1);
        iv_x2 = (ImageView) findViewById(R.id.iv_x2);
        iv_x3 = (ImageView) findViewById(R.id.iv_x3);
        iv_x4 = (ImageView) findViewById(R.id.iv_x4);
        iv_x5 = (ImageView) findViewById(R.id.iv_x5);
        // Every deletion flag starts false, so a slot's server photo is replaced only after an
        // explicit removal.
        pic1Deleted = false;
        pic2Deleted = false;
        pic3Deleted = false;
        pic4Deleted = false;
        pic5Deleted = false;
    }

    /**
     * 添加图片
     */
    @Override
    public void addPic() {
        // Adapter callback; the picking itself is done by selectImg in the base activity.
        selectImg();
    }

    /**
     * 选择图片
     */
    @Override
    public void selectPic(final int position) {

        // In edit mode, an entry without a local file path is a server image, so it is deleted on
        // the server first. A local entry is simply dropped, and another picture is then chosen in
        // its place.
        if (data != null) {
            if (datas.get(position).getFilePath() == null) {
                Del_SerImg(datas.get(position).getUrl(), position);//删除图片
            } else {
                datas.remove(position);
                selectImg();
            }
        } else {
            // In add mode a tap only opens the preview of the picked pictures, starting at the
            // tapped position.
            PicShowActivity.startActivity(this, position, datas, PicShowActivity.TYPE_FILE);
        }

    }

    /**
     * Removes a service image on the server. Only on "01" is the entry at position dropped from
     * datas and a replacement picked; position is the one captured when the call was made.
     */
    private void Del_SerImg(String url, final int position) {
        UiUtils.startnet(this);
        Http.Del_SerImg(this, url).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    datas.remove(position);
                    selectImg();
                } else {
                    UiUtils.shortToast(MRgister5ActivityTwo.this, "图片删除失败");
                }
                UiUtils.endnet();

            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(MRgister5ActivityTwo.this);
                UiUtils.endnet();
            }
        });
    }

    /**
     * Loads the service option list into the grid adapter. Each option starts unchecked, with one
     * false flag per option.
     */
    private void Ser_Type() {
        UiUtils.startnet(this);
        Http.Ser_Type(this).enqueue(new Callback<SerTypeResult>() {
            @Override
            public void onResponse(Call<SerTypeResult> call, Response<SerTypeResult> response) {
                if (response.body() == null) {
                    UiUtils.showNetErr(MRgister5ActivityTwo.this);
                    UiUtils.endnet();
                    return;
                }
                explainBeanList = response.body().getServiceExplain();
                ysAdapter.setDatas(explainBeanList);
                int i = 0;
                // The flag list is built to the same length as explainBeanList, so MAdd can match
                // checked indices to option ids.
                isCheckBox = new ArrayList<Boolean>();
                for (SerTypeResult.ServiceExplainBean explainBean : explainBeanList) {
                    isCheckBox.add(i, false);
                    i++;
                }
                ysAdapter.setDatas(explainBeanList);
                ysAdapter.setChecked(isCheckBox);
                ysAdapter.notifyDataSetChanged();
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<SerTypeResult> call, Throwable t) {
                UiUtils.showNetErr(MRgister5ActivityTwo.this);
                UiUtils.endnet();
            }
        });
    }

}
