/*
 * Header view for the beauty tips list: the constructor inflates its layout, wires the two tab
 * labels and the 全部 link to onClick, sets up a one-row grid of hot circles and starts loading
 * them. flag is public shared state: onClick sets it to 1 for 热门 or 0 for 最新, tabChange repaints
 * selection and underlines from it, and the listener is then told to read it. The hot circles
 * arrive asynchronously from BeautyfulManager and replace the adapter's data with at most
 * HOT_COUNT items.
 */
package com.obrefen.makeup.net.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientBeautyHotCircleAdapter;
import com.obrefen.makeup.net.model.BeautyTypeModel;
import com.obrefen.makeup.net.net.BeautyfulManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * List header of the beauty tips screen: one row of hot circles with a link to all circles, and
 * the 最新/热门 tabs. A tab tap sets flag, redraws the tabs and tells the listener.
 */
public class BeautyMagicHeader extends LinearLayout implements View.OnClickListener {

    /**
     * Hot circles shown in the header: one grid row.
     */
    private static final int HOT_COUNT = 4;

    /**
     * 1: 热门, 0: 最新.
     */
    public int flag = 0;

    private TextView mByNew;
    private TextView mByHot;
    private View mLineNew;
    private View mLineHot;
    private ClientBeautyHotCircleAdapter mHotAdapter;
    /**
     * May stay null; every call on it is guarded, so taps before a listener is set only repaint
     * the tabs.
     */
    private BeautyMagicHeaderListener mListener;

    public BeautyMagicHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Inflating with this as root adds the layout's children to this LinearLayout, which the
        // findViewById calls below then search.
        inflate(context, R.layout.view_beauty_magic_header, this);
        mByNew = (TextView) findViewById(R.id.header_by_new);
        mByHot = (TextView) findViewById(R.id.header_by_hot);
        mLineNew = findViewById(R.id.header_line_new);
        mLineHot = findViewById(R.id.header_line_hot);
        mByNew.setOnClickListener(this);
        mByHot.setOnClickListener(this);
        findViewById(R.id.header_all_hot).setOnClickListener(this);

        RecyclerView hotCircle = (RecyclerView) findViewById(R.id.header_hot_circle);
        // Span count equals HOT_COUNT, so the at most four loaded circles fill exactly one row.
        hotCircle.setLayoutManager(new GridLayoutManager(context, HOT_COUNT));
        mHotAdapter = new ClientBeautyHotCircleAdapter(context);
        hotCircle.setAdapter(mHotAdapter);
        // Paints the state of flag's default 0, so 最新 starts selected.
        tabChange();
        // Loading begins at construction, so the owner needs no extra call for circles to appear.
        loadHotCircles(context);
    }

    public void setBeautyMagicHeaderListener(BeautyMagicHeaderListener listener) {
        mListener = listener;
    }

    /**
     * Shows flag on the header's own tabs.
     */
    public void tabChange() {
        mByNew.setSelected(flag == 0);
        mByHot.setSelected(flag == 1);
        mLineNew.setVisibility(flag == 0 ? VISIBLE : GONE);
        mLineHot.setVisibility(flag == 1 ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_all_hot:
                if (mListener != null) {
                    mListener.allHotClick();
                }
                break;
            case R.id.header_by_new:
            case R.id.header_by_hot:
                // Both tab ids share this branch; tapping 热门 twice sets flag to 1 both times and
                // notifies the listener both times.
                flag = v.getId() == R.id.header_by_hot ? 1 : 0;
                tabChange();
                if (mListener != null) {
                    mListener.tabChange();
                }
                break;
        }
    }

    private void loadHotCircles(Context context) {
        BeautyfulManager.beautyType(context, "0").enqueue(new Callback<BeautyTypeModel>() {
            @Override
            public void onResponse(Call<BeautyTypeModel> call, Response<BeautyTypeModel> response) {
                // Only a body with result "01" and a present list is used; any other reply, like
                // onFailure, leaves the current circles in place.
                if (response.body() != null && "01".equals(response.body().getResult())
                        && response.body().getVarlist() != null) {
                    // subList is a view over the reply's list, capped at HOT_COUNT: a list of 7
                    // shows items 0–3, a list of 2 shows both.
                    mHotAdapter.datas = response.body().getVarlist().subList(0,
                            Math.min(HOT_COUNT, response.body().getVarlist().size()));
                    mHotAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BeautyTypeModel> call, Throwable t) {
            }
        });
    }

    public interface BeautyMagicHeaderListener {
        /**
         * The header's tab changed; read flag.
         */
        void tabChange();

        /**
         * 全部: open all circles.
         */
        void allHotClick();
    }
}
