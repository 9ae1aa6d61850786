/*
 * Shows a list of beauty items with two tabs, a back button and a search button. onCreate binds
 * the views and attaches a ClientBeautyListAdapter built from this context alone. onClick, bound
 * to four ids, handles going back, switching tabs and opening search.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.wigdet.MXListView;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBeautyListAdapter;

/**
 * @Description: 所有美妆魔法
 */
public class ClientAllBeautyMagicActivity extends MBaseActivity {
    @Bind(R.id.top_bar_back)
    ImageView mTopBarBack;
    @Bind(R.id.by_new)
    TextView mByNew;
    @Bind(R.id.by_brow)
    TextView mByHot;
    @Bind(R.id.line_new)
    View mLineNew;
    @Bind(R.id.line_hot)
    View mLineHot;
    @Bind(R.id.so_btn)
    ImageView mSoBtn;
    @Bind(R.id.beauty_list)
    MXListView mBeautyList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_all_beauty_magic);
        ButterKnife.bind(this);

        // The adapter gets no data here, only the context.
        ClientBeautyListAdapter mAdapter = new ClientBeautyListAdapter(this);
        mBeautyList.setAdapter(mAdapter);
    }

    @OnClick({R.id.top_bar_back, R.id.by_new, R.id.by_brow, R.id.so_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_bar_back:
                finish();
                break;
            // Selecting a tab marks its label selected, clears the other one and shows only its
            // own underline, so exactly one underline is visible after any tab tap.
            case R.id.by_new:
                mByNew.setSelected(true);
                mByHot.setSelected(false);
                mLineNew.setVisibility(View.VISIBLE);
                mLineHot.setVisibility(View.GONE);
                break;
            case R.id.by_brow:
                mByNew.setSelected(false);
                mByHot.setSelected(true);
                mLineNew.setVisibility(View.GONE);
                mLineHot.setVisibility(View.VISIBLE);
                break;
            case R.id.so_btn:
                // The search screen starts with an empty string as its second argument, and this
                // screen stays open beneath it.
                ClientServiceSeachActivity.startActivity(this, "");
                break;
        }
    }
}
