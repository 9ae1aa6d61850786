/*
 * Runs the photo upload flow for a fragment; initUploadValue must be called first, because it sets
 * the path that every later step writes or reads. uploadImg opens a dialog that starts the album
 * picker (request 1) or the camera (request 2). onActivityResult then either compresses the
 * picture into that path and uploads it, or, when zoom is set, starts the crop activity (request
 * 3). The crop writes to the same path before the upload. uploadPic posts the file with the extra
 * params, and a subclass gets the parsed answer by overriding uploadSuccess.
 */
package com.obrefen.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 上传照片
 * The fragment form of MUploadBaseActivity: album or camera, optional 1:1 crop, compressed to
 * imgPath/fileName and uploaded to uploadUrl; the answer goes to uploadSuccess.
 */
public class MUploadBaseFragment extends Fragment {

    /**
     * False uploads the image directly; true crops it first.
     */
    private boolean zoom;
    /**
     * 图片保存地址
     */
    protected String ImageName;
    /**
     * Same file as ImageName. The crop intent writes its output here, so uploadPic later reads the
     * cropped picture through ImageName.
     */
    private File sdcardTempFile;
    private String uploadUrl;
    private String fileName;
    private String fileKey;
    /**
     * Extra form fields sent with the file. initUploadValue replaces this map with the caller's
     * own map object, so changes the caller makes to it later are sent too.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    /**
     * 初始化网络
     */
    public void initUploadValue(String uploadUrl, String fileName, String fileKey, boolean zoom, HashMap<String, String> params) {
        this.uploadUrl = uploadUrl;
        this.fileName = fileName;
        this.fileKey = fileKey;
        this.zoom = zoom;
        this.params = params;
        // The file sits under MApplication.imgPath with the given name. ImageName keeps its path
        // for the camera, compression and upload steps.
        sdcardTempFile = new File(MApplication.imgPath, fileName);
        ImageName = sdcardTempFile.getPath();
    }

    /**
     * 调用系统图库
     */
    protected void uploadImg(String title) {
        // The cancel button opens the album and the confirm button opens the camera. Request codes
        // 1 and 2 select the matching branch in onActivityResult.
        new GeneralDialog.Builder(getActivity())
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
                    // The camera starts only while external storage is mounted, because it is told
                    // to write straight into a file. Otherwise a toast is shown and nothing
                    // starts.
                    @Override
                    public void confirm() {
                        //拍照
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            onTakePhotoClick();
                        } else {
                            Toast.makeText(getActivity(), "内存卡不存在!", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     * 调用系统相机
     */
    protected void onTakePhotoClick() {
        File file = new File(ImageName);
        // Creates the folders of the target path so the camera app can write the file there.
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera saves the picture to ImageName, so request 2 does not need
        // the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    /**
     * 裁剪图片方法实现
     */
    protected void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", Uri.fromFile(sdcardTempFile));
        intent.putExtra("crop", "true");
        // Asks for a square crop scaled to 150 by 150 pixels and written to sdcardTempFile. The
        // result comes back as request 3.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 开始图片上传
     */
    protected void uploadPic() {
        File f = new File(ImageName);
        // startnet is paired with endnet in both onResponse and onError, so the progress state
        // ends whatever the outcome.
        UiUtils.startnet(getActivity());
        OkHttpUtils.post(uploadUrl)
                .params(fileKey, f)
                .params(params)
                .execute(new AbsCallback<Map>() {
                    @Override
                    public Map parseNetworkResponse(Response response) throws Exception {
                        // The body is parsed as a JSON object into a Map before onResponse runs.
                        return GsonHelper.fromJson(response.body().string(), Map.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Map o, Request request, @Nullable Response response) {
                        // uploadSuccess runs before endnet, so a subclass gets the answer while
                        // the progress state is still on.
                        uploadSuccess(o);
                        UiUtils.endnet();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The base error handling runs first, then the progress state ends and a
                        // network error is shown.
                        super.onError(isFromCache, call, response, e);
                        UiUtils.endnet();
                        UiUtils.showNetErr(getActivity());
                    }
                });
    }

    /**
     * 图片上传回调
     */
    protected void uploadSuccess(Map<String, String> map) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, start nothing; the call still
        // reaches super below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //相册
                case 1:
                    if (!zoom) {
                        // Decoding and compressing the picked image runs on an io thread, and the
                        // upload then starts on the main thread.
                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                try {
                                    Bitmap b = BitmapUtil.compressBitmap(null, null, getActivity(), data.getData());
                                    // A picture that cannot be decoded is not emitted, so no
                                    // upload starts.
                                    if (b != null) {
                                        //写入缓存
                                        BitmapUtil.saveFile(b, ImageName);
                                        subscriber.onNext(b);
                                    }
                                    subscriber.onCompleted();
                                } catch (IOException e) {
                                    // An IOException is only printed. Nothing is emitted, so no
                                    // upload starts.
                                    e.printStackTrace();
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Bitmap>() {
                                    @Override
                                    public void call(Bitmap bitmap) {
                                        uploadPic();
                                    }
                                });
                    } else {
                        // With zoom, the picked image's Uri goes to the crop activity instead, and
                        // the upload waits for request 3.
                        startPhotoZoom(data.getData());
                    }
                    break;
                //拍照
                case 2:
                    try {
                        if (!zoom) {
                            // The camera picture is recompressed in place at quality 50, reading
                            // and writing the same path, before the upload.
                            BitmapUtil.compressImage(ImageName, ImageName, 50);
                            uploadPic();
                        } else {
                            // With zoom, the camera file itself is cropped, and the crop writes
                            // back to that same path.
                            startPhotoZoom(Uri.fromFile(new File(ImageName)));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                //裁剪返回
                case 3:
                    // A crop that returns no Intent starts no upload.
                    if (data != null) {
                        uploadPic();
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
