/*
 * Builds and sends an image-and-text push message: a title, a category picked from a server-loaded
 * spinner, and up to eight image/text sections. The first section is in the layout, and up to
 * seven more are added one per tap. Tapping a section's image stores its index in slot and its
 * target path in ImageName, then a dialog offers the gallery (request 1) or the camera (request
 * 2). onActivityResult compresses the picture to that path, stores it in the slot's File field and
 * shows it. Sending posts a multipart map, and only sections with a chosen file add an image part
 * and their text; a "01" result returns 10013 and closes.
 */
package com.obrefen.merchant.view.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.messageType;
import com.obrefen.base.util.BitmapUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.TypeAdapter;

import java.io.File;
import java.io.IOException;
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
 * The slot fields follow one numbering: slot 0 uses file, text_image and m_content from the main
 * layout, and slot n (1 to 7) uses filen, text_imagen, m_contentn and viewn from the n-th added
 * section.
 */
public class MImagetextActivity extends MBaseActivity {


    /**
     * Button that appends the next image/text section to mimagetext_lin.
     */
    private TextView _continue;
    /**
     * Container that receives the inflated extra sections, in the order they are added.
     */
    LinearLayout mimagetext_lin;
    /**
     * Category chooser; its entries come from MessType and its selection sets type_id.
     */
    private Spinner type_list;
    private TextView m_title;
    private ImageView text_image;
    private EditText m_content;
    /**
     * Image for slot 0. It stays null until an image is picked for that slot, and a null value
     * leaves that section out of the upload.
     */
    private File file;
    private File file1;
    private File file2;
    private File file3;
    private File file4;
    private File file5;
    private File file6;
    private File file7;
    /**
     * Category list from the server. The spinner position indexes into it when type_id is set.
     */
    private List<messageType.VarlistBean> type_lists;
    private TypeAdapter typeAdapter;
    /**
     * Category id sent as "cateid". It is set only when the spinner reports a selection.
     */
    private String type_id;
    /**
     * Top-bar "send" action created by addTextView; tapping it calls Adds.
     */
    private TextView submit;
    /**
     * Text for slot 1. It exists only once the first extra section has been inflated, and Adds
     * reads it only when file1 is set.
     */
    private EditText m_content1;
    private EditText m_content2;
    private EditText m_content3;
    private EditText m_content4;
    private EditText m_content5;
    private EditText m_content6;
    private EditText m_content7;
    /**
     * Image view for slot 1, inside view1. The camera and gallery results draw into it when slot
     * is 1.
     */
    private ImageView text_image1;
    private ImageView text_image2;
    private ImageView text_image3;
    private ImageView text_image4;
    private ImageView text_image5;
    private ImageView text_image6;
    private ImageView text_image7;
    /**
     * Root views of the extra sections 1 to 7. Each one is inflated from the same
     * R.layout.mimagetext.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private int size = 0;//判断添加内容几次
    private int slot = 0;//当前选择图片的位置
    private String ImageName;//图片保存路径


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before any findViewById call below, or those lookups find
        // nothing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mimagetext);
        setTopBarTitle("图文推送");
        mimagetext_lin = (LinearLayout) findViewById(R.id.mimagetext_lin);
        _continue = (TextView) findViewById(R.id._continue);
        type_list = (Spinner) findViewById(R.id.type_list);
        m_title = (TextView) findViewById(R.id.m_title);
        text_image = (ImageView) findViewById(R.id.text_image);
        m_content = (EditText) findViewById(R.id.m_content);

        // The built-in image picks for slot 0, and its file is named "file.jpg" under
        // MApplication.imgPath.
        text_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // slot must be set before the dialog opens, because onActivityResult reads it
                // later to decide which File field and ImageView get the picture.
                slot = 0;
                initIconFile(file, "file.jpg");
            }
        });
        // addTextView puts "发送" on the top bar and returns the view, so the click handler can be
        // attached here.
        submit = addTextView("发送");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adds();
            }
        });
        // Each tap adds the section numbered size + 1 and raises size by one. For example, with
        // size == 2 the tap inflates view3, sets size to 3 and binds slot 3 to "file3.jpg". Once
        // size is 7, no branch matches and taps change nothing.
        _continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (size == 0) {
                    // Each section is inflated from the same layout, so its views share the ids
                    // text_image and m_content. They must be looked up inside view1, not the
                    // activity, or the lookup returns the slot 0 views.
                    view1 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view1);
                    size = 1;
                    text_image1 = (ImageView) view1.findViewById(R.id.text_image);
                    m_content1 = (EditText) view1.findViewById(R.id.m_content);
                    text_image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 1;
                            initIconFile(file1, "file1.jpg");
                        }
                    });
                } else if (size == 1) {
                    // Second extra section (slot 2). It has the same wiring as view1, with the
                    // image file named "file2.jpg".
                    view2 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view2);
                    size = 2;
                    text_image2 = (ImageView) view2.findViewById(R.id.text_image);
                    m_content2 = (EditText) view2.findViewById(R.id.m_content);
                    text_image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 2;
                            initIconFile(file2, "file2.jpg");
                        }
                    });
                } else if (size == 2) {
                    view3 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view3);
                    size = 3;
                    text_image3 = (ImageView) view3.findViewById(R.id.text_image);
                    m_content3 = (EditText) view3.findViewById(R.id.m_content);
                    text_image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 3;
                            initIconFile(file3, "file3.jpg");
                        }
                    });
                } else if (size == 2) {
                    view3 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view3);
                    size = 3;
                    text_image3 = (ImageView) view3.findViewById(R.id.text_image);
                    m_content3 = (EditText) view3.findViewById(R.id.m_content);
                    text_image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 3;
                            initIconFile(file3, "file3.jpg");
                        }
                    });
                } else if (size == 3) {
                    // Fourth extra section (slot 4). Its image is uploaded as "myFile5" with text
                    // "infroTxt5".
                    view4 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view4);
                    size = 4;
                    text_image4 = (ImageView) view4.findViewById(R.id.text_image);
                    m_content4 = (EditText) view4.findViewById(R.id.m_content);
                    text_image4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 4;
                            initIconFile(file4, "file4.jpg");
                        }
                    });
                } else if (size == 4) {
                    view5 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view5);
                    size = 5;
                    text_image5 = (ImageView) view5.findViewById(R.id.text_image);
                    m_content5 = (EditText) view5.findViewById(R.id.m_content);
                    text_image5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 5;
                            initIconFile(file5, "file5.jpg");
                        }
                    });
                } else if (size == 5) {
                    view6 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view6);
                    size = 6;
                    text_image6 = (ImageView) view6.findViewById(R.id.text_image);
                    m_content6 = (EditText) view6.findViewById(R.id.m_content);
                    text_image6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 6;
                            initIconFile(file6, "file6.jpg");
                        }
                    });
                } else if (size == 6) {
                    // Last possible section (slot 7). After this branch size is 7 and no further
                    // sections can be added.
                    view7 = View.inflate(context, R.layout.mimagetext, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    mimagetext_lin.addView(view7);
                    size = 7;
                    text_image7 = (ImageView) view7.findViewById(R.id.text_image);
                    m_content7 = (EditText) view7.findViewById(R.id.m_content);
                    text_image7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            slot = 7;
                            initIconFile(file7, "file7.jpg");
                        }
                    });
                }
            }
        });
        // The category request is started here. Until its response fills the adapter, the spinner
        // is empty and fires no selection.
        MessType();
        type_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is turned into a String by concatenation. For example, a bean whose
                // getId() is 5 gives type_id "5", which Adds sends as "cateid".
                type_id = type_lists.get(position).getId() + "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /***
     * 获取消息分类
     */

