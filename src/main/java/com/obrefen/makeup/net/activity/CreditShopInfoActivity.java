/*
 * Shows one credit-shop product passed in through the intent extra "data" and lets a logged-in
 * user exchange points for it. onCreate binds the views and fills the image pager, name, points
 * price and real price from the product. It also loads a detail page into the WebView and disables
 * the exchange button when the user's points fall short. Tapping the button either sends a guest
 * to log in or calls poCredit, which posts the exchange and, on success, deducts the price from
 * the shared MApplication.clientUser and saves it.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.CreditShopListModel;
import com.obrefen.makeup.net.net.CreditShopManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditShopInfoActivity extends MBaseActivity {


    @Bind(R.id.product_pager)
    AutoViewPager productPager;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.credit)
    TextView credit;
    @Bind(R.id.main_product_old_price_dir)
    TextView mainProductOldPriceDir;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.cash)
    TextView cash;
    /**
     * onCreate and poCredit use this without a null check, so the launching intent must carry the
     * "data" extra.
     */
    CreditShopListModel.ProductListBean productListBean;
    private String[] mUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_shop_info);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        setTopBarTitle("积分商城详情");
        setBack(R.drawable.title_white_back);
        setTextColor(Color.WHITE);
        setBgColorResource(R.color.colorPrimary);

        productListBean = (CreditShopListModel.ProductListBean) getIntent().getSerializableExtra("data");


        productPager.setImageLoader(new AutoViewPager.ImageLoader() {
            @Override
            public void loadImg(Context c, String url, ImageView view, String placeholder) {
                UiUtils.loadImage(c, url, view, placeholder);
            }
        });

        // The array always holds one URL, built from the product's image path, so the pager shows
        // a single image.
        mUrls = new String[]{"http://image.shop.example/" + productListBean.getProduct_show_img()};
        if (mUrls.length > 0) {
            productPager.setImageUrls(mUrls);
        }


        title.setText(productListBean.getProduct_name());
        // The points price is a string: it is shown as-is here and parsed to an int below and
        // again in poCredit.
        credit.setText(productListBean.getIntegrate());
        if (MApplication.clientUser!=null){
            // For example, a price of "100" with 80 user points disables the button, while 120
            // points leave it enabled. Guests skip this check, and their tap leads to login
            // instead.
            int price = Integer.parseInt(productListBean.getIntegrate());
            // When the user's points are below the product's price, the button text and colour
            // show the shortfall, and the button is off.
            if (MApplication.clientUser.getIntegral() < price){
                cash.setText("积分不足");
                cash.setBackgroundColor(getResources().getColor(R.color.client_text_minor));
                cash.setEnabled(false);
            }
        }
        // String concatenation turns the price into text for setText.
        mainProductOldPriceDir.setText(productListBean.getReal_price() + "");


        webview.getSettings().setJavaScriptEnabled(true);
        // The product id is appended as the query value, so the page matches the product shown
        // above.
        webview.loadUrl("http://s.shop.example/appProduct/goDetail?product_id="+productListBean.getId());


        //重新测量
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Both specs are UNSPECIFIED with size 0, so the WebView measures to the size it wants
        // with no parent limit.
        webview.measure(w, h);


        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user there is no id to send, so the user is routed to login
                // and nothing is posted.
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(CreditShopInfoActivity.this);
                } else {
                    poCredit();
                }
            }
        });

    }

    /**
     * startnet opens the progress indicator, and both callbacks close it with endnet; the user id
     * and product id are sent as strings.
     */
    private void poCredit() {
        UiUtils.startnet(this);
        CreditShopManager.Credit(this, MApplication.clientUser.getId() + "", productListBean.getId() + "")
                .enqueue(new Callback<HashMap>() {
                    @Override
                    public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                        // Only a "01" result counts as success; any other result closes the
                        // indicator without a message.
                        if (response.body() != null && response.body().get("result").equals("01")){
                            UiUtils.shortToast(CreditShopInfoActivity.this,"兑换成功");
                            // Deducts locally with the same parsed price. For example, 120 points
                            // minus 100 leaves 20, and the user is then saved with the new total.
                            MApplication.clientUser.setIntegral(MApplication.clientUser.getIntegral() - Integer.parseInt(productListBean.getIntegrate()));
                            MApplication.clientUser.save(CreditShopInfoActivity.this);
                        }
                        UiUtils.endnet();
                    }

                    @Override
                    public void onFailure(Call<HashMap> call, Throwable t) {
                        UiUtils.endnet();
                        // A transport failure leaves the user's points unchanged.
                        UiUtils.shortToast(CreditShopInfoActivity.this,"网络异常");
                    }
                });
    }

}
