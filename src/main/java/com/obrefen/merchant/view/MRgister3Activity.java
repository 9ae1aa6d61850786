/*
 * Collects a merchant's shop details and seven photos, then sends them all in one multipart
 * request. Tapping an image view sets slot and points ImageName at a target file, then a dialog
 * offers the gallery (request 1) or the camera (request 2); onActivityResult relies on slot and
 * ImageName still holding those values to fill the matching file field and view. The location row
 * opens MapActivity and takes latitude, longitude and an area name back. The next button checks
 * the inputs in a fixed order and calls onMCheck only when all pass; on success the screen
 * finishes and PendingActivity opens.
 */
package com.obrefen.merchant.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrefen.base.MApplication;
import com.obrefen.base.MUploadBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.my.PendingActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Registration step that collects shop details, a licence photo, both sides of an ID card and up
 * to four shop images. The field slot records which of the seven image slots the next picked or
 * captured photo fills.
 */
public class MRgister3Activity extends MUploadBaseActivity implements View.OnClickListener {

    private TextView tv_next;
    private ImageView iv_shicaotu_one, iv_shicaotu_two, iv_shicaotu_three, iv_shicaotu_four;
    private ImageView iv_zztu;
    private ImageView iv_zhenmian;
    private ImageView iv_fangmian;
    private EditText et_daibiaoren;
    private EditText et_zhizhaotype;
    private EditText editText;
    private EditText et_xiangqing;

