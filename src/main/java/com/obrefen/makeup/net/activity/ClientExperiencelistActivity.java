/*
 * Lists offline experience stores and filters them by category tab. onCreate marks the All tab,
 * attaches the adapter and listeners, and loads the list. A tab tap resets all four filter flags,
 * sets the tapped one, and reloads. getData turns the flag that is set into the cate_name_er
 * request parameter. Pull-to-refresh and load-more also call getData, so each call replaces the
 * whole list rather than adding a page. Tapping a row opens ClientExperienceDetailsActivity with
 * that row's store bean.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientExperAdapter;
import com.obrefen.makeup.net.model.ExperienceModel;
import com.obrefen.makeup.net.net.ExperienceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientExperiencelistActivity extends MBaseActivity implements MXListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.exp_list)
    MXListView expList;
    /**
     * These are the filter flags, and after any tab click exactly one of them is true. All four
     * start false even though the All tab is drawn as selected, so the first load sends no
     * cate_name_er key at all.
     */
    private boolean brow;
    private boolean eye;
    private boolean lip;
    private boolean all;
    @Bind(R.id.by_order)
    TextView mByOrder;
    @Bind(R.id.line_order)
    View mLineOrder;
    @Bind(R.id.by_brow)
    TextView mByBrow;
    @Bind(R.id.line_hot)
    View mLineHot;
    @Bind(R.id.by_eye)
    TextView mByEye;
    @Bind(R.id.line_price)
    View mLinePrice;
    @Bind(R.id.by_lip)
    TextView mByLip;
    @Bind(R.id.line_hp)
    View mLineHp;
    @Bind(R.id.client_dis_tag)
    HorizontalScrollView mClientDisTag;
    @Bind(R.id.by_all)
    TextView byAll;
    @Bind(R.id.line_all)
    View lineAll;
    /**
     * data holds the last successful response. The row click handler indexes into it, so it must
     * stay in step with what the adapter shows.
     */
    List<ExperienceModel.ListBean> data;
    ClientExperAdapter clientExperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_experiencelist);
        ButterKnife.bind(this);
        setTopBarTitle("线下体验店");
        // Only the visuals are set here; the all flag stays false until the All tab is tapped.
        byAll.setSelected(true);
        lineAll.setVisibility(View.VISIBLE);
        data=new ArrayList<>();
        clientExperAdapter=new ClientExperAdapter(this);
        expList.setAdapter(clientExperAdapter);
        expList.setIXListViewListener(this);
        // Row taps are handled by this anonymous listener, which maps the position straight to an
        // entry of data.
        expList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ClientExperiencelistActivity.this,ClientExperienceDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The store bean has to be Serializable to be placed in the Bundle, and the detail
                // screen reads it back under the key "data".
                bundle.putSerializable("data",data.get(position));
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        getData();
    }

    /**
     * A refresh fetches the list again with the current filter.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Load-more repeats the same full request, because the list has no paging.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    /**
     * Builds at most one cate_name_er entry from the flags and fetches the list. After the eye tab
     * is tapped, params is {cate_name_er: 眼睛}. After the All tab it holds an empty value for the
     * key. Before any tap it is empty.
     */
    private void getData() {
        UiUtils.startnet(this);
        HashMap<String, String> params = new HashMap<>();
        // Each later if would overwrite an earlier one, but onClick lets only one flag be true, so
        // the order of these checks never matters in practice.
        if (lip) {
            params.put("cate_name_er", "唇");
        }
        if (brow) {
            params.put("cate_name_er", "眉毛");
        }
        if (eye) {
            params.put("cate_name_er", "眼睛");
        }
        if (all) {
            params.put("cate_name_er", "");
        }
        ExperienceManager.getExperList(this, params).enqueue(new Callback<ExperienceModel>() {
            @Override
            public void onResponse(Call<ExperienceModel> call, Response<ExperienceModel> response) {
                if (response.body() != null) {
                    // On result "01" both data and the adapter are replaced, and
                    // notifyDataSetChanged redraws the list. Any other result leaves the old rows
                    // in place.
                    if (response.body().getResult().equals("01")) {
                        data=response.body().getList();
                        clientExperAdapter.setDatas(data);
                        clientExperAdapter.notifyDataSetChanged();
                    } else {
                        UiUtils.shortToast(ClientExperiencelistActivity.this, "服务器异常");
                        stopLoad(expList, false, false);
                    }

                }
                // The footer reads the flags as (empty result, more data); the list is not paged.
                stopLoad(expList, data.isEmpty(), false);
            }

            // The previously loaded rows stay in place, and the footer is stopped without the
            // empty flag.
            @Override
            public void onFailure(Call<ExperienceModel> call, Throwable t) {
                UiUtils.shortToast(ClientExperiencelistActivity.this, "网络异常");
                UiUtils.endnet();
                stopLoad(expList, false, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * First clears every flag, selection and underline, then marks only the tapped tab and
     * reloads. Since the flags were just reset, the negation always gives true. Tapping Brow twice
     * therefore keeps Brow selected and sends the same filter again.
     */
    @Override
    @OnClick({R.id.by_all, R.id.by_brow, R.id.by_eye, R.id.by_lip})
    public void onClick(View view) {
        lip = false;
        brow = false;
        eye = false;
        all = false;
        mByLip.setSelected(false);
        mLineHp.setVisibility(View.GONE);
        mByBrow.setSelected(false);
        mLineHot.setVisibility(View.GONE);
        mByEye.setSelected(false);
        mLinePrice.setVisibility(View.GONE);
        byAll.setSelected(false);
        lineAll.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.by_all:
                all = !all;
                byAll.setSelected(true);
                lineAll.setVisibility(View.VISIBLE);
                break;
            case R.id.by_brow:
                brow = !brow;
                mByBrow.setSelected(true);
                mLineHot.setVisibility(View.VISIBLE);
                break;
            case R.id.by_eye:
                eye = !eye;
                mByEye.setSelected(true);
                mLinePrice.setVisibility(View.VISIBLE);
                break;
            case R.id.by_lip:
                lip = !lip;
                mByLip.setSelected(true);
                mLineHp.setVisibility(View.VISIBLE);
                break;
        }
        // The reload uses the new flags, so the list reflects the tapped tab only once this
        // request returns.
        getData();
    }
}
