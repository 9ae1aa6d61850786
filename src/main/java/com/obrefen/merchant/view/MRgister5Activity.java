/*
 * Lets a merchant add a new service or, when the intent carries a "project_info" record, edit that
 * one: name, price, description, deposit, technician, category, explanation checkboxes and
 * pictures. onCreate fills the form from that record and starts Ser_Type, whose response populates
 * the category spinner and the explanation checkbox grid; the spinner listener then keeps type_id
 * current. A technician is picked in MTechniciansListActivity and returned through
 * onActivityResult, which sets tech_id. Submitting calls MUpdat when a record was passed and MAdd
 * otherwise; each sends a multipart map and finishes with result 10011 on success. In edit mode,
 * removing a server image goes through Del_SerImg first.
 */
package com.obrefen.merchant.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.MSelectPicBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.model.PicData;
import com.obrefen.base.model.SerTypeResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.ClientAddPicAdapter;
import com.obrefen.merchant.view.adapter.SerTypeAdapter;
import com.obrefen.merchant.view.adapter.YsAdapter;
import com.obrefen.merchant.view.service.MTechniciansListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MRgister5Activity extends MSelectPicBaseActivity implements ClientAddPicAdapter.AddPicInterface {
    private RecyclerView mAddPhotoList, ys_list;
    private ClientAddPicAdapter clientAddPicAdapter;
    private ArrayList<PicData> datas;
    private CircleImageView Mico;
    private Spinner mser_type;
    /**
     * Service being edited, read from the "project_info" extra; null means add mode, and onClick,
     * selectPic and MUpdat branch on or read it.
     */
    private MRgister4Result.DataListBean data;
    /**
     * Explanation items from the category response; their positions match isCheckBox, so checked
     * index p maps to explainBeanList.get(p).
     */
    List<SerTypeResult.ServiceExplainBean> explainBeanList;

    private EditText mserName, mserMony, mserC, mser_yjmony;
    private TextView mser_jsinfo, m_add;
    /**
     * Starts empty so that onClick refuses to submit until a technician is chosen or loaded from
     * the edited record.
     */
    private String tech_id = "";
    /**
     * Category id sent as cateid; only the spinner listener sets it, so it stays null until a
     * selection is reported.
     */
    private String type_id;
    private YsAdapter ysAdapter;
    private SerTypeAdapter serTypeAdapter;
    private List<SerTypeResult.SerTypeBean> ser_types;

    /**
     * Checked state for each explanation item; Ser_Type rebuilds it with every entry false, and
     * each submit reads it again from ysAdapter.
     */
    public List<Boolean> isCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister5);
        data = (MRgister4Result.DataListBean) getIntent().getSerializableExtra("project_info");
        mserName = (EditText) findViewById(R.id.mser_name);
        mserMony = (EditText) findViewById(R.id.mser_mony);
        mserC = (EditText) findViewById(R.id.mser_c);
        mser_yjmony = (EditText) findViewById(R.id.mser_yjmony);
        mser_jsinfo = (TextView) findViewById(R.id.mser_jsinfo);
        m_add = (TextView) findViewById(R.id.m_add);
        Mico = (CircleImageView) findViewById(R.id.MIcon);
        mser_type = (Spinner) findViewById(R.id.mser_type);
        datas = new ArrayList<>();
        clientAddPicAdapter = new ClientAddPicAdapter(context);
        clientAddPicAdapter.setMax(8);
        if (data != null) {
            setTopBarTitle("编辑服务");
            mserName.setText(data.getSerName());
            mserC.setText(data.getContent());
            mserMony.setText(data.getMoney());
            mser_jsinfo.setText(data.getTechName());
            mser_yjmony.setText(data.getDeposit());
            // Appending "" converts the id to a String for onClick's empty check and for the
            // request body.
            tech_id = data.getTechid() + "";
            m_add.setText("提交编辑");
            UiUtils.loadImage(context, "http://image.example/" + data.getTech_img_url(), Mico);


            // Existing service images are added with only a URL set; selectPic and MUpdat treat
            // entries whose file path is null as server images.
            for (int j = 0; j < data.getSerImg().size(); j++) {
                Log.i("tag", data.getSerImg().get(j).getPic_url() + "");
                PicData picData = new PicData();
                picData.setUrl(data.getSerImg().get(j).getPic_url());
                datas.add(picData);
            }
        } else {
            setTopBarTitle("添加服务");
        }
        clientAddPicAdapter.setPicDatas(datas);
        clientAddPicAdapter.setPicInterface(this);
        clientAddPicAdapter.notifyDataSetChanged();

        mAddPhotoList = (RecyclerView) findViewById(R.id.add_photo_list);
        ys_list = (RecyclerView) findViewById(R.id.ys_list);

        mAddPhotoList.setLayoutManager(new GridLayoutManager(context, 4));
        mAddPhotoList.setAdapter(clientAddPicAdapter);

        ysAdapter = new YsAdapter(this);
        ys_list.setLayoutManager(new GridLayoutManager(context, 2));
        ys_list.setAdapter(ysAdapter);

        //服务分类
        Ser_Type();
        // Reads ser_types by position, so it relies on Ser_Type having given the spinner an
        // adapter built from that same list.
        mser_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                type_id = "" + ser_types.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    public void onClick(View v) {
        if (v.getId() == R.id.ck_js) {
            // With a "uid" extra the technician list is for that merchant, otherwise for the
            // logged-in user; onActivityResult looks for result code 101 from it.
            if (getIntent().getStringExtra("uid") != null) {
                startActivityForResult(new Intent(MRgister5Activity.this,
                        MTechniciansListActivity.class).putExtra("uid", "" + getIntent().getStringExtra("uid")), 101);
            } else {
                startActivityForResult(new Intent(MRgister5Activity.this,
                        MTechniciansListActivity.class).putExtra("uid", "" + MApplication.mUser.getId()), 101);
            }

        } else {
            // Any other clicked view counts as submit; it needs a technician, then edits when a
            // record was passed and adds otherwise.
            if (tech_id.equals("")) {
                UiUtils.shortToast(this, "请为服务选择技师");
                return;
            }
            if (data != null) {
                MUpdat();
            } else {
                MAdd();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts when the result code is 101: the returned extras j_name, j_ico and j_id update the
        // label, the avatar and the tech_id used by the next submit.
        if (resultCode == 101) {
            mser_jsinfo.setText(data.getStringExtra("j_name"));
            UiUtils.loadImage(context, "http://image.example/" + data.getStringExtra("j_ico"), Mico);
            tech_id = data.getStringExtra("j_id");
        }
    }

    @Override
    public void addPic() {
        selectImg();
    }

    @Override
    public void selectPic(final int position) {
        // In edit mode a tap replaces an image: a local one is dropped and the picker opens at
        // once, while a server image is deleted remotely first and removed here only after
        // success. In add mode the tap opens a file preview of the whole list, whose result comes
        // back through see2PicResult.
        if (data != null) {
            if (datas.get(position).getFilePath() != null) {
                datas.remove(position);
                clientAddPicAdapter.notifyDataSetChanged();
                selectImg();
            } else {
                Del_SerImg(datas.get(position).getUrl(), position);
            }
        } else {
            PicShowActivity.startActivity(MRgister5Activity.this, position, datas, PicShowActivity.TYPE_FILE);
        }
    }

    //添加服务
    private void MAdd() {
        UiUtils.startnet(this);
        // Adding uses the uid from the intent as bus_id, or the logged-in user's id without one
        // (as onClick lists that user's technicians), while MUpdat uses the logged-in user's id.
        String uid = getIntent().getStringExtra("uid") != null ? getIntent().getStringExtra("uid") : "" + MApplication.mUser.getId();
        Log.i("uid", uid);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("bus_id", Http.createBody(uid));
        map.put("SerName", Http.createBody(mserName.getText().toString().trim()));
        map.put("money", Http.createBody(mserMony.getText().toString().trim()));
        map.put("SerContent", Http.createBody(mserC.getText().toString().trim()));
        map.put("tech_id", Http.createBody(tech_id));
        map.put("cateid", Http.createBody(type_id));
        map.put("deposit", Http.createBody(mser_yjmony.getText().toString().trim()));
        // Joins the ids of checked explanation items with commas; for example, checks [true,
        // false, true] over ids 5, 7, 9 give "5,9", because the last index gets no trailing comma.
        // serCate is sent only when the checked list is non-empty.
        isCheckBox = ysAdapter.getChecked();
        if (isCheckBox != null && isCheckBox.size() > 0) {
            String ids = "";
            for (int p = 0; p < isCheckBox.size(); p++) {
                if (isCheckBox.get(p)) {
                    if (p == isCheckBox.size() - 1) {
                        ids = ids.trim() + explainBeanList.get(p).getId();
                    } else {
                        ids = ids.trim() + explainBeanList.get(p).getId() + ",";
                    }
                }
            }
            map.put("serCate", Http.createBody(ids));
        }
        // In add mode every entry comes from selectSucceed with a file path; each one becomes a
        // part keyed with "myFile" plus its index, so part names stay distinct.
        List<PicData> picDatas = clientAddPicAdapter.getPicDatas();
        if (picDatas != null) {
            for (int i = 0; i < picDatas.size(); i++) {
                File file = new File(picDatas.get(i).getFilePath());
                map.put(Http.getFileKey("myFile" + i, file.getName()), Http.createBody(file));
            }

        }
        Http.MAddSer(this, map).enqueue(new retrofit2.Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                Log.i("tag", "" + (response.body() != null ? response.body().get("result") : response.code()));
                // Success needs a body whose result equals "01"; then result 10011 goes back to
                // the caller and the screen closes, otherwise a failure toast is shown. endnet
                // runs on every path to pair with startnet.
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(MRgister5Activity.this, "添加成功");
                    setResult(10011);
                    finish();
                } else {
                    UiUtils.shortToast(MRgister5Activity.this, "添加失败，请重试");
                }
                UiUtils.endnet();

            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(MRgister5Activity.this);
                UiUtils.endnet();
            }
        });
    }

    //编辑服务
    private void MUpdat() {
        UiUtils.startnet(this);
        Log.i("uid", MApplication.mUser.getId() + "");
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("bus_id", Http.createBody(MApplication.mUser.getId() + ""));
        // service_id identifies the record being edited; bus_id here is the logged-in user's id,
        // even when the intent carries a uid.
        map.put("service_id", Http.createBody(data.getId() + ""));
        map.put("SerName", Http.createBody(mserName.getText().toString().trim()));
        map.put("money", Http.createBody(mserMony.getText().toString().trim()));
        map.put("SerContent", Http.createBody(mserC.getText().toString().trim()));
        map.put("tech_id", Http.createBody(tech_id));
        map.put("cateid", Http.createBody(type_id));
        map.put("deposit", Http.createBody(mser_yjmony.getText().toString().trim()));
        // Same comma joining of checked explanation ids as in MAdd, sent as serCate.
        isCheckBox = ysAdapter.getChecked();
        if (isCheckBox != null && isCheckBox.size() > 0) {
            String ids = "";
            for (int p = 0; p < isCheckBox.size(); p++) {
                if (isCheckBox.get(p)) {
                    if (p == isCheckBox.size() - 1) {
                        ids = ids.trim() + explainBeanList.get(p).getId();
                    } else {
                        ids = ids.trim() + explainBeanList.get(p).getId() + ",";
                    }
                }
            }
            map.put("serCate", Http.createBody(ids));
        }
        // only newly picked local images are uploaded
        List<PicData> picDatas = clientAddPicAdapter.getPicDatas();
        if (picDatas != null) {
            for (int i = 0; i < picDatas.size(); i++) {
                // The index i counts every entry, skipped server images included, so part names
                // can have gaps; for example, myFile1 alone is sent when entry 0 is a server
                // image.
                if (picDatas.get(i).getFilePath() != null) {
                    File file = new File(picDatas.get(i).getFilePath());
                    map.put(Http.getFileKey("myFile" + i, file.getName()), Http.createBody(file));
                }
            }
        }
        Http.UdataSer(this, map).enqueue(new retrofit2.Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                Log.i("tag", "" + (response.body() != null ? response.body().get("result") : response.code()));
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(MRgister5Activity.this, "修改成功");
                    setResult(10011);
                    finish();
                } else {
                    UiUtils.shortToast(MRgister5Activity.this, "修改失败，请重试");
                }
                UiUtils.endnet();

            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(MRgister5Activity.this);
                UiUtils.endnet();
            }
        });
    }

    //服务类别
    private void Ser_Type() {
        UiUtils.startnet(this);
        Http.Ser_Type(this).enqueue(new retrofit2.Callback<SerTypeResult>() {
            @Override
            public void onResponse(Call<SerTypeResult> call, Response<SerTypeResult> response) {
                // A null body is reported like a network error, and the spinner and checkbox grid
                // stay empty.
                if (response.body() == null) {
                    UiUtils.showNetErr(MRgister5Activity.this);
                    UiUtils.endnet();
                    return;
                }
                // ser_types is the list the spinner listener indexes into, so it is assigned
                // before the adapter is set.
                ser_types = response.body().getSerType();
                serTypeAdapter = new SerTypeAdapter(MRgister5Activity.this);
                serTypeAdapter.lsit = ser_types;
                mser_type.setAdapter(serTypeAdapter);
                serTypeAdapter.notifyDataSetChanged();
                explainBeanList = response.body().getServiceExplain();
                ysAdapter.setDatas(explainBeanList);
                int index = 0;
                // Adds one false per explanation item in the same order, so index p here lines up
                // with explainBeanList index p when MAdd or MUpdat join the ids.
                isCheckBox = new ArrayList<>();
                for (SerTypeResult.ServiceExplainBean classifyBean : explainBeanList) {
                    isCheckBox.add(index, false);
                    index++;
                }
                ysAdapter.setDatas(explainBeanList);
                ysAdapter.setChecked(isCheckBox);
                ysAdapter.notifyDataSetChanged();
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<SerTypeResult> call, Throwable t) {
                UiUtils.showNetErr(MRgister5Activity.this);
                UiUtils.endnet();
            }
        });
    }

    @Override
    public void selectSucceed(String filePath) {
        // Appends a PicData built with null and the picked path; the grid shows it only after
        // notifyDataSetChanged.
        datas.add(new PicData(null, filePath));
        clientAddPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void see2PicResult(ArrayList<PicData> datas) {
        // The returned list becomes the one selectSucceed adds to.
        this.datas = datas;
        clientAddPicAdapter.setPicDatas(datas);
        clientAddPicAdapter.notifyDataSetChanged();
    }

    //删除服务图片
    private void Del_SerImg(String url, final int position) {
        UiUtils.startnet(this);
        Http.Del_SerImg(this, url).enqueue(new retrofit2.Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // The local entry is removed and the picker opened only after the server answers
                // "01"; position is the index captured when the tap happened.
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    datas.remove(position);
                    clientAddPicAdapter.notifyDataSetChanged();
                    selectImg();
                } else {
                    UiUtils.shortToast(MRgister5Activity.this, "图片删除失败");
                }
                UiUtils.endnet();

            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(MRgister5Activity.this);
                UiUtils.endnet();

            }
        });
    }
}
