/*
 * Shows a paged list of services for the category id passed in the launching intent, with a banner
 * image and a sort row added as list headers, plus a pinned copy of the sort row that appears once
 * the banner scrolls away. Every fetch goes through initData, which requests the current page with
 * the current order and sort, appends the rows to listBeen and hands that list to the adapter.
 * Clicks on either sort row and swipe gestures only change order, sort, page and listBeen before
 * calling initData. Pull-down restarts at page 1 and pull-up advances the page. On page 1 the
 * first item of the response feeds the banner image instead of the list.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientServiceHotSellAdapterTwo;
import com.obrefen.makeup.net.model.ServerlistModel;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientSaleOnclickItemActivity extends MBaseActivity implements SwipyRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Arrow images and click targets of the pinned bar, and iv_main, the banner image inside the
     * first list header.
     */
    ImageView iv_yuyue1,iv_haoping1,iv_jiage1,iv_main;
    RelativeLayout rl_jiage1,rl_yuyue1,rl_haoping1;
    LinearLayout ll_Horizental;
    ListView recycler;
    ClientServiceHotSellAdapterTwo mClientServiceHotSellAdapter;
    SwipyRefreshLayout swipyRefresh;

    ImageView iv_back,iv_grabble;
    TextView tv_title;
    /**
     * Holds the views of the sort row that is inflated as the second list header; its rows share
     * this activity's click handler with the pinned bar.
     */
    ItemHodler itemHodler = new ItemHodler();

    /**
     * Category id taken from the "service_id" extra and sent unchanged as a request parameter.
     */
    private String service;
    private float downY;
    /**
     * Placeholder drawables for the banner, indexed by in, which onCreate sets to 0, 1 or 2 for
     * ids "15", "16" or "17"; any other id leaves in at 0.
     */
    private int[] ids = new int[]{R.drawable.x121, R.drawable.x122, R.drawable.x123};
    /**
     * order 1, 2 and 3 match the arrows iv_jiage, iv_yuyue and iv_haoping. sort switches between 1
     * and 2 only when order 1 is clicked again. Both are sent as strings.
     */
    private int order = 1, sort = 1;
    /**
     * page starts at 1; load-more raises it with no upper bound.
     */
    private int in = 0,page=1;
    /**
     * Rows gathered across pages. Every reset clears it, and the adapter is given this same list
     * through setDatas.
     */
    private List<ServerlistModel.ListBean> listBeen = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_onclick);

        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_grabble= (ImageView) findViewById(R.id.iv_grabble);
        iv_jiage1= (ImageView) findViewById(R.id.iv_jiage1);
        iv_yuyue1= (ImageView) findViewById(R.id.iv_yuyue1);
        iv_haoping1= (ImageView) findViewById(R.id.iv_haoping1);

        tv_title= (TextView) findViewById(R.id.tv_title);
        ll_Horizental= (LinearLayout) findViewById(R.id.ll_Horizental);

        rl_haoping1= (RelativeLayout) findViewById(R.id.rl_haoping1);
        rl_jiage1= (RelativeLayout) findViewById(R.id.rl_jiage1);
        rl_yuyue1= (RelativeLayout) findViewById(R.id.rl_yuyue1);
        swipyRefresh= (SwipyRefreshLayout) findViewById(R.id.swipy);
        recycler = (ListView) findViewById(R.id.recycler);

        iv_back.setOnClickListener(this);
        iv_grabble.setOnClickListener(this);
        rl_haoping1.setOnClickListener(this);
        rl_jiage1.setOnClickListener(this);
        rl_yuyue1.setOnClickListener(this);

        //加载时
        swipyRefresh.setOnRefreshListener(this);
        swipyRefresh.setColorSchemeResources(android.R.color.holo_red_light);

        service = getIntent().getStringExtra("service_id");
        // An id other than "15", "16" or "17" keeps the layout's default title and in = 0.
        switch (service) {
            case "15":
                in = 0;
                tv_title.setText("半永久纹眉");
                break;
            case "16":
                in = 1;
                tv_title.setText("钛合金*眼");
                break;
            case "17":
                in = 2;
                tv_title.setText("果冻那个啥唇");
                break;
            default:break;
        }
        // The banner header is added first, so it takes list position 0, which the scroll listener
        // tests against firstVisibleItem.
        View bannerHeader = View.inflate(this, R.layout.listview_header, null);
        iv_main = (ImageView) bannerHeader.findViewById(R.id.iv_main);
        recycler.addHeaderView(bannerHeader);

        // The sort row becomes position 1. Only its price arrow stays visible at first, matching
        // the initial order = 1.
        View sortHeader = View.inflate(this, R.layout.inflate_list_horizental, null);
        itemHodler.iv_haoping = (ImageView) sortHeader.findViewById(R.id.iv_haoping);
        itemHodler.iv_jiage = (ImageView) sortHeader.findViewById(R.id.iv_jiage);
        itemHodler.iv_yuyue = (ImageView) sortHeader.findViewById(R.id.iv_yuyue);
        itemHodler.rl_jiage = (RelativeLayout) sortHeader.findViewById(R.id.rl_jiage);
        itemHodler.rl_haoping = (RelativeLayout) sortHeader.findViewById(R.id.rl_haoping);
        itemHodler.rl_yuyue = (RelativeLayout) sortHeader.findViewById(R.id.rl_yuyue);
        itemHodler.iv_yuyue.setVisibility(View.GONE);
        itemHodler.iv_haoping.setVisibility(View.GONE);
        itemHodler.rl_jiage.setOnClickListener(this);
        itemHodler.rl_yuyue.setOnClickListener(this);
        itemHodler.rl_haoping.setOnClickListener(this);
        itemHodler.iv_haoping.setOnClickListener(this);
        itemHodler.iv_yuyue.setOnClickListener(this);
        itemHodler.iv_jiage.setOnClickListener(this);

        recycler.addHeaderView(sortHeader);
        mClientServiceHotSellAdapter = new ClientServiceHotSellAdapterTwo(this);
        recycler.setAdapter(mClientServiceHotSellAdapter);

        recycler.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index 0 is the banner header. Once it scrolls off, the pinned bar ll_Horizental
                // is shown in place of the sort row, and only the arrow for the current order is
                // visible on it.
                if (firstVisibleItem >= 1) {
                    ll_Horizental.setVisibility(View.VISIBLE);
                    iv_jiage1.setVisibility(View.GONE);
                    iv_yuyue1.setVisibility(View.GONE);
                    iv_haoping1.setVisibility(View.GONE);
                    switch (order) {
                        case 1:
                            iv_jiage1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            iv_yuyue1.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            iv_haoping1.setVisibility(View.VISIBLE);
                            break;
                        default:break;
                    }
                }else{
                    ll_Horizental.setVisibility(View.GONE);
                    // The sort row in the list shows the same order, which may have been picked
                    // on the pinned bar.
                    itemHodler.iv_jiage.setVisibility(order == 1 ? View.VISIBLE : View.GONE);
                    itemHodler.iv_yuyue.setVisibility(order == 2 ? View.VISIBLE : View.GONE);
                    itemHodler.iv_haoping.setVisibility(order == 3 ? View.VISIBLE : View.GONE);
                }
            }
        });

        // The first fetch uses page 1, order 1 and sort 1.
        initData();
    }

    private void initData(){
        // Every caller but load-more has just cleared listBeen, which the adapter shows.
        mClientServiceHotSellAdapter.notifyDataSetChanged();
        // Paired with UiUtils.endnet, which each callback path below reaches.
        UiUtils.startnet(this);
        Logger.e("service--"+service+"order--"+order+"sort--"+sort+"i--"+in);
        ServeManager.getServiceListByCateid(this,Constans.CITY,""+page,service,""+order,""+sort).enqueue(new Callback<ServerlistModel>() {
            @Override
            public void onResponse(Call<ServerlistModel> call, Response<ServerlistModel> response) {
                // A null body or a result other than "01" adds nothing, but the indicators are
                // still ended below.
                if (response.body()!=null){
                    if ("01".equals(response.body().getResult())){
                        if (response.body().getList()!=null) {
                            for (int i = 0;i<response.body().getList().size();i++) {
                                // On page 1, item 0 only loads the banner, with ids[in] as its
                                // placeholder. For example, page 1 returning 10 items adds 9 rows,
                                // while page 2 returning 10 items adds all 10.
                                if(page == 1 && i==0){
                                    UiUtils.loadImage(ClientSaleOnclickItemActivity.this, "http://image.example/" + (response.body()).getList().get(0).getPic_url(), iv_main, ids[in]);
                                }else {
                                    ServerlistModel.ListBean model = response.body().getList().get(i);
                                    listBeen.add(model);
                                }
                            }
                            // Passes the accumulated list, so later pages appear below earlier
                            // ones.
                            mClientServiceHotSellAdapter.setDatas(listBeen);
                            mClientServiceHotSellAdapter.notifyDataSetChanged();
                        }else {
                            UiUtils.endnet();
                            swipyRefresh.setRefreshing(false);
                        }
                    }
                }
                // Runs for every response and stops the swipe spinner that dataOption started.
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ServerlistModel> call, Throwable t) {
                // On failure listBeen and page are left as they are.
                t.printStackTrace();
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_grabble:
                startActivity(new Intent(this,HitSearchActivity.class));
                break;
            // This case handles the pinned bar. It acts only while rl_jiage1 is visible.
            case R.id.rl_jiage1:
                if (rl_jiage1.getVisibility() == View.VISIBLE) {
                    // Clicking the active price key flips sort, so order 1 with sort 1 becomes
                    // sort 2 and then sort 1 again. Coming from another key resets to order 1 with
                    // sort 1.
                    if (iv_jiage1.getVisibility() == View.VISIBLE) {
                        if(sort==1){
                            sort=2;
                        }else{
                            sort=1;
                        }
                    } else {
                        iv_jiage1.setVisibility(View.VISIBLE);
                        iv_yuyue1.setVisibility(View.GONE);
                        iv_haoping1.setVisibility(View.GONE);
                        order = 1;
                        sort=1;
                    }
                    // Each choice restarts from page 1 with an empty list, so rows from the old
                    // order are not mixed with the new ones.
                    listBeen.clear();
                    page = 1;
                    initData();
                }
                break;
            case R.id.rl_yuyue1:
                iv_jiage1.setVisibility(View.GONE);
                iv_yuyue1.setVisibility(View.VISIBLE);
                iv_haoping1.setVisibility(View.GONE);
                // sort keeps its current value here, so sort 2 left over from the price key is
                // sent along with order 2.
                order = 2;
                listBeen.clear();
                page = 1;
                initData();
                break;
            case R.id.rl_haoping1:
                iv_jiage1.setVisibility(View.GONE);
                iv_yuyue1.setVisibility(View.GONE);
                iv_haoping1.setVisibility(View.VISIBLE);
                order = 3;
                listBeen.clear();
                page = 1;
                initData();
                break;
        //listview
            case R.id.rl_jiage:
                if (itemHodler.iv_jiage.getVisibility() == View.VISIBLE) {
                    if(sort==1){
                        sort=2;
                    }else{
                        sort=1;
                    }
                } else {
                    itemHodler.iv_jiage.setVisibility(View.VISIBLE);
                    itemHodler.iv_yuyue.setVisibility(View.GONE);
                    itemHodler.iv_haoping.setVisibility(View.GONE);
                    order = 1;
                    sort=1;
                }
                listBeen.clear();
                page = 1;
                initData();
                break;
            case R.id.rl_yuyue:
                itemHodler.iv_jiage.setVisibility(View.GONE);
                itemHodler.iv_yuyue.setVisibility(View.VISIBLE);
                itemHodler.iv_haoping.setVisibility(View.GONE);
                order = 2;
                listBeen.clear();
                page = 1;
                initData();
                break;
            case R.id.rl_haoping:
                itemHodler.iv_jiage.setVisibility(View.GONE);
                itemHodler.iv_yuyue.setVisibility(View.GONE);
                itemHodler.iv_haoping.setVisibility(View.VISIBLE);
                order = 3;
                listBeen.clear();
                page = 1;
                initData();
                break;
        }
    }

    /**
     * Launch helper. The extra key must match the one read in onCreate.
     */
    public static void startActivity(Context context, String serviceid) {
        Intent intent = new Intent(context, ClientSaleOnclickItemActivity.class);
        intent.putExtra("service_id", serviceid);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(int index) {
        dataOption(1);
    }
    @Override
    public void onLoad(int index) {
        dataOption(2);
    }
    /**
     * 下拉刷新
     * 上拉加载
     */
    private void dataOption(int option) {
        swipyRefresh.setRefreshing(true);
        switch (option) {
            case 1:
                if (listBeen != null) listBeen.clear();
                page = 1;
                initData();
                break;
            case 2:
                // page advances before the request, so initData fetches the next page and appends
                // it without clearing listBeen.
                page ++ ;
                initData();
                break;
        }
    }

    /**
     * Plain holder for the sort-row header's views, kept so onClick and the scroll listener can
     * reach them after inflation.
     */
    private class ItemHodler {
        ImageView iv_yuyue, iv_haoping, iv_jiage;
        RelativeLayout rl_jiage, rl_yuyue, rl_haoping;
    }
}
