/*
 * Collects post text and a list of picked photos, then posts them as one multipart form request
 * through OkHttpUtils. Photos enter through selectSucceed from the picker base class and leave
 * through see2PicResult from the viewer. Both edit datas, the list handed to the grid adapter, and
 * each change is followed by notifyDataSetChanged. A post needs text or at least one photo. Only a
 * result of "01" closes the screen with RESULT_OK.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.melroza.circledemo.adapter.ImgAdapter;
import com.obrefen.base.MApplication;
import com.obrefen.base.MSelectPicBaseActivity;
import com.obrefen.base.listener.ObjCallBack;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发表美圈: text and photos; answers RESULT_OK once the post is published.
 */
public class ClientPublishFcActivity extends MSelectPicBaseActivity implements ImgAdapter.AddPicInterface {
    private EditText mContent;
    private ImgAdapter adapter;
    /**
     * Given to the adapter in onCreate, so it is always changed in place and never replaced.
     */
    private ArrayList<PicData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_publish_fc);
        setTopBarTitle("发表");
        mContent = (EditText) findViewById(R.id.publish_content);
        adapter = new ImgAdapter(context);
        adapter.setPicDatas(datas);
        adapter.setPicInterface(this);
        RecyclerView photoList = (RecyclerView) findViewById(R.id.add_photo_list);
        // Four photos per grid row.
        photoList.setLayoutManager(new GridLayoutManager(context, 4));
        photoList.setAdapter(adapter);
        findViewById(R.id.add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImg();
            }
        });
        // The view returned by addTextView is the send button.
        addTextView("发送").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    private void publish() {
        String content = mContent.getText().toString().trim();
        // Either part alone is enough; a post with photos and no text is sent with an empty
        // content field.
        if (TextUtils.isEmpty(content) && datas.isEmpty()) {
            UiUtils.shortToast(context, "说点什么吧！");
            return;
        }
        PostRequest request = OkHttpUtils.post("http://s.service.example/appFriendsCircle/addFriendsCircle")
                .params("user_id", MApplication.clientUser.getId() + "")
                .params("content", content);
        // File parts are keyed myFile1, myFile2, … in list order.
        for (int i = 0; i < datas.size(); i++) {
            request.params("myFile" + (i + 1), new File(datas.get(i).getFilePath()));
        }
        UiUtils.startnet(context);
        request.execute(new ObjCallBack<HashMap>() {
            @Override
            public void onResponse(boolean isFromCache, HashMap map, Request request, @Nullable Response response) {
                UiUtils.endnet();
                // The parsed map must hold result "01"; a null map or any other code keeps the
                // screen open so the user can retry.
                if (map != null && "01".equals(map.get("result"))) {
                    UiUtils.shortToast(context, "发表成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    UiUtils.shortToast(context, "发表失败");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                UiUtils.endnet();
                // Transport errors show the shared network-error message rather than the failure
                // toast.
                UiUtils.showNetErr(context);
            }
        });
    }

    @Override
    public void selectSucceed(String filePath) {
        // Each picked file is appended with only its path; the first PicData argument is left
        // null.
        datas.add(new PicData(null, filePath));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void selectPic(int position) {
        // Opens the viewer at the tapped position with the current list, and the viewer's answer
        // comes back through see2PicResult.
        see2Pic(position, datas);
    }

    /**
     * The viewer hands back the photos left after deletions.
     */
    @Override
    public void see2PicResult(ArrayList<PicData> picDatas) {
        // Clearing and then adding keeps the same list object that the adapter uses.
        datas.clear();
        datas.addAll(picDatas);
        adapter.notifyDataSetChanged();
    }
}
