/*
 * Feeds a RecyclerView with one custom row view per top teacher. setDatas stores the teacher list
 * and builds a parallel list of size models holding each teacher's image URL. onBindViewHolder
 * hands the teacher and the size model at the same position to the row view, and routes that row's
 * clicks to the listener with the position. setDatas must run before any binding, since both lists
 * are read by index.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.SizeModel;
import com.obrefen.makeup.net.model.TopTeacher;
import com.obrefen.makeup.net.view.DriverView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClientTopTeacherAdapter extends RecyclerView.Adapter {

    private List<TopTeacher.ListBean> datas;
    private Context mContext;
    private HashMap<Integer, LinearLayout.LayoutParams> cach;
    private final int SCREE_WIDTH;
    private OnItemClick mOnItemClick;
    /**
     * Parallel to datas: entry i carries the image URL of teacher i, so the two lists must stay
     * the same length for binding to line up.
     */
    private List<SizeModel> mSizeModels;

    /**
     * Reuses the size-model list across calls by clearing it rather than replacing it. The
     * argument must not be null because it is iterated. Example: passing three teachers yields
     * three size models, in the same order.
     */
    public void setDatas(List<TopTeacher.ListBean> datas) {
        this.datas = datas;
        if (mSizeModels == null) {
            mSizeModels = new ArrayList<>();
        } else {
            mSizeModels.clear();
        }
        for (TopTeacher.ListBean s : datas) {
            SizeModel sizeModel = new SizeModel();
            sizeModel.setUrl(s.getTech_img_url());
            mSizeModels.add(sizeModel);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public ClientTopTeacherAdapter(Context context) {
        mContext = context;
        cach = new HashMap<>();
        // Screen width in pixels, read once when the adapter is built.
        SCREE_WIDTH = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DriverView driverView = new DriverView(mContext);
        return new TopTeacherHolder(driverView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopTeacherHolder topTeacherHolder = (TopTeacherHolder) holder;
        topTeacherHolder.mDriverView.setData(datas.get(position), mSizeModels.get(position));
        // The lambda captures the position at bind time. The listener field is read on each click,
        // so a listener set after binding still takes effect.
        topTeacherHolder.mDriverView.setOnClickListener(v -> {
            if (mOnItemClick != null) {
                mOnItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setDatas is
        // called.
        return datas != null ? datas.size() : 0;
    }

    /**
     * Wraps the row view. The constructor casts it to DriverView, so only DriverView instances may
     * be passed, as onCreateViewHolder does.
     */
    static class TopTeacherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.teacher_icon)
        ImageView mTeacherIcon;
        @Bind(R.id.teacher_name)
        TextView mTeacherName;
        @Bind(R.id.serve_count)
        TextView mServeCount;
        DriverView mDriverView;

        TopTeacherHolder(View view) {
            super(view);
            // the item view itself is the DriverView
            mDriverView = (DriverView) view;
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
