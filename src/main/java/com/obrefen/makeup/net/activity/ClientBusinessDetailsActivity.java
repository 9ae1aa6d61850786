/*
 * Shows one business's detail page. It reads the business id from the launching intent, loads the
 * business record from the server and fills text views, the rating bar and two lists, one of
 * technicians and one of services. initView must run before initData, because the response
 * callback writes into the adapters initView creates. The follow icon flips the follow flag and
 * sendFollow asks the server to apply it, setting the icon on success and undoing the flag on
 * failure. Other clicks close the screen, send guests to login or, after confirmation and a
 * permission grant, call a fixed hotline.
 */
package com.obrefen.makeup.net.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.RxUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBusAllServiceAdapter;
import com.obrefen.makeup.net.adapter.ClientBusinessDetaiulsAdapter;
import com.obrefen.makeup.net.model.BusinessDetaiulsModel;
import com.obrefen.makeup.net.model.ResultMsg;
import com.obrefen.makeup.net.net.ServeManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

/**
 * 商家详情
 */
public class ClientBusinessDetailsActivity extends MBaseActivity {


    /**
     * Set by the generated binder during ButterKnife.bind and null before that; teacher_name is
     * the follow icon, whose selected state shows whether the user follows this business.
     */
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.teacher_name)
    ImageView teacher_name;
    @Bind(R.id.textView7)
    TextView textView7;
    @Bind(R.id.textView9)
    TextView textView9;
    @Bind(R.id.rb_star)
    RatingBar rb_star;
    @Bind(R.id.mListView1)
    ListView mListView1;
    @Bind(R.id.tv_cakang)
    TextView tv_cakang;
    @Bind(R.id.recycler_hot)
    RecyclerView recycler_hot;
    @Bind(R.id.tv_yuyue)
    TextView tv_yuyue;
    @Bind(R.id.tv_anli)
    TextView tv_anli;
    @Bind(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @Bind(R.id.iv_main)
    ImageView iv_main;
    /**
     * Technician adapter for mListView1, created in initView and filled in the getBusInfo
     * callback.
     */
    private ClientBusinessDetaiulsAdapter mClientBusinessDetaiulsAdapter;
    /**
     * Service adapter for recycler_hot, created and filled in the same order.
     */
    private ClientBusAllServiceAdapter mClientBusAllServiceAdapter;
    /**
     * Business id read from the intent and sent as text to both getBusInfo and getFollow.
     */
    private int id;
    /**
     * 1 means the current user follows this business and any other value means not; it starts at
     * 0, and the click handler changes it before the server has agreed.
     */
    private int follow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the ids can be found, and initView
        // before initData so the adapters exist when the response arrives.
        setContentView(R.layout.activity_client_business_details);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // A missing extra gives 0, which is still sent to the server as "0".
        id = getIntent().getIntExtra("id", 0);
        // Stays empty for a guest, so the request goes out with an empty user id.
        String userId = "";
        if(MApplication.clientUser != null) {
            userId = MApplication.clientUser.getId() + "";
        }

        // The request runs asynchronously, and its callback writes straight into the views and
        // adapters.
        ServeManager.getBusInfo(context, id+"", userId).enqueue(new Callback<BusinessDetaiulsModel>() {
            @Override
            public void onResponse(Call<BusinessDetaiulsModel> call, Response<BusinessDetaiulsModel> response) {
                // Only a body whose result is "01" fills the page; any other reply leaves it
                // blank, and only the loading state below is ended.
                if (response.body()!=null && "01".equals(response.body().getResult())){
                    final BusinessDetaiulsModel.BusBean bus = response.body().getBus();
                    textView7.setText(bus.getAddress());
                    // Tapping the address opens the map screen with the latitude as mymap1 and the
                    // longitude as mymap2.
                    textView7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(ClientBusinessDetailsActivity.this,ClientOrientationMapActivity.class);
                            intent.putExtra("mymap1",bus.getLatitude());
                            intent.putExtra("mymap2",bus.getLongitude());
                            startActivity(intent);
                        }
                    });
                    List<BusinessDetaiulsModel.BusBean.ServiceListBean> datas = bus.getServiceList();

                    // setDatas alone does not redraw, so each adapter is told right after that its
                    // data changed.
                    mClientBusAllServiceAdapter.setDatas(datas);
                    mClientBusAllServiceAdapter.notifyDataSetChanged();

                    List<BusinessDetaiulsModel.BusBean.TechListBean> data = bus.getTechList();
                    mClientBusinessDetaiulsAdapter.setDatas(data,bus.getName());
                    mClientBusinessDetaiulsAdapter.notifyDataSetChanged();

                    text1.setText(bus.getName());

                    // Only a followed state is applied here; for any other value the flag and icon
                    // keep their earlier values.
                    if (bus.getIsfollow()==1) {
                        follow=bus.getIsfollow();
                        teacher_name.setFocusable(true);
                        teacher_name.setSelected(true);
                    }
                    // Counts are turned into strings before setText, for example a mark count of
                    // 12 shows as 12评论; a bare int would be read as a resource id.
                    textView9.setText(bus.getMark_count()+"评论");
                    tv_yuyue.setText(bus.getCount()+"");
                    tv_anli.setText(bus.getCase_num()+"");
                    tv_guanzhu.setText(bus.getFollow()+"");
                    // The star score is narrowed to float, the type setRating takes.
                    rb_star.setRating((float) bus.getStar());


                }
                // Runs whether or not the reply carried "01", and onFailure does the same, so the
                // loading state ends however the request finishes.
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<BusinessDetaiulsModel> call, Throwable t) {
                t.printStackTrace();
                UiUtils.endnet();
            }
        });

    }

    /**
     * Handles the five clickable views, chosen by view id.
     */
    @OnClick({R.id.iv_back,R.id.iv_grabble,R.id.teacher_name,R.id.iv_dianhua,R.id.iv_zaixian})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_grabble:
                // Guests are sent to login; for a logged-in user this click does nothing.
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(this);
                }

                break;
            case R.id.teacher_name://关注
                // Login is checked first because sendFollow reads the client user's id.
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(this);
                } else {
                    // The flag is flipped before the request and sent as the wanted state.
                    // sendFollow sets it back if the call fails or the server refuses it.
                    if(follow ==1){
                        follow=0;
                    }else{
                        follow=1;
                    }
                   // For example, follow 1 becomes 0 and sendFollow(0) asks the server to
                   // unfollow.
                   this.sendFollow(follow);
                }

                break;
            case R.id.iv_dianhua://电话
                // The cancel listener is empty, so cancelling takes no action here.
                UiUtils.ShowGeneralDialog(context, "是否拔打平台热线？", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {

                    }
                }, new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // Confirming dials the fixed hotline directly with ACTION_CALL rather than
                        // only opening the dialer, once the CALL_PHONE permission is granted.
                        String uri = "tel:" + "555-0100";
                        // If the permission is refused, granted is false and no call is made.
                        RxUtil.requestPermission(Manifest.permission.CALL_PHONE, context).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;
            // No action is taken for this button.
            case R.id.iv_zaixian://在线
                break;
        }

    }
    /**
     * 初始化控件
     */
    private void initView() {
        // The technician list is a ListView, while services use a RecyclerView, which needs a
        // layout manager before it can show items.
        mClientBusinessDetaiulsAdapter = new ClientBusinessDetaiulsAdapter(context);
        mListView1.setAdapter(mClientBusinessDetaiulsAdapter);
        recycler_hot.setLayoutManager(new LinearLayoutManager(context));
        // Services are separated by an 8dp light gray gap, converted to pixels for the screen's
        // density.
        recycler_hot.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(UiUtils.dip2px(this, 8)).color(Color.rgb(241, 241, 241)).build());

        mClientBusAllServiceAdapter = new ClientBusAllServiceAdapter(context);
        recycler_hot.setAdapter(mClientBusAllServiceAdapter);


    }

    /**
     * isfollow is the wanted state: 1 to follow, anything else to unfollow. On a "01" reply,
     * follow and the icon's selected and focusable state are set to match. On an error reply or
     * failure only follow is reverted, since the icon was not changed before the request. For
     * example, from not followed a tap sets follow to 1 and calls sendFollow(1); a "01" reply
     * selects the icon, while a failure sets follow back to 0.
     */
    public void sendFollow(final int isfollow) {
        // Reads MApplication.clientUser without a null check, so callers must make sure a user is
        // logged in.
        ServeManager.getFollow(context, id + "", MApplication.clientUser.getId() + "",isfollow+"").enqueue(new Callback<ResultMsg>() {
            @Override
            public void onResponse(Call<ResultMsg> call, Response<ResultMsg> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    if (isfollow != 1) {
                        follow=0;
                        teacher_name.setFocusable(false);
                        teacher_name.setSelected(false);
                    } else {
                        follow=1;
                        teacher_name.setFocusable(true);
                        teacher_name.setSelected(true);

                    }
                } else {
                    // Not changed, so follow goes back as in onFailure.
                    UiUtils.shortToast(context, "网络错误");
                    if (isfollow == 1) {
                        follow=0;
                    } else {
                        follow=1;
                    }
                }

            }

            @Override
            public void onFailure(Call<ResultMsg> call, Throwable t) {
                // Same undo as an error reply: the flag goes back to its state before the tap.
                t.printStackTrace();
                UiUtils.shortToast(context, "网络错误");
                if (isfollow == 1) {
                    follow=0;
                } else {
                    follow=1;

                }
            }
        });
    }

}
