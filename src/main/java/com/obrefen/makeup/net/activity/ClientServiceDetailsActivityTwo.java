/*
 * Shows one service's details. onCreate reads the "top" and "service_id" extras, binds the views,
 * sets up a three-column grid and two scroll callbacks that show or hide the second bar, then
 * calls initData. initData configures and loads the WebView and requests the service by id and
 * city; a successful reply stores the service, its type list and photo list, then setValue fills
 * the views and installs the pager and touch listeners. onClick handles every bound click, and
 * several of its cases wait on the stored service. The two static starters differ only in the
 * "top" extra.
 */
package com.obrefen.makeup.net.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.RxUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.base.wigdet.SmartScrollView;
import com.obrefen.base.wigdet.SpaceItemDecoration;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientserEnsureAdapter;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.model.ServiceListModel;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;
import com.obrefen.makeup.net.util.ShareSDKUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

/**
 * The bound fields are filled by ButterKnife.bind in onCreate. They are left package-visible
 * because the binder assigns them directly.
 */
public class ClientServiceDetailsActivityTwo extends MBaseActivity {
    @Bind(R.id.topbar)
    RelativeLayout top_bar;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.topbar_two)
    LinearLayout topbarTwo;
    @Bind(R.id.smartview)
    SmartScrollView smartview;
    @Bind(R.id.product_pager)
    AutoViewPager mProductPager;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.product_title)
    TextView product_title;
    @Bind(R.id.product_price)
    TextView product_price;
    @Bind(R.id.product_price_dir)
    TextView product_price_dir;
    @Bind(R.id.sub_price)
    TextView sub_price;
    @Bind(R.id.tv_adress)
    TextView tv_adress;
    @Bind(R.id.sub_count)
    TextView sub_count;
    @Bind(R.id.ser_ensure)
    RecyclerView serEnsure;
    @Bind(R.id.iv_touxian)
    ImageView iv_touxian;
    @Bind(R.id.tv_namejis)
    TextView tv_namejis;
    @Bind(R.id.tv_neirong)
    TextView tv_neirong;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.textView14)
    TextView textView14;
    @Bind(R.id.product_price_ding)
    TextView product_price_ding;
    @Bind(R.id.product_price_ding2)
    TextView product_price_ding2;
    @Bind(R.id.tv_feiyong)
    TextView tv_feiyong;
    @Bind(R.id.tv_bubaohang)
    TextView tv_bubaohang;
    @Bind(R.id.view1)
    LinearLayout view1;
    @Bind(R.id.main_tab_subscribe1)
    TextView main_tab_subscribe1;
    @Bind(R.id.main_tab_subscribe2)
    TextView main_tab_subscribe2;
    @Bind(R.id.main_tab_subscribe3)
    TextView main_tab_subscribe3;
    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.submit_btn)
    LinearLayout submit_btn;


    @Bind(R.id.product_price_top)
    TextView product_price_top;
    @Bind(R.id.product_price_top2)
    TextView product_price_top2;
    @Bind(R.id.tv_shouchang)
    TextView tv_shouchang;
    @Bind(R.id.tv_gouwuche)
    TextView tv_gouwuche;
    @Bind(R.id.tv_dingdang)
    TextView tv_dingdang;
    @Bind(R.id.ll_linear)
    LinearLayout ll_linear;
    /**
     * Created in onCreate; setValue later replaces its datas list with the service's type list.
     */
    ClientserEnsureAdapter clientserEnsureAdapter;

    /**
     * Read from the "top" extra with false as the default, so only startActivityTop sets it. It
     * decides which screen the booking button opens.
     */
    private boolean isTop;

    /**
     * Null until a reply with result "01" and a non-null service arrives. onClick skips the cases
     * that read it while it is null.
     */
    private ServiceListModel.ServiceBean mListBean;
    private List<ServiceListModel.ServiceBean.TypeListBean> mTypeListBean;
    /**
     * May stay null if the reply has no photo list; setValue checks it before building the pager.
     */
    private List<ServiceListModel.ServiceBean.PhotoListBean> mPhotoBean;

    /**
     * Kept as the raw extra, so it can be null; initData then sends the text "null", because "" +
     * null concatenates to that string.
     */
    private String service_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar starts transparent. The scroll callback and the touch listener below
        // later switch it to white or back to transparent as the header image leaves or returns.
        applyKitKatTranslucency(Color.TRANSPARENT);
        setContentView(R.layout.activity_client_service_details);
        // Must run after setContentView so the views exist, and before any field below is read.
        ButterKnife.bind(this);
        isTop = getIntent().getBooleanExtra("top",false);
        service_id = getIntent().getStringExtra("service_id");
        // The tab bar stays hidden until the scroll view reports that its second view is shown.
        topbarTwo.setVisibility(View.GONE);
        clientserEnsureAdapter = new ClientserEnsureAdapter(this);
        serEnsure.setAdapter(clientserEnsureAdapter);
        serEnsure.setLayoutManager(new GridLayoutManager(context,3));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 10, 10, 10);
        serEnsure.addItemDecoration(itemDecoration);
        // Reveals the tab bar, gives the top bar a white background with a visible title, and
        // marks the first tab as selected to match the page initData loaded.
        smartview.setOnSecondViewShowListener(new SmartScrollView.OnSecondViewShowListener() {
            @Override
            public void onSecondViewShow() {
                topbarTwo.setVisibility(View.VISIBLE);
                top_bar.setBackgroundResource(R.color.white);
                tv_title.setVisibility(View.VISIBLE);
                main_tab_subscribe1.setSelected(true);
                applyKitKatTranslucency(Color.WHITE);
            }
        });
        // The state argument is ignored; any pull-back hides the tab bar and clears the first
        // tab's selected state.
        smartview.setOnUpPullHintListener(new SmartScrollView.OnUpPullHintListener() {
            @Override
            public void onUpPullHintListener(int state) {
                topbarTwo.setVisibility(View.GONE);
                main_tab_subscribe1.setSelected(false);
            }
        });
        // Called last so that the adapter and the listeners already exist when setValue runs on
        // the reply.
        initData();
    }

    private void initData() {
        // JavaScript is enabled before loadUrl. The page is a constant one, the same one the first
        // tab reloads, and it does not depend on service_id.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://img.example/appMyBusSer/getSerPN?type=1&id=109");
        // Size 0 with UNSPECIFIED places no limit on either side, so the WebView can measure
        // itself to its content.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //这两句可以使图片在webview中自适应
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setNeedInitialFocus(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Measured only after the wide-viewport, single-column and overview settings are applied,
        // so the measurement uses them.
        webView.measure(w, h);



        // Every path through the callback calls UiUtils.endnet exactly once: after an early return
        // when the service is null, after setValue on success, when the result is not "01" or the
        // body is null, and on failure.
        ServeManager.getServiceListByServiceId(context, "" + service_id, Constans.CITY).enqueue(new Callback<ServiceListModel>() {
            @Override
            public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                // String.valueOf turns a null body into the text "null" instead of throwing.
                Logger.e(""+String.valueOf(response.body()));
                if(null != response.body() && "01".equals(response.body().getResult())){
                    if(response.body().getService() == null){
                        UiUtils.endnet();
                        return;
                    }
                    // All three fields are set before setValue, which reads them without further
                    // checks on mListBean.
                    mPhotoBean = response.body().getService().getPhotoList();
                    mTypeListBean = response.body().getService().getTypeList();
                    mListBean = response.body().getService();
                    setValue();
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<ServiceListModel> call, Throwable t) {
                UiUtils.endnet();
            }
        });
    }

    /**
     * Requires mListBean to be non-null, which initData ensures before calling it. Text fields are
     * filled from the service, and the technician image is loaded with the "circle" type.
     */
    private void setValue() {
        tv_namejis.setText(mListBean.getTech_name());
        product_price.setText("" + mListBean.getMoney());
        tv_name.setText(mListBean.getName());
        tv_address.setText(mListBean.getAddress());
        product_price_ding.setText("(预约押金¥" + mListBean.getDeposit()+")");

        UiUtils.loadImage(context, "http://img.example/"+mListBean.getTech_img_url(), iv_touxian, "circle");


        product_title.setText(mListBean.getContent());
        // The adapter list is replaced directly and then refreshed, so the grid shows the type
        // list from this reply.
        clientserEnsureAdapter.datas = mTypeListBean;
        clientserEnsureAdapter.notifyDataSetChanged();
        // Final so the pager's click listener can pass it on. It stays empty when there are no
        // photos.
        final ArrayList<PicData> datas = new ArrayList<>();

        if(mPhotoBean != null) {
            // Both collections are filled at index i, so a pager position equals the index of the
            // same photo in datas. The pager gets the URL with the image-host prefix while PicData
            // keeps the bare pic_url, so a pic_url "a.jpg" becomes the host followed by "a.jpg"
            // only in imgs.
            String[] imgs = new String[mPhotoBean.size()];
            for (int i = 0; i < mPhotoBean.size(); i++) {
                datas.add(new PicData(mPhotoBean.get(i).getPic_url(), null));
                imgs[i] = "http://img.example/"+mPhotoBean.get(i).getPic_url();
            }
            // The loader is set before setImageUrls so that the pager has it when it loads images.
            mProductPager.setImageLoader(new AutoViewPager.ImageLoader() {
                @Override
                public void loadImg(Context context, String imgUrl, ImageView imageView, String type) {
                    UiUtils.loadImage(context, imgUrl, imageView, type);
                }
            });
            mProductPager.setImageUrls(imgs);
        }

        // On every touch of ll_linear, getLocalVisibleRect returns false once no part of the pager
        // is on screen. Then the top bar turns white with its title shown; otherwise it goes back
        // to the translucent look. Returning false leaves the event to the views that would
        // normally get it, so scrolling still works. The listener is added only after data
        // arrives, so there is no toggling before then.
        ll_linear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mProductPager.getLocalVisibleRect(new Rect(0, 0, 0, 0))) {
                    top_bar.setBackgroundResource(R.color.white);
                    tv_title.setVisibility(View.VISIBLE);
                    applyKitKatTranslucency(Color.WHITE);
                }
                else {
                    top_bar.setBackgroundResource(R.color.anles);
                    tv_title.setVisibility(View.GONE);
                    applyKitKatTranslucency(Color.TRANSPARENT);
                }
                return false;
            }
        });

        // The position is used as an index into datas to open the full-screen picture viewer on
        // the tapped photo.
        mProductPager.setOnItemClickListener(new AutoViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PicShowActivity.startActivity(ClientServiceDetailsActivityTwo.this,position,datas,PicShowActivity.TYPE_NET);
            }
        });

    }

    /**
     * One handler for every bound click. The cases that read mListBean do nothing until the
     * service data has arrived.
     */
    @OnClick({R.id.iv_back, R.id.main_tab_subscribe1, R.id.main_tab_subscribe2, R.id.main_tab_subscribe3,R.id.iv_grabble,R.id.iv_dianghua,R.id.iv_yuyuang,R.id.iv_stopping,R.id.tv_dingdang,R.id.iv_touxian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_touxian:
                if (mListBean == null) break;
                Intent intenttou = new Intent(context,ClientTeacherDetailsActivity.class);
                intenttou.putExtra("id",mListBean.getTechid());
                intenttou.putExtra("img",mListBean.getTech_img_url());
                startActivity(intenttou);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_grabble:
                ShareSDKUtil.showShare(this);
                break;
            case R.id.iv_yuyuang:
                if (mListBean == null) break;
                Intent intent = new Intent(context,ClientBusinessDetailsActivity.class);
                intent.putExtra("id",mListBean.getBus_id());
                startActivity(intent);
                break;
            case R.id.tv_dingdang:
                // The login check comes before the data check, so a logged-out user is sent to
                // login even while the service is still loading.
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(this);
                    return;
                }
                if (mListBean == null) break;
                // For a normal start it opens the subscribe screen with the service's name,
                // address, money, deposit and id. For a "top" start it opens the demand screen
                // with service_id and the deposit.
                if(!isTop){
                    ClientSubscribeActivity.startActivity(context, mListBean.getName(),mListBean.getAddress(),mListBean.getMoney(),mListBean.getDeposit(),""+mListBean.getId());
                    return;
                }
                Intent intent1 = new Intent(context,ClientReleaseDemandActivity.class);
                intent1.putExtra("service_id",service_id);
                intent1.putExtra("deposit",mListBean.getDeposit());
                startActivity(intent1);
                break;
            case R.id.iv_dianghua:
                // Dials only after the user confirms, and cancel does nothing. ACTION_CALL needs
                // the CALL_PHONE permission, so it is asked for first.
                UiUtils.ShowGeneralDialog(this, "是否拔打平台热线？", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {

                    }
                }, new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // If the permission is denied, nothing happens and no call is placed.
                        RxUtil.requestPermission(Manifest.permission.CALL_PHONE, context).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000-000-000"));
                                    startActivity(intent1);
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.iv_stopping:
                startActivity(new Intent(this, ClientShoppcartActivity.class));
                break;
            // The three tab cases keep exactly one tab selected and load the same page with type
            // 1, 2 or 3.
            case R.id.main_tab_subscribe1:
                main_tab_subscribe1.setSelected(true);
                main_tab_subscribe2.setSelected(false);
                main_tab_subscribe3.setSelected(false);
                webView.loadUrl("http://img.example/appMyBusSer/getSerPN?type=1&id=109");
                break;
            case R.id.main_tab_subscribe2:
                main_tab_subscribe1.setSelected(false);
                main_tab_subscribe2.setSelected(true);
                main_tab_subscribe3.setSelected(false);
                webView.loadUrl("http://img.example/appMyBusSer/getSerPN?type=2&id=109");
                break;
            case R.id.main_tab_subscribe3:
                main_tab_subscribe1.setSelected(false);
                main_tab_subscribe2.setSelected(false);
                main_tab_subscribe3.setSelected(true);
                webView.loadUrl("http://img.example/appMyBusSer/getSerPN?type=3&id=109");
                break;
        }
    }


    /**
     * Leaves out the "top" extra, so isTop is false and the booking button opens the subscribe
     * screen.
     */
    public static void startActivity(Activity context,ServeList.ListBean service, String serviceid){
        Intent intent = new Intent(context,ClientServiceDetailsActivityTwo.class);
        intent.putExtra("service",service);
        intent.putExtra("service_id",serviceid);
        context.startActivity(intent);
    }
    /**
     * Same extras as startActivity plus "top" set to true, which routes booking to the demand
     * screen.
     */
    public static void startActivityTop(Activity context,ServeList.ListBean service, String serviceid){
        Intent intent = new Intent(context,ClientServiceDetailsActivityTwo.class);
        intent.putExtra("service",service);
        intent.putExtra("service_id",serviceid);
        intent.putExtra("top",true);
        context.startActivity(intent);
    }
}
