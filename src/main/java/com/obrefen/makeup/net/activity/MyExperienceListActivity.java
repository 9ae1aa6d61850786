/*
 * Shows the signed-in client's reservation list in a pull-to-refresh list. getData runs on create
 * and again on each refresh, replacing the adapter's rows with the server list. onLoadMore does
 * nothing, so the list is fetched whole rather than in pages.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.MyExperienceListAdapter;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.net.ExperienceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyExperienceListActivity extends MBaseActivity implements MXListView.IXListViewListener {

    @Bind(R.id.sub_list)
    MXListView subList;

    MyExperienceListAdapter myExperienceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_experience_list);
        // Binding must come before subList is used, since the field stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);
        setTopBarTitle("我的预约");

        myExperienceListAdapter = new MyExperienceListAdapter(this);
        subList.setAdapter(myExperienceListAdapter);
        subList.setIXListViewListener(this);
        getData();
    }

    private void getData() {
        UiUtils.startnet(MyExperienceListActivity.this);
        // The client id is turned into text by string concatenation, and the second argument is
        // sent empty.
        ExperienceManager.MyExperSerAList(this, MApplication.clientUser.getId() + "", "").enqueue(new Callback<MyExperSerAListModel>() {
            @Override
            public void onResponse(Call<MyExperSerAListModel> call, Response<MyExperSerAListModel> response) {
                // Only result "01" hands the returned list to the adapter. Any other result, or an
                // error status with no body, keeps the old rows and shows a toast.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    myExperienceListAdapter.setDatas(response.body().getList());
                    myExperienceListAdapter.notifyDataSetChanged();
                } else {
                    UiUtils.shortToast(MyExperienceListActivity.this, "服务器异常");
                }
                // Both callbacks end the list's refresh state with the same flags, so another pull
                // is possible after success or failure.
                stopLoad(subList, false, false);
            }

            @Override
            public void onFailure(Call<MyExperSerAListModel> call, Throwable t) {
                UiUtils.shortToast(MyExperienceListActivity.this, "网络异常");
                stopLoad(subList, false, false);
            }
        });
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Empty: with no paging, a load-more gesture sends no request.
     */
    @Override
    public void onLoadMore() {

    }
}
