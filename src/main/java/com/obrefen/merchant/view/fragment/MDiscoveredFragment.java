/*
 * Shows a merchant's two lists, the m_ser tab and the m_js tab, in one SwipeMenuListView, switched
 * by a radio group; the int state (0 or 1) picks the adapter, the loader, the add action and the
 * delete branch. Each loader sends a Retrofit request with the current user's id. On a "01" result
 * it stores the returned rows both in the fragment's list and in the adapter's lsit, and it stops
 * the refresh spinner in every outcome. Pull-to-refresh, onResume, tab changes and matching
 * activity results all end in getData or getJSData. A swipe delete goes through delTech, which
 * drops the row locally only after the server answers "01".
 */
package com.obrefen.merchant.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrefen.base.MApplication;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.model.MRgister6Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.MRgister5ActivityTwo;
import com.obrefen.merchant.view.MRgister7Activity;
import com.obrefen.merchant.view.adapter.MRgister6Adapter;
import com.obrefen.merchant.view.adapter.MSerAdapter;
import com.obrefen.merchant.view.service.MProjectInfoActivity;
import com.obrefen.merchant.view.service.TecinfoActivity;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MDiscoveredFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeMenuListView mser_list;
    MSerAdapter mSerAdapter;
    MRgister6Adapter mRgister6Adapter;
    /**
     * Inflated once and kept, so a later onCreateView returns the same tree with its current tab
     * and list.
     */
    View view;
    /**
     * view1 and view2 are the tab indicators; exactly one is visible, following state.
     */
    View view1;
    View view2;
    /**
     * Rows of the last successful load for each tab, null until that load, and the same list
     * object the matching adapter reads, so removing from it changes what the adapter shows.
     */
    List<MRgister4Result.DataListBean> lsit;
    List<MRgister6Result.DataListBean> js_lsit;
    /**
     * 0 means the m_ser tab and 1 the m_js tab; it belongs to the fragment, not the view, so it
     * outlives a rebuilt view.
     */
    private int state = 0;
    private ImageView top_bar_right;
    SwipeRefreshLayout swipe_container;
    RadioGroup radio;
    RadioButton mSer,mJs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse view, so the lookups and listeners below
        // are set again on the same widgets.
        if (view==null)
        {
            view= inflater.inflate(R.layout.fragment_mdiscovered,container,false);
        }

        top_bar_right=(ImageView)view.findViewById(R.id.m_top_bar_right);
        mser_list=(SwipeMenuListView) view.findViewById(R.id.mlist);
        swipe_container=(SwipeRefreshLayout)view.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
        radio=(RadioGroup)view.findViewById(R.id.radio);
        view1=view.findViewById(R.id.view_1);
        view2=view.findViewById(R.id.view_2);
        mSer=(RadioButton)view.findViewById(R.id.m_ser);
        mJs=(RadioButton)view.findViewById(R.id.m_js);
        setListViewMenu();
        // New adapters are made on every call, so rows reach them only through the next getData or
        // getJSData.
        mSerAdapter=new MSerAdapter(getActivity());
        mRgister6Adapter=new MRgister6Adapter(getActivity());
        // A kept view still has the tab that state names checked, so the list takes its adapter.
        mser_list.setAdapter(state==0 ? mSerAdapter : mRgister6Adapter);
        top_bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the m_ser tab the add button opens a dialog of three choices. Each one closes
                // the dialog and starts MRgister5ActivityTwo with the user id and a fixed name
                // under request code 10011, and onActivityResult answers with getData when 10011
                // also comes back as the result.
                if (state==0) {
                    final Dialog dialog = new Dialog(getActivity(), R.style.add_dialog);
                    View d = View.inflate(getActivity(), R.layout.dialog_layout_two, null);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(d, new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT));
                    dialog.show();
                    TextView t1=(TextView) d.findViewById(R.id.tvTitle1);
                    TextView t2=(TextView) d.findViewById(R.id.tvTitle2);
                    TextView t3=(TextView) d.findViewById(R.id.tvTitle3);
                    ImageView x=(ImageView) d.findViewById(R.id.iv_xxx);
                    t1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivityForResult(new Intent(getActivity(), MRgister5ActivityTwo.class).putExtra("uid", ""+MApplication.mUser.getId()).putExtra("name","半永久特卖"),10011);
                        }
                    });
                    t2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivityForResult(new Intent(getActivity(), MRgister5ActivityTwo.class).putExtra("uid", ""+MApplication.mUser.getId()).putExtra("name","线下免费体验"),10011);
                        }
                    });
                    t3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivityForResult(new Intent(getActivity(), MRgister5ActivityTwo.class).putExtra("uid", ""+MApplication.mUser.getId()).putExtra("name","9.9元特价"),10011);

                        }
                    });
                    x.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }
                else {

                    // On the m_js tab adding goes straight to MRgister7Activity; a 10010 result
                    // leads back to getJSData.
                    Intent intent = new Intent(getActivity(), MRgister7Activity.class);
                    intent.putExtra("uid", "" + MApplication.mUser.getId());
                    startActivityForResult(intent,10010);

                }
            }
        });
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets state first, since item clicks, deletes and refreshes read it.
                // It then swaps the indicator, text colours, adapter and divider colour before
                // loading that tab.
                if (checkedId==R.id.m_ser)
                {
                    state=0;
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    mSer.setTextColor(getResources().getColor(R.color.mainColour));
                    mJs.setTextColor(getResources().getColor(R.color.editColor));
                    mser_list.setAdapter(mSerAdapter);
                    mser_list.setDivider(new ColorDrawable(Color.WHITE));
                    mser_list.setDividerHeight(1);
                    getData();
                }
                else if (checkedId==R.id.m_js)
                {
                    state=1;
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    mSer.setTextColor(getResources().getColor(R.color.editColor));
                    mJs.setTextColor(getResources().getColor(R.color.mainColour));
                    mser_list.setAdapter(mRgister6Adapter);
                    mser_list.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.rulesPinkColor)));
                    mser_list.setDividerHeight(1);
                    getJSData();
                }
            }
        });
        // Loads the list of that same tab.
        onRefresh();
        // position indexes the list of the current tab, so it relies on the adapter shown being
        // the one whose rows were loaded into lsit or js_lsit.
        mser_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(state==0){
                    Intent i=new Intent(getActivity(), MProjectInfoActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("project_info",lsit.get(position));
                    i.putExtras(bundle);
                    startActivityForResult(i,10011);
                }else {
                    Intent i=new Intent(getActivity(), TecinfoActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("project_info",js_lsit.get(position));
                    i.putExtras(bundle);
                    startActivityForResult(i,10010);
                }
            }
        });
        mser_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only one menu item exists, so index is not checked. Returning false lets the
                // library close the swiped menu.
                if (state==0) {
                    delTech(lsit.get(position).getId()+"",position);
                }else {
                    delTech(js_lsit.get(position).getId()+"",position);
                }
                return false;
            }
        });
        return view;
    }




    private void getData() {
        // Shows the refresh spinner; each path through both callbacks stops it again.
        UiUtils.StartSwipeRefresh(swipe_container);
        Http.MSer_List(getActivity(), "" + MApplication.mUser.getId()).enqueue(new Callback<MRgister4Result>() {
            @Override
            public void onResponse(Call<MRgister4Result> call, Response<MRgister4Result> response) {

                // "01" replaces the rows. "03" and any other answer, including an empty body, keep
                // the rows already shown and only show a toast.
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    lsit = response.body().getDataList();
                    // The adapter takes the same list object, not a copy, which delTech relies on
                    // when it removes a row.
                    mSerAdapter.lsit=lsit;
                    mSerAdapter.notifyDataSetChanged();
                }
                else  if (response.body() != null && "03".equals(response.body().getResult())) {
                    UiUtils.shortToast(getActivity(), "暂无数据");
                }else {
                    UiUtils.shortToast(getActivity(), "服务器异常");
                }
                UiUtils.StopSwipeRefresh(swipe_container);
            }

            @Override
            public void onFailure(Call<MRgister4Result> call, Throwable t) {
                UiUtils.showNetErr(getActivity());
                UiUtils.StopSwipeRefresh(swipe_container);
            }
        });
    }

    private void getJSData() {
        UiUtils.StartSwipeRefresh(swipe_container);
        // Same flow as getData for the other tab, filling js_lsit and mRgister6Adapter.
        Http.MBustech_list(getActivity(), "" + MApplication.mUser.getId()).enqueue(new Callback<MRgister6Result>() {
            @Override
            public void onResponse(Call<MRgister6Result> call, Response<MRgister6Result> response) {

                if (response.body() != null && "01".equals(response.body().getResult())) {
                    js_lsit = response.body().getDataList();
                    mRgister6Adapter.lsit=js_lsit;
                    mRgister6Adapter.notifyDataSetChanged();

                }
                else  if (response.body() != null && "03".equals(response.body().getResult())) {
                    UiUtils.shortToast(getActivity(), "暂无数据");
                }else {
                    UiUtils.shortToast(getActivity(), "服务器异常");
                }
                UiUtils.StopSwipeRefresh(swipe_container);
            }

            @Override
            public void onFailure(Call<MRgister6Result> call, Throwable t) {
                UiUtils.showNetErr(getActivity());
                UiUtils.StopSwipeRefresh(swipe_container);
            }
        });

    }

    private void setListViewMenu() {
        // Every row gets one grey delete item 90 dp wide; its width and title size go through
        // dip2px, so they scale with screen density.
        SwipeMenuCreator creater = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem item1 = new SwipeMenuItem(getActivity());
                // set item background
                item1.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,0xCE)));
                // set item width
                item1.setWidth(dip2px(getActivity(),90));
                // set item title
                item1.setTitle("删除");
                // set item title fontsize
                item1.setTitleSize(dip2px(getActivity(),10));
                // set item title font color
                item1.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(item1);


            }

        };

