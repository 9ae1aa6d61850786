/*
 * Edits an existing delivery address passed in through intent extras and sends the changes to the
 * server. onCreate binds the views, adds the top-bar label, and prefills the form in initData. It
 * then wires the label as a default-address toggle and attaches the region picker to ib_san and
 * text_sheng. On submit the region text is split back into province, city and district and sent
 * with the other fields through AddressManager.getEditReceipt. A "01" result opens the address
 * list.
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientAdaptAddressActivity extends MBaseActivity {

    @Bind(R.id.et_name) EditText et_name;
    @Bind(R.id.et_phone) EditText et_phone;
    @Bind(R.id.et_address) EditText et_address;
    @Bind(R.id.et_postalcode) EditText et_postalcode;
    @Bind(R.id.text_sheng) TextView text_sheng;
    @Bind(R.id.ib_san) ImageButton ib_san;
    /**
     * Top-bar label created by addTextView; it is both the default toggle and its on/off
     * indicator.
     */
    TextView title;
    /**
     * The default-address toggle: 1 sends the default flag, 0 sends nothing. It starts at 0 even
     * when the extra isdefault is "1", which only colors the label.
     */
    int defaultFlag = 0;
    String id;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_client_add_address);
        ButterKnife.bind(this);

        setTopBarTitle("编辑地址");
        // title has to exist before initData, which sets its color.
        title = addTextView("默认");
        initData();


        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips defaultFlag and recolors the label: colorPrimary when on,
                // client_serve_tag_color when off.
                if (defaultFlag == 0){
                    defaultFlag = 1;
                    title.setTextColor(getResources().getColor(R.color.colorPrimary));
                }else{
                    defaultFlag =0;
                    title.setTextColor(getResources().getColor(R.color.client_serve_tag_color));
                }
            }
        });
        PickerView.pvOntion(this,ib_san, text_sheng);
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");

        et_name.setText(intent.getStringExtra("name"));
        et_phone.setText(intent.getStringExtra("phone"));
        // Region parts are joined with two spaces, and onClick splits on that same separator to
        // recover them; a missing extra shows up as the text "null".
        text_sheng.setText(intent.getStringExtra("sheng")+"  "+intent.getStringExtra("shi")+"  "
                +intent.getStringExtra("regoin"));
        et_address.setText(intent.getStringExtra("address"));
        // The postal field always starts as 100000, and onClick sends 100000 whatever the field
        // holds.
        et_postalcode.setText("100000");
        if ("1".equals(intent.getStringExtra("isdefault"))){
            title.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            title.setTextColor(getResources().getColor(R.color.client_serve_tag_color));
        }
    }

    @OnClick(R.id.submit_btn) public void onClick(View view){
        final String name = et_name.getText().toString();
        final String phone = et_phone.getText().toString();
        String address = et_address.getText().toString();
        String sheng = text_sheng.getText().toString();

        HashMap<String,String> map = new HashMap<>();
        map.put("name",name);
        map.put("tel",phone);
        // Example: "A  B  C" splits into three parts, giving province A, city B, regoin C; "A  B"
        // splits into two, giving province A, city A, regoin B. Any other count leaves all three
        // keys out and only logs the count.
        String[] split = sheng.split("  ");
        if (split.length == 2){
            map.put("province",split[0]);
            map.put("city",split[0]);
            map.put("regoin",split[1]);
        }else if (split.length == 3){
            map.put("province",split[0]);
            map.put("city",split[1]);
            map.put("regoin",split[2]);
        }else{
            Log.d("ClientAddAddress",   "未能取得数据" + split.length);
        }
        map.put("address",address);
        map.put("postal","100000");
        if (defaultFlag==1){map.put("is_default_address", String.valueOf(defaultFlag));}

        // The signed-in user's id and the address id from the intent are passed as separate
        // arguments and the form fields go in map; the callback runs once the request completes.
        AddressManager.getEditReceipt(this,""+ MApplication.clientUser.getId(),id,map).enqueue(new Callback<AddAddressModel>() {
            @Override
            public void onResponse(Call<AddAddressModel> call, Response<AddAddressModel> response) {
                // body is null for non-2xx responses
                String result = response.body() != null ? response.body().getResult() : null;
                // Only result "01" counts as success and opens the address list; any other result,
                // including a missing body, shows a toast and stays on this screen.
                if ("01".equals(result)){
                    UiUtils.shortToast(ClientAdaptAddressActivity.this,"编辑成功");
                    startActivity(new Intent(ClientAdaptAddressActivity.this,ClientMyAddressActivity.class));
                }else{
                    UiUtils.shortToast(ClientAdaptAddressActivity.this,"网络错误");
                }
            }

            @Override
            public void onFailure(Call<AddAddressModel> call, Throwable t) {
                // onFailure handles requests that fail to complete, such as a lost connection,
                // while unsuccessful server replies are handled in onResponse above.
                UiUtils.shortToast(ClientAdaptAddressActivity.this,"服务器异常");
            }
        });
    }
}
