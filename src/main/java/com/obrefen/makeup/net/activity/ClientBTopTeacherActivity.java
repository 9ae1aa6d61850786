/*
 * Shows a paged, filterable list of teachers. A header with four sort images and four filter texts
 * sits above a ListView, and each change of filter, sort or page calls initData, which asks
 * ServeManager.getTopTeacher for results using the current key_word, order and pages. The Retrofit
 * callback either replaces the shared mTeacherResult list when pages is 1 or appends to it, then
 * hands the list to the adapter. Pulling down resets to page 1 and pulling up moves to the next
 * page, both through dataOption. The three query fields are shared state, so they must be set
 * before initData runs.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBusinessDetaiulsAdapterTwo;
import com.obrefen.makeup.net.model.BTopTeacherTwoModel;
import com.obrefen.makeup.net.net.ServeManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for back, search and the eight header views, and as the refresh
 * listener for swipyrefresh.
 */
public class ClientBTopTeacherActivity extends MBaseActivity implements SwipyRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated ViewBinder.
     */
    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.swipyrefresh)
    SwipyRefreshLayout swipyrefresh;
    @Bind(R.id.topbar)
    RelativeLayout topbar;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_grabble)
    ImageView iv_grabble;
    private ClientBusinessDetaiulsAdapterTwo mAdapter;
    /**
     * Accumulates rows across pages; it is cleared when a page-1 response arrives and when a
     * pull-down refresh starts.
     */
    private List<BTopTeacherTwoModel.ListBean> mTeacherResult = new ArrayList<>();

    /**
     * Holds the header's views; its fields are assigned by findViewById in onCreate, not by its
     * constructor.
     */
    BTopTeacherHolder bTopTeacherHolder;

    /**
     * Comma-separated filter sent as the key word; the first filter text restores this combined
     * value, and each of the other three sends one of its parts.
     */
    private String key_word = "15,16,17";
    /**
     * Set to 1 through 4 by the four header images.
     */
    private int order = 1;//排序方式
    /**
     * Raised by pull-up; reset to 1 by every filter, sort or pull-down.
     */
    private int pages = 1;//当前页数

    /**
     * Codes passed to dataOption from the two refresh callbacks.
     */
    private  final int TOP_REFRESH = 1;
    private  final int BOTTOM_REFRESH = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it.
        setContentView(R.layout.listview);
        applyKitKatTranslucency(0);
        ButterKnife.bind(this);
        // Inflated with no parent and added as the ListView header, so it scrolls with the rows.
        View view = View.inflate(this, R.layout.activity_client_btop_teach_two, null);
        bTopTeacherHolder = new BTopTeacherHolder(view);
        mAdapter = new ClientBusinessDetaiulsAdapterTwo(this);
        listView.addHeaderView(view);
        listView.setAdapter(mAdapter);

        iv_back.setOnClickListener(this);
        iv_grabble.setOnClickListener(this);

        // The views are found by hand here because the holder's constructor assigns nothing.
        bTopTeacherHolder.iv_main = (ImageView) view.findViewById(R.id.iv_main);
        bTopTeacherHolder.iv_img1 = (ImageView) view.findViewById(R.id.iv_img1);
        bTopTeacherHolder.iv_img2 = (ImageView) view.findViewById(R.id.iv_img2);
        bTopTeacherHolder.iv_img3 = (ImageView) view.findViewById(R.id.iv_img3);
        bTopTeacherHolder.iv_img4 = (ImageView) view.findViewById(R.id.iv_img4);
        bTopTeacherHolder.tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
        bTopTeacherHolder.tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        bTopTeacherHolder.tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        bTopTeacherHolder.tv_text4 = (TextView) view.findViewById(R.id.tv_text4);

        bTopTeacherHolder.iv_img1.setOnClickListener(this);
        bTopTeacherHolder.iv_img2.setOnClickListener(this);
        bTopTeacherHolder.iv_img3.setOnClickListener(this);
        bTopTeacherHolder.iv_img4.setOnClickListener(this);

        bTopTeacherHolder.tv_text1.setOnClickListener(this);
        bTopTeacherHolder.tv_text2.setOnClickListener(this);
        bTopTeacherHolder.tv_text3.setOnClickListener(this);
        bTopTeacherHolder.tv_text4.setOnClickListener(this);

        // This initial selection matches the default order 1 and the combined key word.
        bTopTeacherHolder.iv_img1.setSelected(true);
        bTopTeacherHolder.tv_text1.setSelected(true);

        swipyrefresh.setOnRefreshListener(this);
        // The first load uses page 1 with the default filter and sort.
        initData();

    }


    @Override
    public void onClick(View v) {
        // Every click first clears all four filter texts so that only one stays selected; the back
        // and search cases leave all four cleared.
        bTopTeacherHolder.tv_text1.setSelected(false);
        bTopTeacherHolder.tv_text2.setSelected(false);
        bTopTeacherHolder.tv_text3.setSelected(false);
        bTopTeacherHolder.tv_text4.setSelected(false);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_grabble:
                ClientServiceSeachActivity.startActivity(this, "");
                break;
            // Each sort image selects itself, deselects the other three, marks the first filter
            // text, resets key_word to the combined value and reloads from page 1. For example,
            // tapping the third image sends order 3, key_word "15,16,17" and pages 1.
            case R.id.iv_img1:
                bTopTeacherHolder.iv_img2.setSelected(false);
                bTopTeacherHolder.iv_img3.setSelected(false);
                bTopTeacherHolder.iv_img4.setSelected(false);
                bTopTeacherHolder.tv_text1.setSelected(true);
                bTopTeacherHolder.iv_img1.setSelected(true);
                order = 1;
                key_word = "15,16,17";
                pages = 1;//当前页数
                initData();
                break;
            case R.id.iv_img2:
                bTopTeacherHolder.iv_img1.setSelected(false);
                bTopTeacherHolder.iv_img3.setSelected(false);
                bTopTeacherHolder.iv_img4.setSelected(false);
                bTopTeacherHolder.tv_text1.setSelected(true);
                bTopTeacherHolder.iv_img2.setSelected(true);
                order = 2;
                pages = 1;//当前页数
                key_word = "15,16,17";
                initData();
                break;
            case R.id.iv_img3:
                bTopTeacherHolder.iv_img1.setSelected(false);
                bTopTeacherHolder.iv_img2.setSelected(false);
                bTopTeacherHolder.iv_img4.setSelected(false);
                bTopTeacherHolder.tv_text1.setSelected(true);
                bTopTeacherHolder.iv_img3.setSelected(true);
                key_word = "15,16,17";
                order = 3;
                pages = 1;//当前页数
                initData();
                break;
            case R.id.iv_img4:
                bTopTeacherHolder.iv_img1.setSelected(false);
                bTopTeacherHolder.iv_img2.setSelected(false);
                bTopTeacherHolder.iv_img3.setSelected(false);
                bTopTeacherHolder.tv_text1.setSelected(true);
                bTopTeacherHolder.iv_img4.setSelected(true);
                order = 4;
                key_word = "15,16,17";
                pages = 1;//当前页数
                initData();
                break;
            // The filter texts change only key_word and the page and keep the current sort. For
            // example, tapping the second image and then the third text sends order 2 with
            // key_word "16".
            case R.id.tv_text1:
                bTopTeacherHolder.tv_text1.setSelected(true);
                key_word = "15,16,17";
                pages = 1;
                initData();
                break;
            case R.id.tv_text2:
                bTopTeacherHolder.tv_text2.setSelected(true);
                key_word = "15";
                pages = 1;
                initData();
                break;
            case R.id.tv_text3:
                bTopTeacherHolder.tv_text3.setSelected(true);
                key_word = "16";
                pages = 1;
                initData();
                break;
            case R.id.tv_text4:
                bTopTeacherHolder.tv_text4.setSelected(true);
                key_word = "17";
                pages = 1;
                initData();
                break;
        }
    }

    /**
     * Starts the loading indicator and sends the request asynchronously; the callback reads pages
     * when the response arrives, not when the request was sent.
     */
    private void initData() {
        UiUtils.startnet(context);
        ServeManager.getTopTeacher(this, key_word, order + "", pages + "").enqueue(new Callback<BTopTeacherTwoModel>() {
            @Override
            public void onResponse(Call<BTopTeacherTwoModel> call, Response<BTopTeacherTwoModel> response) {
                // Only a non-null body whose result equals "01" updates the list; any other
                // response goes straight to stopping the indicators.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    if (response.body().getList() != null) {
                        // Page 1 replaces the rows and later pages append them. For example, a
                        // response for page 3 adds its rows after those from pages 1 and 2.
                        if (pages == 1) {
                            mTeacherResult.clear();
                        }

                        for (int i = 0; i < response.body().getList().size(); i++) {
                            BTopTeacherTwoModel.ListBean listBean = response.body().getList().get(i);
                            mTeacherResult.add(listBean);
                        }
                        mAdapter.setDatas(mTeacherResult);
                        mAdapter.notifyDataSetChanged();
                    }else {
                        // A null list is reported as having no more data, and the rows already
                        // shown stay.
                        UiUtils.shortToast(ClientBTopTeacherActivity.this, "没有更多数据了");
                    }
                }
                // Both indicators are stopped on every response, whether it was accepted or not.
                UiUtils.endnet();
                swipyrefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<BTopTeacherTwoModel> call, Throwable t) {
                // On failure the list and pages keep their values and no message is shown.
                t.printStackTrace();
                UiUtils.endnet();
                swipyrefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh(int direction) {
        dataOption(TOP_REFRESH);
    }

    @Override
    public void onLoad(int direction) {
        dataOption(BOTTOM_REFRESH);
    }

    /**
     * Shows the refresh spinner, then resets or advances the page before loading.
     */
    private void dataOption(int refreshType) {
        swipyrefresh.setRefreshing(true);
        switch (refreshType){
            case TOP_REFRESH:
                // The list is emptied now, before the page-1 response arrives; initData clears it
                // again if that response is accepted.
                if (mTeacherResult != null) {
                    mTeacherResult.clear();
                }
                pages = 1;
                initData();
                break;
            case BOTTOM_REFRESH:
                // Moves to the next page with the same key_word and order, for example from page 2
                // to page 3.
                pages++;
                initData();
                break;
        }
    }

    /**
     * Plain holder for the header's views; the constructor only passes itemView to the
     * RecyclerView.ViewHolder superclass.
     */
    static class BTopTeacherHolder extends RecyclerView.ViewHolder{


        ImageView iv_main;
        ImageView iv_img1;
        ImageView iv_img2;
        ImageView iv_img3;
        ImageView iv_img4;

        TextView tv_text1;
        TextView tv_text2;
        TextView tv_text3;

        TextView tv_text4;

        public BTopTeacherHolder(View itemView) {
            super(itemView);


        }
    }
}
