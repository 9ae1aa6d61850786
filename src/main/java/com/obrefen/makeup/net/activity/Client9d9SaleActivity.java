/*
 * Shows a two-column grid of sale items fetched by POST and lets the user filter and sort them.
 * Three filter tabs and one order toggle set flags; initData turns those flags plus the type taken
 * from the intent into request parameters. A successful reply replaces the adapter's list. Tapping
 * a grid item opens a detail screen with the matching list entry.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.Logger;
import com.obrefen.base.wigdet.SpaceItemDecoration;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.Client9d9SaleAdapter;
import com.obrefen.makeup.net.model.M9d9SaleModel;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Client9d9SaleActivity extends MBaseActivity {


    @Bind(R.id.by_order)
    TextView mByOrder;
    @Bind(R.id.line_order)
    View mLineOrder;
    @Bind(R.id.by_brow)
    TextView mByHot;
    @Bind(R.id.line_hot)
    View mLineHot;
    @Bind(R.id.by_eye)
    TextView mByPrice;
    @Bind(R.id.line_price)
    View mLinePrice;
    @Bind(R.id.by_lip)
    TextView mByHp;
    @Bind(R.id.line_hp)
    View mLineHp;
    @Bind(R.id.client_dis_tag)
    HorizontalScrollView mClientDisTag;
    @Bind(R.id.sale_9d9_list)
    RecyclerView mSale9d9List;
    @Bind(R.id.activity_client9d9_sale)
    RelativeLayout mActivityClient9d9Sale;
    /**
     * Created in initView before any request is sent, so the response callback can always hand
     * data to it.
     */
    Client9d9SaleAdapter mClient9d9SaleAdapter;
    private List<M9d9SaleModel.SpListBean> mSpList;
    /**
     * Sort direction for whichever filter is active: true sends "0", false sends "1".
     */
    private boolean desc;
    /**
     * At most one of hp, hot and price is true at a time, because onClick clears all three before
     * setting one.
     */
    private boolean hp;
    private boolean price;
    private boolean hot;
    View headerView;
    View footerView;
    /**
     * Sent as the "type" parameter on every request; 0 when the intent has no "getid" extra.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client9d9_sale);
        ButterKnife.bind(this);
        setTopBarTitle("9.9元特卖");
        // Read before initView, whose request already sends it.
        type = getIntent().getIntExtra("getid", 0);
        initView();
        // Starts with the order button highlighted even though no filter flag is set yet.
        mByOrder.setSelected(true);
        initData();
    }

    /**
     * Builds the request from current state. With no tab tapped, only "type" is sent. After
     * tapping by_eye and then by_order once, price and desc are true, so the params are mm="0"
     * plus type.
     */
    private void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        if (hp) {
            hashMap.put("hp", desc ? "0" : "1");
        }
        if (hot) {
            hashMap.put("rd", desc ? "0" : "1");
        }
        if (price) {
            hashMap.put("mm", desc ? "0" : "1");
        }
        hashMap.put("type", type + "");
        // The reply arrives later through the callback, so rapid taps can issue overlapping
        // requests. Whichever successful reply is handled last decides the list shown.
        OkHttpUtils.post("http://s.shop.example/appMyBusSer/getSP").params(hashMap).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Errors only reach the base callback, so the list and adapter keep their previous
                // contents.
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                M9d9SaleModel mSaleModel = GsonHelper.fromJson(s, M9d9SaleModel.class);
                Logger.e(mSaleModel + "");
                // Only a parsed model with result "01" updates the screen. A null parse or any
                // other code leaves the current list in place.
                if (mSaleModel != null && "01".equals(mSaleModel.getResult())) {
                    mSpList = mSaleModel.getSpList();
                    mClient9d9SaleAdapter.setDatas(mSpList);
                    mClient9d9SaleAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    private void initView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_view, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
        // Two columns, with 10 units of spacing on each side of every item from the decoration
        // below.
        mSale9d9List.setLayoutManager(new GridLayoutManager(context, 2));
        mClient9d9SaleAdapter = new Client9d9SaleAdapter(Client9d9SaleActivity.this);
        mSale9d9List.setAdapter(mClient9d9SaleAdapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 10, 10, 10);
        mSale9d9List.addItemDecoration(itemDecoration);
        mClient9d9SaleAdapter.setOnItemClickLitener(new Client9d9SaleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, Client9d9SaleDetailsActivity.class);
                // Positions index into mSpList, which is only set by a successful response.
                intent.putExtra("bean", mSpList.get(position));
                startActivity(intent);
            }
        });
        initData();
    }

    /**
     * Flipping desc keeps whichever filter is active and resends, so the same filter is requested
     * in the other direction.
     */
    @OnClick(R.id.by_order)
    public void orderClick(View view) {
        desc = !desc;
        mByOrder.setSelected(true);
        // The label shows the new direction.
        mByOrder.setText(desc ? "升序" : "降序");
        initData();
    }

    @OnClick({R.id.by_lip, R.id.by_brow, R.id.by_eye})
    public void onClick(View view) {
        // All three flags and indicators are cleared first, so exactly one tab ends up selected
        // with its underline shown.
        hp = false;
        hot = false;
        price = false;
        mByHp.setSelected(false);
        mLineHp.setVisibility(View.GONE);
        mByHot.setSelected(false);
        mLineHot.setVisibility(View.GONE);
        mByPrice.setSelected(false);
        mLinePrice.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.by_lip:
                // Since the flag was just cleared, this toggle always sets it to true, and tapping
                // the same tab again keeps it active.
                hp = !hp;
                mByHp.setSelected(true);
                mLineHp.setVisibility(View.VISIBLE);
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
        }

        // Resends with the new filter while keeping the current desc value.
        initData();
    }

}
