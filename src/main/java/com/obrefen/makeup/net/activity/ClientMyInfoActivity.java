/*
 * Shows and edits the signed-in client's nickname, sex, age and avatar, which are held in
 * MApplication.clientUser. onCreate binds the views and subscribes to the edit widgets so the
 * name, sex and age fields follow the input; setValue then fills both the display views and the
 * edit views. onClick switches between the display and edit layouts, and leaving edit mode (or
 * confirming the back dialog) calls updateInfo. When updateInfo succeeds, it writes the values
 * back to clientUser and runs setValue again. A tap on the avatar picks or captures an image into
 * one shared file, which onActivityResult prepares and uploadPic posts.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.net.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class ClientMyInfoActivity extends MBaseActivity {


    @Bind(R.id.my_user_bgimg)
    ImageView mMyUserBgimg;
    @Bind(R.id.top_bar_back)
    ImageView back;
    @Bind(R.id.my_user_icon)
    CircleImageView mMyUserIcon;
    @Bind(R.id.edit_info)
    ImageView mEditInfo;
    @Bind(R.id.my_user_name)
    TextView mMyUserName;
    @Bind(R.id.sex_and_age)
    TextView mSexAndAge;
    @Bind(R.id.edit_name)
    EditText mEditName;
    @Bind(R.id.show_name)
    TextView mShowName;
    @Bind(R.id.edit_sex)
    RadioGroup mEditSex;
    @Bind(R.id.check_nan)
    RadioButton mCheckNan;
    @Bind(R.id.check_nv)
    RadioButton mCheckNv;
    @Bind(R.id.show_sex)
    TextView mShowSex;
    @Bind(R.id.show_age)
    TextView mShowAge;
    @Bind(R.id.edit_age)
    EditText mEditAge;
    @Bind(R.id.text_info)
    TextView textView;
    /**
     * One image file shared by the camera capture, the saved gallery image, the crop output and
     * the upload; each of these paths writes to or reads this same path.
     */
    File file = new File(MApplication.imgPath, "bg.jpg");
    /**
     * name, sex and age hold the current edit state. setValue seeds them from clientUser and the
     * Rx subscriptions overwrite them on every widget change, so updateInfo sends what the widgets
     * show.
     */
    String name;
    String sex;
    String age;

    /**
     * False while the read-only views are shown. onClick flips it, and the back button uses it to
     * decide whether to ask about saving.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_my_info);
        ButterKnife.bind(this);
        // Outside edit mode, back just closes the screen. In edit mode a dialog asks whether to
        // save: cancel discards the edits, and confirm calls updateInfo. updateInfo only queues
        // the request, so finish runs without waiting for the reply.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEdit) {
                    finish();
                } else {
                    UiUtils.ShowGeneralDialog(ClientMyInfoActivity.this, "是否保存设置？", new GeneralDialog.OnCancelListener() {
                        @Override
                        public void cancel() {
                            finish();
                        }
                    }, new GeneralDialog.OnConfirmListener() {
                        @Override
                        public void confirm() {
                            updateInfo();
                            finish();
                        }
                    });
                }
            }
        });
        // checkedChanges also emits the current selection when subscribed. Any id other than
        // check_nan maps to 女, including -1 when nothing is checked.
        RxRadioGroup.checkedChanges(mEditSex).subscribe(checkedId -> {
            sex = checkedId == R.id.check_nan ? "男" : "女";
        });
        // textChanges emits on subscribe and on every setText, so the setText calls in setValue
        // feed name and age back into these fields.
        RxTextView.textChanges(mEditName).subscribe(charSequence -> {
            name = charSequence.toString();
        });
        RxTextView.textChanges(mEditAge).subscribe(charSequence -> {
            age = charSequence.toString();
        });
        // Called after the subscriptions so that they catch the widget updates setValue makes.
        setValue();
    }

    /**
     * Copies clientUser's name, sex and age into every display and edit view, chooses the gender
     * icon, and sets the avatar's click handler and image. updateInfo calls this again after a
     * save.
     */
    public void setValue() {
        name = MApplication.clientUser.getNick_name();
        sex = MApplication.clientUser.getSex();
        age = MApplication.clientUser.getAge();
        mMyUserName.setText(name);
        mEditAge.setText(age);
        // The sex_and_age text shows only the age; the sex appears as the trailing icon set below.
        mSexAndAge.setText(age);
        Drawable drawable;
        // Any stored sex other than 男, including null or empty, takes the female icon and checks
        // check_nv. Through the RadioGroup subscription that check sets sex to 女.
        if ("男".equals(sex)) {
            drawable = ContextCompat
                    .getDrawable(getApplicationContext(), R.drawable.client_my_man_icon);
            mCheckNan.setChecked(true);
        } else {
            drawable = ContextCompat
                    .getDrawable(getApplicationContext(), R.drawable.client_my_woman_icon);
            mCheckNv.setChecked(true);
        }
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mSexAndAge.setCompoundDrawables(null, null, drawable, null);
        mEditName.setText(name);
        mShowAge.setText(age);
        // The radio check above has already replaced sex, so a stored empty sex is displayed here
        // as 女.
        mShowSex.setText(sex);
        mShowName.setText(name);
        mMyUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // uploadPic sends params, so it is filled here, before either image source is
                // started; it holds only userid.
                params = new HashMap<>();
                params.put("userid", MApplication.clientUser.getId() + "");
                // The cancel button opens the gallery under request 1, and the confirm button
                // opens the camera under request 2.
                new GeneralDialog.Builder(ClientMyInfoActivity.this).setMsg("请选择图片").setCancelButton("相册", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {
                        Intent i = new Intent(Intent.ACTION_PICK, null);
                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(i, 1);
                    }
                }).setConfrimButton("拍照", new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // The camera writes its output to file on external storage, so capture is
                        // offered only when that storage is mounted. mkdirs creates the image
                        // directory if it is missing.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            file.getParentFile().mkdirs();
                            Intent intentFromCapture = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // 存储照片文件
                            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(file));

                            startActivityForResult(intentFromCapture, 2);
                        } else {
                            Toast.makeText(ClientMyInfoActivity.this, "内存卡不存在!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
            }
        });
        // The avatar URL is the image host prefix plus the stored relative path; uploadPic uses
        // the same prefix after an upload.
        UiUtils.loadImageDontAnimate(this, "http://image.app.example/" + MApplication.clientUser.getApp_pic_url(), mMyUserIcon);
    }

    /**
     * Request codes: 1 is a gallery pick, 2 a camera capture, 3 a crop. A result other than
     * RESULT_OK skips all of them and only reaches super.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        // The gallery image is compressed and saved over file inside an Observable
                        // composed with applySchedulers, and the subscriber then uploads. If
                        // compression throws, the exception is printed and onNext never fires, so
                        // nothing is uploaded. A null bitmap skips the save but is still emitted,
                        // so the upload still runs.
                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                Bitmap photo = null;
                                getContentResolver();
                                Uri photoUri = data.getData();
                                Logger.e("相册url" + photoUri);
                                try {
                                    photo = BitmapUtil.compressBitmap(null, null, ClientMyInfoActivity.this, data.getData());
                                    if (photo != null) {
                                        BitmapUtil.saveFile(photo, file.getPath());
                                    }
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
                                uploadPic();
                                if (bitmap != null) {
                                    // Recycling is possible here because uploadPic reads the saved
                                    // file, not this bitmap.
                                    bitmap.recycle();
                                }
                            }
                        });

                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    try {
                        // The camera wrote the full photo into file. compressImage uses the same
                        // path as source and target, so the file is rewritten in place before the
                        // upload.
                        BitmapUtil.compressImage(file.getPath(), file.getPath(), 50);
                        uploadPic();
                    } catch (Exception e) {

                    }
                    break;
                // Result of startPhotoZoom. The crop writes into file, so the upload only needs
                // data to be non-null.
                case 3:
                    if (data != null) {
                        try {
                            uploadPic();
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop activity for a square 150x150 crop of uri, written into file and
     * answered under request code 3.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }


    // 上传头像
    HashMap<String, String> params;

    /**
     * Posts file as myFile together with params, and opens a progress state with startnet that
     * both callbacks close. When RESULT equals 01, the returned app_pic_url is stored in
     * clientUser, saved, and loaded into the avatar.
     */
    private void uploadPic() {
        File file1 = new File(file.getPath());
        UiUtils.startnet(this);
        OkHttpUtils
                .post("http://s.app.example/appPush/upImg")
                .params("myFile", file1)
                .params(params)
                .execute(new AbsCallback<Map>() {
                    @Override
                    public Map parseNetworkResponse(Response response) throws Exception {
                        // The response body is parsed by Gson into an untyped Map, so the values
                        // are read by key and cast below.
                        String json = response.body().string();
                        return GsonHelper.fromJson(json, Map.class);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, Map map, Request request, @Nullable Response response) {
                        if (map != null) {
                            String result = map.get("RESULT").toString();
                            if ("01".equals(result)) {
                                MApplication.clientUser.setApp_pic_url((String) map.get("app_pic_url"));
                                MApplication.clientUser.save(ClientMyInfoActivity.this);
                                Glide.with(ClientMyInfoActivity.this).load("http://image.app.example/" + MApplication.clientUser.getApp_pic_url()).into(mMyUserIcon);
                            }
                        }
                        // Runs whether or not the result matched, so the progress state always
                        // closes after a parsed response.
                        UiUtils.endnet();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        if (e != null) {
                            e.printStackTrace();
                        }
                        UiUtils.endnet();
                        // The progress state is closed before the network error is shown.
                        UiUtils.showNetErr(ClientMyInfoActivity.this);
                    }
                });
    }

    /**
     * Leaving edit mode calls updateInfo and swaps back to the display views; entering edit mode
     * shows the edit widgets and text_info and hides the edit icon. The mode switches even when
     * updateInfo rejects an empty field. The display texts refresh only when a successful save
     * runs setValue.
     */
    @OnClick({R.id.edit_info, R.id.text_info})
    public void onClick() {
        if (isEdit) {
            updateInfo();
            mEditAge.setVisibility(View.GONE);
            mEditSex.setVisibility(View.GONE);
            mEditName.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            mEditInfo.setVisibility(View.VISIBLE);
            mShowAge.setVisibility(View.VISIBLE);
            mShowSex.setVisibility(View.VISIBLE);
            mShowName.setVisibility(View.VISIBLE);
        } else {
            mEditAge.setVisibility(View.VISIBLE);
            mEditSex.setVisibility(View.VISIBLE);
            mEditName.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            mEditInfo.setVisibility(View.GONE);
            mShowAge.setVisibility(View.GONE);
            mShowSex.setVisibility(View.GONE);
            mShowName.setVisibility(View.GONE);
        }
        // Flipped after both branches, so the check above reads the mode that was current before
        // this tap.
        isEdit = !isEdit;
    }

    /**
     * Checks name, sex and age in that order and shows a toast for the first one that is empty;
     * otherwise it queues the update. Retrofit calls onResponse for any HTTP response, and this
     * onResponse does not check the status before it writes the values into clientUser, saves them
     * and refreshes the views. onFailure only prints the stack trace.
     */
    private void updateInfo() {
        if (TextUtils.isEmpty(name)) {
            UiUtils.shortToast(context, "请输入昵称");
        } else if (TextUtils.isEmpty(sex)) {
            UiUtils.shortToast(context, "请选择性别");
        } else if (TextUtils.isEmpty(age)) {
            UiUtils.shortToast(context, "请输入年龄");
        } else {
            // This local params shadows the field, so the avatar upload's params are not touched.
            HashMap<String, String> params = new HashMap<>();
            params.put("userid", MApplication.clientUser.getId() + "");
            params.put("nick_name", name);
            params.put("sex", sex);
            params.put("age", age);
            UserManager.updateInfo(context, params).enqueue(new retrofit2.Callback<HashMap>() {
                @Override
                public void onResponse(retrofit2.Call<HashMap> call, retrofit2.Response<HashMap> response) {
                    MApplication.clientUser.setNick_name(name);
                    MApplication.clientUser.setSex(sex);
                    MApplication.clientUser.setAge(age);
                    MApplication.clientUser.save(getApplicationContext());
                    // setValue also resets the avatar click handler and reloads the avatar image,
                    // as well as refreshing the texts.
                    setValue();
                }

                @Override
                public void onFailure(retrofit2.Call<HashMap> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

}
