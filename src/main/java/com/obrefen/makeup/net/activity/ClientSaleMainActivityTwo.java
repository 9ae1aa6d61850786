/*
 * Runs a two-tab screen: a project tab with three horizontal strips plus a hot list, and a shop
 * list ordered by the device's coordinates. onCreate binds views, builds adapters and layout
 * managers, then starts the request for the strip categories and the first hot-list page. The shop
 * list is fetched only when its tab is first opened, and after that through pull-to-refresh or
 * load-more. Each tab keeps its own page counter and backing list, which responses append to and
 * refreshes clear. All three request methods share one progress indicator
 * (UiUtils.startnet/endnet) and the swipe layout's refreshing flag.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.SwipyRefreshLayout;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientSaleMainDianpuAdapter;
import com.obrefen.makeup.net.adapter.ClientSaleMainMeiAdapter;
import com.obrefen.makeup.net.adapter.ClientServiceHotSellAdapter;
import com.obrefen.makeup.net.model.BusListModel;
import com.obrefen.makeup.net.model.SemipermanentModel;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;
import com.obrefen.makeup.net.util.GetGPS;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientSaleMainActivityTwo extends MBaseActivity implements SwipyRefreshLayout.OnRefreshListener {

    @Bind(R.id.iv_dianpu)
    ImageView dianpu;
    @Bind(R.id.iv_xiangmu)
    ImageView xiangmu;
    /**
     * Gate for the first shop-tab fetch. initView sets it to 1, and the first rl_dianpu click
     * raises it to 2 so later clicks skip the request.
     */
    private int count = 0;
    @Bind(R.id.iv_mei)
    ImageView iv_mei;
    @Bind(R.id.iv_yang)
    ImageView iv_yang;
    @Bind(R.id.iv_cun)
    ImageView iv_cun;
    @Bind(R.id.recycler_mei)
    RecyclerView mei;
    @Bind(R.id.recycler_yang)
    RecyclerView yang;
    @Bind(R.id.recycler_cun)
    RecyclerView cun;
    @Bind(R.id.recycler_hot)
    RecyclerView hot;
    @Bind(R.id.recycler_dianpu)
    RecyclerView recycler_dianpu;
    @Bind(R.id.swipy)
    SwipyRefreshLayout swipyRefresh;
    @Bind(R.id.ll_one)
    LinearLayout ll_one;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * page counts hot-list pages for initData and pagetwo counts shop pages for initValue. Both
     * are sent as strings and reset to 1 on refresh.
     */
    private int page = 1;
    private int pagetwo=1;

    ClientServiceHotSellAdapter mClientServiceHotSellAdapter;
    ClientSaleMainDianpuAdapter saleMainDianpuAdapter;
    ClientSaleMainMeiAdapter saleMainMeiAdaptermei;
    ClientSaleMainMeiAdapter saleMainMeiAdapteryang;
    ClientSaleMainMeiAdapter saleMainMeiAdaptercun;
    /**
     * Backing lists that grow with every successful page. They are handed to the shop and hot
     * adapters, then cleared in place by dataOption on refresh.
     */
    private List<BusListModel.DataListBean> listBeen1 = new ArrayList<BusListModel.DataListBean>();
    private List<ServeList.ListBean> listBeen = new ArrayList<ServeList.ListBean>();
    /**
     * Written by the GetGPS callbacks; until those arrive both stay 0.0, and initValue sends
     * whatever values they hold at that moment.
     */
    private double latitude;
    private double longitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_sale_main);
        // Binding must come before initView, which dereferences the bound views right away.
        ButterKnife.bind(this);
        // initView creates the adapters that the initTitle and initData callbacks write into, so
        // it has to run first.
        initView();
        initTitle();
        initData();
    }

    /**
     * Asks for categories 15, 16 and 17 in one call. Each non-empty list sets its banner image, a
     * banner click, and that strip's adapter data.
     */
    private void initTitle() {
        UiUtils.startnet(this);
        ServeManager.getServiceListByCateider(this, Constans.CITY, "15,16,17").enqueue(new Callback<SemipermanentModel>() {
            @Override
            public void onResponse(Call<SemipermanentModel> call, final Response<SemipermanentModel> response) {
                // Only a non-null body whose result equals "01" fills the strips. Any other
                // response shows a short toast.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    SemipermanentModel model = response.body();
                    if ((response.body().getList15() != null) && (!response.body().getList15().isEmpty())) {
                        // The first item of the list supplies both the banner picture and the
                        // banner's click target. Its pic_url is appended to a fixed image host,
                        // with a drawable shown as the placeholder.
                        UiUtils.loadImage(ClientSaleMainActivityTwo.this, "http://image.app.example/" + response.body().getList15().get(0).getPic_url(), iv_mei, R.drawable.x121);
                        iv_mei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The response is read again at click time, so the banner opens
                                // the detail screen for that first item's id. It passes an empty
                                // ListBean alongside the id.
                                ClientServiceDetailsActivityTwo.startActivity(ClientSaleMainActivityTwo.this, new ServeList.ListBean(), "" + response.body().getList15().get(0).getId());
                            }
                        });
                        // The adapter receives the whole model plus the category number, which
                        // selects which of its lists it shows.
                        saleMainMeiAdaptermei.setDatas(model, 15);
                        saleMainMeiAdaptermei.notifyDataSetChanged();
                    }

                    if ((response.body().getList16() != null) && (!response.body().getList16().isEmpty())) {
                        UiUtils.loadImage(ClientSaleMainActivityTwo.this, "http://image.app.example/" + response.body().getList16().get(0).getPic_url(), iv_yang, R.drawable.x122);
                        iv_yang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClientServiceDetailsActivityTwo.startActivity(ClientSaleMainActivityTwo.this, new ServeList.ListBean(), "" + response.body().getList16().get(0).getId());
                            }
                        });
                        saleMainMeiAdapteryang.setDatas(model, 16);
                        saleMainMeiAdapteryang.notifyDataSetChanged();
                    }

                    if ((response.body().getList17() != null) && (!response.body().getList17().isEmpty())) {
                        UiUtils.loadImage(ClientSaleMainActivityTwo.this, "http://image.app.example/" + response.body().getList17().get(0).getPic_url(), iv_cun, R.drawable.x123);
                        iv_cun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClientServiceDetailsActivityTwo.startActivity(ClientSaleMainActivityTwo.this, new ServeList.ListBean(), "" + response.body().getList17().get(0).getId());
                            }
                        });
                        saleMainMeiAdaptercun.setDatas(model, 17);
                        saleMainMeiAdaptercun.notifyDataSetChanged();
                    }
                } else {
                    UiUtils.endnet();
                    swipyRefresh.setRefreshing(false);
                    UiUtils.shortToast(ClientSaleMainActivityTwo.this, "网络错误");
                }
                // Reached on every onResponse path, so the progress indicator and swipe spinner
                // stop even after the error branch already stopped them.
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SemipermanentModel> call, Throwable t) {
                t.printStackTrace();
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
                UiUtils.shortToast(ClientSaleMainActivityTwo.this, "网络错误");
            }
        });
    }

    /**
     * Sets up both tabs' lists and starts the location listener. It hides the shop indicator so
     * the screen opens on the project tab.
     */
    private void initView() {
        count = 1;
        dianpu.setVisibility(View.GONE);
        // Location arrives through callbacks at some later point; the coordinates are only stored,
        // and nothing refetches when they change.
        GetGPS gps=new GetGPS(this);
        gps.setAmap(new GetGPS.AMapGSP() {
            @Override
            public void getLatitude(double la) {
                latitude=la ;
            }

            @Override
            public void getLongitude(double lo) {
                longitude=lo;
            }
        });

        // This activity receives both onRefresh and onLoad from the swipe layout, which dataOption
        // then routes to the visible tab.
        swipyRefresh.setOnRefreshListener(this);
        swipyRefresh.setColorSchemeResources(android.R.color.holo_red_light);
        // Three separate instances let each horizontal strip hold its own category. Each
        // RecyclerView also needs its own LinearLayoutManager, since one manager cannot serve two
        // views.
        saleMainMeiAdaptermei = new ClientSaleMainMeiAdapter(this);
        saleMainMeiAdapteryang = new ClientSaleMainMeiAdapter(this);
        saleMainMeiAdaptercun = new ClientSaleMainMeiAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mei.setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        yang.setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        cun.setLayoutManager(linearLayoutManager2);
        mei.setItemAnimator(new DefaultItemAnimator());
        yang.setItemAnimator(new DefaultItemAnimator());
        cun.setItemAnimator(new DefaultItemAnimator());
        mei.setAdapter(saleMainMeiAdaptermei);
        yang.setAdapter(saleMainMeiAdapteryang);
        cun.setAdapter(saleMainMeiAdaptercun);
        hot.setLayoutManager(new LinearLayoutManager(this));
        // The hot list and shop list share the same look: an 8dp light-grey divider between rows.
        hot.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(UiUtils.dip2px(this, 8))
                .color(Color.rgb(241, 241, 241)).build());
        mClientServiceHotSellAdapter = new ClientServiceHotSellAdapter(this);
        hot.setAdapter(mClientServiceHotSellAdapter);


        recycler_dianpu.setLayoutManager(new LinearLayoutManager(this));
        recycler_dianpu.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(UiUtils.dip2px(this, 8))
                .color(Color.rgb(241, 241, 241)).build());
        saleMainDianpuAdapter = new ClientSaleMainDianpuAdapter(this);
        recycler_dianpu.setAdapter(saleMainDianpuAdapter);
    }

    /**
     * Fetches one shop page for the stored coordinates and pagetwo, and appends its rows to
     * listBeen1.
     */
    private void initValue() {

        UiUtils.startnet(this);
        Logger.e("----------:"+latitude+"-------:"+longitude);
        ServeManager.getBusList(this, latitude + "", longitude + "",pagetwo+"").enqueue(new Callback<BusListModel>() {
            @Override
            public void onResponse(Call<BusListModel> call, final Response<BusListModel> response) {
                // With a null body or a result other than "01", nothing is added and no toast is
                // shown. Only the spinners are stopped.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Rows are appended, never replaced, so a load-more keeps earlier pages.
                    // Handing the same listBeen1 reference to the adapter each time keeps it in
                    // step with dataOption's clear.
                    if (response.body().getDataList() != null) {
                        for (int i = 0; i < response.body().getDataList().size(); i++) {
                            BusListModel.DataListBean model = response.body().getDataList().get(i);
                            listBeen1.add(model);
                        }
                        saleMainDianpuAdapter.setDatas(listBeen1);
                        saleMainDianpuAdapter.notifyDataSetChanged();
                    } else {
                        UiUtils.endnet();
                        swipyRefresh.setRefreshing(false);
                    }
                }
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<BusListModel> call, Throwable t) {
                t.printStackTrace();
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches one hot-list page for the city and the current page. As with initValue, rows
     * accumulate in listBeen until a refresh clears it.
     */
    private void initData() {
        UiUtils.startnet(this);
        ServeManager.getTopLikedServiceList(this, Constans.CITY, page + "", "15,16,17").enqueue(new Callback<ServeList>() {
            @Override
            public void onResponse(Call<ServeList> call, final Response<ServeList> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Same appending pattern into listBeen. A null list calls setHasMore(false) on
                    // the adapter instead.
                    if (response.body().getList() != null) {
                        for (int i = 0; i < response.body().getList().size(); i++) {
                            ServeList.ListBean model = response.body().getList().get(i);
                            listBeen.add(model);
                        }
                        mClientServiceHotSellAdapter.setDatas(listBeen);
                        mClientServiceHotSellAdapter.notifyDataSetChanged();
                    } else {
                        mClientServiceHotSellAdapter.setHasMore(false);
                        UiUtils.endnet();
                        swipyRefresh.setRefreshing(false);
                    }
                }
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ServeList> call, Throwable t) {
                t.printStackTrace();
                UiUtils.endnet();
                swipyRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * The annotation declares the four click ids that the binder wires to this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_grabble, R.id.rl_xiangmu, R.id.rl_dianpu})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_grabble:
                startActivity(new Intent(this, HitSearchActivity.class));
                break;
            // Switching to the project tab hides the shop list and shows ll_one. Later refresh and
            // load calls then go to the hot list, because dataOption chooses a tab by
            // recycler_dianpu's visibility.
            case R.id.rl_xiangmu:
                xiangmu.setVisibility(View.VISIBLE);
                dianpu.setVisibility(View.GONE);
                recycler_dianpu.setVisibility(View.GONE);
                ll_one.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_dianpu:
                dianpu.setVisibility(View.VISIBLE);
                xiangmu.setVisibility(View.GONE);
                ll_one.setVisibility(View.GONE);
                // Only the first shop-tab click fetches. For example, count goes 1→2 on that
                // click, so a second click just toggles visibility and keeps the rows already
                // loaded.
                if (count == 1){
                    initValue();
                    count++;
                }
                recycler_dianpu.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * The position argument is ignored; a pull from either edge maps to a fixed state, 1 for
     * refresh here and 2 for load in onLoad.
     */
    @Override
    public void onRefresh(int position) {
        dataOption(1);
    }

    @Override
    public void onLoad(int position) {
        dataOption(2);
    }

    // state 1 reloads the visible tab from its first page, state 2 loads its next page
    private void dataOption(int state) {
        // The shop list's visibility decides which tab's list and page counter are touched.
        if (recycler_dianpu.getVisibility() == View.VISIBLE){
            switch (state) {
                case 1:
                    // Clearing before resetting the page keeps a refresh from leaving old rows
                    // ahead of page 1. The adapter shows this same list, so it is told at once.
                    if (listBeen1 != null) {
                        listBeen1.clear();
                        saleMainDianpuAdapter.notifyDataSetChanged();
                    }
                    pagetwo = 1;
                    initValue();
                    break;
                case 2:
                    // For example, with pagetwo at 1 a load-more raises it to 2 and requests page
                    // "2". The new rows are appended after page 1.
                    pagetwo++;
                    initValue();
                    break;
            }
        } else {
            // The spinner is turned on only for the project tab. Its requests later turn it off in
            // their callbacks.
            swipyRefresh.setRefreshing(true);
            switch (state) {
                case 1:
                    if (listBeen != null) {
                        listBeen.clear();
                        mClientServiceHotSellAdapter.notifyDataSetChanged();
                    }
                    // A project refresh also reruns initTitle, so the banners and strips reload
                    // along with page 1 of the hot list.
                    page = 1;
                    initTitle();
                    initData();
                    break;
                case 2:
                    // Load-more pages only the hot list; the strips from initTitle are not
                    // requested again.
                    page++;
                    initData();

                    break;
            }
        }
    }


}
