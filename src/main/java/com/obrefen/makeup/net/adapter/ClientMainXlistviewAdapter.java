/*
 * Shows service listings in a list, one row per ServeList.ListBean, with booking count, price,
 * name, description and first photo. setDatas only swaps the list reference and does not notify,
 * so a refresh has to be triggered separately. getView reuses recycled rows through a
 * ProductHolder kept as the view's tag. It also attaches a click listener that opens the details
 * screen for that row's item.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.ServeList;

import java.util.List;

public class ClientMainXlistviewAdapter extends BaseAdapter {
    private Context context;
    private List<ServeList.ListBean> datas;
    /**
     * Takes a raw List, so element types are not checked here; an element that is not a ListBean
     * fails only when getView reads it.
     */
    public void setDatas(List datas){
        this.datas =datas;
    }
    public ClientMainXlistviewAdapter(Context context) {
        this.context = context;
    }



    @Override
    public int getCount() {
        return datas!=null?datas.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply the row positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProductHolder holder;
        if(view==null){
            view = View.inflate(context, R.layout.adapter_main_product_item,null);
            holder =new ProductHolder(view);
            view.setTag(holder);
        }else{
            holder= (ProductHolder) view.getTag();
        }

        // The bean is final so the listener opens the item this row showed when it was bound, and
        // rebinding a recycled row replaces the listener. The context is cast to Activity for the
        // launch, so it must be one, and the id is passed as a string.
        final ServeList.ListBean listBean = datas.get(i);
        view.setOnClickListener(v ->
                ClientServiceDetailsActivityTwo.startActivity((Activity) context,listBean,""+listBean.getId())
        );



        // For example, count 5 and money 99 produce "预约5次" and "¥99".
        holder.mMainProductCount.setText("预约" + listBean.getCount() + "次");
        holder.mMainProductPrice.setText("¥" + listBean.getMoney());
        holder.mMainProductTitle.setText(listBean.getName());
        holder.mMainProductDescribe.setText(listBean.getContent());
        // Only the first photo is loaded. When there are no photos, a recycled row's load is
        // cancelled and the row shows the layout's placeholder.
        if(listBean.getPhotoList()!=null&&listBean.getPhotoList().size()>0){
            UiUtils.loadImage(context,"http://image.example/"+listBean.getPhotoList().get(0).getPic_url(),holder.mMainProductIcon);
        }else{
            Glide.clear(holder.mMainProductIcon);
            holder.mMainProductIcon.setImageResource(R.mipmap.err_img);
        }

        return view;
    }


    static class ProductHolder {
        @Bind(R.id.main_product_icon)
        ImageView mMainProductIcon;
        @Bind(R.id.main_product_title)
        TextView mMainProductTitle;
        @Bind(R.id.main_product_price)
        TextView mMainProductPrice;
        @Bind(R.id.main_product_count)
        TextView mMainProductCount;
        @Bind(R.id.main_product_describe)
        TextView mMainProductDescribe;

        ProductHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
