/*
 * Shows a paged list of beauty tips from the server, sorted either newest first or hottest first.
 * tabChange sets the sort flags from the header's flag, clears the list and asks for page 1;
 * onRefresh does the same without changing the sort, and onLoadMore asks for the next page.
 * initData sends the request and appends each successful page to mList, which backs both the
 * adapter and the item-click lookup. A second top bar with its own sort tabs replaces the
 * inherited topbar once the list header scrolls away.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBeautyListAdapter;
import com.obrefen.makeup.net.model.BeautyMagicModel;
import com.obrefen.makeup.net.net.BeautyfulManager;
import com.obrefen.makeup.net.view.BeautyMagicHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientBeautyMagicActivity extends MBaseActivity implements BeautyMagicHeader.BeautyMagicHeaderListener, MXListView.IXListViewListener {

    @Bind(R.id.beauty_list)
    MXListView mBeautyList;
    @Bind(R.id.top_by_new)
    TextView mByNew;
    @Bind(R.id.top_by_hot)
    TextView mByHot;
    @Bind(R.id.top_line_new)
    View mLineNew;
    @Bind(R.id.top_line_hot)
    View mLineHot;
    @Bind(R.id.so_btn)
    ImageView mSoBtn;
    /**
     * Second top bar, shown in place of the inherited topbar while the list header is off screen.
     */
    @Bind(R.id.topbar_two)
    RelativeLayout mTopbarTwo;


    private BeautyMagicHeader mMagicHeader;
    private ClientBeautyListAdapter mClientBeautyListAdapter;
    /**
     * tabChange always sets type and time as an opposite pair: hot sort gives type=true and
     * time=false, newest gives the reverse, and initData sends only the flag that is true.
     */
    private boolean type = false;
    private boolean time = true;
    /**
     * Page number sent to the server, starting at 1; it is reset to 1 whenever mList is cleared.
     */
    private int currentPage = 1;// 当前的分页
    /**
     * Accumulates all loaded pages in arrival order; after each page the adapter is handed this
     * same list.
     */
    private List<BeautyMagicModel.ListBean> mList = new ArrayList<>();
    /** The latest page asked for; answers to earlier ones are dropped. */
    private Call<BeautyMagicModel> mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_beauty_magic);
        // Views must be bound before initView, which reads them and starts the first load through
        // tabChange.
        ButterKnife.bind(this);
        initView();
    }

    private void initData() {
        UiUtils.startnet(context);
        HashMap<String, String> params = new HashMap<>();
        // Without a logged-in client the userid parameter is still sent, with an empty value.
        if (MApplication.clientUser != null) {
            params.put("userid", MApplication.clientUser.getId() + "");
        } else {
            params.put("userid", "");
        }
        if (type) {
            params.put("type", "1");   // 按热门排序
        }
        if (time) {
            params.put("time", "1");   // 时间最新
        }
        params.put("currentPage", currentPage + "");   //当前页
        // mCall is set before enqueue so the callbacks can compare against it: if the tab changes
        // while page 2 of the old sort is in flight, tabChange issues a new call, and the old
        // response finds call != mCall and is dropped instead of being appended to the freshly
        // cleared list.
        mCall = BeautyfulManager.getBeautyList(context, params);
        mCall.enqueue(new Callback<BeautyMagicModel>() {
            @Override
            public void onResponse(Call<BeautyMagicModel> call, Response<BeautyMagicModel> response) {
                if (call != mCall) {
                    return;
                }
                // Only result "01" with a body counts as success; any other result leaves mList
                // unchanged and goes to the else branch.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Pages are appended, so page 1 with 10 items followed by page 2 with 10 items
                    // leaves 20 items in mList.
                    for (int i = 0; i < response.body().getList().size(); i++) {
                        BeautyMagicModel.ListBean model = response.body().getList().get(i);
                        mList.add(model);
                    }
                    mClientBeautyListAdapter.setDatas(mList);
                    mClientBeautyListAdapter.notifyDataSetChanged();
                    // The footer reads the flags as (empty result, more data): an empty page ends paging.
                    stopLoad(mBeautyList, mList.isEmpty(), !response.body().getList().isEmpty());
                } else {
                    // A rejected result still ends the loading state, passing false for both
                    // flags.
                    stopLoad(mBeautyList, false, false);
                }
            }

            @Override
            public void onFailure(Call<BeautyMagicModel> call, Throwable t) {
                if (call != mCall) {
                    return;
                }
                t.printStackTrace();
                // A network failure ends loading with the first flag true and the second false.
                stopLoad(mBeautyList, true, false);
            }
        });
    }

    private void initView() {
        setTopBarTitle("美丽秘诀");
        setBack(R.drawable.title_white_back);
        setBgColorResource(R.color.colorPrimary);
        setTextColor(Color.WHITE);
        // The top bar's search icon opens the beauty search screen, while so_btn in the second bar
        // opens the service search.
        addImgView(R.drawable.client_edit_so_icon).setOnClickListener(v -> ClientBeautySeachActivity.startActivity(this));
        mMagicHeader = new BeautyMagicHeader(context);
        mMagicHeader.setBeautyMagicHeaderListener(this);
        mClientBeautyListAdapter = new ClientBeautyListAdapter(context);
        // The header takes list position 0, which is why the click handler below opens nothing for
        // it and reads mList at position - 1.
        mBeautyList.getListView().addHeaderView(mMagicHeader);
        mBeautyList.getListView().setAdapter(mClientBeautyListAdapter);
        mBeautyList.setIXListViewListener(this);
        // Opens the tapped item's detail screen with its id; the love extra is added only when the
        // item's love value is non-null.
        mBeautyList.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                return;
            }
            Intent intent = new Intent(context, ClientBeautyMagicDetailsActivity.class);
            intent.putExtra("id", mList.get(position - 1).getId());
            if (mList.get(position - 1).getLove() != null) {
                intent.putExtra("love", mList.get(position - 1).getLove());
            }
            startActivity(intent);
        });


        mBeautyList.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // First visible position 1 means the header has just scrolled off, so the second
                // bar replaces topbar; position 0 restores topbar. Any other position leaves both
                // bars as they are.
                if (firstVisibleItem == 1) {
                    mTopbarTwo.setVisibility(View.VISIBLE);
                    topbar.setVisibility(View.INVISIBLE);
                } else if (firstVisibleItem == 0) {
                    mTopbarTwo.setVisibility(View.GONE);
                    topbar.setVisibility(View.VISIBLE);
                }
            }
        });

        // This call makes the first load: it selects a tab from the header's starting flag and
        // requests page 1.
        tabChange();
    }

    /**
     * Runs from initView, from onClick after the header's flag is set, and as an overridden
     * listener callback; it syncs the second bar's tabs to that flag, then restarts paging from
     * page 1 with an empty list.
     */
    @Override
    public void tabChange() {
        // flag 1: 热门, 0: 最新
        if (mMagicHeader.flag == 1) {
            mByNew.setSelected(false);
            mByHot.setSelected(true);
            mLineNew.setVisibility(View.GONE);
            mLineHot.setVisibility(View.VISIBLE);
            type = true;
            time = false;
        } else {
            mByNew.setSelected(true);
            mByHot.setSelected(false);
            mLineNew.setVisibility(View.VISIBLE);
            mLineHot.setVisibility(View.GONE);
            type = false;
            time = true;
        }
        currentPage = 1;
        // Clearing and notifying before initData empties the screen at once, so items of the
        // previous sort are not shown or tappable while the new page loads.
        mList.clear();
        mClientBeautyListAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void allHotClick() {        //所有热门的点击
        Intent intent = new Intent(context, ClientAllCircleActivity.class);
        startActivity(intent);
    }

    /**
     * The tab buttons set the header's flag and let the header update its own tabs before
     * tabChange reloads; tabChange then repeats the selection changes made here.
     */
    @OnClick({R.id.so_btn, R.id.top_bar_back_two, R.id.top_by_new, R.id.top_by_hot})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.so_btn:
                ClientServiceSeachActivity.startActivity(this, "");
                break;
            case R.id.top_bar_back_two:
                finish();
                break;
            case R.id.top_by_new:
                mByNew.setSelected(true);
                mByHot.setSelected(false);
                mLineNew.setVisibility(View.VISIBLE);
                mLineHot.setVisibility(View.GONE);
                mMagicHeader.flag = 0;
                mMagicHeader.tabChange();
                tabChange();
                break;
            case R.id.top_by_hot:
                mByNew.setSelected(false);
                mByHot.setSelected(true);
                mLineNew.setVisibility(View.GONE);
                mLineHot.setVisibility(View.VISIBLE);
                mMagicHeader.flag = 1;
                mMagicHeader.tabChange();
                tabChange();
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (mList != null) {
            mList.clear();
            mClientBeautyListAdapter.notifyDataSetChanged();
        }
        // Same reset as tabChange, but the current sort flags are kept.
        currentPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page under the current sort; initData's callback appends its items to
        // mList.
        currentPage += 1;
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
