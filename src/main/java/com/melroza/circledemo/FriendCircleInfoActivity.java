/*
 * Shows the detail screen for one circle post, which arrives in the launching Intent under "info".
 * onCreate binds the views and wires the send, like and comment buttons, then setData fills in the
 * post fields and image grid and requests the comment list. Three form posts go through
 * OkHttpUtils. getComm replaces the shared listdata with the server's comments, Add appends a
 * locally built comment to the same list once the server accepts it, and updateFavorite marks the
 * post as liked. Both list paths give listdata to commentsAdapter by assigning its lsit field and
 * then calling notifyDataSetChanged.
 */
package com.melroza.circledemo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.melroza.circledemo.adapter.ImgAdapter;
import com.melroza.circledemo.adapter.commentsAdapter;
import com.melroza.circledemo.bean.Comm;
import com.melroza.circledemo.bean.FriendCircleItem;
import com.melroza.circledemo.widgets.CircularImage;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.listener.ObjCallBack;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements ImgAdapter.AddPicInterface so that a tap in the image grid calls selectPic with the
 * tapped position.
 */
public class FriendCircleInfoActivity extends MBaseActivity implements ImgAdapter.AddPicInterface {

    TextView data;
    TextView dimension;
    RecyclerView photoList;
    ListView xlist;
    TextView sendIv;
    LinearLayout editTextBodyLl;
    CircularImage ico;
    TextView name;
    RelativeLayout commentBtn;
    RelativeLayout zanBtn;
    EditText circleEt;
    TextView zantext;
    /**
     * Built in setData from the post's image URLs in grid order, so a grid position indexes the
     * same picture in the viewer; stays null when the post has no images.
     */
    private ArrayList<PicData> datas;
    private ImgAdapter imgAdapter;
    commentsAdapter commentsAdapter;
    /**
     * Comments shown in xlist; null until getComm succeeds or Add creates it, and shared by
     * reference with commentsAdapter.
     */
    private List<Comm.ListBean> listdata;
    /**
     * Post being shown, read from the Intent in onCreate; setData and all three requests
     * dereference it, so the launching Intent must carry it.
     */
    FriendCircleItem.ListBean listBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_circle_info);
        setTopBarTitle("美圈详情");
        listBean = (FriendCircleItem.ListBean) getIntent().getSerializableExtra("info");
        data = (TextView) findViewById(R.id.data);
        dimension = (TextView) findViewById(R.id.dimension);
        photoList = (RecyclerView) findViewById(R.id.photo_list);
        xlist = (ListView) findViewById(R.id.xlist);
        circleEt = (EditText) findViewById(R.id.circleEt);
        sendIv = (TextView) findViewById(R.id.sendIv);
        ico = (CircularImage) findViewById(R.id.headIv);
        name = (TextView) findViewById(R.id.name);
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            //发表评论按钮 listener
            public void onClick(View v) {
                // Only an exactly empty field is rejected with a toast; any other text, including
                // spaces only, is sent by Add.
                if (circleEt.getText().toString().equals("")) {
                    UiUtils.shortToast(FriendCircleInfoActivity.this, "说点什么吧！");

                } else {
                    Add();
                }

            }
        });
        editTextBodyLl = (LinearLayout) findViewById(R.id.editTextBodyLl);
        zantext = (TextView) findViewById(R.id.zantext);
        zanBtn = (RelativeLayout) findViewById(R.id.zan_btn);
        zanBtn.setOnClickListener(new View.OnClickListener()

                                  {
                                      @Override
                                      public void onClick(View v) {
                                          updateFavorite();
                                      }
                                  }

        );

        commentBtn = (RelativeLayout) findViewById(R.id.comment_btn);
        commentBtn.setOnClickListener(new View.OnClickListener()

                                      {
                                          @Override
                                          public void onClick(View v) {
                                              // Only reveals the input row; sending is done by
                                              // sendIv, and Add hides the row again once the
                                              // server accepts the comment.
                                              editTextBodyLl.setVisibility(View.VISIBLE);

                                          }
                                      }

        );
        // Created before setData so the getComm callback started there always finds an adapter to
        // update.
        commentsAdapter = new commentsAdapter(FriendCircleInfoActivity.this);
        xlist.setAdapter(commentsAdapter);
        setData();
    }

    private void setData() {
        // The grid is filled only when the post has at least one image; otherwise datas stays null
        // and photoList keeps its layout visibility.
        if (listBean.getImgList().size() >= 1) {
            photoList.setVisibility(View.VISIBLE);
            datas = new ArrayList<>();
            for (int j = 0; j < listBean.getImgList().size(); j++) {
                PicData data = new PicData();
                data.setUrl(listBean.getImgList().get(j).getPic_url());
                datas.add(data);
            }
            imgAdapter = new ImgAdapter(this.context);
            imgAdapter.setPicDatas(datas);
            imgAdapter.setPicInterface(this);
            // Four columns: six images, for example, lay out as a row of four and a row of two.
            photoList.setLayoutManager(new GridLayoutManager(this.context, 4));
            photoList.setAdapter(imgAdapter);
        }
        data.setText(listBean.getPublish_time());
        dimension.setText(listBean.getContent());
        // A favor_num of exactly 1 means already liked, so the button is disabled up front, the
        // same state updateFavorite sets after a successful like.
        if (listBean.getFavor_num() == 1) {
            zantext.setText("已赞");
            zanBtn.setClickable(false);
        }
        name.setText(this.listBean.getUsername());
        UiUtils.loadImageDontAnimate(this, "http://image.circle.example/" + listBean.getApp_pic_url(), ico);


        getComm();
    }

    @Override
    public void selectPic(int position) {
        // position comes from ImgAdapter and indexes datas, which setData filled in the same order
        // as the grid.
        PicShowActivity.startActivity(this, position, datas, PicShowActivity.TYPE_NET);

    }

    /**
     * Posts the typed text as a comment with the current user's id. When the result field equals
     * "01", the input row is hidden and a local entry holding the user's avatar and the same text
     * is appended to listdata, so the list updates without calling getComm again.
     */
    private void Add() {
        HashMap<String, String> params = new HashMap<>();
        params.put("circle_no", listBean.getCircle_no());
        params.put("user_id", MApplication.clientUser.getId() + "");
        params.put("content", circleEt.getText().toString());
        params.put("comment_flag", "1");
        OkHttpUtils.post("http://s.circle.example/appFriendsCircle/addFriendsCircleComment")
                .params(params).execute(new ObjCallBack<HashMap>() {

            @Override
            public void onResponse(boolean isFromCache, HashMap map, Request request, @Nullable Response response) {
                if (map != null) {
                    if ("01".equals(map.get("result"))) {
                        UiUtils.shortToast(context, "评论成功");
                        editTextBodyLl.setVisibility(View.GONE);
                        // This local bean shadows the listBean field inside the callback; only
                        // avatar and content are set on it.
                        Comm.ListBean listBean = new Comm.ListBean();
                        listBean.setApp_pic_url(MApplication.clientUser.getApp_pic_url());
                        listBean.setContent(circleEt.getText().toString());
                        // listdata is still null if getComm has not succeeded yet, so it is
                        // created here before the append.
                        if (listdata == null) {
                            listdata = new ArrayList<>();
                        }
                        listdata.add(listBean);
                        commentsAdapter.lsit = listdata;
                        commentsAdapter.notifyDataSetChanged();
                    }
                }
                Logger.e("" + map);

            }

        });
    }

    /**
     * Requests the comment list for this post by circle_no. Only a non-null reply whose result is
     * "01" replaces listdata, so a failed call leaves the shown list as it was.
     */
    private void getComm() {
        HashMap<String, String> params = new HashMap<>();
        params.put("circle_no", listBean.getCircle_no());

        OkHttpUtils.post("http://s.circle.example/appFriendsCircle/getFriendsCircleCommentList")
                .params(params).execute(new ObjCallBack<Comm>() {

            @Override
            public void onResponse(boolean isFromCache, Comm comm, Request request, @Nullable Response response) {
                if (comm != null) {
                    if ("01".equals(comm.getResult())) {

                        // Replaces rather than merges: a comment appended by Add before this reply
                        // arrives is no longer in the list.
                        listdata = comm.getList();
                        commentsAdapter.lsit = listdata;
                        commentsAdapter.notifyDataSetChanged();


                    }
                }
            }

        });

    }

    /**
     * Sends a like for the current user. On result "01" the label switches to the liked text and
     * the button stops taking clicks, matching setData for an already liked post; any other
     * outcome leaves the button clickable, so the user can tap again.
     */
    public void updateFavorite() {
        HashMap<String, String> params = new HashMap<>();
        params.put("circle_no", listBean.getCircle_no());
        params.put("user_id", MApplication.clientUser.getId() + "");
        params.put("favor_flag", "1");

        OkHttpUtils.post("http://s.circle.example/appFriendsCircle/addFriendsCircleFavor")
                .params(params).execute(new ObjCallBack<HashMap>() {

            @Override
            public void onResponse(boolean isFromCache, HashMap map, Request request, @Nullable Response response) {
                if (map != null) {
                    if ("01".equals(map.get("result"))) {
                        UiUtils.shortToast(context, "点赞成功");
                        zantext.setText("已赞");
                        zanBtn.setClickable(false);
                    }
                }
                Logger.e("" + map);

            }

        });

    }

}
