/*
 * Product detail screen that reads a product from the launching intent and fills a pager, text
 * fields and a web page from it. It also wires three buttons: buy, open the cart and add to the
 * cart. Every button first checks MApplication.clientUser and sends a logged-out user to
 * LoginActivity. Otherwise, buy opens order confirmation with the product, and add-to-cart sends a
 * network request whose reply decides a toast.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.CreditShopListModel;
import com.obrefen.makeup.net.net.UserManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeautifulFineInfoActivity extends MBaseActivity {

    @Bind(R.id.product_pager)
    AutoViewPager productPager;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.main_product_old_price)
    TextView mainProductOldPrice;
    @Bind(R.id.stock)
    TextView stock;
    @Bind(R.id.sales)
    TextView sales;
    @Bind(R.id.webview)
    WebView webview;
    /**
     * Image URLs for the pager, built from the product's show image.
     */
    private String[] mUrls;
    @Bind(R.id.to_shopp)
    TextView toShopp;
    @Bind(R.id.buy)
    TextView buy;
    @Bind(R.id.shopp_troll)
    LinearLayout shoppTroll;
    /**
     * Product passed in the intent extra "data"; the views, the web page and every button depend
     * on it.
     */
    CreditShopListModel.ProductListBean productListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beautiful_fine_info);
        // Has to come after setContentView, since it looks up views in the inflated layout.
        ButterKnife.bind(this);
        setTopBarTitle("美妆精品详情");
        setBack(R.drawable.title_white_back);
        setBgColorResource(R.color.colorPrimary);
        setTextColor(Color.WHITE);
        // Must be present: the lines below read it without a null check.
        productListBean = (CreditShopListModel.ProductListBean) getIntent().getSerializableExtra("data");
        // The pager delegates each image load to UiUtils.loadImage.
        productPager.setImageLoader((context, url, imageView, placeholder) ->
                UiUtils.loadImage(context, url, imageView, placeholder));
        mUrls = new String[]{"http://image.shop.example/" + productListBean.getProduct_show_img()};
        if (mUrls.length > 0) {
            productPager.setImageUrls(mUrls);
        }
        title.setText(productListBean.getProduct_name());
        // Appending "" makes the prices text before they reach setText.
        price.setText(productListBean.getSale_price() + "");
        mainProductOldPrice.setText(productListBean.getReal_price() + "");
        stock.setText("库存" + productListBean.getInventory());

        WebSettings webSettings=webview.getSettings();
        // Lets the product detail page run JavaScript scripts.
        webSettings.setJavaScriptEnabled(true);//设置可以执行JavaScript脚本
        // The detail page is chosen by the product's id.
        webview.loadUrl("http://image.shop.example/appProduct/goDetail?product_id="+productListBean.getId());

        // Measures the WebView with no size limit in either direction.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        webview.measure(w, h);

        // A guest goes to login; a logged-in user goes to order confirmation with the product
        // under "infoList".
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MApplication.clientUser==null){
                    LoginActivity.loginForBack(BeautifulFineInfoActivity.this);
                }else {
                    Intent intent =new Intent(BeautifulFineInfoActivity.this,Confirm_OrderinfoActivity.class);
                    intent.putExtra("infoList",productListBean);
                    startActivity(intent);
                }
            }
        });
        // Opens the cart, but only when logged in.
        shoppTroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MApplication.clientUser==null)
                {
                    LoginActivity.loginForBack(BeautifulFineInfoActivity.this);
                }else {
                    Intent  intent = new  Intent(BeautifulFineInfoActivity.this,ClientShoppcartActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Adds the product to the cart through ToCar, but only when logged in.
        toShopp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MApplication.clientUser==null){
                    LoginActivity.loginForBack(BeautifulFineInfoActivity.this);
                }else {
                    ToCar();
                }
            }
        });

    }

    /**
     * startnet runs before the request, and endnet runs in both callbacks, so the loading state
     * always ends. The call sends the user id and product id as strings. A failed call shows a
     * network-error toast.
     */
    private void ToCar() {
        UiUtils.startnet(this);
        UserManager.ToCar(this,MApplication.clientUser.getId()+"",productListBean.getId()+"").enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // Success only when the body exists and its "result" is "01". For example,
                // {"result":"01"} shows the added toast, while {"result":"02"} ends silently.
                if (response.body()!=null&&response.body().get("result").equals("01")){
                    UiUtils.shortToast(BeautifulFineInfoActivity.this,"添加成功，前去购物车查看");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(BeautifulFineInfoActivity.this,"网络异常");

            }
        });
    }
}
