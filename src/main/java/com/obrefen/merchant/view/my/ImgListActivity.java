/*
 * Shows the current user's list of image-text pushes. The list is fetched when the screen is
 * created and again after returning from the add screen, which the top-bar "新增" text opens with
 * request code 10012. Each fetch calls Http.Zx_List with the user id and "1". On a "01" result,
 * the returned list is handed to the adapter and bound to the ListView. A loading indicator is
 * started before each request and ended in both callbacks.
 */
package com.obrefen.merchant.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.ImgListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.ImgListAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//图文推送列表
public class ImgListActivity extends MBaseActivity {
    ListView my_list;
    ImgListAdapter imgListAdapter;
    List<ImgListResult.ListBean> data_list;
    TextView txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_list);
        setTopBarTitle("图文推送");
        my_list = (ListView) findViewById(R.id.my_list);
        txt=addTextView("新增");
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ImgListActivity.this,MImagetextActivity.class);
                startActivityForResult(i, 10012);
            }
        });

        // The adapter starts without data and is attached to the ListView only after the first
        // successful response.
        data_list = new ArrayList<>();
        imgListAdapter = new ImgListAdapter(this);

        getData();
    }
    //新增后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for 10012, including a cancel, triggers a refresh.
        if (requestCode == 10012) {
            getData();
        }
    }



private void getData(){
    UiUtils.startnet(this);

    Http.Zx_List(this, MApplication.mUser.getId()+"","1").enqueue(new Callback<ImgListResult>() {
        @Override
        public void onResponse(Call<ImgListResult> call, Response<ImgListResult> response) {
            // "01" replaces the list. "02" only shows a no-data toast and keeps whatever is
            // already shown. A null body or any other code shows the network-error toast.
            if (response.body() != null && "01".equals(response.body().getResult())) {
                data_list = response.body().getList();
                // The adapter gets the same list reference, and it is set on the ListView again on
                // every successful load.
                imgListAdapter.lsit = data_list;
                my_list.setAdapter(imgListAdapter);
                imgListAdapter.notifyDataSetChanged();

            } else if (response.body() != null && "02".equals(response.body().getResult())) {
                UiUtils.shortToast(ImgListActivity.this,"暂无数据");
            } else {
                UiUtils.shortToast(ImgListActivity.this,"网络异常");
            }
            UiUtils.endnet();
        }

        @Override
        public void onFailure(Call<ImgListResult> call, Throwable t) {
            UiUtils.showNetErr(ImgListActivity.this);
            UiUtils.endnet();
        }
    });




}

}
