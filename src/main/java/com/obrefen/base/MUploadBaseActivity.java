/*
 * Base activity that picks or takes a picture, optionally crops it, and uploads it as a multipart
 * POST, handing the parsed JSON reply to uploadSuccess. A screen first calls one of the
 * initUploadValue overloads to set the URL, file name, file field key, crop flag and extra form
 * fields. This also fixes ImageName, the one file under the image folder that every path writes to
 * and that uploadPic reads. uploadImg then opens the gallery (request 1) or the camera (request
 * 2). onActivityResult either compresses and uploads at once or, when zoom is set, sends the
 * picture to the system crop screen (request 3), whose output lands in the same file before
 * upload.
 */
package com.obrefen.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 上传照片
 * 带压缩功能大小功能
 */
public class MUploadBaseActivity extends MBaseActivity {

    /**
     * When true, picked and taken pictures go through the 1:1 crop step before upload; it is false
     * by default.
     */
    private boolean zoom;
    /**
     * 图片保存地址
     */
    protected String ImageName;
    /**
     * 上传文件缓存目录
     */
    private File sdcardTempFile;

    private String uploadUrl;
    private String fileName;
    private String fileKey;
    /**
     * Extra form fields sent with every upload; the map stays empty unless the five-argument
     * initUploadValue replaces it.
     */
    private HashMap<String ,String> params  = new HashMap<String ,String>();

    public MUploadBaseActivity() {
        this.zoom = false;
    }

    /**
     * 初始化网络
     */
    public void initUploadValue(String uploadUrl, String fileName, String fileKey){
        this.uploadUrl = uploadUrl;
        this.fileName = fileName;
        this.fileKey = fileKey;
        initIconFile();
    }
    /**
     * 初始化网络
     */
    public void initUploadValue(String uploadUrl, String fileName, String fileKey, boolean zoom){
        this.uploadUrl = uploadUrl;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.zoom = zoom;
        initIconFile();
    }
    /**
     * 初始化网络
     */
    public void initUploadValue(String uploadUrl, String fileName, String fileKey,boolean zoom, HashMap<String ,String> params){
        this.uploadUrl = uploadUrl;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.zoom = zoom;
        this.params = params;
        initIconFile();
    }
    /**
     *调用系统图库
     */
    protected void uploadImg(String title) {
        new GeneralDialog.Builder(context)
                .setMsg(title)
                .setCancelButton("相册", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        //从相册选择
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                })
                .setConfrimButton("拍照", new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        //拍照
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            onTakePhotoClick();
                        } else {
                            Toast.makeText(context, "内存卡不存在!", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     *调用系统相机
     */
    protected void onTakePhotoClick(){
        // mkdirs makes sure the image folder exists before the camera tries to write the photo
        // into ImageName.
        File file = new File(ImageName);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    /**
     * 裁剪图片方法实现
     */
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        //设置源
        intent.setDataAndType(uri, "image/*");
        // The cropped picture is written to the upload file, replacing the original picture there.
        intent.putExtra("output", Uri.fromFile(sdcardTempFile));
        //设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高  缩放大小
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        // Also asks the crop screen to return the bitmap in the result data, but case 3 only
        // checks that data is non-null and then reads the file.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3);

    }

    //初始化上传文件地址
    protected void initIconFile() {
        // For example, fileName "head.jpg" gives imgPath + "head.jpg" inside the app's img folder.
        sdcardTempFile = new File(MApplication.imgPath, fileName);
        ImageName = sdcardTempFile.getPath();
    }

    /**
     * 开始图片上传
     * */
    protected void uploadPic(){
        File f = new File(ImageName);
        // Starts the network indicator here; both the response callback and the error callback end
        // it.
        UiUtils.startnet(context);
        OkHttpUtils.post(uploadUrl)//
                .params(fileKey, f)//
                .params(params)//
                .execute(new AbsCallback<Map>() {//
                    @Override
                    public Map parseNetworkResponse(Response response) throws Exception {
                        // The reply body is parsed as JSON into a plain Map, which reaches
                        // uploadSuccess on a response.
                        return GsonHelper.fromJson(response.body().string(),Map.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Map o, Request request, @Nullable Response response) {
                        uploadSuccess(o);
                        UiUtils.endnet();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // After logging, the indicator is ended and a network error message is
                        // shown; uploadSuccess is not called.
                        super.onError(isFromCache, call, response, e);
                        if (e != null) {
                            e.printStackTrace();
                        }
                        UiUtils.endnet();
                        UiUtils.showNetErr(context);
                    }
                });
    }

    /**
     * 图片上传回调
     * */
    protected void uploadSuccess(Map<String,String> map){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK results are handled; other results fall through to the superclass.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                //相册
                case 1:
                    try {
                        if (!zoom){
                            //调用相册
                            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                                @Override
                                public void call(Subscriber<? super Bitmap> subscriber) {
                                    Uri uri = data.getData();
                                    Log.i("相册url", uri + "");
                                    try {
                                        Bitmap b = BitmapUtil.compressBitmap(null,null,context,data.getData());
                                        // A picture that cannot be decoded is not emitted, so
                                        // no upload starts.
                                        if (b != null) {
                                            //写入缓存
                                            BitmapUtil.saveFile(b, ImageName);
                                            subscriber.onNext(b);
                                        }
                                        subscriber.onCompleted();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                                    .compose(applySchedulers())
                                    .subscribe(new Action1<Bitmap>() {
                                        @Override
                                        public void call(Bitmap bitmap) {
                                            uploadPic();
                                            bitmap.recycle();
                                        }
                                    });
                        }else {
                            // With cropping, the picked picture's URI goes to the crop screen, and
                            // the upload waits for request 3.
                            startPhotoZoom(data.getData());
                        }

                    }catch (Exception e){

                    }

                    break;
                //拍照
                case 2:
                    try {
                        if (!zoom){
                            // Compresses the photo in place, overwriting ImageName, before
                            // uploading it.
                            BitmapUtil.compressImage(ImageName,ImageName,50);
                            uploadPic();
                        }else {
                            // The crop source is the photo the camera has just written to
                            // ImageName.
                            startPhotoZoom(Uri.fromFile(new File(ImageName)));
                        }
                    } catch (Exception e) {
                    }
                    break;
                //裁剪返回
                case 3:
                    // The crop output has already been written to the upload file, so only the
                    // presence of result data is checked before sending it.
                    if (data != null) {
                        try {
                            uploadPic();
                        } catch (Exception e) {}
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