// set creator

        mser_list.setMenuCreator(creater);

    }

    /**
     * p is the row position at the moment of the swipe. The row is dropped locally only on a "01"
     * answer, and the progress started by startnet is ended in both callbacks.
     */
    private void delTech(String id,final int p ){
        UiUtils.startnet(getActivity());
        // state is sent so the server knows which kind of item to delete. The branch below uses
        // the state of the request, so a tab switched meanwhile keeps its list.
        final int kind = state;
        Http.delTech(getActivity(),""+id,state).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
               if (response.body() != null && "01".equals(response.body().get("result"))){
                   if (kind==0){
                        lsit.remove(p);
                       mSerAdapter.notifyDataSetChanged();
                   }else {
                       js_lsit.remove(p);
                       mRgister6Adapter.notifyDataSetChanged();
                   }

               }else {
                   UiUtils.shortToast(getActivity(),"服务器异常");
               }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
               UiUtils.showNetErr(getActivity());
                UiUtils.endnet();
            }
        });
    }

    /**
     * Rounds to the nearest whole dip for non-negative input: 45 px at density 1.5 gives 45 / 1.5
     * + 0.5 = 30.5, which the cast turns into 30.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Inverse of px2dip: 90 dip at density 2.0 gives 180.5, cast to 180 px; at density 1.5 it
     * gives 135.5, so 135.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag","resultCode"+resultCode);
        // The reload is chosen by resultCode, so a launched screen must return 10010 or 10011 for
        // its list to refresh here; any other result leaves both lists as they are.
        if (resultCode==10010)
        {
            getJSData();
        }
        else if (resultCode==10011)
        {
            getData();
        }

    }

    @Override
    public void onRefresh() {
        // A swipe down reloads only the tab being shown.
        if (state==1){
            getJSData();
        }else {
            getData();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the shown list reloads after other screens
        // even when they set no matching result; on first show it follows the onRefresh call in
        // onCreateView.
        if (state==1){
            getJSData();
        }else {
            getData();
        }
    }
}
