/*
 * Builds the home screen as one pull-to-refresh list. Its header holds the city label, eight entry
 * buttons, a sideways strip of promotions, four fixed ranking tabs and a two-column grid of top
 * artists, and the city's hot services fill the paged rows below. onCreateView wires all of it and
 * calls initData, which starts three separate requests. Each reply refills its own list in place
 * and notifies the adapter that shares that list. A pull to refresh reruns initData, a load-more
 * raises currentPage and fetches more services, and a city picked in ClientLocationActivity
 * reloads only the services; Constans.CITY is both the city shown and the city sent.
 */
package com.obrefen.makeup.net.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrefen.base.MApplication;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.Client9d9SaleActivity;
import com.obrefen.makeup.net.activity.ClientBTopTeacherActivity;
import com.obrefen.makeup.net.activity.ClientBeautifulFineActivity;
import com.obrefen.makeup.net.activity.ClientBeautyMagicActivity;
import com.obrefen.makeup.net.activity.ClientExperiencelistActivity;
import com.obrefen.makeup.net.activity.ClientLocationActivity;
import com.obrefen.makeup.net.activity.ClientMessageActivity;
import com.obrefen.makeup.net.activity.ClientSaleMainActivityTwo;
import com.obrefen.makeup.net.activity.ClientTeacherDetailsActivity;
import com.obrefen.makeup.net.activity.ClientTopCustomActivity;
import com.obrefen.makeup.net.activity.CreditShopActivity;
import com.obrefen.makeup.net.activity.LoginActivity;
import com.obrefen.makeup.net.adapter.ClientImageViewAdapter;
import com.obrefen.makeup.net.adapter.ClientMainXlistviewAdapter;
import com.obrefen.makeup.net.adapter.ClientTopTeacherAdapter;
import com.obrefen.makeup.net.adapter.ClientTopTeacherTypeAdapter;
import com.obrefen.makeup.net.model.ActivityModel;
import com.obrefen.makeup.net.model.BTopTeacherTwoModel;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.model.TopTeacher;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.Constans;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页, open to guests: the city and its picker, the home entries, the promotions, the top artists
 * and the hot services of the city (pull to refresh, paged by load-more).
 */
public class ClientMainFragment extends Fragment implements View.OnClickListener, MXListView.IXListViewListener {
    /**
     * ClientLocationActivity is started with request code 0 and answers 200 on a pick.
     */
    private static final int REQUEST_CITY = 0;
    private static final int RESULT_CITY = 200;
    /**
     * Category ids sent with both the top-artist request and the hot-service request.
     */
    private static final String CATEIDER = "15,16,17";

    private TextView mCity;
    private MXListView mMainList;
    private ClientImageViewAdapter mActivityAdapter;
    private ClientTopTeacherAdapter mTeacherAdapter;
    private ClientMainXlistviewAdapter mServeAdapter;
    /**
     * These three lists are handed to their adapters once and later cleared and refilled in place,
     * so a notify is enough for the adapters to show the new rows.
     */
    private List<ActivityModel.DataListBean> mActivities = new ArrayList<>();
    private List<TopTeacher.ListBean> mTeachers = new ArrayList<>();
    private List<ServeList.ListBean> mServes = new ArrayList<>();
    /**
     * The page of hot services last asked for, starting at 1. A refresh or a city change resets it
     * to 1, and each load-more raises it by one.
     */
    private int currentPage = 1;

