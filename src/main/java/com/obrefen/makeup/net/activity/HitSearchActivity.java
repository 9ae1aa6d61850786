/*
 * Search entry screen with a grid of hot search terms fetched from ServeManager.getSerType2 and a
 * text box that opens with the keyboard showing. Picking a grid term, or pressing search, send or
 * enter in the box, starts ClientServiceSeachActivity with that text and closes this screen. The
 * cancel text only closes the screen. The list from the response is stored in datas and handed to
 * the adapter as the same object, so grid click positions index the same entries the grid shows.
 */
package com.obrefen.makeup.net.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.HitSearchAdapter;
import com.obrefen.makeup.net.model.HitSearchModel;
import com.obrefen.makeup.net.net.ServeManager;
import com.obrefen.makeup.net.util.InputMethodUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HitSearchActivity extends MBaseActivity implements TextView.OnEditorActionListener {


    @Bind(R.id.hot_grid_list)
    GridView hotGridList;
    @Bind(R.id.hot_seach_list)
    ListView hotSeachList;
    @Bind(R.id.cancel_location)
    TextView cancel_location;
    @Bind(R.id.client_location_edit)
    EditText clientLocationEdit;
    HitSearchAdapter hitSearchAdapter;

    /**
     * Set only when a response body arrives, and shared by reference with hitSearchAdapter.datas.
     */
    private List<HitSearchModel.SerTypeBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hit_search);
        ButterKnife.bind(this);


        hitSearchAdapter = new HitSearchAdapter(this);
        hotGridList.setAdapter(hitSearchAdapter);


        clientLocationEdit.setOnEditorActionListener(this);
        // Focus goes to the box before showSoftInput, so the keyboard types into it.
        clientLocationEdit.requestFocus();
        cancel_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        InputMethodUtils.showSoftInput(clientLocationEdit);


        // The request is asynchronous, so the grid fills after onCreate returns.
        getData();

        hotGridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clientLocationEdit.setText(datas.get(position).getName());
                // Passes the chosen term's name on, then finish removes this screen from the back
                // stack.
                ClientServiceSeachActivity.startActivity(HitSearchActivity.this, datas.get(position).getName());
                finish();
            }
        });

    }

    private void getData() {
        ServeManager.getSerType2(this).enqueue(new Callback<HitSearchModel>() {
            @Override
            public void onResponse(Call<HitSearchModel> call, Response<HitSearchModel> response) {
                if (response.body() != null){
                    datas = response.body().getSerType();
                    // The adapter gets the new list first, and notifyDataSetChanged then redraws
                    // the grid from it.
                    hitSearchAdapter.datas = datas;
                    hitSearchAdapter.notifyDataSetChanged();
                }else {
                    // With a null body, datas keeps its previous value and the grid is left
                    // unchanged.
                    UiUtils.shortToast(HitSearchActivity.this, "热门搜索列表获取失败");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HitSearchModel> call, Throwable t) {
                UiUtils.showNetErr(HitSearchActivity.this);
                UiUtils.endnet();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // The null check is needed because IME actions can arrive without a key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            InputMethodUtils.hideSoftInput(clientLocationEdit);
            // The typed text is passed unchanged, even when it is empty.
            ClientServiceSeachActivity.startActivity(HitSearchActivity.this, clientLocationEdit.getText().toString());
            finish();
            handled = true;
        }
        // Returning true marks the action consumed, while false lets the default editor handling
        // run.
        return handled;
    }


}
