/*
 * Shows the signed-in client's orders in one MXListView. A radio group picks one of three list
 * sources, and two tab labels pick in-progress or finished. The radio choice sets By and the tab
 * sets orderState. By() then calls initData, getNData or getXData; each sends the user id and
 * orderState to its manager, installs its own adapter on the list and fills it. Every load starts
 * the startnet progress and ends in stopLoad. The inflated view is kept in mView when the view is
 * recreated, and callbacks treat a null mSubList as a sign that the view was destroyed.
 */
package com.obrefen.makeup.net.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.base.wigdet.XListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientOrdersAdapter;
import com.obrefen.makeup.net.adapter.ClientSubscribeAdapter;
import com.obrefen.makeup.net.adapter.MyExperienceListAdapter;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.model.OrderModel;
import com.obrefen.makeup.net.model.UserServiceOrder;
import com.obrefen.makeup.net.net.ExperienceManager;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.net.UserManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientSubscribeFragment extends Fragment implements XListView.IXListViewListener, MXListView.IXListViewListener, ClientSubscribeAdapter.IData {
    private View mView;
    /**
     * Holds the last list from the service-order endpoint; it is only set on initData's success
     * branch.
     */
    private List<UserServiceOrder.ListBean> mDatas;
    ClientSubscribeAdapter mSubscribeAdapter;
    MyExperienceListAdapter myExperienceListAdapter;
    ClientOrdersAdapter clientOrdersAdapter;
    /**
     * The state sent to every list endpoint: "0" for the in-progress tab, "1" for the finished
     * tab. onClick sets it.
     */
    private String orderState = "0";
    /**
     * Picks the loader in By(): 0 calls initData, 1 calls getNData, 2 calls getXData. Any other
     * value loads nothing.
     */
    private int By = 0;
    @Bind(R.id.sub_ing)
    TextView mSubIng;
    @Bind(R.id.sub_over)
    TextView mSubOver;
    @Bind(R.id.line_ing)
    View mLineIng;
    @Bind(R.id.line_over)
    View mLineOver;
    @Bind(R.id.sub_list)
    MXListView mSubList;
    @Bind(R.id.byj_special)
    RadioButton byjSpecial;
    @Bind(R.id.nine_special)
    RadioButton nineSpecial;
    @Bind(R.id.x_special)
    RadioButton xSpecial;
    @Bind(R.id.radio)
    RadioGroup radio;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, adapter creation and the first load happen once per fragment instance. A
        // later onCreateView only rebinds and returns the same view, so the radio choice, the tab
        // and the list contents stay as they were.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.fragment_client_subscribe, null);
            initView();
            // The first load uses By's starting value 0, which matches the radio button checked in
            // initView.
            By();
        } else {
            // onDestroyView unbinds and nulls the view fields, so the reused view is bound again.
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    private void initData() {
        UiUtils.startnet(getActivity());
        // MApplication.clientUser must already be set. Its id is sent as a string together with
        // orderState.
        Call<UserServiceOrder> call = ServeManager.getOrderListByUserid(getActivity(), MApplication.clientUser.getId() + "", orderState);
        call.enqueue(new Callback<UserServiceOrder>() {
            @Override
            public void onResponse(Call<UserServiceOrder> call, Response<UserServiceOrder> response) {
                if (mSubList == null) {
                    // onDestroyView has unbound the list: the answer is not shown.
                    stopLoad();
                    return;
                }
                // A body whose result is "01" takes the success branch. Any other result shows a
                // toast and still shows the body's list if there is one. A missing body leaves the
                // adapter's earlier data in place.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    // setAdapter runs on every answer because getNData or getXData may have put a
                    // different adapter on the same list.
                    mSubList.setAdapter(mSubscribeAdapter);
                    mDatas = response.body().getList();
                    mSubscribeAdapter.setDatas(mDatas);
                    mSubscribeAdapter.notifyDataSetChanged();
                } else {
                    mSubList.setAdapter(mSubscribeAdapter);
                    if (response.body() != null) {
                        mSubscribeAdapter.setDatas(response.body().getList());
                    }
                    mSubscribeAdapter.notifyDataSetChanged();
                    UiUtils.shortToast(getActivity(), "暂无数据");
                }
                stopLoad();
            }

            @Override
            public void onFailure(Call<UserServiceOrder> call, Throwable t) {
                // Failure shows no toast here, unlike getNData and getXData; it only clears the
                // indicators and the progress.
                t.printStackTrace();
                stopLoad();
            }
        });
    }

    /**
     * ButterKnife
     * <p/>
     * View binding.
     */
    private void initView() {
        ButterKnife.bind(this, mView);
        mSubscribeAdapter = new ClientSubscribeAdapter(getActivity());
        myExperienceListAdapter = new MyExperienceListAdapter(getActivity());
        clientOrdersAdapter = new ClientOrdersAdapter(getActivity());
        // This is checked before the listener is attached below, so it does not start a load.
        byjSpecial.setChecked(true);
        mSubscribeAdapter.setControl(this);
        mSubList.setIXListViewListener(this);
        mSubIng.setSelected(true);
        mLineIng.setVisibility(View.VISIBLE);
        mLineOver.setVisibility(View.GONE);
        // Each change of check reloads at once with the current orderState, so changing the source
        // keeps the selected tab.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.byj_special == checkedId) {
                    By = 0;
                    By();
                } else if (R.id.nine_special == checkedId) {
                    By = 1;
                    By();
                } else if (R.id.x_special == checkedId) {
                    By = 2;
                    By();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.sub_ing, R.id.sub_over})
    public void onClick(View view) {
        // Both cases only change the selection, the underline views and orderState. The reload
        // below then uses whichever source the radio group chose last.
        switch (view.getId()) {
            case R.id.sub_ing:
                mSubIng.setSelected(true);
                mSubOver.setSelected(false);
                mLineIng.setVisibility(View.VISIBLE);
                mLineOver.setVisibility(View.GONE);
                orderState = "0";

                break;
            case R.id.sub_over:
                mSubOver.setSelected(true);
                mSubIng.setSelected(false);
                mLineIng.setVisibility(View.GONE);
                mLineOver.setVisibility(View.VISIBLE);
                orderState = "1";

                break;
        }
        // Runs for every click, even on the tab that is already selected, so tapping it again
        // reloads the list.
        By();
    }

    @Override
    public void updateServiceOrderStatus(String payNum, String status) {
        UiUtils.startnet(getActivity());
        HashMap<String, String> params = new HashMap<>();
        params.put("service_order_id", payNum);
        params.put("status", status);
        Call<HashMap<String, String>> call;
        call = ServeManager.updateServiceOrderStatus(getActivity(), params);
        call.enqueue(new Callback<HashMap<String, String>>() {
            @Override
            public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
                HashMap<String, String> result = response.body();
                // The view check comes first, so no toast or reload runs after the view is
                // destroyed.
                if (mSubList == null) {
                    // onDestroyView has unbound the list: the answer is not shown.
                    UiUtils.endnet();
                } else if (result != null && "01".equals(result.get("result"))) {
                    UiUtils.shortToast(getActivity(), "操作成功");
                    initData();
                } else {
                    UiUtils.endnet();
                }
            }

            @Override
            public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                t.printStackTrace();
                UiUtils.endnet();
            }
        });

    }

    /**
     * Called at the end of every load so both the list indicators and the startnet progress are
     * cleared; once onDestroyView has unbound the list, only the progress is.
     */
    public void stopLoad() {
        if (mSubList != null) {
            mSubList.stopLoadMore(false, true);
            mSubList.stopRefresh();
        }
        UiUtils.endnet();
    }

    @Override
    public void onRefresh() {
        By();
    }

    @Override
    public void onLoadMore() {
        stopLoad();
    }

    private void getXData() {
        UiUtils.startnet(getActivity());
        // Sends the same user id and orderState as the other loaders, but the answer fills
        // myExperienceListAdapter.
        ExperienceManager.MyExperSerAList(getActivity(), MApplication.clientUser.getId() + "", orderState).enqueue(new Callback<MyExperSerAListModel>() {
            @Override
            public void onResponse(Call<MyExperSerAListModel> call, Response<MyExperSerAListModel> response) {
                if (mSubList == null) {
                    // onDestroyView has unbound the list: the answer is not shown.
                    stopLoad();
                    return;
                }
                // Unlike initData, a missing body here shows a network-error toast and leaves the
                // current adapter and its data alone.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    mSubList.setAdapter(myExperienceListAdapter);
                    myExperienceListAdapter.setDatas(response.body().getList());
                    myExperienceListAdapter.notifyDataSetChanged();
                } else if (response.body() != null) {
                    mSubList.setAdapter(myExperienceListAdapter);
                    myExperienceListAdapter.setDatas(response.body().getList());
                    myExperienceListAdapter.notifyDataSetChanged();
                    UiUtils.shortToast(getActivity(), "暂无数据");
                } else {
                    UiUtils.shortToast(getActivity(), "网络异常");
                }
                stopLoad();
            }

            @Override
            public void onFailure(Call<MyExperSerAListModel> call, Throwable t) {
                if (mSubList != null) {// once the view is gone the fragment may have no activity
                    UiUtils.shortToast(getActivity(), "网络异常");
                }
                stopLoad();
            }
        });


    }

    private void getNData() {
        UiUtils.startnet(getActivity());
        UserManager.User_Order_List(getActivity(), MApplication.clientUser.getId() + "", orderState).enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (mSubList == null) {
                    // onDestroyView has unbound the list: the answer is not shown.
                    stopLoad();
                    return;
                }
                // The server answers "1" with its first page of all orders: the finished tab keeps
                // the completed ("7") and refunded ("12") ones.
                if ("1".equals(orderState) && response.body() != null && response.body().getSoList() != null) {
                    // The iterator removes entries in place from the list inside the response
                    // body, so the adapter below gets the filtered list. This happens before the
                    // result code is checked.
                    for (Iterator<OrderModel.SoListBean> it = response.body().getSoList().iterator(); it.hasNext(); ) {
                        String status = it.next().getStatus();
                        if (!"7".equals(status) && !"12".equals(status)) it.remove();
                    }
                }
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    mSubList.setAdapter(clientOrdersAdapter);
                    // With orderState "1", statuses "7", "3", "12" become a two-row list.
                    clientOrdersAdapter.setDatas(response.body().getSoList());
                    clientOrdersAdapter.notifyDataSetChanged();
                } else if (response.body() != null) {
                    mSubList.setAdapter(clientOrdersAdapter);
                    clientOrdersAdapter.setDatas(response.body().getSoList());
                    clientOrdersAdapter.notifyDataSetChanged();
                    UiUtils.shortToast(getActivity(), "暂无数据");
                } else {
                    UiUtils.shortToast(getActivity(), "网络异常");
                }
                stopLoad();

            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                if (mSubList != null) {// once the view is gone the fragment may have no activity
                    UiUtils.shortToast(getActivity(), "网络异常");
                }
                stopLoad();
            }
        });

    }

    /**
     * Example: By 1 with the finished tab gives getNData with orderState "1". If loads overlap,
     * the answer that arrives last decides which adapter the list shows, because every loader
     * calls setAdapter.
     */
    private void By(){
        if (By == 0) {
            initData();
        } else if (By == 1) {
            getNData();
        } else if (By == 2) {
            getXData();
        }
    }
}