    private void MessType() {
        // startnet is always paired with endnet in both callbacks, so the progress indicator is
        // cleared on success, on a rejected response and on failure.
        UiUtils.startnet(this);
        Http.MessType(this).enqueue(new Callback<messageType>() {
            @Override
            public void onResponse(Call<messageType> call, Response<messageType> response) {
                // Only a non-null body whose result equals "01" fills the spinner. Any other body,
                // including a null one, shows the failure toast and leaves type_lists as it was.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    type_lists = response.body().getVarlist();
                    typeAdapter = new TypeAdapter(MImagetextActivity.this);
                    // The adapter reads its rows from the public field lsit, so the list is
                    // assigned before the adapter is attached and notified.
                    typeAdapter.lsit = type_lists;
                    type_list.setAdapter(typeAdapter);
                    typeAdapter.notifyDataSetChanged();
                } else {
                    UiUtils.shortToast(MImagetextActivity.this, "获取资讯分类失败");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<messageType> call, Throwable t) {
                // On a network error a toast is shown and the message is logged. The spinner stays
                // empty, so type_id is never set by a selection.
                UiUtils.showNetErr(MImagetextActivity.this);
                UiUtils.endnet();
                t.printStackTrace();
                Log.i("tag", "来了" + t.getMessage());
            }
        });
    }

