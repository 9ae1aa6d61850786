/*
 * Lets the signed-in client enter a new delivery address and send it to the server. onCreate binds
 * the views, adds a top-bar label that toggles defaultFlag, and hands ib_san and text_sheng to
 * PickerView. A tap on the submit button reaches onClick, which calls initData. initData reads the
 * inputs, builds the request parameters and enqueues the AddressManager call, whose callback
 * reports the outcome with a toast and, on success, opens ClientMyAddressActivity.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.AddAddressModel;
import com.obrefen.makeup.net.net.AddressManager;
import com.obrefen.makeup.net.util.PickerView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增收货地址
 */

public class ClientAddAddressActivity extends MBaseActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_postalcode)
    EditText et_postalcode;

    @Bind(R.id.text_sheng)
    TextView text_sheng;
    @Bind(R.id.ib_san)
    ImageButton ib_san;

    TextView title;
    int defaultFlag;//判断是否为默认地址 接口1为 0无

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_add_address);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setTopBarTitle("新增地址");
        title = addTextView("默认");
        title.setTextColor(getResources().getColor(R.color.client_serve_tag_color));
        // Each tap flips defaultFlag between 0 and 1 and colours the label to match: colorPrimary
        // while it is set, the tag colour while it is cleared.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (defaultFlag == 0) {
                    defaultFlag = 1;
                    title.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    defaultFlag = 0;
                    title.setTextColor(getResources().getColor(R.color.client_serve_tag_color));
                }
            }
        });
        PickerView.pvOntion(ClientAddAddressActivity.this, ib_san, text_sheng);
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                initData();
                break;
        }
    }

    String sheng;

    private void initData() {
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        String address = et_address.getText().toString();
        String postalcode = et_postalcode.getText().toString();
        sheng = text_sheng.getText().toString();

        // Only name, phone and address are required. The postal code and the picked region are not
        // checked, and an empty required field only shows a toast.
        if (!name.isEmpty()
                && !phone.isEmpty()
                && !address.isEmpty()
                ) {
            //联网请求，联网逻辑
            Map<String, String> params = new HashMap<>();
            params.put("myuser_id", String.valueOf(MApplication.clientUser.getId()));
            params.put("name", name );
            params.put("tel", phone );
            // The region text is split on two spaces. For example, "A  B  C" gives three parts,
            // which map in order to province, city and regoin.
            String[] split = sheng.split("  ");
            if(split.length == 2){
                params.put("province",  split[0]);
                params.put("city", split[0] );
                params.put("regoin",  split[1]);
            }else if(split.length == 3){
                params.put("province",  split[0]);
                params.put("city", split[1] );
                params.put("regoin",  split[2]);
            }else {
                // Any other count sends no province, city or regoin keys at all, and the request
                // still goes out.
                Log.d("ClientAddAddress", "未能取得数据" + split.length);
            }
            params.put("address",  address );
            params.put("postal",  "100000" );
            // is_default_address is sent only when the flag is set; when it is 0 the key is left
            // out.
            if(defaultFlag == 1){
                params.put("is_default_address",  String.valueOf(defaultFlag ));
            }

            AddressManager.getAddAddress(ClientAddAddressActivity.this,params).enqueue(new Callback<AddAddressModel>() {
                    @Override
                    public void onResponse(Call<AddAddressModel> call, Response<AddAddressModel> response) {
                        // A null body, which Retrofit gives for non-2xx replies, is treated as a
                        // failure in the same way as a result other than "01".
                        String result = response.body() != null ? response.body().getResult() : null;
                        if("01".equals(result)){
                            //成功
                            UiUtils.shortToast(ClientAddAddressActivity.this,"新增成功");
                            // The address list starts as a new screen; this activity is not
                            // finished, so it stays on the back stack.
                            startActivity(new Intent(ClientAddAddressActivity.this,ClientMyAddressActivity.class));                        }
                        else
                            UiUtils.shortToast(ClientAddAddressActivity.this,"数据异常，请重新添加");
                        }

                    @Override
                    public void onFailure(Call<AddAddressModel> call, Throwable t) {
                        // onFailure covers transport errors such as a lost connection; server-side
                        // rejections arrive in onResponse instead.
                        UiUtils.shortToast(ClientAddAddressActivity.this,"网络错误");

                    }
                });
        } else {
            UiUtils.shortToast(this,"请填入地址信息...");
        }
    }


}
