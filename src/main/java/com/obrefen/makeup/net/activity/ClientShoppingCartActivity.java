/*
 * Cart screen that sets up a list with a one-pixel divider in the client_line color and the
 * shopping-cart adapter, and answers the select-all box. ButterKnife binds the views and wires
 * both the select-all box and the pay button to onClick, which dispatches on the view's ID.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientShoppingCartAdapter;

public class ClientShoppingCartActivity extends MBaseActivity {

    private ClientShoppingCartAdapter mAdapter;
    @Bind(R.id.shopping_cart_list)
    RecyclerView mShoppingCartList;
    @Bind(R.id.checkAll)
    CheckBox mCheckAll;
    @Bind(R.id.pay_money)
    TextView mPayMoney;
    @Bind(R.id.pay_submit)
    TextView mPaySubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_shopping_cart);
        ButterKnife.bind(this);
        // The adapter is created and attached once, here; onClick uses it without a null check.
        mAdapter = new ClientShoppingCartAdapter(this);
        mShoppingCartList.setLayoutManager(new LinearLayoutManager(context));
        mShoppingCartList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).size(1).colorResId(R.color.client_line).build());
        mShoppingCartList.setAdapter(mAdapter);
    }

    @OnClick({R.id.checkAll, R.id.pay_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkAll:

                // The box has already toggled when the click arrives, so isChecked gives the new
                // state, which is passed to the adapter's checkAll.
                mAdapter.checkAll(mCheckAll.isChecked());
                break;

        }
    }
}
