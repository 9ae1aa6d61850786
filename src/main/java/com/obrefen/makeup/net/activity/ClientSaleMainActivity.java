/*
 * Shows a list screen whose header carries an image carousel and a row of filter tabs, with
 * pull-to-refresh and load-more on the list. onCreate builds the views in initView, marks the
 * price tab as the default, then calls initData and initImg. The tab flags, desc and currentPage
 * are shared state: onClick, the order button, onRefresh and onLoadMore each change them and then
 * call initData, which turns them into a parameter map. initImg asks for carousel images only
 * while none are held, and fills the pager unless onDestroy has nulled it.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melroza.circledemo.utils.DatasUtil;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.Logger;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientServiceListAdapter;
import com.obrefen.makeup.net.model.LunBoImg;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientSaleMainActivity extends MBaseActivity implements MXListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Assigned in onCreate before initView runs, because initView attaches the adapter and header
     * to it.
     */
    MXListView mSaleList;
    /**
     * Rows that onItemClick reads by position; cleared on refresh and on every tab click.
     */
    private List<ServeList.ListBean> mDatas = new ArrayList<>();
    /**
     * One-based page number: reset to 1 on refresh and tab change, raised by one on load-more.
     */
    private int currentPage = 1;
    private ClientServiceListAdapter mClientServiceListAdapter;
    private AutoViewPager mAutoViewPager;
    /**
     * After a tab click at most one of price, time, hot and lip is true, since onClick clears all
     * four first; desc only affects the map while price is set.
     */
    private boolean price;
    private boolean desc;
    private boolean time;
    private boolean lip;
    private boolean hot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_sale_main);
        mSaleList = (MXListView) findViewById(R.id.sale_list);
        initView();
        // Price is the default tab; this must follow initView, which is where mByPrice gets
        // assigned.
        price = true;
        mByPrice.setSelected(true);
        mSaleList.setIXListViewListener(this);
        initData();
        initImg();

    }

    /**
     * Null until a carousel response arrives; once it holds URLs, initImg makes no further
     * request.
     */
    private String[] mUrls;

    private void initImg() {
        if (mUrls == null || mUrls.length == 0) {
            ServeManager.getCommercialsByType(this, 1).enqueue(new Callback<LunBoImg>() {
                @Override
                public void onResponse(Call<LunBoImg> call, Response<LunBoImg> response) {
                    // Nothing changes unless the body exists and its result is "01", nor after
                    // onDestroy dropped the pager. On failure or another code, the carousel keeps
                    // whatever it had.
                    if (mAutoViewPager != null && response.body() != null && "01".equals(response.body().getResult())) {
                        List<LunBoImg.ListBean> list = response.body().getList();
                        // Each item's pic is appended to a fixed image host prefix; if the list is
                        // empty the pager gets DatasUtil.PHOTOS instead of an empty array.
                        mUrls = new String[list.size()];
                        for (int i = 0; i < list.size(); i ++) {
                            mUrls[i] = "http://image.app.example/"+list.get(i).getPic();
                        }
                        if (mUrls.length > 0) {
                            mAutoViewPager.setImageUrls(mUrls);
                        } else {
                            mAutoViewPager.setImageUrls(DatasUtil.PHOTOS);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LunBoImg> call, Throwable t) {
                    // A failed call only prints the trace; mUrls and the pager keep what they had.
                    t.printStackTrace();
                }
            });
        }
    }

    private void initData() {
        UiUtils.startnet(context);
        HashMap<String, String> params = new HashMap<>();
        // With price on, desc=true puts p1=1 and desc=false puts p2=1. Example: the default state,
        // price=true and desc=false, gives p2=1.
        if (price) {
            if (desc) {
                params.put("p1", "1");
            } else {
                params.put("p2", "1");
            }
        }
        // Each other tab sets label_name; if several flags were set, the later check overwrites
        // the earlier one, so lip wins over hot and hot over time.
        if (time) {
            params.put("label_name","眉毛");
        }
        if (hot) {
            params.put("label_name","眼线");
        }if (lip) {
            params.put("label_name","唇");
        }
        // cateid, city_name and currentPage go into the map on every call, whichever tab is
        // active.
        params.put("cateid", 7 + "");
        params.put("city_name", Constans.CITY);
        params.put("currentPage", currentPage + "");
        UiUtils.shortToast(this, "敬请期待!!!");
    }

    private void initView() {
        setBgColorResource(R.color.colorPrimary);
        setTextColor(Color.WHITE);
        setBack(R.drawable.title_white_back);
        // The search icon in the top bar opens HitSearchActivity.
        addImgView(R.drawable.client_edit_so_icon).setOnClickListener((v) -> {
            startActivity(new Intent(this, HitSearchActivity.class));
        });
        setTopBarTitle("半永久特卖");
        mClientServiceListAdapter = new ClientServiceListAdapter(context);
        mSaleList.setAdapter(mClientServiceListAdapter);
        mSaleList.getListView().setHeaderDividersEnabled(false);
        mSaleList.getListView().setFooterDividersEnabled(false);
        // The tabs and carousel live in this separately inflated header, which is wired up fully
        // before it is added to the list.
        View v = View.inflate(context, R.layout.activity_sale_by, null);
        mAutoViewPager = (AutoViewPager) v.findViewById(R.id.autoViewPager);
        mAutoViewPager.setSwipeRefreshLayout(mSaleList.getSwipeRefreshLayout());
        mAutoViewPager.setOnItemClickListener((View view, int position) -> {
            Logger.e("点击===" + position);
        });
        ButterKnife.bind(v);
        // These fields are read from the header view v, not from the activity content, because the
        // tabs exist only inside the inflated header.
        mByOrder = (TextView) v.findViewById(R.id.by_order);
        mLineOrder = v.findViewById(R.id.line_order);
        mByPrice = (TextView) v.findViewById(R.id.by_eye);
        mLinePrice = v.findViewById(R.id.line_price);
        mByTime = (TextView) v.findViewById(R.id.by_time);
        mLineTime = v.findViewById(R.id.line_time);
        mByHot = (TextView) v.findViewById(R.id.by_brow);
        mLineHot = v.findViewById(R.id.line_hot);
        mByLip = (TextView) v.findViewById(R.id.by_lip);
        mLineLip = v.findViewById(R.id.line_lip);

        // The four filter tabs share onClick; the order button gets its own listener because it
        // flips the sort direction instead of switching tabs.
        mByTime.setOnClickListener(this);
        mByHot.setOnClickListener(this);
        mByPrice.setOnClickListener(this);
        mByLip.setOnClickListener(this);
        mByOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips desc and relabels the button: "降序" while desc is false, "升序" while it is
                // true. The button stays selected, and neither currentPage nor mDatas is reset
                // here.
                desc = !desc;
                mByOrder.setSelected(true);
                mByOrder.setText(!desc ? "降序" : "升序");
                initData();
            }
        });
        mSaleList.getListView().addHeaderView(v);
        mAutoViewPager.setImageLoader((Context context, String url, ImageView imageView, String placeholder) -> {
            UiUtils.loadImage(context, url, imageView, placeholder);
        });
        mSaleList.setIXListViewListener(this);
        mSaleList.setOnItemClickListener(this);
    }

    /**
     * Annotated for ButterKnife, yet initView also assigns each of these fields from the header by
     * id.
     */
    @Bind(R.id.by_order)
    TextView mByOrder;
    @Bind(R.id.line_order)
    View mLineOrder;

    @Bind(R.id.by_eye)
    TextView mByPrice;
    @Bind(R.id.line_price)
    View mLinePrice;
    @Bind(R.id.by_time)
    TextView mByTime;
    @Bind(R.id.line_time)
    View mLineTime;
    @Bind(R.id.by_brow)
    TextView mByHot;
    @Bind(R.id.line_hot)
    View mLineHot;
    @Bind(R.id.by_lip)
    TextView mByLip;
    @Bind(R.id.line_lip)
    View mLineLip;


    @Override
    protected void onDestroy() {
        // Stops the pager's switching before dropping the reference, then lets the base class
        // finish.
        mAutoViewPager.closeSwitch();
        mAutoViewPager = null;
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1 with no rows, keeping the current tab and sort
        // direction.
        if (mDatas != null) {
            mDatas.clear();
        }
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page without clearing mDatas.
        currentPage += 1;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header (tabs and carousel) first; it and the footer open nothing.
        int index = position - mSaleList.getHeaderViewsCount();
        if (index < 0 || index >= mDatas.size()) return;
        ClientServiceDetailsActivityTwo.startActivity(this, mDatas.get(index), mDatas.get(index).getId() + "");
    }

    @Override
    public void onClick(View v) {
        // Turns off every tab flag, selection and underline first, so after the switch only the
        // clicked tab is on; negating a flag that was just set to false always yields true.
        // Example: tapping by_lip while price was active leaves lip=true and price=false, so
        // initData puts label_name and neither p1 nor p2. An id that matches no case leaves all
        // four tabs off.
        time = false;
        hot = false;
        price = false;
        lip = false;
        mByTime.setSelected(false);
        mLineTime.setVisibility(View.GONE);
        mByHot.setSelected(false);
        mLineHot.setVisibility(View.GONE);
        mByPrice.setSelected(false);
        mLinePrice.setVisibility(View.GONE);
        mByLip.setSelected(false);
        mLineLip.setVisibility(View.GONE);
        switch (v.getId()){
            case R.id.by_time:
                time = !time;
                mByTime.setSelected(true);
                mLineTime.setVisibility(View.VISIBLE);
                break;
            case R.id.by_brow:
                hot = !hot;
                mByHot.setSelected(true);
                mLineHot.setVisibility(View.VISIBLE);
                break;
            case R.id.by_eye:
                price = !price;
                mByPrice.setSelected(true);
                mLinePrice.setVisibility(View.VISIBLE);
                break;
            case R.id.by_lip:
                lip = !lip;
                mByLip.setSelected(true);
                mLineLip.setVisibility(View.VISIBLE);
                break;
        }

        // Any tab change starts over from page 1 with an empty list.
        if (mDatas != null) {
            mDatas.clear();
        }
        currentPage = 1;
        initData();
    }
}