    /***
     * 发布
     */

    private void Adds() {
        // Collects every form field as a RequestBody keyed by part name, so Http.Add_Mess can send
        // them together in one multipart request.
        UiUtils.startnet(this);
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        // MApplication.mUser must already be set, because its id is read directly here.
        map.put("userid", Http.createBody(MApplication.mUser.getId() + ""));
        map.put("cateid", Http.createBody(type_id));
        map.put("title", Http.createBody(m_title.getText().toString().trim()));
        // Section n is sent only if its File field is set. The part names are shifted by one from
        // the slot index: slot 0 becomes "myFile1"/"infroTxt1", and slot 7 becomes
        // "myFile8"/"infroTxt8". Typed text in a section without an image is not sent.
        if (file != null) {
            // Http.getFileKey combines the field name with the file's name to form the map key for
            // the file part.
            map.put(Http.getFileKey("myFile1", file.getName()), Http.createBody(file));
            map.put("infroTxt1", Http.createBody(m_content.getText().toString().trim()));
        }
        // file1 can only be set after view1 exists, so m_content1 is already bound whenever this
        // branch runs.
        if (file1 != null) {
            map.put(Http.getFileKey("myFile2", file1.getName()), Http.createBody(file1));
            map.put("infroTxt2", Http.createBody(m_content1.getText().toString().trim()));
        }
        if (file2 != null) {
            map.put(Http.getFileKey("myFile3", file2.getName()), Http.createBody(file2));
            map.put("infroTxt3", Http.createBody(m_content2.getText().toString().trim()));
        }
        if (file3 != null) {
            map.put(Http.getFileKey("myFile4", file3.getName()), Http.createBody(file3));
            map.put("infroTxt4", Http.createBody(m_content3.getText().toString().trim()));
        }
        if (file4 != null) {
            map.put(Http.getFileKey("myFile5", file4.getName()), Http.createBody(file4));
            map.put("infroTxt5", Http.createBody(m_content4.getText().toString().trim()));
        }
        if (file5 != null) {
            map.put(Http.getFileKey("myFile6", file5.getName()), Http.createBody(file5));
            map.put("infroTxt6", Http.createBody(m_content5.getText().toString().trim()));
        }
        if (file6 != null) {
            map.put(Http.getFileKey("myFile7", file6.getName()), Http.createBody(file6));
            map.put("infroTxt7", Http.createBody(m_content6.getText().toString().trim()));
        }
        // Slot 7 is the last section, so at most eight image parts and eight text parts are sent.
        if (file7 != null) {
            map.put(Http.getFileKey("myFile8", file7.getName()), Http.createBody(file7));
            map.put("infroTxt8", Http.createBody(m_content7.getText().toString().trim()));
        }
        // The raw HashMap response is read by key. Only "result" is checked, and other fields are
        // ignored.
        Http.Add_Mess(this, map).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // The result is compared with the String "01" through equals, so success needs a
                // String value of exactly "01".
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    UiUtils.shortToast(MImagetextActivity.this, "图文推送成功");
                    // Result code 10013 is returned to the calling activity before the screen
                    // closes.
                    setResult(10013);
                    finish();
                } else {
                    UiUtils.shortToast(MImagetextActivity.this, "推送失败");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {

                // On failure the form and its chosen files stay as they were, so the user can tap
                // send again.
                UiUtils.showNetErr(MImagetextActivity.this);
                UiUtils.endnet();
                t.printStackTrace();

            }
        });
    }

    /**
     * Shows a two-button dialog: the cancel button opens the gallery and the confirm button opens
     * the camera. Both write to the path ImageName already holds.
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
                // The camera writes to a file under MApplication.imgPath, so external storage must
                // be mounted. Otherwise only a toast is shown and no result follows.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    onTakePhotoClick();
                } else {
                    Toast.makeText(context, "内存卡不存在!", Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * Results that are not RESULT_OK, such as a cancelled picker or camera, change nothing. In
     * every case the call falls through to the superclass.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 从相册取
                    try {
                        // The gallery image is decoded and compressed inside an Observable. The
                        // File field is set there, and the bitmap is emitted for display.
                        Observable.create(new Observable.OnSubscribe<Bitmap>() {
                            @Override
                            public void call(Subscriber<? super Bitmap> subscriber) {
                                final Uri uri = data.getData();
                                Bitmap photo = null;
                                try {
                                    // The image is read from the picked Uri, compressed by
                                    // BitmapUtil, and then saved to ImageName, the slot's own
                                    // path.
                                    photo = BitmapUtil.compressBitmap(null, null, context, data.getData());
                                    BitmapUtil.saveFile(photo, ImageName);
                                    // The slot's File field is set only when a bitmap was
                                    // produced. A null photo still reaches onNext, which clears
                                    // the image view.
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
                                        } else if (slot == 7) {
                                            file7 = new File(ImageName);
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
                                // Runs once, on the main thread, for the bitmap emitted above.
                                ImageView[] slots = {text_image, text_image1, text_image2, text_image3, text_image4, text_image5, text_image6, text_image7};
                                slots[slot].setImageBitmap(bitmap);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;

                // The camera has already written its full-size photo to ImageName through
                // EXTRA_OUTPUT. No data Uri is needed here.
                case 2:// 从相机返回
                    try {
                        // The photo is compressed in place at quality 50, since source and target
                        // are both ImageName. The returned path is then used for both the File and
                        // the preview.
                        String url = BitmapUtil.compressImage(ImageName, ImageName, 50);
                        // slot still holds the index set by the tap that opened the camera, so the
                        // photo goes to that section's File field and ImageView.
                        if (slot == 0) {
                            file = new File(url);
                            // The preview is decoded at full size straight from the compressed
                            // file on the main thread.
                            text_image.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 1) {
                            file1 = new File(url);
                            text_image1.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 2) {
                            file2 = new File(url);
                            text_image2.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 3) {
                            file3 = new File(url);
                            text_image3.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 4) {
                            file4 = new File(url);
                            text_image4.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 5) {
                            file5 = new File(url);
                            text_image5.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 6) {
                            file6 = new File(url);
                            text_image6.setImageBitmap(BitmapFactory.decodeFile(url));
                        } else if (slot == 7) {
                            file7 = new File(url);
                            text_image7.setImageBitmap(BitmapFactory.decodeFile(url));
                        }
                    } catch (Exception e) {
                    }
                    break;
            }

        }
        // This runs for every result, so the base class also sees the requests that were handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes its target path from ImageName. initIconFile must run first, or the File constructor
     * gets a null path.
     */
    protected void onTakePhotoClick() {
        File file = new File(ImageName);
        // Creates MApplication.imgPath if it does not exist, so the camera app has a folder to
        // write into.
        file.getParentFile().mkdirs();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file Uri tells the camera where to write the full image. The result then comes back as
        // request 2, and the image is read from disk.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(camera, 2);
    }

    /**
     * Builds the slot's target path from MApplication.imgPath and fileName, stores it in
     * ImageName, and opens the source dialog. The File argument is only a local variable here: the
     * slot's File field is set later, in onActivityResult.
     */
    protected void initIconFile(File sdcardTempFile, String fileName) {
        sdcardTempFile = new File(MApplication.imgPath, fileName);
        // Every slot has its own file name ("file.jpg" for slot 0, "file1.jpg" to "file7.jpg" for
        // the others), so picking for one section does not overwrite another section's image on
        // disk.
        ImageName = sdcardTempFile.getPath();
        uploadImg("选择图片");
    }
}