    /**
     * Image files for the upload, indexed like slot: file is slot 0 and file1 to file6 are slots 1
     * to 6. Each stays null until a photo lands in its slot, and a later photo for the same slot
     * replaces it.
     */
    private File file;
    private File file1;
    private File file2;
    private File file3;
    private File file4;
    private File file5;
    private File file6;
    private EditText MName;
    private EditText MPhone;
    private TextView MAd;
    /**
     * Replaced in onCreate by the intent's pwd extra and sent by onMCheck as the password part.
     */
    private String pwd = "";
    public static Activity ActivityD;
    /**
     * These three are set only when the map screen returns; longitude and latitude go into the
     * upload, while adname is only shown in MAd.
     */
    private String longitude;
    private String latitude;
    private String adname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister3);
        setTopBarTitle("商家认证");
        setTextColor(Color.rgb(255, 74, 129));
        setBack(R.drawable.jiantou01);
        ActivityD = this;
        tv_next = (TextView) findViewById(R.id.tv_next);
        iv_shicaotu_one = (ImageView) findViewById(R.id.iv_shicaotu_one);
        iv_shicaotu_two = (ImageView) findViewById(R.id.iv_shicaotu_two);
        iv_shicaotu_three = (ImageView) findViewById(R.id.iv_shicaotu_three);
        iv_shicaotu_four = (ImageView) findViewById(R.id.iv_shicaotu_four);
        iv_zztu = (ImageView) findViewById(R.id.iv_tu);
        iv_zhenmian = (ImageView) findViewById(R.id.iv_zhenmian);
        iv_fangmian = (ImageView) findViewById(R.id.iv_fangmian);
        et_daibiaoren = (EditText) findViewById(R.id.et_daibiaoren);
        et_zhizhaotype = (EditText) findViewById(R.id.et_zhizhaotype);
        editText = (EditText) findViewById(R.id.editText);
        et_xiangqing = (EditText) findViewById(R.id.et_xiangqing);
        iv_shicaotu_one.setOnClickListener(this);
        iv_shicaotu_two.setOnClickListener(this);
        iv_shicaotu_three.setOnClickListener(this);
        iv_shicaotu_four.setOnClickListener(this);
        iv_zztu.setOnClickListener(this);
        iv_zhenmian.setOnClickListener(this);
        iv_fangmian.setOnClickListener(this);
        MName = (EditText) findViewById(R.id.md_name);
        MAd = (TextView) findViewById(R.id.md_ad);
        MPhone = (EditText) findViewById(R.id.md_phone);
        // Password carried over from the earlier registration step; the account phone and SMS code
        // are read from the same intent later, inside onMCheck.
        pwd=getIntent().getStringExtra("pwd");
        MAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started with 1011; onActivityResult recognises the reply by a result code of the
                // same number.
                Intent i=new Intent(MRgister3Activity.this,MapActivity.class);
               startActivityForResult(i,1011);
            }


        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first failure, so each tap shows at
                // most one toast. Image slots are judged by whether their ImageView has a
                // drawable, not by the file fields, and only the first of the four shop images is
                // required.
                if(MName.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"店铺名称不能为空");
                }
                else if(MAd.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"店铺位置不能为空");
                }
                else if(MPhone.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"店铺电话不能为空");
                }
                else if(iv_zztu.getDrawable()==null){
                    UiUtils.shortToast(MRgister3Activity.this,"请上传执照照片");
                }
                else if(iv_zhenmian.getDrawable()==null||iv_fangmian.getDrawable()==null){
                    UiUtils.shortToast(MRgister3Activity.this,"请上传身份证照片");
                }
                else if(et_daibiaoren.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"请填写法定代表人姓名");
                }
                else if(et_zhizhaotype.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"请填写执照类型");
                }
                else if(editText.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"请填写详情地址");
                }
                else if(et_xiangqing.getText().toString().trim().equals("")){
                    UiUtils.shortToast(MRgister3Activity.this,"请填写店铺描述");
                }
                else if(iv_shicaotu_one.getDrawable()==null){
                    UiUtils.shortToast(MRgister3Activity.this,"请添加店铺形象图");
                }
                else {
                    // Reached only after every text field is non-blank and the licence, both ID
                    // sides and the first shop image show pictures.
                    onMCheck();
                }

            }
        });
    }
    /**
     * Builds a map of text parts and file parts and enqueues it; the startnet call here is
     * balanced by endnet in both callbacks. Text values are trimmed before sending, and the
     * account phone and code come from intent extras.
     */
    private void onMCheck() {
        UiUtils.startnet(this);
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("name", Http.createBody(MName.getText().toString().trim()));
        map.put("phone", Http.createBody(getIntent().getStringExtra("rgPhone")));
        map.put("password", Http.createBody(""+pwd));
        map.put("code", Http.createBody(getIntent().getStringExtra("code")));//注册时的短信验证码
        map.put("mobile", Http.createBody(MPhone.getText().toString().trim()));
        map.put("address", Http.createBody(editText.getText().toString().trim()));
        map.put("longitude", Http.createBody(longitude));
        map.put("latitude", Http.createBody(latitude));
        map.put("content", Http.createBody(et_xiangqing.getText().toString().trim()));
        // Each file part's key comes from Http.getFileKey given a field name and a file name; the
        // licence and both ID parts are always added.
        map.put(Http.getFileKey("licensePic", file3.getName()), Http.createBody(file));//执照图片
        map.put(Http.getFileKey("idFrontPic", file3.getName()), Http.createBody(file1));//身份证正面
        map.put(Http.getFileKey("idReversePic", file3.getName()), Http.createBody(file2));//反面
        // Each shop image is added only when its view shows a picture and its file exists, so
        // between one and four myfile parts are sent; for example, with only the first and third
        // images set, just myfile1 and myfile3 go.
        if (iv_shicaotu_one.getDrawable() != null && file3.exists()) {
            map.put(Http.getFileKey("myfile1", file3.getName()), Http.createBody(file3));//店铺形象图
        }
        if (iv_shicaotu_two.getDrawable() != null && file4.exists()) {
            map.put(Http.getFileKey("myfile2", file3.getName()), Http.createBody(file4));//店铺形象图
        }
        if (iv_shicaotu_three.getDrawable() != null && file5.exists()) {
            map.put(Http.getFileKey("myfile3", file3.getName()), Http.createBody(file5));//店铺形象图
        }
        if (iv_shicaotu_four.getDrawable() != null && file6.exists()) {
            map.put(Http.getFileKey("myfile4", file3.getName()), Http.createBody(file6));//店铺形象图
        }
        // Legal representative and licence type are added last; order in a HashMap has no effect
        // on the request.
        map.put("person", Http.createBody(et_daibiaoren.getText().toString().trim()));//法定代表人
        map.put("licenseType", Http.createBody(et_zhizhaotype.getText().toString().trim()));//执照类型
        // The reply is read as a raw HashMap, and only a result value of "01" counts as success.
        Http.MCheck(this, map).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                Log.i("response", "" + (response.body() != null ? response.body().get("result") : response.code()));
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    // finish() runs before PendingActivity starts with FLAG_ACTIVITY_CLEAR_TOP, so
                    // this step is not left behind in the back stack.
                    finish();
                    Intent i1=new Intent(MRgister3Activity.this, PendingActivity.class);
                    i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除之前所有栈顶activity
                    startActivity(i1);
                } else {
                    UiUtils.shortToast(MRgister3Activity.this, "服务器异常");
                }
              // Runs after both the success and the error branch, closing the progress started in
              // onMCheck.
              UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                // Transport failures show the network error and end the progress, leaving all
                // fields and photos in place for another try.
                UiUtils.showNetErr(MRgister3Activity.this);
                UiUtils.endnet();
            }
        });

    }

    /**
     * Full path of the current slot's target file, set by initIconFile before the dialog opens;
     * the camera writes straight to it and the gallery branch saves its compressed bitmap there.
     */
    private String ImageName;
    /**
     * Which slot the next picked or captured photo fills; starts at 0, the licence, and is changed
     * only in onClick.
     */
    private int slot = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Map replies are matched on the result code; otherwise only RESULT_OK is handled, split
        // by request code 1 (gallery) or 2 (camera), so a cancelled pick leaves the slot's file
        // and view as they were.
        if(resultCode==1011){
            //获取坐标
            latitude=data.getStringExtra("latitude");
            longitude=data.getStringExtra("longitude");
            adname=data.getStringExtra("adname");
            MAd.setText(adname);
        }
        else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        //相册获取数据
                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                data.getData();
                                try {
                                    Bitmap photo = BitmapUtil.compressBitmap(null, null, context, data.getData());
                                    // The chosen image is compressed from its content Uri and
                                    // written to ImageName; the slot's file field is set only when
                                    // a bitmap came back.
                                    BitmapUtil.saveFile(photo, ImageName);
                                    // slot 0 is the licence, 1 the ID front, 2 the ID back, 3
                                    // to 6 shop images.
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
                                        } else if (slot == 5) {
                                            file5 = new File(ImageName);
                                        } else if (slot == 6) {
                                            file6 = new File(ImageName);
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
                        }).compose(this.<Bitmap>applySchedulers())
                                .subscribe(new Action1<Bitmap>() {
                                    @Override
                                    public void call(Bitmap bitmap) {
                                        // Array order matches slot numbers 0 to 6, so slots[slot]
                                        // picks the view; for example slot 4 gives
                                        // iv_shicaotu_two.
                                        ImageView[] slots = {iv_zztu, iv_zhenmian, iv_fangmian, iv_shicaotu_one, iv_shicaotu_two, iv_shicaotu_three, iv_shicaotu_four};
                                        slots[slot].setImageBitmap(bitmap);
                                    }
                                });
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    try {
                        //压缩图片，生成文件
                        String url = BitmapUtil.compressImage(ImageName, ImageName, 50);
                        //拍照完成,就会把图片存放在ImageName
                        if (slot == 0) {
                            // The three certificate slots store the returned path, while the shop
                            // slots store ImageName.
                            file = new File(url);
                            iv_zztu.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 1) {
                            file1 = new File(url);
                            iv_zhenmian.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 2) {
                            file2 = new File(url);
                            iv_fangmian.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 3) {
                            file3 = new File(ImageName);
                            //加载压缩图片显示
                            iv_shicaotu_one.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 4) {
                            file4 = new File(ImageName);
                            //加载压缩图片显示
                            iv_shicaotu_two.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 5) {
                            file5 = new File(ImageName);
                            //加载压缩图片显示
                            iv_shicaotu_three.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 6) {
                            file6 = new File(ImageName);
                            //加载压缩图片显示
                            iv_shicaotu_four.setImageBitmap(BitmapFactory.decodeFile(url));
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    }

    /**
     * Only the first event of a back key press opens the confirm dialog; confirm finishes the
     * activity and cancel does nothing. The event is then still passed on to super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            new GeneralDialog.Builder(this)
                    .setTitle("是否退出注册流程")
                    .setCancelButton("取消", new GeneralDialog.OnCancelListener() {
                        @Override
                        public void cancel() {

                        }
                    }).setConfrimButton("确认", new GeneralDialog.OnConfirmListener() {
                @Override
                public void confirm() {
                    finish();
                }
            }).setCancelable(false).show();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void uploadImg(String msg) {
        // The cancel button opens the gallery with request code 1; the confirm button opens the
        // camera with request code 2, but only when external storage is mounted, otherwise a toast
        // is shown.
        new GeneralDialog.Builder(context)
                .setMsg(msg)
                .setCancelButton("相册", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                }).setConfrimButton("拍照", new GeneralDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    onTakePhotoClick();
                } else {
                    Toast.makeText(context, "内存卡不存在!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }).show();

    }

    @Override
    protected void onTakePhotoClick() {
        // Creates the parent folder of ImageName so the camera app can write the full-size image
        // there via EXTRA_OUTPUT; the photo is handled when request code 2 returns.
        File file = new File(ImageName);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));    //拍照后图片的输出流
        startActivityForResult(intent, 2);
    }

    /**
     * Points ImageName at fileName inside MApplication.imgPath, then opens the source dialog. Each
     * slot uses a fixed name, for example file4.jpg for the second shop image, so a new photo
     * overwrites that slot's earlier file.
     */
    protected void initIconFile(File sdcardTempFile, String fileName) {
        File sdcardTempFile1 = new File(MApplication.imgPath, fileName);
        ImageName = sdcardTempFile1.getPath();
        uploadImg("选择图片");
    }

    @Override
    public void onClick(View v) {
        // slot must be set before initIconFile opens the dialog, because onActivityResult reads
        // it later to choose the slot.
        int id = v.getId();
        // Slot numbers here must match the order of the slots array in onActivityResult and the
        // file field for each slot.
        if (id == R.id.iv_shicaotu_one) {
            slot = 3;
            initIconFile(file3, "file3.jpg");
        } else if (id == R.id.iv_shicaotu_two) {
            slot = 4;
            initIconFile(file4, "file4.jpg");
        } else if (id == R.id.iv_shicaotu_three) {
            slot = 5;
            initIconFile(file5, "file5.jpg");
        } else if (id == R.id.iv_shicaotu_four) {
            slot = 6;
            initIconFile(file6, "file6.jpg");
        } else if (id == R.id.iv_tu) {
            slot = 0;
            initIconFile(file, "file.jpg");
        } else if (id == R.id.iv_zhenmian) {
            slot = 1;
            initIconFile(file1, "file1.jpg");
        } else if (id == R.id.iv_fangmian) {
            slot = 2;
            initIconFile(file2, "file2.jpg");
        }
    }
}
