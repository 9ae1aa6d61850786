/*
 * Shows one technician's profile. onCreate reads an int id from the intent, then sets up a
 * vertical service list with spaced dividers and a list view for the mark list. It then posts the
 * id to the server and fills the image, both adapters and the text fields from the parsed
 * response. Both adapters are created empty in initView and receive data only in the success
 * callback, so initView runs before initData. The back icon closes the screen, and the other icon
 * opens a share sheet.
 */
package com.obrefen.makeup.net.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientTeacherDetailsAdapterTwo;
import com.obrefen.makeup.net.adapter.ClientTeacherServeAdapter;
import com.obrefen.makeup.net.model.ActivityTeacherModel;
import com.obrefen.makeup.net.util.ShareSDKUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 老师详情
 */
public class ClientTeacherDetailsActivity extends MBaseActivity {

    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.recycler_hot)
    RecyclerView mProductList;
    private ClientTeacherDetailsAdapterTwo mClientTeacherDetailsAdapter;
    private ClientTeacherServeAdapter mClientServiceHotSellAdapter;

    @Bind(R.id.iv_yiyuan)
    ImageView iv_yiyuan;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_jiashi)
    TextView tv_jiashi;
    @Bind(R.id.tv_yuyue)
    TextView tv_yuyue;
    @Bind(R.id.tv_wenxiu)
    TextView tv_wenxiu;
    @Bind(R.id.tv_shuming)
    TextView tv_shuming;
    @Bind(R.id.tv_address)
    TextView tv_address;
    /**
     * Defaults to 0 when the extra is missing; that 0 is then sent as the request id.
     */
    private int id; //技术id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_teacher_details_two);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        initView();
        initData();
    }

    @OnClick({R.id.iv_back, R.id.iv_grabble})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_grabble:
                ShareSDKUtil.showShare(this);
                break;
        }
    }

    private void initView() {
        mProductList.setLayoutManager(new LinearLayoutManager(context));
        // 8dp light-grey gaps between service rows, with dip2px converting to pixels for this
        // screen's density.
        mProductList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(UiUtils.dip2px(this, 8))
                .color(Color.rgb(242, 240, 242))
                .build());
        mClientServiceHotSellAdapter = new ClientTeacherServeAdapter(context);
        mProductList.setAdapter(mClientServiceHotSellAdapter);

        mClientTeacherDetailsAdapter = new ClientTeacherDetailsAdapterTwo(context);
        mListView.setAdapter(mClientTeacherDetailsAdapter);
    }

    private void initData() {
        // A loading indicator is shown before the request; both callbacks call endnet.
        UiUtils.startnet(context);
        OkHttpUtils
                .post("http://s.app-host.example/appMyBusTech/getTechId")
                .params("id", "" + id)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        // If the response can't be parsed, bean is null and no view changes, but
                        // the indicator is still hidden.
                        ActivityTeacherModel bean = GsonHelper.fromJson(s, ActivityTeacherModel.class);
                        if (bean != null) {
                            // The image URL is the technician's relative image path appended to a
                            // fixed image host.
                            UiUtils.loadImageDontAnimate(context, "http://image.app-host.example/" + bean.getTech().getTech_img_url(), iv_yiyuan);
                            mClientServiceHotSellAdapter.setDatas(bean.getTech().getServiceList());
                            // Each adapter needs notifyDataSetChanged after setDatas, or the list
                            // keeps showing its empty state.
                            mClientServiceHotSellAdapter.notifyDataSetChanged();

                            mClientTeacherDetailsAdapter.setDatas(bean.getTech().getMarkList());
                            mClientTeacherDetailsAdapter.notifyDataSetChanged();

                            tv_name.setText(bean.getTech().getName());
                            // The business name plus a fixed suffix forms the title line; the same
                            // name is reused as the address.
                            tv_jiashi.setText(bean.getTech().getBusname() + "纹绣专家");
                            // Appending to a string passes text to setText; a bare int would be
                            // read as a resource id.
                            tv_wenxiu.setText(bean.getTech().getService_count() + "");
                            tv_yuyue.setText(bean.getTech().getCount());
                            tv_shuming.setText(bean.getTech().getContent());
                            tv_address.setText(bean.getTech().getBusname());
                        }
                        UiUtils.endnet();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Errors are only logged when an exception is present, then the indicator
                        // is hidden; no message is shown.
                        super.onError(isFromCache, call, response, e);
                        if (e != null) {
                            e.printStackTrace();
                        }
                        UiUtils.endnet();
                    }
                });
    }
}
