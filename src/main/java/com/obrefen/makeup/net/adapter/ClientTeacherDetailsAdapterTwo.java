/*
 * Fills a list of reviews from mark beans, one row per bean showing reviewer name, star rating,
 * time, text and up to three images. getView reuses a recycled row when given one, finding its
 * holder in the view tag, then copies the bean's fields into the holder's views. setDatas only
 * stores the list and triggers no refresh.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ActivityTeacherModel;

import java.util.List;

public class ClientTeacherDetailsAdapterTwo extends BaseAdapter{
    private Context context;
    private List<ActivityTeacherModel.TechBean.MarkListBean> datas;

    public ClientTeacherDetailsAdapterTwo(Context context) {
        this.context = context;
    }

    public void setDatas(List<ActivityTeacherModel.TechBean.MarkListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is drawn before setDatas supplies data.
        return datas != null ?datas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherHolder teacherHolder = null;
        // A fresh row is inflated and its holder stored as the view's tag. A recycled row keeps
        // that tag, so the cast in the else branch finds the holder built when the row was first
        // inflated.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pingjia_item, null);
            teacherHolder = new TeacherHolder(convertView);
            convertView.setTag(teacherHolder);
        } else {
            teacherHolder = (TeacherHolder) convertView.getTag();
        }

        ActivityTeacherModel.TechBean.MarkListBean teachBean = datas.get(position);
        teacherHolder.tv_name.setText(teachBean.getNick_name());
        teacherHolder.rb_star.setRating(teachBean.getStar());
        // Appending an empty string turns whatever getCreatedate returns into text.
        teacherHolder.tv_time.setText(teachBean.getCreatedate()+"");
        teacherHolder.tv_jiashao.setText(teachBean.getContent());

        // The three image slots are handled alike. A non-null path makes the view visible and
        // loads the image from the image host with a fixed size suffix appended; a null path hides
        // it with GONE so it takes no space. Both branches set visibility because a recycled row
        // may still carry the previous review's state.
        if(teachBean.getPath() != null){
            teacherHolder.iv_img1.setVisibility(View.VISIBLE);
            UiUtils.loadImage(context, "http://image.makeup.example/" + teachBean.getPath()+ "@!i_166_166", teacherHolder.iv_img1, "");
        }else{
            teacherHolder.iv_img1.setVisibility(View.GONE);
        }

        if(teachBean.getPath1() != null){
            teacherHolder.iv_img2.setVisibility(View.VISIBLE);
            UiUtils.loadImage(context, "http://image.makeup.example/" + teachBean.getPath1() + "@!i_166_166", teacherHolder.iv_img2, "");
        }else{
            teacherHolder.iv_img2.setVisibility(View.GONE);
        }

        if(teachBean.getPath2() != null){
            teacherHolder.iv_img3.setVisibility(View.VISIBLE);
            UiUtils.loadImage(context, "http://image.makeup.example/" + teachBean.getPath2() + "@!i_166_166", teacherHolder.iv_img3, "");
        }else{
            teacherHolder.iv_img3.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Although it extends RecyclerView.ViewHolder, it serves here as the tag object of a
     * BaseAdapter row; ButterKnife.bind in the constructor fills every field at creation.
     */
    static class TeacherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.rb_star)
        RatingBar rb_star;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_jiashao)
        TextView tv_jiashao;
        @Bind(R.id.circle_type)
        TextView circle_type;
        @Bind(R.id.m_zan)
        TextView m_zan;
        @Bind(R.id.m_commt)
        TextView m_commt;

        @Bind(R.id.ivimg1)
        ImageView iv_img1;
        @Bind(R.id.ivimg2)
        ImageView iv_img2;
        @Bind(R.id.ivimg3)
        ImageView iv_img3;

        public TeacherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
