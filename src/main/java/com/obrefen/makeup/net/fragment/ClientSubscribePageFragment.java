/*
 * Shows one list of the client's service orders for a state fixed when the fragment is created.
 * newInstance puts the page and state ints in the arguments. onCreate turns them into the
 * orderState and byState strings. onCreateView inflates the layout once, sets up the list and
 * starts initData. initData copies the answer into datas and hands it to the adapter. A status
 * change made through the adapter's IData callback reloads the list when it succeeds.
 */
package com.obrefen.makeup.net.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.obrefen.base.MApplication;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientSubscribeAdapter;
import com.obrefen.makeup.net.adapter.MyExperienceListAdapter;
import com.obrefen.makeup.net.model.MyExperSerAListModel;
import com.obrefen.makeup.net.model.UserServiceOrder;
import com.obrefen.makeup.net.net.ExperienceManager;
import com.obrefen.makeup.net.net.ServeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientSubscribePageFragment extends Fragment implements ClientSubscribeAdapter.IData
{
    private View mView;

    ClientSubscribeAdapter mSubscribeAdapter;
    MyExperienceListAdapter myExperienceListAdapter;
    private String orderState = "0";
    private String byState = "0";
    public static final String NEWS_TYPE = "NEWS_TYPE";
    public static final String BY_TYPE = "BY_TYPE";
    /**
     * This one list object is emptied and refilled on each load, not replaced.
     */
    private List<UserServiceOrder.ListBean> datas = new ArrayList<>();

    @Bind(R.id.sub_list) MXListView mSubList;

    /**
     * page becomes orderState and state becomes byState in onCreate. For example, newInstance(1,
     * 2) fetches with orderState "1".
     */
    public static ClientSubscribePageFragment newInstance(int page, int state) {
        Bundle args = new Bundle();
        args.putInt(NEWS_TYPE, page);
        args.putInt(BY_TYPE, state);
        ClientSubscribePageFragment fragment = new ClientSubscribePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void BY_TYPE(String By_TYPE) {
        Log.i("tag", "啊啊啊" + By_TYPE);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both keep their default "0".
        if (getArguments() != null) {
            orderState = "" + getArguments().getInt(NEWS_TYPE);
            byState = "" + getArguments().getInt(BY_TYPE);
        }
        Log.i("tag", "1啊啊啊" + orderState);
        Log.i("tag", "啊啊啊" + byState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and the first load happen only on the first onCreateView. A recreated view
        // reuses mView and makes no new request.
        if (mView == null) {
            mView = View.inflate(getActivity(), R.layout.clientsubscribepage, null);
            initView();
            initData();

        }
        return mView;
    }

    private void initData() {
        UiUtils.startnet(getActivity());
        // datas is cleared both here and on success, so a failed or non-"01" answer leaves it
        // empty instead of holding the previous rows.
        if (datas != null) {
            datas.clear();
        }
        Call<UserServiceOrder> call = ServeManager.getOrderListByUserid(getActivity(), MApplication.clientUser.getId() + "", orderState);
        call.enqueue(new Callback<UserServiceOrder>() {
            @Override
            public void onResponse(Call<UserServiceOrder> call, Response<UserServiceOrder> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    if (datas != null) {
                        datas.clear();
                    }
                    // getList must not be null here. addAll fills the same list object each time.
                    datas.addAll(response.body().getList());
                    mSubscribeAdapter.setDatas(datas);
                }
                // Runs for every answer, whatever its result code.
                mSubscribeAdapter.notifyDataSetChanged();
                stopLoad();
            }

            @Override
            public void onFailure(Call<UserServiceOrder> call, Throwable t) {
                t.printStackTrace();
                stopLoad();
            }
        });

    }

    private void initView(){
        // The list is found directly with findViewById.
        mSubList = (MXListView) mView.findViewById(R.id.sub_list);
        mSubscribeAdapter = new ClientSubscribeAdapter(getActivity());
        myExperienceListAdapter = new MyExperienceListAdapter(getActivity());
        mSubscribeAdapter.setControl(this);
        // An anonymous listener is used because this class does not implement the list's listener
        // interface.
        mSubList.setIXListViewListener(new MXListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                initData();
            }


            @Override
            public void onLoadMore() {
                stopLoad();
            }
        });
        // The subscribe adapter is set once here; initData only updates its data.
        mSubList.setAdapter(mSubscribeAdapter);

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
                if (result != null && "01".equals(result.get("result"))) {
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
     * Ends both list indicators and the startnet progress. It reads mSubList without a null check,
     * so the view must already be set up.
     */
    public void stopLoad() {
        mSubList.stopLoadMore(false, true);
        mSubList.stopRefresh();
        UiUtils.endnet();
    }

    /**
     * Fetches the experience list for orderState. On a "01" result it puts myExperienceListAdapter
     * on the list; any other result shows a server-error toast.
     */
    private void getData() {
        UiUtils.startnet(getActivity());

            ExperienceManager.MyExperSerAList(getActivity(), MApplication.clientUser.getId() + "", orderState).enqueue(new Callback<MyExperSerAListModel>() {
                @Override
                public void onResponse(Call<MyExperSerAListModel> call, Response<MyExperSerAListModel> response) {
                    if (response.body().getResult().equals("01")) {
                        mSubList.setAdapter(myExperienceListAdapter);
                        myExperienceListAdapter.setDatas(response.body().getList());
                        myExperienceListAdapter.notifyDataSetChanged();
                    } else {
                        UiUtils.shortToast(getActivity(), "服务器异常");
                    }
                    stopLoad();
                }

                @Override
                public void onFailure(Call<MyExperSerAListModel> call, Throwable t) {
                    UiUtils.shortToast(getActivity(), "网络异常");
                    UiUtils.endnet();
                    stopLoad();
                }
            });
        }
}
