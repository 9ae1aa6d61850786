/*
 * Shows a paged list filtered by the type passed in the launching intent, loaded ten rows at a
 * time through BeautyfulManager and drawn by ClientHitBeautyListAdapter. onCreate binds the views,
 * hands the shared mList to the adapter and starts the first fetch. The list's refresh and
 * load-more callbacks reset or advance currentPage and fetch again. The network callback copies
 * the returned rows into mList, redraws the adapter and ends the list's loading state through
 * stopLoad. Tapping a row opens a web page for that row's message id.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientHitBeautyListAdapter;
import com.obrefen.makeup.net.model.BeautyListModel;
import com.obrefen.makeup.net.net.BeautyfulManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientHitbeautymagicActivity extends MBaseActivity implements MXListView.IXListViewListener {
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it and onLoadMore increments
     * it before each fetch.
     */
    private int currentPage = 1;
    @Bind(R.id.lists)
    MXListView lists;
    private ClientHitBeautyListAdapter mAdapter;
    /**
     * Read from the intent extra "id". If the extra is absent, the string concatenation in
     * initData sends the text "null".
     */
    private String MSG_TYPE;
    /**
     * The adapter holds this same list instance, so clearing and appending here, followed by
     * notifyDataSetChanged, updates the rows shown.
     */
    private List<BeautyListModel.DataBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_hitbeautymagic);
        ButterKnife.bind(this);
        setTopBarTitle("热门圈子");
        lists.setIXListViewListener(this);
        MSG_TYPE = getIntent().getStringExtra("id");
        mList =new ArrayList<>();
        mAdapter=new ClientHitBeautyListAdapter(this);
        mAdapter.setDatas(mList);
        lists.setAdapter(mAdapter);
        initData();

        lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Builds the page URL from the message id of the tapped row in mList.
                startActivity(new Intent(ClientHitbeautymagicActivity.this,ClientWebViewActivity.class)
                        .putExtra("url","http://share.example/mystatic/fenxiang.html?msg_id="+mList.get(position).getMSG_ID())
                );
            }
        });
    }
    /**
     * Requests page currentPage with showCount 10. The response handler compares the returned row
     * count with 10 to decide whether another page exists.
     */
    private void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("showCount", "10");
        params.put("currentPage", currentPage + "");
        params.put("MSG_TYPE", MSG_TYPE + "");
        BeautyfulManager.HitbeautyList(context, params).enqueue(new Callback<BeautyListModel>() {
            @Override
            public void onResponse(Call<BeautyListModel> call, Response<BeautyListModel> response) {
                 // Success means a body with result "01". Any other outcome skips this block and
                 // ends at the final stopLoad.
                 if(response.body()!=null&&"01".equals(response.body().getResult())){
                     if (response.body().getData()!=null){
                         // Page 1 empties the list when it arrives, so a refresh replaces rows
                         // instead of appending them, and a failed one keeps them.
                         if (currentPage==1&&mList!=null){
                             mList.clear();
                         }
                         // Each returned row is copied field by field into a new DataBean before
                         // being appended to mList.
                         for (int j = 0; j < response.body().getData().size(); j++) {
                             BeautyListModel.DataBean dataBean=new BeautyListModel.DataBean();
                             dataBean.setENTRY_TIME(response.body().getData().get(j).getENTRY_TIME());
                             dataBean.setMSG_ID(response.body().getData().get(j).getMSG_ID());
                             dataBean.setMSG_PICTUREPATH(response.body().getData().get(j).getMSG_PICTUREPATH());
                             dataBean.setMSG_STATE(response.body().getData().get(j).getMSG_STATE());
                             dataBean.setMSG_TOPIC(response.body().getData().get(j).getMSG_TOPIC());
                             dataBean.setMSG_TYPE(response.body().getData().get(j).getMSG_TYPE());
                             dataBean.setNAME(response.body().getData().get(j).getNAME());
                             mList.add(dataBean);
                         }
                         mAdapter.setDatas(mList);
                         mAdapter.notifyDataSetChanged();
                         // stopLoad runs here only when the page the server reports matches the
                         // page requested; a full page of ten offers the next one.
                         if (response.body().getCurrentPage() == currentPage) {
                             // Example: requesting page 2 and getting 10 rows leaves load-more
                             // available, while 7 rows signals the last page.
                             stopLoad(lists, mList.isEmpty(), response.body().getData().size() == 10);
                             return;
                         }
                     }else {
                         // Execution then continues to the stopLoad after this block as well.
                         stopLoad(lists, false, false);
                     }
                 }
                // Reached on every other response, whatever the result code.
                stopLoad(lists, false, false);
            }

            @Override
            public void onFailure(Call<BeautyListModel> call, Throwable t) {
                t.printStackTrace();
                // The failure path leaves mList unchanged and only ends the loading state.
                stopLoad(lists, false, false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before fetching makes the response handler clear mList when the page
        // arrives.
        currentPage=1;
        initData();
    }

    @Override
    public void onLoadMore() {
     // The new page's rows are appended, because only page 1 clears the list.
     currentPage++;
        initData();
    }
}
