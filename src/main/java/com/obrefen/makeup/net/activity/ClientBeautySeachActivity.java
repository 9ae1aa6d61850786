/*
 * Searches items by keyword and lists the results, opening the detail screen for a tapped row. The
 * edit box takes focus and opens the keyboard on create. A keyboard send, search or enter hides it
 * and runs initData, which posts the keyword and fills the adapter from the response. onResume
 * also searches whenever the box is empty, so an empty-keyword query fills the list on first show.
 */
package com.obrefen.makeup.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MBaseActivity;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBeautyListAdapter;
import com.obrefen.makeup.net.model.BeautyMagicModel;
import com.obrefen.makeup.net.net.BeautyfulManager;
import com.obrefen.makeup.net.util.InputMethodUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientBeautySeachActivity extends MBaseActivity implements TextView.OnEditorActionListener {

    @Bind(R.id.client_location_edit)
    EditText mClientLocationEdit;
    @Bind(R.id.cancel_location)
    TextView mCancelLocation;
    @Bind(R.id.topbar)
    RelativeLayout mTopbar;
    @Bind(R.id.hot_seach_list)
    ListView mHotSeachList;
    /**
     * Holds the last successful result list. Row taps index into it, so it must match the
     * adapter's data.
     */
    private List<BeautyMagicModel.ListBean> mList;
    private ClientBeautyListAdapter mClientBeautyListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_beauty_seach);
        ButterKnife.bind(this);
        mClientLocationEdit.setHint("请输入关键字");
        mClientLocationEdit.setOnEditorActionListener(this);
        mClientBeautyListAdapter = new ClientBeautyListAdapter(this);
        mHotSeachList.setAdapter(mClientBeautyListAdapter);

        mClientLocationEdit.requestFocus();
        InputMethodUtils.showSoftInput(mClientLocationEdit);
        mHotSeachList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, ClientBeautyMagicDetailsActivity.class);
                // The row's id and, when present, its love value are passed as the "id" and "love"
                // extras the detail screen reads.
                intent.putExtra("id", mList.get(i).getId());
                if (mList.get(i).getLove() != null)
                    intent.putExtra("love", mList.get(i).getLove());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.cancel_location)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            InputMethodUtils.hideSoftInput(mClientLocationEdit);
            initData();
            return true;
        }
        return false;
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("key_word", mClientLocationEdit.getText().toString());
        // Results replace mList and the adapter data only when the body's result equals "01";
        // otherwise the previous list stays on screen. stopLoad runs on success, on failure and in
        // the non-"01" case.
        BeautyfulManager.getBeautyList(context, map).enqueue(new Callback<BeautyMagicModel>() {
            @Override
            public void onResponse(Call<BeautyMagicModel> call, Response<BeautyMagicModel> response) {
                if (response.body() != null && "01".equals(response.body().getResult())) {
                    mList = response.body().getList();
                    mClientBeautyListAdapter.setDatas(mList);
                    mClientBeautyListAdapter.notifyDataSetChanged();
                }

                stopLoad(null, false, false);
            }

            @Override
            public void onFailure(Call<BeautyMagicModel> call, Throwable t) {
                t.printStackTrace();
                stopLoad(null, false, false);
            }
        });
    }


    /**
     * Starts the screen from another activity with no extras.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ClientBeautySeachActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty box means no keyword is typed yet, so the list loads with an empty keyword.
        // Once text is typed, coming back keeps the current results without a new request.
        if (mClientLocationEdit.getText().toString().equals("")) {
            initData();
        }
    }
}
