/*
 * Shows a store screen with a rotating image pager above a two-column staggered grid of products.
 * getData sends one request through CreditShopManager. On an accepted response, the product list
 * goes to the adapter and the picture names become full URLs for the pager. Tapping a grid item
 * opens BeautifulFineInfoActivity and passes that product as a Serializable extra under "data".
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBeautfulFineAdapter;
import com.obrefen.makeup.net.model.CreditShopListModel;
import com.obrefen.makeup.net.net.CreditShopManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientBeautifulFineActivity extends MBaseActivity {

    @Bind(R.id.product_pager)
    AutoViewPager productPager;
    private String[] mUrls;
    ClientBeautfulFineAdapter mAdapter;
    @Bind(R.id.list)
    RecyclerView list;
    /**
     * Set from the response in getData and read by position in the item click handler.
     */
    List<CreditShopListModel.ProductListBean> productListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_beautiful_fine);
        ButterKnife.bind(this);
        setTopBarTitle("美妆精品");
        setBack(R.drawable.title_white_back);
        setTextColor(Color.WHITE);
        setBgColorResource(R.color.colorPrimary);

        mAdapter = new ClientBeautfulFineAdapter(this);
        // Lays items out in two vertical columns whose item heights may differ.
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        list.setAdapter(mAdapter);
        // The request is asynchronous, so the click listener below is in place before the response
        // is handled.
        getData();

        mAdapter.setOnItemClickLitener(new ClientBeautfulFineAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(ClientBeautifulFineActivity.this, BeautifulFineInfoActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes productListBeen directly, which is the same list handed to
                // the adapter.
                bundle.putSerializable("data", productListBeen.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
    }

    private void getData() {
        UiUtils.startnet(this);
        CreditShopManager.getCreditShopList(this, "0").enqueue(new Callback<CreditShopListModel>() {
            @Override
            public void onResponse(Call<CreditShopListModel> call, Response<CreditShopListModel> response) {
                // result is checked for null before the comparison, so a body without a result is
                // ignored like any other value that is not "01".
                if (response.body() != null && response.body().getResult() != null && response.body().getResult().equals("01")) {
                    productListBeen = response.body().getProductList();
                    mAdapter.setDatas(productListBeen);
                    mAdapter.notifyDataSetChanged();
                    // The array is sized to the picture count. With no pictures it is empty, no
                    // loader is installed, and the pager still receives the empty array.
                    mUrls = new String[response.body().getProductPic().size()];
                    for (int i = 0; i < response.body().getProductPic().size(); i++) {
                        // Each picture name is prefixed with a fixed host path to form a full URL.
                        mUrls[i] = "http://cdn.example/" + response.body().getProductPic().get(i).getPic();
                    }
                    if (mUrls.length > 0) {
                        // The loader forwards each path, view and resource to UiUtils.loadImage.
                        productPager.setImageLoader((context, path, imageView, resource) -> UiUtils.loadImage(context, path, imageView, resource));
                    }

                    productPager.setImageUrls(mUrls);
                }

                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<CreditShopListModel> call, Throwable t) {
                // Unlike a rejected response, a failed request also shows a network-error toast.
                UiUtils.endnet();
                UiUtils.shortToast(ClientBeautifulFineActivity.this, "网络异常");
            }
        });
    }
}
