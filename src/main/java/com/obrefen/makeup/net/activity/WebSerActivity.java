/*
 * Shows the detail page for one service or activity: a web view loads a server page chosen by the
 * incoming id and flag, and a grid below it lists related services fetched over the network.
 * onCreate reads the intent extras, builds the URL, wires the grid adapter and click handler,
 * starts the request through getData and then loads the page. getData's callback hands the same
 * list to both the list field and the adapter, so a grid position indexes that list directly.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MyGridView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.SerwebAdapter;
import com.obrefen.makeup.net.model.M9d9SaleModel;
import com.obrefen.makeup.net.model.WebSerModel;
import com.obrefen.makeup.net.net.ServeManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebSerActivity extends MBaseActivity {

    @Bind(R.id.ser_comm)
    WebView serComm;
    private SerwebAdapter serwebAdapter;
    @Bind(R.id.ser_list)
    MyGridView serList;

    /**
     * Set from the "isActivity" extra; when true the page URL uses the activity path instead of
     * the service comment path.
     */
    private boolean isActivity = false;
    private String url = "";//详情网站
    private String id;
    /**
     * Null until getData gets a successful response; it then holds the same list reference given
     * to the adapter, which the click handler reads by position.
     */
    private List<WebSerModel.CsListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ser);
        ButterKnife.bind(this);
        setTopBarTitle("详情");
        id = getIntent().getStringExtra("id");
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        // For an id of 42 this yields ...goKindEdit?id=42 when isActivity is true, otherwise
        // ...getComm?id=42.
        if (isActivity) {
            url = "http://s.app.example/appActivity/goKindEdit?id=" + id;
        } else {
            url = "http://s.app.example/appMyBusSer/getComm?id=" + id;
        }
        Log.i("isActivity", "" + isActivity);
        Log.i("Url", "" + url);
        serwebAdapter = new SerwebAdapter(this);
        serList.setAdapter(serwebAdapter);
        serList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items in category 13 open the 9d9 sale detail screen, which expects a
                // SpListBean, so the service fields are copied into one. All other items open the
                // service detail screen by id.
                if (list.get(position).getCateid() == 13) {
                    M9d9SaleModel.SpListBean mBean = new M9d9SaleModel.SpListBean();
                    mBean.setId(list.get(position).getId());
                    mBean.setBuy_count(list.get(position).getBuy_count());
                    // When the service has no image list, the bean's image list is left unset;
                    // otherwise each image is copied across with only its picture URL.
                    if (list.get(position).getSerImg() != null) {
                        List<M9d9SaleModel.SpListBean.SerImgBean> serImgBeanList = new ArrayList<>();
                        for (int i = 0; i < list.get(position).getSerImg().size(); i++) {
                            M9d9SaleModel.SpListBean.SerImgBean serImgBean = new M9d9SaleModel.SpListBean.SerImgBean();
                            serImgBean.setPic_url(list.get(position).getSerImg().get(i).getPic_url());
                            serImgBeanList.add(serImgBean);
                        }
                        mBean.setSerImg(serImgBeanList);
                    }
                    mBean.setMoney(list.get(position).getMoney());
                    mBean.setPrice(list.get(position).getPrice());
                    mBean.setName(list.get(position).getName());
                    mBean.setContent(list.get(position).getContent());
                    Intent intent = new Intent(context, Client9d9SaleDetailsActivity.class);
                    intent.putExtra("bean", mBean);
                    startActivity(intent);
                } else {
                    // The id is prefixed with an empty string so the "service_id" extra is put as
                    // a String.
                    startActivity(new Intent(WebSerActivity.this, ClientServiceDetailsActivityTwo.class)
                            .putExtra("service_id", "" + list.get(position).getId()));
                }
            }
        });

        getData(id);

        // Script is enabled before loadUrl so the page's JavaScript runs on the first load.
        serComm.getSettings().setJavaScriptEnabled(true);
        serComm.loadUrl(url);
        // Measures the web view with zero-size UNSPECIFIED specs, which place no limit on its
        // width or height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        serComm.measure(w, h);

    }

    /**
     * 加载服务列表
     *
     * @param id SerId
     */
    private void getData(String id) {
        // startnet is matched by an endnet call in both the success and the failure callback, so
        // it is ended whatever the request's outcome.
        UiUtils.startnet(context);
        ServeManager.getWebSerList(context, id).enqueue(new Callback<WebSerModel>() {
            @Override
            public void onResponse(Call<WebSerModel> call, Response<WebSerModel> response) {
                // Only a non-null body with result "01" and type "1" updates the grid; any other
                // response leaves list and adapter as they were and only calls endnet.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    if (response.body().getType().equals("1")) {
                        list = response.body().getCsList();
                        serwebAdapter.setDatas(response.body().getCsList());
                        serwebAdapter.notifyDataSetChanged();
                    }
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<WebSerModel> call, Throwable t) {
                t.printStackTrace();
                UiUtils.endnet();
            }
        });
    }

}
