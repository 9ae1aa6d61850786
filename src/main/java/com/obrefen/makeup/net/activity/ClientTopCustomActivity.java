/*
 * Shows a refreshable list of services that the server returns for category 8 in the current city.
 * onCreate binds the views and runs initView before initData, so the adapter and listeners exist
 * before any response arrives. Each successful response replaces mDatas and the adapter's
 * contents. Pull-to-refresh reruns the same request, and tapping a row opens a detail screen for
 * the item at that position.
 */
package com.obrefen.makeup.net.activity;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melroza.circledemo.utils.DensityUtil;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientCustomAdapter;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientTopCustomActivity extends MBaseActivity implements MXListView.IXListViewListener {


    @Bind(R.id.custom_list)
    MXListView mCustomList;

    private ClientCustomAdapter mClientCustomAdapter;
    private List<ServeList.ListBean> mDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_top_custom);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        UiUtils.startnet(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("cateid", 8 + "");
        map.put("city_name", Constans.CITY);
        // The map only packs the two values. They are read back out and passed by position with
        // page "1", so every refresh reloads the first page.
        ServeManager.getTopLikedServiceList(context, map.get("city_name"), "1", map.get("cateid")).enqueue(new Callback<ServeList>() {
            @Override
            public void onResponse(Call<ServeList> call, Response<ServeList> response) {
                // Only a non-null body whose result is "01" updates the list. Any other reply
                // keeps the rows already shown.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    mDatas = response.body().getList();
                    mClientCustomAdapter.setDatas(mDatas);
                    mClientCustomAdapter.notifyDataSetChanged();
                }
                // Runs whatever the result, so the progress indicator and the refresh header are
                // closed after each reply.
                UiUtils.endnet();
                mCustomList.stopRefresh();
            }

            @Override
            public void onFailure(Call<ServeList> call, Throwable t) {
                UiUtils.endnet();
                mCustomList.stopRefresh();
                UiUtils.shortToast(context, "网络错误");
            }
        });
    }

    private void initView() {
        setBgColorResource(R.color.colorPrimary);
        setTextColor(Color.WHITE);
        setBack(R.drawable.title_white_back);
        setTopBarTitle("高端定制");
        mClientCustomAdapter = new ClientCustomAdapter(context);
        mCustomList.setIXListViewListener(this);
        mCustomList.getListView().setDivider(null);
        // The position indexes mDatas, the same list given to the adapter. Both the item and its
        // id, as a string, go to the detail screen.
        mCustomList.getListView().setOnItemClickListener((parent, view, position, id) -> ClientServiceDetailsActivityTwo.startActivityTop(this, mDatas.get(position), "" + mDatas.get(position).getId()));
        // Sets a 16 dp gap between rows, converted to pixels for the screen by DensityUtil.
        mCustomList.getListView().setDividerHeight(DensityUtil.dip2px(context, 16));
        mCustomList.setAdapter(mClientCustomAdapter);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadMore() {

    }

}
