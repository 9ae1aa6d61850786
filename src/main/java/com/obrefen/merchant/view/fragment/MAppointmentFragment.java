/*
 * Lists the merchant's appointments in a pull-to-refresh ListView, filtered by a two-segment
 * control. getData requests the list for the logged-in user and the current filter, then hands the
 * returned list to the adapter by reference, so lsit_data and the adapter's field are one object.
 * A segment switch, a pull to refresh and a return from the detail screen with result code 2 all
 * reload with the stored orderState. Tapping a row opens AppointmentInfoActivity with that entry.
 */
package com.obrefen.merchant.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.YuyueListResult;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.util.SegmentView;
import com.obrefen.merchant.view.adapter.YuyueAdapter;
import com.obrefen.merchant.view.service.AppointmentInfoActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MAppointmentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    ListView list;
    View view;
    SwipeRefreshLayout swipe_container;

    YuyueAdapter yuyueAdapter;
    List<YuyueListResult.ListBean> lsit_data;
    SegmentView menu;

    // index of the selected segment tab, used as the order state filter
    private int orderState = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept across view recreations, but the lookups and
        // listeners below are set again on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mappointment, container, false);
        }
        list = (ListView) view.findViewById(R.id.list);

        swipe_container = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);

        menu = (SegmentView) view.findViewById(R.id.m_menu);
        menu.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View view, int p) {
                // lsit_data is the same list object the adapter holds, so clearing it also empties
                // the adapter's data before the reload; the list is told at once.
                if (lsit_data != null){
                    lsit_data.clear();
                    yuyueAdapter.notifyDataSetChanged();
                }
                Log.i("tag", p + "");
                // Segment 0 selects filter 0; every other segment index selects 1.
                if(p == 0) {
                    orderState = 0;
                    getData(orderState);
                }else {
                    orderState = 1;
                    getData(orderState);
                }
            }
        });

        // A new adapter is made on each call and shows nothing until getData delivers a list.
        yuyueAdapter = new YuyueAdapter(getActivity());
        list.setAdapter(yuyueAdapter);
        // Loads the filter of the selected segment: 0 in a new view, orderState in a kept one.
        getData(orderState);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent i1 = new Intent(getActivity(), AppointmentInfoActivity.class);
                Bundle bundle = new Bundle();
                // The tapped entry goes as a Serializable extra under "project_info"; request code
                // 2 is passed, but onActivityResult checks only the result code.
                bundle.putSerializable("project_info",lsit_data.get(i));
                i1.putExtras(bundle);
                startActivityForResult(i1,2);
            }
        });
        return view;
    }

    /**
     * 加载数据
     */
    private void getData(int orderState) {
        // The refresh spinner starts here and is stopped in both callbacks, whatever the outcome.
        UiUtils.StartSwipeRefresh(swipe_container);
        // The user id and the filter are sent as strings, e.g. filter 1 is sent as "1".
        Http.MOrferList(getActivity(),""+ MApplication.mUser.getId(),""+orderState)
                .enqueue(new Callback<YuyueListResult>() {
                    @Override
                    public void onResponse(Call<YuyueListResult> call, Response<YuyueListResult> response) {
                        // Success needs a body whose result is "01"; otherwise the old list stays
                        // and a server-error toast appears.
                        if (response.body() != null && "01".equals(response.body().getResult())){
                            lsit_data = response.body().getList();
                            // Sharing this list object lets the segment listener empty both
                            // fragment and adapter with one clear.
                            yuyueAdapter.lsit = lsit_data;
                            yuyueAdapter.notifyDataSetChanged();
                        }else {
                            UiUtils.shortToast(getActivity(),"服务器异常");
                        }
                        UiUtils.StopSwipeRefresh(swipe_container);
                    }

                    @Override
                    public void onFailure(Call<YuyueListResult> call, Throwable t) {
                        UiUtils.showNetErr(getActivity());
                        UiUtils.StopSwipeRefresh(swipe_container);
                    }
                });

    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads the current filter instead of resetting it.
        getData(orderState);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from any request reloads the current filter; other codes leave the
        // list as it is.
        if(resultCode == 2){
            getData(orderState);
        }
    }
}
