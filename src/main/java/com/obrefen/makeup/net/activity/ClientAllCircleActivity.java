/*
 * Shows every circle category in a four-column grid. onCreate binds the list, sets up the adapter
 * and grid, then calls beautyType. beautyType requests category data from BeautyfulManager with
 * "0" and, when the reply's result is "01", replaces the adapter's data and redraws.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBeautyHotCircleAdapter;
import com.obrefen.makeup.net.model.BeautyTypeModel;
import com.obrefen.makeup.net.net.BeautyfulManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientAllCircleActivity extends MBaseActivity {
    private ClientBeautyHotCircleAdapter mAdapter;
    @Bind(R.id.all_circle)
    RecyclerView mAllCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_add_circle);
        ButterKnife.bind(this);
        setTopBarTitle("全部圈子");

        // The adapter and layout manager are set before the request starts, so a reply always
        // finds an adapter to fill.
        mAdapter = new ClientBeautyHotCircleAdapter(context);
        mAllCircle.setLayoutManager(new GridLayoutManager(context, 4));
        mAllCircle.setAdapter(mAdapter);

        beautyType(this);
    }

    private void beautyType(Context context) {
        BeautyfulManager.beautyType(context, "0").enqueue(new Callback<BeautyTypeModel>() {
            @Override
            public void onResponse(Call<BeautyTypeModel> call, Response<BeautyTypeModel> response) {
                List<BeautyTypeModel.VarlistBean> data;
                if (response.body() != null && response.body().getResult().equals("01")) {
                    // A fresh list is built from varlist on each reply, so later replies replace
                    // the shown items instead of adding to them. notifyDataSetChanged then redraws
                    // the whole grid.
                    data = new ArrayList<>();
                    for (int i = 0; i < response.body().getVarlist().size(); i++) {
                        BeautyTypeModel.VarlistBean varlistBean = response.body().getVarlist().get(i);
                        data.add(varlistBean);
                    }
                    mAdapter.datas = data;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BeautyTypeModel> call, Throwable t) {
            }
        });
    }
}
