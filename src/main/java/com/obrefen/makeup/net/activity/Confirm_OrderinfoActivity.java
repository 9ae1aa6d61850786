/*
 * Shows one points-shop product for confirmation and places the order for it. The product arrives
 * in the intent under "infoList", and the quantity is fixed at one. Tapping the address row opens
 * the address list for a result, and onActivityResult fills in the name, phone and address views
 * and stores addressId. The buy button then sends the order. On a "01" result the returned order
 * number goes to the payment screen; otherwise a toast reports the failure.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.CreditShopListModel;
import com.obrefen.makeup.net.model.MyAddressModel;
import com.obrefen.makeup.net.net.CreditShopManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Confirm_OrderinfoActivity extends MBaseActivity {


    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.orders)
    TextView orders;
    @Bind(R.id.now_buy)
    Button nowBuy;
    @Bind(R.id.all_price)
    TextView allPrice;
    @Bind(R.id.choose_address)
    RelativeLayout chooseAddress;

    CreditShopListModel.ProductListBean data;
    String addressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm__orderinfo);
        setTopBarTitle("确认订单");
        ButterKnife.bind(this);
        // Must be read before InitView, which fills every product view from this bean.
        data = (CreditShopListModel.ProductListBean) getIntent().getSerializableExtra("infoList");
        InitView();
    }

    private void InitView() {
        UiUtils.loadImage(this, "http://image.shop.example/" + data.getProduct_show_img(), img);
        title.setText(data.getProduct_name());
        price.setText("￥：" + data.getSale_price());
        // The quantity is hard-coded to 1, so the total shown equals the sale price.
        number.setText("订单数量x" + 1);
        allPrice.setText(data.getSale_price() + "");
        orders.setText(data.getProduct_name());
        chooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Confirm_OrderinfoActivity.this, ClientMyAddressActivity.class);
                i.putExtra("choose", "choose");
                // The request code 10086 only tags the launch. The reply is recognized in
                // onActivityResult by the result code 10087.
                startActivityForResult(i, 10086);
            }
        });
    }

    private void NowBuy() {
        UiUtils.startnet(this);
        // Sends user id, product id, quantity "1", the unit price as the total and the chosen
        // delivery address. clientUser must be set, meaning logged in.
        CreditShopManager.NowBuy(this, MApplication.clientUser.getId() + "", data.getId() + "", "1", data.getSale_price() + "", addressId).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                if (response.body() != null && response.body().get("result").equals("01")) {
                    // Pays the sale price with a fixed subject label, using the server's order_no
                    // converted to a string.
                    ClientPayActivity.pay(Confirm_OrderinfoActivity.this, data.getSale_price(),"美妆精品",response.body().get("order_no")+"","127.0.0.1");
                } else {
                    UiUtils.shortToast(Confirm_OrderinfoActivity.this, "购买失败");
                }
                // Runs after both the success and failure branches, so the progress indicator
                // closes on any reply.
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(Confirm_OrderinfoActivity.this, "网络异常");
            }
        });
    }

    @OnClick(R.id.now_buy)
    public void onClick() {
        NowBuy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 10087 alone and does not look at the request code 10086.
        if (resultCode == 10087) {
            MyAddressModel.VarListBean var = (MyAddressModel.VarListBean) data.getSerializableExtra("data");
            Log.i("tag", var.getAddress());
            // addressId stays null until an address is chosen here. NowBuy sends whatever value it
            // holds at that moment.
            addressId = var.getId() + "";
            name.setText(var.getName());
            phone.setText(var.getTel());
            // Province, city and street text are joined with no separator between them.
            address.setText(var.getProvince() + var.getCity() + var.getAddress());
        }
    }
}
