/*
 * Base activity that lets a screen pick a picture from the gallery or take one with the camera,
 * stores a compressed copy in the app's temporary image folder and hands the file path to
 * selectSucceed. selectImg opens the choice dialog and sets currentFile, the file the result will
 * be written to. onActivityResult then fills that file for request 1 (gallery) or request 2
 * (camera), and it also passes results from the full-screen picture viewer to see2PicResult.
 * Subclasses override selectSucceed and see2PicResult, and the temporary folder is emptied when
 * the activity is destroyed.
 */
package com.obrefen.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.obrefen.base.model.PicData;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.FileHandler;
import com.obrefen.base.util.MD5;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.GeneralDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 选择相册
 * 带压缩功能大小功能
 */
public class MSelectPicBaseActivity extends MBaseActivity {

    /**
     * Shared between the dialog callbacks and onActivityResult; selectImg must set it before a
     * request 1 or request 2 result arrives.
     */
    private File currentFile;
    @Override
    protected void onDestroy() {
        //删除缓存
        File dir = new File(MApplication.tempImgPath);
        // listFiles returns null when the folder is missing or unreadable, which the check below
        // covers; only the folder's direct children are deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file != null) {
                    file.delete();
                }
            }
        }
        super.onDestroy();
    }
    /** 显示选取照片对话框 **/
    protected void selectImg() {
        new GeneralDialog.Builder(context)
                .setMsg("选择照片")
                .setCancelButton("相册",new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        //从相册选择
                        currentFile =FileHandler.getInstance().createNewFile(MApplication.tempImgPath+System.currentTimeMillis()+".jpg");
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
                            // The name is the MD5 digest of the current time in milliseconds, so
                            // two shots get distinct names unless they are taken in the same
                            // millisecond.
                            currentFile = new File(MApplication.tempImgPath+ MD5.getMessageDigest((""+System.currentTimeMillis()).getBytes()) + ".jpg");
                            toPhoto(currentFile);
                        } else {
                            Toast.makeText(context, "内存卡不存在!", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    private void toPhoto(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo straight into this file instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results skip every case and go straight to the superclass.
        if (resultCode == Activity.RESULT_OK){

            switch (requestCode) {
                case 1: {
                    try {
                        // The picked image is decoded and compressed on the IO thread through
                        // applySchedulers, and its path reaches selectSucceed on the main thread.
                        // An exception inside call is only logged, so nothing is emitted and
                        // selectSucceed is not called.
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                Uri uri = data.getData();
                                Log.i("相册url", uri + "");
                                try {
                                    Bitmap b = BitmapUtil.compressBitmap(null,null,context,data.getData());
                                    if (b != null) {
                                        //写入缓存
                                        BitmapUtil.saveFile(b, currentFile.getPath());
                                    }
                                    subscriber.onNext(currentFile.getPath());
                                    subscriber.onCompleted();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                                .compose(applySchedulers())
                                .subscribe(new Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(String s) {
                                        selectSucceed(s);
                                    }
                                });
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
                case 2: {
                    try {
                        // Compresses the camera file in place on the main thread, overwriting it,
                        // before reporting its path.
                        BitmapUtil.compressImage(currentFile.getPath(),currentFile.getPath(),50);
                        selectSucceed(currentFile.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case PicShowActivity.REQUEST_CODE:
                    //返回多张图片结果
                    see2PicResult(data.<PicData>getParcelableArrayListExtra("DATA"));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查看大图结果
     * */
    public void see2PicResult(ArrayList<PicData> picDatas){

    }
    /**
     * 查看大图
     * */
    public void see2Pic(int position, ArrayList<PicData> picDatas){
        // Opens the viewer at the given index in file mode; its result comes back through
        // onActivityResult and then to see2PicResult.
        PicShowActivity.startActivity(this,position,picDatas,PicShowActivity.TYPE_FILE);
    }
    /**
     * 选取照片成功
     * */
    public void selectSucceed(String filePath){

    }
}
