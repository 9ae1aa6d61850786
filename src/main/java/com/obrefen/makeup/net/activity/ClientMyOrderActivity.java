/*
 * Shows a client's order screen with two tabs, mSubIng and mSubOver, above a pull-to-refresh list.
 * onCreate binds the views, attaches an adapter and opens with mSubIng selected. onClick swaps
 * which label is selected and which underline is shown. Refresh and load-more only end the list's
 * loading state, and no data is handed to the adapter here.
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
import com.obrefen.makeup.net.adapter.ClientMyOrderAdapter;

public class ClientMyOrderActivity extends MBaseActivity implements MXListView.IXListViewListener {


    @Bind(R.id.top_bar_back)
    ImageView mTopBarBack;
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
    private ClientMyOrderAdapter mSubscribeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitymyorder);
        showBack();
        // ButterKnife.bind must follow setContentView so the required lookups find the layout's
        // ids, and it must precede every field use below.
        ButterKnife.bind(this);
        // The binder sets no click handler on the back button, so this listener is the only one on
        // it.
        mTopBarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubscribeAdapter = new ClientMyOrderAdapter(this);
        mSubList.setIXListViewListener(this);
        mSubList.setAdapter(mSubscribeAdapter);
        // Only mSubIng is marked selected here; mSubOver keeps whatever selected state the layout
        // gives it until the first tap.
        mSubIng.setSelected(true);
        mLineIng.setVisibility(View.VISIBLE);
        mLineOver.setVisibility(View.GONE);
    }

    @OnClick({R.id.sub_ing, R.id.sub_over})
    public void onClick(View view) {
        // Each case sets both labels and both underlines, so after any tap the two tabs are in
        // opposite states whatever they were before.
        switch (view.getId()) {
            case R.id.sub_ing:
                mSubIng.setSelected(true);
                mSubOver.setSelected(false);
                mLineIng.setVisibility(View.VISIBLE);
                mLineOver.setVisibility(View.GONE);

                break;
            case R.id.sub_over:
                mSubOver.setSelected(true);
                mSubIng.setSelected(false);
                mLineIng.setVisibility(View.GONE);
                mLineOver.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // No request is made, so refresh and load-more just end the list's loading state right
        // away through MBaseActivity's stopLoad.
        stopLoad(mSubList, false, true);
    }

    @Override
    public void onLoadMore() {
        stopLoad(mSubList, false, true);
    }
}
