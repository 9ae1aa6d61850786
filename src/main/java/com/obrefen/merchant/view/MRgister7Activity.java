/*
 * Screen for adding a new technician or editing an existing one, with a name, a briefing and up to
 * four photos in four image slots. An intent extra "project_info" switches it to edit mode: the
 * text is prefilled and stored images are loaded from the server. Tapping an image records its
 * `slot`, points `ImageName` at a slot-specific file path and opens a dialog offering the gallery
 * (request 1) or the camera (request 2). `onActivityResult` compresses the picture, stores it in
 * the matching `file` field and shows it. The submit button sends the text plus each picked file
 * as a multipart map, via `MAddTecg` when adding or `Updata` when editing, and finishes with
 * result 10010 on success.
 */
package com.obrefen.merchant.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.merchant.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscriber;
import rx.functions.Action1;

public class MRgister7Activity extends MBaseActivity{
    private EditText MName;
    private EditText MBriefing;
    private ImageView MCarded;
    private ImageView MCarded1;
    private ImageView Living1;
    private ImageView Living;
    /**
     * `file`, `file1`, `file2` and `file3` hold the picked images for slots 0 to 3; a null field
     * means nothing was picked, so that part is left out of the upload.
     */
    private File file;
    private TextView mAdd;
    /**
     * Full path under `MApplication.imgPath`, set by `initIconFile` before the picker opens; the
     * camera writes here and gallery images are saved here.
     */
    private String ImageName;
    /**
     * Non-null only in edit mode; `onClick` uses it to choose between adding and updating.
     */
    private MRgister6Result.DataListBean data;
    private File file1;
    private File file2;
    private File file3;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister7);
        MName = (EditText) findViewById(R.id.MName);
        MBriefing = (EditText) findViewById(R.id.MBriefing);
        MCarded = (ImageView) findViewById(R.id.MCarded);
        MCarded1 = (ImageView) findViewById(R.id.MCarded1);
        Living1 = (ImageView) findViewById(R.id.Living1);
        Living = (ImageView) findViewById(R.id.Living);
        mAdd = (TextView) findViewById(R.id.m_add);
        data = (MRgister6Result.DataListBean) getIntent().getSerializableExtra("project_info");
        if (data!=null){
            setTopBarTitle("编辑");
            mAdd.setText("提交编辑");
            MName.setText(data.getName());
            MBriefing.setText(data.getContent());
            // Each stored image is placed by list position and `img_type`: type "1" goes to a card
            // view and any other type to a living view. Even positions (0, 2) use the first view
            // of the pair and odd positions (1, 3) the second, so index 1 with type "2" lands in
            // `Living1`. Entries past index 3 are not displayed.
            for (int i = 0; i <data.getTechImg().size() ; i++) {
                if (i==0){
                  if (data.getTechImg().get(i).getImg_type().equals("1")){
                      Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(MCarded);
                  }else {
                      Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(Living);
                  }
                }else if (i==1){
                    if (data.getTechImg().get(i).getImg_type().equals("1")){
                        Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(MCarded1);
                    }else {
                        Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(Living1);
                    }
                }else if (i==2){
                    if (data.getTechImg().get(i).getImg_type().equals("1")){
                        Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(MCarded);
                    }else {
                        Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(Living);
                    }
                }else if (i==3){
                    if (data.getTechImg().get(i).getImg_type().equals("1")){
                        Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(MCarded1);
                    }else {
                        Glide.with(context).load("http://image.merchant.example/"+data.getTechImg().get(i).getTech_img_url()).into(Living1);
                    }
                }
            }
        }else {
            setTopBarTitle("添加技师");
        }
    }

    /**
     * Image clicks must set `slot` before opening the picker, because `onActivityResult` reads it
     * later to decide which field and view to fill.
     */
    public void onClick(View view) {
        if (view.getId()==R.id.m_add){
            if (data!=null){
              Updata();
            }else {
                MAddTecg();
            }
        }else if (view.getId()==R.id.MCarded){
            // Slot numbers 0 to 3 match the order of the `slots` array in the gallery result
            // handler: `MCarded`, `MCarded1`, `Living`, `Living1`.
            slot=0;
            initIconFile(file,"file.jpg");
        }else if (view.getId()==R.id.MCarded1){
            slot=1;
            initIconFile(file1,"file1.jpg");
        }else if (view.getId()==R.id.Living){
            slot=2;
            initIconFile(file2,"file2.jpg");
        }else if (view.getId()==R.id.Living1){
            slot=3;
            initIconFile(file3,"file3.jpg");
        }
    }
    /**
     * Builds the multipart map for a new technician; `bus_id` comes from the intent extra "uid".
     */
    private void MAddTecg() {
        UiUtils.startnet(this);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("bus_id", Http.createBody(getIntent().getStringExtra("uid")));
        map.put("techName", Http.createBody(MName.getText().toString().trim()));
        map.put("techContent", Http.createBody(MBriefing.getText().toString().trim()));
        if (file != null) {
            // The part key comes from `Http.getFileKey` with a field name and the file's name;
            // card slots use "myFile10" and "myFile11", living slots "myFile20" and "myFile21".
            map.put(Http.getFileKey("myFile10", file.getName()), Http.createBody(file));
        }
        if (file1 != null) {
            map.put(Http.getFileKey("myFile11", file1.getName()), Http.createBody(file1));
        }
        if (file2 != null) {
            map.put(Http.getFileKey("myFile20", file2.getName()), Http.createBody(file2));
        }
        if (file3 != null) {
            map.put(Http.getFileKey("myFile21", file3.getName()), Http.createBody(file3));
        }
        // The call runs asynchronously, and the callbacks run after this method returns.
        Http.MAddTecg(this,map).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                Log.i("tag", "" + (response.body() != null ? response.body().get("result") : response.code()));
                // Success requires a non-null body whose "result" equals "01"; a null body, or any
                // other result, shows the retry toast and keeps the screen open.
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(MRgister7Activity.this, "添加成功");
                    // Result code 10010 tells the calling screen that a technician was saved.
                    MRgister7Activity.this.setResult(10010);
                    MRgister7Activity.this.finish();
                }else{
                    UiUtils.shortToast(MRgister7Activity.this,"添加失败，请重试");
                }
                // `endnet` runs on both branches so every `startnet` is closed.
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(MRgister7Activity.this);
                UiUtils.endnet();
            }
        });
    }
    /**
     * Shared between the click handler and `onActivityResult`; it keeps the last slot tapped until
     * another image is tapped.
     */
    private int slot=0;
    /**
     * The dialog's cancel button opens the gallery (request 1); the confirm button opens the
     * camera (request 2), but only when external storage is mounted.
     */
    protected void uploadImg(String title) {
        new GeneralDialog.Builder(context).setMsg(title).
                setCancelButton("相册", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        Intent i = new Intent(Intent.ACTION_PICK, null);
                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(i, 1);
                    }
                }).
                setConfrimButton("拍照", new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        String status = Environment.getExternalStorageState();
                        if (status.equals(Environment.MEDIA_MOUNTED)) {
                            onTakePhotoClick();
                        } else {
                            Toast.makeText(context, "内存卡不存在!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).
                show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any result other than `RESULT_OK`, such as the user backing out, leaves the files and
        // views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // Gallery pick: the image is compressed and saved off the main thread
                        // through `applySchedulers`, and the resulting bitmap is then delivered to
                        // the subscriber that updates the view.
                        rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                Uri uri = data.getData();
                                Bitmap photo = null;
                                try {
                                    photo = BitmapUtil.compressBitmap(null, null, MRgister7Activity.this.context, data.getData());
                                    // Saving to `ImageName` gives each slot its own file, so
                                    // picking the same slot twice overwrites that slot's earlier
                                    // file.
                                    BitmapUtil.saveFile(photo, ImageName);
                                    if (photo != null) {
                                        if (slot==0){
                                            // The slot's file is assigned only when a bitmap was
                                            // produced.
                                            file = new File(ImageName);
                                        }else if (slot==1){
                                            file1= new File(ImageName);
                                        }else if (slot==2){
                                            file2= new File(ImageName);
                                        }else if (slot==3){
                                            file3= new File(ImageName);
                                        }

                                    }
                                    subscriber.onNext(photo);
                                    subscriber.onCompleted();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).compose(this.<Bitmap>applySchedulers()).subscribe(new Action1<Bitmap>() {
                            @Override
                            public void call(Bitmap bitmap) {
                                ImageView[] slots = {MCarded, MCarded1, Living, Living1};
                                // Indexes the view array with `slot` as it is when the bitmap
                                // arrives.
                                slots[slot].setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        // Camera result: the camera app already wrote the photo to `ImageName`
                        // through `EXTRA_OUTPUT`; `compressImage` receives that path as both of
                        // its first two arguments, and the path it returns is used for the file
                        // and the preview.
                        String newImagePath = BitmapUtil.compressImage(ImageName, ImageName, 50);
                        if (slot==0){
                            file = new File(newImagePath);
                            MCarded.setImageBitmap(BitmapFactory.decodeFile(newImagePath));
                        }else if (slot==1){
                            file1= new File(newImagePath);
                            MCarded1.setImageBitmap(BitmapFactory.decodeFile(newImagePath));
                        }else if (slot==2){
                            file2= new File(newImagePath);
                            Living.setImageBitmap(BitmapFactory.decodeFile(newImagePath));
                        }else if (slot==3){
                            file3= new File(newImagePath);
                            Living1.setImageBitmap(BitmapFactory.decodeFile(newImagePath));
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
        // The superclass handler runs after this activity's own handling, for every request code
        // and result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 照相获取图片
     */
    protected void onTakePhotoClick() {
        // This local `file1` shadows the field; it serves only as the camera's output target.
        File file1 = new File(ImageName);
        // Creates the parent directory so the camera app has a place to write the photo.
        file1.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file1));
        startActivityForResult(intent, 2);
    }

    /**
     * Builds the slot's target path from `MApplication.imgPath` and the given name, so slot 0
     * writes "file.jpg" and slot 1 writes "file1.jpg".
     */
    protected void initIconFile(File file,String img_url) {
        File files = new File(MApplication.imgPath, img_url);
        ImageName = files.getPath();
        uploadImg("选择图片");
    }
    /**
     * Same request shape as `MAddTecg`, but it identifies the record by `data`'s id instead of
     * sending "bus_id". Only images picked during this visit are sent; slots still showing loaded
     * server images have null files and are omitted.
     */
    private void Updata() {
        UiUtils.startnet(this);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("id", Http.createBody(data.getId()+""));
        map.put("techName", Http.createBody(MName.getText().toString().trim()));
        map.put("techContent", Http.createBody(MBriefing.getText().toString().trim()));
        if (file != null) {
            map.put(Http.getFileKey("myFile10", file.getName()), Http.createBody(file));
        }
        if (file1 != null) {
            map.put(Http.getFileKey("myFile11", file1.getName()), Http.createBody(file1));
        }
        if (file2 != null) {
            map.put(Http.getFileKey("myFile20", file2.getName()), Http.createBody(file2));
        }
        if (file3 != null) {
            map.put(Http.getFileKey("myFile21", file3.getName()), Http.createBody(file3));
        }
        // Success and failure handling mirror `MAddTecg`, except that a transport failure also
        // prints its stack trace.
        Http.Udata_Tec(this,map).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(MRgister7Activity.this,"修改成功");
                    MRgister7Activity.this.setResult(10010);
                    MRgister7Activity.this.finish();
                }else{
                    UiUtils.shortToast(MRgister7Activity.this,"修改失败");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.showNetErr(MRgister7Activity.this);
                UiUtils.endnet();
                t.printStackTrace();
            }
        });
    }
}
