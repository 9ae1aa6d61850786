/*
 * Shows one sale item, passed in as the Parcelable extra "bean", and lets a signed-in user order
 * it. onCreate binds the views, reads the bean, fills the screen from it in initView, and then has
 * initData fetch the item's comments into the list adapter. initView runs first so the adapter
 * exists before the comment request can return. The two tab labels switch between the merchant
 * intro and the comment list. submit posts an order, and when the server answers with result "01"
 * it hands the price and the returned order number to ClientPayActivity.pay.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.lzy.okhttputils.request.PostRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.listener.ObjCallBack;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.Client9d9CommetAdapter;
import com.obrefen.makeup.net.model.M9d9Comment;
import com.obrefen.makeup.net.model.M9d9SaleModel;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Client9d9SaleDetailsActivity extends MBaseActivity {
    @Bind(R.id.activity_client9d9_sale_details)
    RelativeLayout mActivityClient9d9SaleDetails;
    @Bind(R.id.product_pager)
    AutoViewPager mProductPager;
    @Bind(R.id.product_title)
    TextView mProductTitle;
    @Bind(R.id.product_sale_count)
    TextView mProductSaleCount;
    @Bind(R.id.textView10)
    TextView mTextView10;
    @Bind(R.id.product_price)
    TextView mProductPrice;
    @Bind(R.id.textView11)
    TextView mTextView11;
    @Bind(R.id.product_old_price)
    TextView mProductOldPrice;
    @Bind(R.id.imageView)
    View mImageView;
    @Bind(R.id.sjjj)
    TextView mSjjj;
    @Bind(R.id.line_jj)
    View mLineJj;
    @Bind(R.id.yhpj)
    TextView mYhpj;
    @Bind(R.id.line_pj)
    View mLinePj;
    @Bind(R.id.business_intro)
    TextView mBusinessIntro;
    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.user_evaluate)
    RecyclerView mUserEvaluate;

    /**
     * Item being shown, read from the intent in onCreate; initView, initData and submit all read
     * from it.
     */
    private M9d9SaleModel.SpListBean mBean;
    private Client9d9CommetAdapter mAdapter;
    /**
     * Picture entries for the full-screen viewer, one per carousel image with the bare pic_url and
     * no host prefix, in the same order as the pager so a tapped position indexes straight into
     * it.
     */
    ArrayList<PicData> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client9d9_sale_details);
        ButterKnife.bind(this);
        setTopBarTitle("商品详情");
        // Runs after ButterKnife.bind and before initView and initData, both of which read mBean.
        mBean = getIntent().getParcelableExtra("bean");
        initView();
        initData();
    }

    @OnClick(R.id.submit)
    public void submit(View v) {
        // With no signed-in user no order is sent and the login screen opens instead.
        if (MApplication.clientUser == null) {
            toLogin();
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        // Ids are turned into strings by prefixing an empty string.
        params.put("serviceid",""+mBean.getId());
        params.put("userid",""+MApplication.clientUser.getId());
        PostRequest postRequest = OkHttpUtils.post("http://api.shop.example/appMyBusSer/addSerOrder").params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // The body is parsed into a string map; only result "01" leads to payment, with
                // service_order_no as the order number, and any other value shows a failure toast.
                HashMap<String, String> map = GsonHelper.fromJson(s, HashMap.class);
                Logger.e(map.toString());
                if ("01".equals(map.get("result"))) {
                    // The price string is parsed as a double here, so a non-numeric price throws
                    // NumberFormatException.
                    ClientPayActivity.pay(Client9d9SaleDetailsActivity.this,Double.parseDouble(mBean.getPrice()), "9.9特卖", map.get("service_order_no"), "127.0.0.1");
                }else {
                    UiUtils.shortToast(context,"购买失败,请稍后重试...");
                }
            }
        });

    }

    private void initData() {
        // startnet shows progress that both callbacks close with endnet, so either a response or
        // an error ends it.
        UiUtils.startnet(context);
        PostRequest postRequest = OkHttpUtils.post("http://api.shop.example/appMyBusSer/getPL").params("service_id", "" + mBean.getId());
        postRequest.execute(new ObjCallBack<M9d9Comment>() {
            @Override
            public void onResponse(boolean isFromCache, M9d9Comment o, Request request, @Nullable Response response) {
                // Replaces the adapter's contents with the fetched comment list and refreshes the
                // whole list.
                mAdapter.setDatas(o.getPlList());
                mAdapter.notifyDataSetChanged();
                UiUtils.endnet();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                UiUtils.endnet();
            }
        });
    }


    private void initView() {
        //添加评论的适配器
        mAdapter = new Client9d9CommetAdapter(this);
        // Vertical list with a 1-pixel divider in the client_line color between comments.
        mUserEvaluate.setLayoutManager(new LinearLayoutManager(this));
        mUserEvaluate.setAdapter(mAdapter);
        mUserEvaluate.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.client_line).size(1).build());

        //设置售卖数量
        mProductSaleCount.setText("已售" + mBean.getBuy_count());
        //轮播图
        if (mBean.getSerImg() != null) {
            // Pager URLs get the image host prefix while datas keeps the raw pic_url; with three
            // images, imgs and datas both end up with entries at indexes 0 to 2. When getSerImg is
            // null no pager images are set and datas stays empty.
            String[] imgs = new String[mBean.getSerImg().size()];
            for (int i = 0; i < mBean.getSerImg().size(); i++) {
                imgs[i] = "http://image.shop.example/" + mBean.getSerImg().get(i).getPic_url();
                datas.add(new PicData(mBean.getSerImg().get(i).getPic_url(), null));
            }
            mProductPager.setImageLoader(new AutoViewPager.ImageLoader() {
                @Override
                public void loadImg(Context context, String url, ImageView view, String placeholder) {
                    UiUtils.loadImage(context, url, view, placeholder);
                }
            });
            mProductPager.setImageUrls(imgs);
        }
        //价格显示
        mProductOldPrice.setText(mBean.getMoney());
        mProductPrice.setText(mBean.getPrice());
        //标题
        mProductTitle.setText(mBean.getName());
        //商家介绍
        mBusinessIntro.setText("　　" + mBean.getContent());
        // The listener is set even when there are no images; the tapped position is passed to
        // PicShowActivity together with datas and TYPE_NET.
        mProductPager.setOnItemClickListener(new AutoViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("tag", "tag" + position);
                PicShowActivity.startActivity(Client9d9SaleDetailsActivity.this, position, datas, PicShowActivity.TYPE_NET);
            }
        });
    }

    @OnClick({R.id.sjjj, R.id.yhpj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sjjj:
                mSjjj.setSelected(true);
                mYhpj.setSelected(false);
                mBusinessIntro.setVisibility(View.VISIBLE);
                mUserEvaluate.setVisibility(View.GONE);
                break;
            case R.id.yhpj:
                mYhpj.setSelected(true);
                mSjjj.setSelected(false);
                mBusinessIntro.setVisibility(View.GONE);
                mUserEvaluate.setVisibility(View.VISIBLE);
                break;
        }
    }

    //去登录
    private void toLogin() {
        LoginActivity.loginForBack(this);
    }
}
