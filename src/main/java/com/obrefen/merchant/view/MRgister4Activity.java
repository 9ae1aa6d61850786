/*
 * Shows the merchant's service list for the uid passed in the intent and reloads it on every
 * resume. getData fetches the list, hands it to the adapter through its lsit field and tells the
 * adapter to redraw; the add-service view opens MRgister5Activity with the same uid.
 */
package com.obrefen.merchant.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.http.Http;
import com.obrefen.base.model.MRgister4Result;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.adapter.MRgister4Adapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MRgister4Activity extends MBaseActivity {
    private TextView next;
    ListView mser_list;
    MRgister4Adapter mRgister4Adapter;
    List<MRgister4Result.DataListBean> lsit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrgister4);
        setTopBarTitle("商家认证");
        mser_list=(ListView)findViewById(R.id.mlist);
        mRgister4Adapter=new MRgister4Adapter(this);
        mser_list.setAdapter(mRgister4Adapter);
        next=addTextView("提交审核");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Reacts only to the view with id madd_service and passes the uid on unchanged.
     */
    public void onClick(View v){
        if (v.getId() == R.id.madd_service) {
            Intent intent = new Intent(MRgister4Activity.this,MRgister5Activity.class);
            intent.putExtra("uid", getIntent().getStringExtra("uid") );
            startActivity(intent);
        }
    }
    private void getData(){
        UiUtils.startnet(this);
        Http.
                MSer_List(this,getIntent().getStringExtra("uid")).
                enqueue(new Callback<MRgister4Result>() {
                    @Override
                    public void onResponse(Call<MRgister4Result> call, Response<MRgister4Result> response) {
                        Log.i("tag", "" + (response.body() != null ? response.body().getResult() : response.code()));
                        if (response.body() != null && "01".equals(response.body().getResult())) {
                            lsit=response.body().getDataList();
                            mRgister4Adapter.lsit=lsit;
                            mRgister4Adapter.notifyDataSetChanged();
                        } else if(response.body() != null && "03".equals(response.body().getResult())) {
                        }
                        else {
                            UiUtils.shortToast(MRgister4Activity.this, "服务器异常");
                        }
                        UiUtils.endnet();
                    }

                    @Override
                    public void onFailure(Call<MRgister4Result> call, Throwable t) {
                        UiUtils.showNetErr(MRgister4Activity.this);
                        UiUtils.endnet();
                    }
                });
    }
}
