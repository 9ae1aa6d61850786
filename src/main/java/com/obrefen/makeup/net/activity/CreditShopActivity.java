/*
 * Shows the points-shop catalog: a banner pager of product pictures above a two-column staggered
 * grid of products. Both are filled from one request for page "1". onCreate sets up the grid and
 * adapter, starts getData, and then registers the item click handler. The response stores
 * productListBeen, which the click handler reads by position to open the product detail screen.
 * The credit text opens the points screen when a client user is logged in and the login screen
 * otherwise.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientCreditShopListAdapter;
import com.obrefen.makeup.net.model.CreditShopListModel;
import com.obrefen.makeup.net.net.CreditShopManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditShopActivity extends MBaseActivity {

    /**
     * Rebuilt on each successful load, holding one full image URL per product picture.
     */
    private String[] mUrls;
    @Bind(R.id.product_pager)
    AutoViewPager productPager;
    @Bind(R.id.list)
    RecyclerView list;

    @Bind(R.id.my_credit)
    TextView myCredit;

    ClientCreditShopListAdapter clientCreditShopListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_shop);
        ButterKnife.bind(this);
        setTopBarTitle("积分商城");
        setBack(R.drawable.title_white_back);
        setTextColor(Color.WHITE);
        setBgColorResource(R.color.colorPrimary);
        clientCreditShopListAdapter = new ClientCreditShopListAdapter(this);
        // Two vertical columns whose items may differ in height.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(clientCreditShopListAdapter);
        getData();
        clientCreditShopListAdapter.setOnItemClickLitener(new ClientCreditShopListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(CreditShopActivity.this, CreditShopInfoActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes productListBeen, the same list handed to the adapter. The
                // bean goes into the bundle under "data".
                bundle.putSerializable("data", productListBeen.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    List<CreditShopListModel.ProductListBean> productListBeen;

    private void getData() {
        UiUtils.startnet(this);
        CreditShopManager.getCreditShopList(this, "1").enqueue(new Callback<CreditShopListModel>() {
            @Override
            public void onResponse(Call<CreditShopListModel> call, Response<CreditShopListModel> response) {
                // Checks the body and the result for null before comparing with "01". Any other
                // reply leaves the grid and the banner unchanged.
                if (response.body() != null && response.body().getResult()!=null&&response.body().getResult().equals("01")) {
                    productListBeen = response.body().getProductList();
                    clientCreditShopListAdapter.setDatas(productListBeen);
                    clientCreditShopListAdapter.notifyDataSetChanged();
                    // The array is sized to the picture count; for example, three pictures give
                    // three URLs. Each URL is the image host prefix followed by that picture's
                    // path.
                    mUrls = new String[response.body().getProductPic().size()];
                    for (int i = 0; i < response.body().getProductPic().size(); i++) {
                        mUrls[i] = "http://image.shop.example/" + response.body().getProductPic().get(i).getPic();
                    }
                    // The image loader is installed only when at least one URL exists. The URL
                    // array is still passed to the pager when it is empty.
                    if (mUrls.length > 0) {
                        //代码中设置轮播的图片加载处理
                        productPager.setImageLoader((context, url, view, placeholer) -> {
                            //加载图片
                            UiUtils.loadImage(context, url, view, placeholer);
                        });
                    }
                    //代码中设置轮播的图片地址
                    productPager.setImageUrls(mUrls);
                }
                // Reached for every response, successful or not, so the progress indicator is
                // always closed.
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<CreditShopListModel> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(CreditShopActivity.this, "网络异常");
            }
        });
    }

    @OnClick(R.id.my_credit)
    public void onClick() {
        // A null clientUser means no one is logged in, so the login screen opens instead of the
        // points screen.
        if (MApplication.clientUser == null) {
            LoginActivity.loginForBack(this);
            return;
        }
        startActivity(new Intent(this, ClientIntegralChangeActivity.class));
    }
}