    public ClientMainFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_client_main, container, false);
        mCity = (TextView) view.findViewById(R.id.main_city);
        mCity.setOnClickListener(this);
        view.findViewById(R.id.main_message).setOnClickListener(this);
        mMainList = (MXListView) view.findViewById(R.id.main_list);

        // The header is inflated against the inner list for its layout params and then added as a
        // header view, so it scrolls away with the service rows.
        View header = inflater.inflate(R.layout.client_main_header, mMainList.getListView(), false);
        // All eight entry views share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.main_9d9, R.id.main_fine, R.id.main_credit, R.id.main_magic,
                R.id.main_teacher, R.id.main_exper, R.id.main_semi, R.id.main_custom}) {
            header.findViewById(id).setOnClickListener(this);
        }
        RecyclerView activities = (RecyclerView) header.findViewById(R.id.main_activity);
        activities.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mActivityAdapter = new ClientImageViewAdapter(getActivity(), mActivities);
        activities.setAdapter(mActivityAdapter);

        RecyclerView types = (RecyclerView) header.findViewById(R.id.main_teacher_type);
        types.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ClientTopTeacherTypeAdapter typeAdapter = new ClientTopTeacherTypeAdapter(getActivity());
        // These labels are fixed. The click handler ignores the position, so every tab opens the
        // same ranking screen.
        typeAdapter.datas = Arrays.asList("好评榜", "今日特价", "预约榜", "官方名师榜");
        typeAdapter.setOnItemClick(position -> startActivity(new Intent(getActivity(), ClientBTopTeacherActivity.class)));
        types.setAdapter(typeAdapter);

        RecyclerView teachers = (RecyclerView) header.findViewById(R.id.main_top_teacher);
        teachers.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mTeacherAdapter = new ClientTopTeacherAdapter(getActivity());
        mTeacherAdapter.setDatas(mTeachers);
        // The position indexes mTeachers, the same list the adapter shows. Its techid, copied from
        // the server's id in getTopTeachers, is passed on as "id".
        mTeacherAdapter.setOnItemClick(position -> startActivity(new Intent(getActivity(), ClientTeacherDetailsActivity.class)
                .putExtra("id", mTeachers.get(position).getTechid())));
        teachers.setAdapter(mTeacherAdapter);

        mMainList.getListView().addHeaderView(header);
        mServeAdapter = new ClientMainXlistviewAdapter(getActivity());
        mServeAdapter.setDatas(mServes);
        mMainList.setAdapter(mServeAdapter);
        mMainList.setIXListViewListener(this);

        // Loading starts as soon as the view exists. The three requests are enqueued one after
        // another and their replies may arrive in any order.
        showCity();
        initData();
        return view;
    }

    private void showCity() {
        // With no city picked yet the label shows the 选择城市 prompt, and getServes sends that same
        // null as the city.
        mCity.setText(Constans.CITY == null ? "选择城市" : Constans.CITY);
    }

    private void initData() {
        getActivities();
        getTopTeachers();
        // The page is reset before getServes, so a refresh asks for page 1 and its reply clears
        // the old service rows.
        currentPage = 1;
        getServes();
    }

    private void getActivities() {
        ServeManager.getActivity(getActivity()).enqueue(new Callback<ActivityModel>() {
            @Override
            public void onResponse(Call<ActivityModel> call, Response<ActivityModel> response) {
                // A missing body or list leaves the current promotions in place; a failed request
                // changes nothing.
                if (response.body() != null && response.body().getDataList() != null) {
                    mActivities.clear();
                    mActivities.addAll(response.body().getDataList());
                    mActivityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ActivityModel> call, Throwable t) {
            }
        });
    }

    private void getTopTeachers() {
        ServeManager.getTopTeacher(getActivity(), CATEIDER, "1", "1").enqueue(new Callback<BTopTeacherTwoModel>() {
            @Override
            public void onResponse(Call<BTopTeacherTwoModel> call, Response<BTopTeacherTwoModel> response) {
                // Only a result of "01" that comes with a list replaces the artists; any other
                // reply keeps the old ones.
                if (response.body() != null && "01".equals(response.body().getResult()) && response.body().getList() != null) {
                    mTeachers.clear();
                    // Each artist is copied into a TopTeacher.ListBean, the type the artist
                    // adapter takes, with the server's id stored as techid.
                    for (BTopTeacherTwoModel.ListBean bean : response.body().getList()) {
                        TopTeacher.ListBean teacher = new TopTeacher.ListBean();
                        teacher.setTechid(bean.getId());
                        teacher.setTech_name(bean.getTech_name());
                        teacher.setTech_img_url(bean.getTech_img_url());
                        teacher.setFwgs(bean.getFwgs());
                        mTeachers.add(teacher);
                    }
                    mTeacherAdapter.setDatas(mTeachers);
                    mTeacherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BTopTeacherTwoModel> call, Throwable t) {
            }
        });
    }

    private void getServes() {
        // currentPage is read when the call is built, so a later change to it does not affect this
        // request.
        ServeManager.getTopLikedServiceList(getActivity(), Constans.CITY, "" + currentPage, CATEIDER).enqueue(new Callback<ServeList>() {
            @Override
            public void onResponse(Call<ServeList> call, Response<ServeList> response) {
                // haveMore is true only when this page brought at least one row. An empty page, a
                // result other than "01" or a missing body all end paging.
                boolean haveMore = false;
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // Page 1 replaces the rows and later pages append: a refresh that brings 10
                    // rows, followed by a load-more that brings 10 more, leaves 20 in mServes.
                    if (currentPage == 1) {
                        mServes.clear();
                    }
                    if (response.body().getList() != null) {
                        mServes.addAll(response.body().getList());
                        haveMore = !response.body().getList().isEmpty();
                    }
                    mServeAdapter.notifyDataSetChanged();
                }
                // Both indicators are stopped on every reply, whichever of refresh or load-more
                // started the request.
                mMainList.stopRefresh();
                // the container takes (empty result, has more)
                mMainList.stopLoadMore(mServes.isEmpty(), haveMore);
            }

            @Override
            public void onFailure(Call<ServeList> call, Throwable t) {
                // On failure, paging is marked as ended and the rows already shown stay as they
                // are.
                mMainList.stopRefresh();
                mMainList.stopLoadMore(mServes.isEmpty(), false);
                UiUtils.shortToast(getActivity(), "网络异常");
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull reloads all three sections, not only the services.
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request: initData loads page 1, then each load-more asks
        // for 2, 3 and so on.
        currentPage++;
        getServes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_city:
                ClientLocationActivity.startActivity(getActivity());
                break;
            case R.id.main_message:
                // A null clientUser means a guest; guests are sent to log in instead of to the
                // messages.
                if (MApplication.clientUser == null) {
                    LoginActivity.loginForBack(getActivity());
                } else {
                    ClientMessageActivity.startActivity(getActivity());
                }
                break;
            case R.id.main_9d9:
                // the first 9.9 category, as Client9d9IndexAdapter reports positions
                startActivity(new Intent(getActivity(), Client9d9SaleActivity.class).putExtra("getid", 0));
                break;
            case R.id.main_fine:
                startActivity(new Intent(getActivity(), ClientBeautifulFineActivity.class));
                break;
            case R.id.main_credit:
                startActivity(new Intent(getActivity(), CreditShopActivity.class));
                break;
            case R.id.main_magic:
                startActivity(new Intent(getActivity(), ClientBeautyMagicActivity.class));
                break;
            case R.id.main_teacher:
                startActivity(new Intent(getActivity(), ClientBTopTeacherActivity.class));
                break;
            case R.id.main_exper:
                startActivity(new Intent(getActivity(), ClientExperiencelistActivity.class));
                break;
            case R.id.main_semi:
                startActivity(new Intent(getActivity(), ClientSaleMainActivityTwo.class));
                break;
            case R.id.main_custom:
                startActivity(new Intent(getActivity(), ClientTopCustomActivity.class));
                break;
        }
    }

    /**
     * ClientMainTabActivity hands every result here; only a picked city is taken, and the
     * services of that city are loaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_CITY) {
            showCity();
            // The page goes back to 1 so the new city's first page replaces the old city's rows
            // instead of being added after them.
            currentPage = 1;
            getServes();
        }
    }
}
