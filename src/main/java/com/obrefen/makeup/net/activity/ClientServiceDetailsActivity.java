/*
 * Shows one service's details: a photo pager, name, price, deposit and booking count, the
 * provider's avatar and name, a grid of guarantee types and a web page with two switchable tabs.
 * onCreate reads the launch extras, binds views, sets up the grid and calls initData. initData
 * starts the web page and an asynchronous request for the service by id, and a usable reply
 * reaches setValue, which fills the views. onClick needs mListBean to be non-null before it opens
 * other screens. The top flag decides whether submit leads to booking or to releasing a demand.
 */
package com.obrefen.makeup.net.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

public class ClientServiceDetailsActivity extends MBaseActivity {
    @Bind(R.id.product_pager)
    AutoViewPager mProductPager;
    @Bind(R.id.product_title)
    TextView mProductTitle;
    @Bind(R.id.product_price)
    TextView mProductPrice;
    @Bind(R.id.sub_price)
    TextView mSubPrice;
    @Bind(R.id.sub_count)
    TextView mSubCount;
    @Bind(R.id.business_icon)
    CircleImageView mBusinessIcon;
    @Bind(R.id.business_name)
    TextView mBusinessName;
    @Bind(R.id.business_layout)
    RelativeLayout mBusinessLayout;
    @Bind(R.id.project_intro_show)
    TextView mProjectIntroShow;
    @Bind(R.id.submit_btn)
    TextView mSubmitBtn;
    @Bind(R.id.top_by_new)
    TextView topByNew;
    @Bind(R.id.ser_ensure)
    RecyclerView serEnsure;
    @Bind(R.id.topbar_two)
    RelativeLayout topbarTwo;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.top_by_hot)
    TextView topByHot;
    @Bind(R.id.top_line_new)
    View topLineNew;
    @Bind(R.id.top_line_hot)
    View topLineHot;
    @Bind(R.id.smartview)
    SmartScrollView smartview;
    @Bind(R.id.scrollview1)
    ScrollView scrollview1;
    @Bind(R.id.scrollview2)
    ScrollView scrollview2;
    /**
     * These two views are not bound and are never assigned in this class, so the tab handlers
     * check them for null before use.
     */
    TextView topByRated;
    View topLineRated;
    /**
     * Holds the intent's parcelable until a usable server reply replaces it. It may be null before
     * then.
     */
    private ServiceListModel.ServiceBean mListBean;
    /**
     * Both lists come from the last applied reply and are null until one arrives. setValue checks
     * only the photo list for null.
     */
    private List<ServiceListModel.ServiceBean.PhotoListBean> mPhotoBean;
    private List<ServiceListModel.ServiceBean.TypeListBean> mTypeListBean;
    /**
     * The id the details are requested by. It is also passed on to the demand screen.
     */
    private String service_id;
    /**
     * Read from the "top" extra. It defaults to false when the activity is launched through
     * startActivity rather than startActivityTop.
     */
    private boolean isTop;

    ClientserEnsureAdapter clientserEnsureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_service_details);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every bound field is used from here on.
        ButterKnife.bind(this);
        setTopBarTitle("服务详情");
        mListBean = getIntent().getParcelableExtra("service");
        isTop = getIntent().getBooleanExtra("top", false);
        service_id = getIntent().getStringExtra("service_id");
        // The adapter is attached before initData runs, so the reply only has to hand it a list
        // and notify it.
        clientserEnsureAdapter = new ClientserEnsureAdapter(this);
        serEnsure.setAdapter(clientserEnsureAdapter);
        // Lays the guarantee types out in three columns.
        serEnsure.setLayoutManager(new GridLayoutManager(context, 3));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 10, 10, 10);
        serEnsure.addItemDecoration(itemDecoration);
        initData();
        // Once the scroll view reports that its second view is shown, the second top bar becomes
        // visible. Nothing in this class hides it again.
        smartview.setOnSecondViewShowListener(new SmartScrollView.OnSecondViewShowListener() {
            @Override
            public void onSecondViewShow() {
                topbarTwo.setVisibility(View.VISIBLE);
            }
        });
        smartview.setOnUpPullHintListener(new SmartScrollView.OnUpPullHintListener() {
            @Override
            public void onUpPullHintListener(int distance) {

            }
        });

    }

    /**
     * Starts two independent loads: the web page for the first tab and the service request. The
     * measure call uses UNSPECIFIED specs of size 0, so the web view measures itself with no size
     * limit from a parent.
     */
    private void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://s.app.example/appMyBusSer/getSerPN?type=1&id=109");
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        webView.measure(w, h);
        // Appending "" turns a null service_id into the text "null" rather than passing null. On
        // Android, Retrofit runs these callbacks on the main thread, so they can update views.
        ServeManager.getServiceListByServiceId(context, service_id + "", Constans.CITY).enqueue(new Callback<ServiceListModel>() {
            @Override
            public void onResponse(Call<ServiceListModel> call, Response<ServiceListModel> response) {
                Logger.e(response.body() + "");
                // Only a body whose result is "01" and that holds the service is applied. A null
                // body, any other result or no service leaves the views as inflated.
                if (response.body() != null && "01".equals(response.body().getResult()) && response.body().getService() != null) {
                    mPhotoBean = response.body().getService().getPhotoList();
                    mTypeListBean = response.body().getService().getTypeList();
                    if (response.body().getService() != null) {
                        mListBean = response.body().getService();
                    }
                    setValue();
                }
                // endnet is called on every path: in onResponse whatever the body holds, and in
                // onFailure.
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<ServiceListModel> call, Throwable t) {
                UiUtils.endnet();
            }
        });
    }

    /**
     * Copies mListBean into the views, so it needs a non-null mListBean; the response check in
     * initData ensures one. Numbers become text by string concatenation, so a count of 5 puts 5
     * between the two parts of the booking text.
     */
    private void setValue() {
        mBusinessName.setText(mListBean.getName());
        mProductPrice.setText(mListBean.getMoney() + "");
        mProductTitle.setText(mListBean.getName());
        mSubCount.setText("预约" + mListBean.getCount() + "次");
        mSubPrice.setText("(预约押金\u00a5" + mListBean.getDeposit() + ")");
        // The avatar path from the bean is relative, so the image host is put in front of it.
        UiUtils.loadImageDontAnimate(context, "http://image.app.example/" + mListBean.getTech_img_url(), mBusinessIcon);
        mProjectIntroShow.setText("\u3000\u3000" + mListBean.getContent());
        // The adapter's list is replaced outright, and notifyDataSetChanged makes the grid redraw
        // from the new list.
        clientserEnsureAdapter.datas = mTypeListBean;
        clientserEnsureAdapter.notifyDataSetChanged();
        // datas keeps the raw photo paths for the full-screen viewer, while imgs holds the same
        // paths with the host in front for the pager. Both are filled in the same order, so a
        // pager position picks the same photo in datas.
        final ArrayList<PicData> datas = new ArrayList<>();
        if (mPhotoBean != null) {
            String[] imgs = new String[mPhotoBean.size()];
            for (int i = 0; i < mPhotoBean.size(); i++) {
                datas.add(new PicData(mPhotoBean.get(i).getPic_url(), null));
                imgs[i] = "http://image.app.example/" + mPhotoBean.get(i).getPic_url();
            }
            // The loader is set before setImageUrls so the pager loads its images through UiUtils.
            mProductPager.setImageLoader(new AutoViewPager.ImageLoader() {
                @Override
                public void loadImg(Context context, String url, ImageView view, String defaultRec) {
                    UiUtils.loadImage(context, url, view, defaultRec);
                }
            });
            mProductPager.setImageUrls(imgs);
        }
        // The listener is set even when there are no photos, in which case datas is empty. Tapping
        // position 2 opens the viewer at the third photo.
        mProductPager.setOnItemClickListener(new AutoViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("tag", "tag" + position);
                PicShowActivity.startActivity(ClientServiceDetailsActivity.this, position, datas, PicShowActivity.TYPE_NET);
            }
        });
    }

    /**
     * Handles all six click targets wired by the binder and branches on the view id.
     */
    @OnClick({R.id.phone_number, R.id.submit_btn, R.id.top_by_new,R.id.top_by_hot,R.id.business_layout,R.id.address_list})
    public void onClick(View view) {
        switch (view.getId()) {
            // A user who is not logged in is sent to login and nothing else happens. Otherwise, once
            // the service is known, the booking flow or the demand flow opens, depending on isTop.
            case R.id.submit_btn:
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(this);
                } else if (mListBean != null) {
                    if (!isTop) {
                        ClientSubscribeActivity.startActivity(context,mListBean.getName(),mListBean.getAddress(),mListBean.getMoney(),mListBean.getDeposit(),mListBean.getId()+"");
                    } else {
                        Intent intent = new Intent(context, ClientReleaseDemandActivity.class);
                        intent.putExtra("service_id", service_id);
                        intent.putExtra("deposit", mListBean.getDeposit());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.top_by_new:
                // Selecting a tab marks it selected, shows its underline and hides the other tab's
                // underline. It then reloads the web view with this tab's type parameter; the hot
                // tab below does the same with its own type.
                topByNew.setSelected(true);
                topByHot.setSelected(false);
                // the "rated" tab views are not bound from the layout
                if (topByRated != null) {
                    topByRated.setSelected(false);
                }
                topLineNew.setVisibility(View.VISIBLE);
                topLineHot.setVisibility(View.GONE);
                if (topLineRated != null) {
                    topLineRated.setVisibility(View.GONE);
                }
                webView.loadUrl("http://s.app.example/appMyBusSer/getSerPN?type=1&id=109");
                break;
            case R.id.top_by_hot:
                topByNew.setSelected(false);
                topByHot.setSelected(true);
                if (topByRated != null) {
                    topByRated.setSelected(false);
                }
                topLineNew.setVisibility(View.GONE);
                topLineHot.setVisibility(View.VISIBLE);
                if (topLineRated != null) {
                    topLineRated.setVisibility(View.GONE);
                }
                webView.loadUrl("http://s.app.example/appMyBusSer/getSerPN?type=2&id=109");
                break;
            case R.id.business_layout:
                // Ignored until the service is known. Otherwise it opens the provider's page,
                // passing the tech id and avatar path.
                if (mListBean == null) break;
                Intent intent = new Intent(context,ClientTeacherDetailsActivity.class);
                intent.putExtra("id", mListBean.getTechid());
                intent.putExtra("img", mListBean.getTech_img_url());
                startActivity(intent);
                break;
            case R.id.address_list:
                // Ignored until the service is known. Otherwise it opens the business page for the
                // service's bus_id.
                if (mListBean == null) break;
                Intent intent1 = new Intent(context, ClientBusinessDetailsActivity.class);
                intent1.putExtra("id", mListBean.getBus_id());
                startActivity(intent1);
                break;
            case R.id.phone_number:
                // Cancel does nothing. Confirm dials the number directly with ACTION_CALL, which
                // needs the CALL_PHONE permission, so it is asked for first.
                UiUtils.ShowGeneralDialog(this, "是否拔打平台热线？", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {


                    }
                }, new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm(){
                        // requestPermission emits whether CALL_PHONE is granted. The call is
                        // placed only on true; a denial ends silently, with no message shown.
                        RxUtil.requestPermission(Manifest.permission.CALL_PHONE, context).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000-123-456"));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Launches without the top flag, so submit leads to booking. The bean goes in as the "service"
     * extra, which onCreate reads back with getParcelableExtra.
     */
    public static void startActivity(Activity context, ServeList.ListBean listBean,String serviceid) {
        Intent intent = new Intent(context, ClientServiceDetailsActivity.class);
        intent.putExtra("service", listBean);
        intent.putExtra("service_id", serviceid);
        context.startActivity(intent);
    }

    /**
     * Passes the same extras plus top set to true, which makes submit open the demand screen
     * instead of booking.
     */
    public static void startActivityTop(Activity context, ServeList.ListBean listBean,String serviceid) {
        Intent intent = new Intent(context, ClientServiceDetailsActivity.class);
        intent.putExtra("service", listBean);
        intent.putExtra("service_id", serviceid);
        intent.putExtra("top", true);
        context.startActivity(intent);
    }

    /**
     * 测量屏幕高度
     *
     * @return 屏幕高度
     */
    public int measureHeight() {
        // Reads the default display's metrics through the application's window manager and returns
        // their height in pixels.
        WindowManager wManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /*
    * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5, plus 0.5 is 5.0, so the result is 5 rather than
        // 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the system dimen by name in the android package. An id of 0 means it was not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
