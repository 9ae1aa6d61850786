/*
 * Shows one discovery post handed in through the launching Intent, lets the user like it and post
 * comments or replies, and reloads the post's comment list from the server after each successful
 * post. onCreate binds the views, then initView fills the header from the Intent extra and wires
 * the list and input, then initData fetches details for the post id that initView stored. Taps on
 * the comment button, or on a comment or reply in the adapter, open the input bar and record in
 * shared fields which target to answer; the send click reads those fields to choose between a new
 * comment and a reply. Each network call goes through DiscoverManager and counts as successful
 * only when the response's result is "01".
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.melroza.circledemo.bean.DiscoverItem;
import com.melroza.circledemo.utils.CommonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBusinessCommetAdapter;
import com.obrefen.makeup.net.model.DiscoverDetail;
import com.obrefen.makeup.net.net.DiscoverManager;
import com.obrefen.makeup.net.util.InputMethodUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发现的详情界面
 */
public class ClientDiscoverDetailsActivity extends MBaseActivity {


    @Bind(R.id.dis_user_icon)
    CircleImageView mDisUserIcon;
    @Bind(R.id.dis_user_name)
    TextView mDisUserName;
    @Bind(R.id.business_name)
    TextView mBusinessName;
    @Bind(R.id.serve_lv)
    TextView mServeLv;
    @Bind(R.id.serve_commentList)
    RecyclerView mServeCommentList;
    @Bind(R.id.zan_btn)
    RelativeLayout mZanBtn;
    @Bind(R.id.zantext)
    TextView zantext;
    @Bind(R.id.comment_btn)
    RelativeLayout mCommentBtn;
    @Bind(R.id.circleEt)
    public EditText mCircleEt;
    @Bind(R.id.sendIv)
    TextView mSendIv;
    @Bind(R.id.editTextBodyLl)
    public LinearLayout mEditTextBodyLl;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.service_tag)
    TextView service_tag;

    /**
     * Holds the comments from the last successful details request; the adapter callbacks index
     * into it by the positions they report.
     */
    private List<DiscoverDetail.ListBean> mList;

    private String mId;
    /**
     * True once the post is liked, either from the extra's love text or after a successful like
     * call; while true, no like request is sent.
     */
    private boolean love;
    ClientBusinessCommetAdapter mCommetAdapter;
    //给评论的id
    private String ev_id = "";
    //给回复的id
    private String rep_id = "";

    private String forwhat = ""; //1是一级 2是多级评论
    /**
     * Chooses what the send click posts: true after tapping a comment or reply (addFccr), false
     * after the comment button (a new comment on the post). It is not reset after sending, so
     * later sends keep the last target until another tap.
     */
    private boolean ispl = false;
    /**
     * Author of the post, sent as userid when commenting on the post.
     */
    private String d_userid = "";
    private String serviceid = "";

    /**
     * initView reads this same "data" extra and uses it without a null check, so the screen has to
     * be started with it set.
     */
    public static void startActivity(Activity activity, DiscoverItem.ListBean data) {
        Intent i = new Intent(activity, ClientDiscoverDetailsActivity.class);
        i.putExtra("data",data);
        activity.startActivity(i);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_discover_details);
        // Binding has to come before initView, which reads the bound views, and initView has to
        // come before initData, which sends the mId that initView sets.
        ButterKnife.bind(this);
        setTopBarTitle("主题详情");
        initView();
        initData();
    }
    private void initView() {
        // Any touch on the scroll area hides the input bar and keyboard; returning false leaves
        // the event to the ScrollView so scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEditTextBodyLl.setVisibility(View.GONE);
                InputMethodUtils.hideSoftInput(mCircleEt);
                return false;
            }
        });
        DiscoverItem.ListBean data= getIntent().getParcelableExtra("data");
        mId= data.getId()+"";
        // Only the exact text 已赞 counts as liked; any other value, including null, leaves love
        // false and the like label unchanged.
        love = "已赞".equals(data.getLove());
        if(love){
            zantext.setText("已赞");
        }
        mDisUserName.setText(data.getName());

        mBusinessName.setText(data.getBusname());
        create_time.setText(data.getCreatedate());
        service_tag.setText(data.getName());
        // The rating is shown as the number followed by 星; for example, an evaluate of 4 gives 4星.
        mServeLv.setText(data.getEvaluate()+"星");
        d_userid=data.getUserid()+"";
        serviceid=data.getServiceid()+"";
        mCommetAdapter = new ClientBusinessCommetAdapter(context);
        mServeCommentList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.client_line).size(1)
                .build());
        mServeCommentList.setLayoutManager(new LinearLayoutManager(context));
        mCommetAdapter.setCommonClick(new ClientBusinessCommetAdapter.CommonClick() {
            @Override
            public void selectCommon(int position, int replyPosition) {
                // mList is only assigned once initData succeeds.
                ev_id=mList.get(position).getEv_id()+"";
                // A tap on a reply answers that reply: ev_id and rep_id name the comment and the
                // reply, and reply type 2 is sent.
                rep_id=mList.get(position).getReplyList().get(replyPosition).getId()+"";
                forwhat="2";
                mEditTextBodyLl.setVisibility(View.VISIBLE);
                mCircleEt.requestFocus();
                CommonUtils.showSoftInput(context, mCircleEt);
                ispl=true;

            }
        });
        mServeCommentList.setAdapter(mCommetAdapter);
        mServeCommentList.setFocusable(false);

        // textChanges emits the current text on subscribe, so the send button starts disabled with
        // the empty field and is disabled again whenever the field is cleared after sending.
        RxTextView.textChanges(mCircleEt).subscribe(s -> {
            if (TextUtils.isEmpty(s)) {
                mSendIv.setEnabled(false);
                mSendIv.setBackgroundResource(R.drawable.grey_shape);

            } else {
                mSendIv.setEnabled(true);
                mSendIv.setBackgroundResource(R.drawable.green_shape_btn);
            }
        });
        mCommetAdapter.setOnItemClickLitener(new ClientBusinessCommetAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //一级评论
                ev_id=mList.get(position).getEv_id()+"";
                // A tap on the comment itself uses reply type 1; rep_id is not cleared, so it
                // keeps whatever an earlier reply tap stored, or the empty string.
                forwhat="1";
                mEditTextBodyLl.setVisibility(View.VISIBLE);
                mCircleEt.requestFocus();
                CommonUtils.showSoftInput(context, mCircleEt);
                ispl=true;
            }
        });
    }
    private void initData() {
        // startnet is paired with endnet in both callbacks, so the loading state ends whether the
        // request succeeds, returns another result, or fails.
        UiUtils.startnet(context);
        Log.i("tag", "" + mId);
        DiscoverManager.discoverDetails(context, mId).enqueue(new Callback<DiscoverDetail>() {
            @Override
            public void onResponse(Call<DiscoverDetail> call, Response<DiscoverDetail> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    mList=response.body().getList();
                    Log.i("tag", mList.size() + "是");
                    // An empty list leaves the header from the Intent extra and the adapter's
                    // previous data as they are.
                    if(mList.size()>0){
                    // The first comment supplies the header fields, replacing what initView took
                    // from the extra.
                    DiscoverDetail.ListBean item = mList.get(0);
                    mDisUserName.setText(item.getName());
                    mBusinessName.setText(item.getBusname());
                    create_time.setText(item.getCreatedate());
                    service_tag.setText(item.getName());
                    mServeLv.setText(item.getEvaluate()+"星");
                    mCommetAdapter.setDatas(mList);
                    mCommetAdapter.notifyDataSetChanged();
                    // The user icon is always set to the same local image resource, not loaded
                    // from the response.
                    mDisUserIcon.setImageResource(R.mipmap.err_img);}

                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<DiscoverDetail> call, Throwable t) {
                UiUtils.endnet();
            }
        });
    }
    @OnClick({R.id.zan_btn, R.id.comment_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zan_btn:
                //点赞
                if(!love){
                HashMap<String,String> hashMap=new HashMap<>();
                hashMap.put("userid",MApplication.clientUser.getId()+"");
                hashMap.put("serviceid",serviceid+"");
                hashMap.put("soid",mId);
                DiscoverManager.discoverZan(context,hashMap).enqueue(new Callback<HashMap<String, String>>() {
                    @Override
                    public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                        if(response.body()!=null&&"01".equals(response.body().get("result"))){
                            zantext.setText("已赞");
                            // love is set only on a "01" result, so a failed or rejected like can
                            // be tried again.
                            love = true;
                        }else{
                            UiUtils.shortToast(context,"评论失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                        t.printStackTrace();
                        UiUtils.shortToast(context,"点赞失败");
                    }
                });}else {
                    UiUtils.shortToast(context, "已经赞过了");
                }
                break;
            case R.id.comment_btn:
                mEditTextBodyLl.setVisibility(View.VISIBLE);
                mCircleEt.requestFocus();
                CommonUtils.showSoftInput(context, mCircleEt);
                // Clearing ispl makes the next send post a new comment on the post rather than a
                // reply.
                ispl=false;
                break;
        }
    }
    @OnClick(R.id.sendIv)
    public void onClick() {
        if(ispl){
            addFccr(ev_id+"",rep_id+"",forwhat);

        }else{
        HashMap<String, String> hash = new HashMap<>();
        String content = mCircleEt.getText().toString();
        // Empty text sends nothing and shows no message.
        if (!TextUtils.isEmpty(content)) {
            // backid is the signed-in user writing the comment, and userid is the post's author.
            hash.put("backid",MApplication.clientUser.getId()+"");
            hash.put("content", content);
            hash.put("serviceid", serviceid+"");
            hash.put("userid", d_userid + "");
            hash.put("soid", mId);
            // The field is disabled and cleared before the request and re-enabled in both
            // callbacks, so no new text can be typed and sent while the request runs; the typed
            // text is not restored if posting fails.
            mCircleEt.setEnabled(false);
            mCircleEt.setText("");
            DiscoverManager.discoverComment(context,hash).enqueue(new Callback<HashMap>() {
                @Override
                public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                    if (response.body() != null && "01".equals(response.body().get("result"))) {
                          // A successful comment reloads the whole details list so the new comment
                          // appears.
                          initData();
                    }else{UiUtils.shortToast(context,"评论失败");}
                    mCircleEt.setEnabled(true);
                }
                @Override
                public void onFailure(Call<HashMap> call, Throwable t) {
                    t.printStackTrace();
                    UiUtils.shortToast(context,"评论失败");
                    mCircleEt.setEnabled(true);
                }
            });
        }}

    }
    /**
     * Posts a reply to comment evaluate_id; reply_id is the reply being answered and reply_type is
     * forwhat, 1 or 2. It follows the same empty check, disable, clear and reload steps as a
     * comment on the post.
     */
    private void addFccr(String evaluate_id, String reply_id, String reply_type) {
        HashMap<String, String> hash = new HashMap<>();
        String content = mCircleEt.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            hash.put("evaluate_id",evaluate_id);
            hash.put("reply_id", reply_id);
            hash.put("content", content);
            hash.put("user_id", MApplication.clientUser.getId()+"");
            hash.put("reply_type", reply_type);
            Log.i("tag",("evaluate_id"+evaluate_id)+"reply_id"+reply_id+"content"+content+"user_id"+MApplication.clientUser.getId()
                    +"reply_type"+reply_type);
            mCircleEt.setEnabled(false);
            mCircleEt.setText("");
            DiscoverManager.addFccr(context,hash).enqueue(new Callback<HashMap>() {
                @Override
                public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                    if (response.body() != null && "01".equals(response.body().get("result"))) {
                        initData();
                    }else{UiUtils.shortToast(context,"评论失败");}
                    mCircleEt.setEnabled(true);
                }
                @Override
                public void onFailure(Call<HashMap> call, Throwable t) {
                    t.printStackTrace();
                    UiUtils.shortToast(context,"评论失败");
                    mCircleEt.setEnabled(true);
                }
            });
        }
    }





}
