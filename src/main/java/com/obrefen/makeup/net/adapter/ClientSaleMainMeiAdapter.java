/*
 * Fills a short RecyclerView strip from one of three lists of a SemipermanentModel, chosen by a
 * type code of 15, 16 or 17. setDatas picks the list and records the code, and getItemCount caps
 * the cell count at six. getItemViewType marks the last cell as a load cell and the rest as
 * content cells; onCreateViewHolder inflates the matching holder and onBindViewHolder fills it.
 * Content cells read list entry position+1 and open a service detail screen when tapped, while the
 * last cell opens a list screen for the type code.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientSaleOnclickItemActivity;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.SemipermanentModel;
import com.obrefen.makeup.net.model.ServeList;

import java.util.List;

/**
 * Shows a strip of up to six cells from one of three lists in a SemipermanentModel: up to five
 * items from list indices 1 to 5, then a "more" image in the last cell.
 */
public class ClientSaleMainMeiAdapter extends RecyclerView.Adapter {
    /**
     * 加载更多样式
     */
    private final int VIEWTYPE_LOAD = 1;
    /**
     * 内容样式
     */
    private final int VIEWTYPE_CONTENT = 2;
    /**
     * Placeholder drawables for content cells, indexed by the list index position+1. With at most
     * five content cells only entries 1 to 5 are read, so cell 0 uses image[1].
     */
    private int[] image={R.drawable.x002,R.drawable.x003,R.drawable.x004,R.drawable.x005,R.drawable.x006,R.drawable.x007,R.drawable.x008,R.drawable.x009,R.drawable.x0010};

    /**
     * Raw list holding List15Bean, List16Bean or List17Bean entries, depending on listType.
     * onBindViewHolder casts each entry back to the bean type that matches listType.
     */
    private  List datas;
    /**
     * The type code last passed to setDatas. It picks the bean cast in onBindViewHolder and is
     * sent as text to the screen opened by the last cell.
     */
    private int listType;
    private Context context;

    public ClientSaleMainMeiAdapter(Context context){
        this.context = context;
    }
    /**
     * Stores a reference to the list for 15, 16 or 17. Any other code still changes listType but
     * leaves datas at its previous value. This method itself sends no change notification to the
     * RecyclerView.
     */
    public void setDatas(SemipermanentModel datas, int listType){
        this.listType = listType;
        switch (listType){
            case 15:
                this.datas = datas.getList15();
                break;
            case 16:
                this.datas = datas.getList16();
                break;
            case 17:
                this.datas = datas.getList17();
                break;
        }
    }
    /**
     * Inflates without a parent, so the root layout params from each item XML are not applied. The
     * holder stays null only for a view type other than the two that getItemViewType returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case VIEWTYPE_LOAD:
                View view = View.inflate(context, R.layout.imageview_item, null);
                holder = new ImageHolder(view);
                break;
            case VIEWTYPE_CONTENT:
                View view2 = View.inflate(context, R.layout.sale_main_item, null);
                holder = new SaleHolder(view2);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The last cell (the sixth for a full list) is the only load-type cell. It must match the
        // test in onBindViewHolder, or the holder casts there fail.
        return  (position+1) ==getItemCount() ? VIEWTYPE_LOAD : VIEWTYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 第一条数据不显示，最后一个位置（满六个时为第6个）显示"更多"图片
        int positiondiy = position+1;
        // Uses the same last-cell test as getItemViewType, so this branch always receives an
        // ImageHolder. For example, a list of 4 entries gives 4 cells and position 3 lands here.
        if (position + 1 == getItemCount()){
            ImageHolder imageHolder = (ImageHolder) holder;
            // Opens the list screen with the type code as text, for example "15".
            imageHolder.itemView.setOnClickListener(v ->
                ClientSaleOnclickItemActivity.startActivity(context, listType+"")
            );
            // The cast needs imageview's parent in imageview_item to be a LinearLayout. On every
            // bind the image is forced to an 83dp square with a 3dp margin on each side, converted
            // to pixels for the screen density.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) imageHolder.imageview.getLayoutParams(); //取控件imageview当前的布局参数
            linearParams.height = UiUtils.dip2px(context,83);// 控件的高强制设成83dp
            linearParams.width = UiUtils.dip2px(context,83);// 控件的宽强制设成83dp
            linearParams.setMargins(UiUtils.dip2px(context,3), UiUtils.dip2px(context,3), UiUtils.dip2px(context,3), UiUtils.dip2px(context,3));
            imageHolder.imageview.setLayoutParams(linearParams); //使设置好的布局参数应用到控件imageview
            imageHolder.imageview.setImageResource(R.drawable.x001);
        }else {
            // Non-last cells were created by the content branch of onCreateViewHolder, so this
            // cast holds.
            SaleHolder saleHolder = (SaleHolder) holder;
            switch (listType){
                case 15:
                    // Cell 0 shows index 1 and cell 4 shows index 5; getItemCount leaves out the
                    // cells a shorter list has no entry for.
                    SemipermanentModel.List15Bean model = (SemipermanentModel.List15Bean) this.datas.get(positiondiy);
                    saleHolder.itemView.setOnClickListener(v ->
                            ClientServiceDetailsActivityTwo.startActivity((Activity) context,new ServeList.ListBean(),model.getId()+""));
                    // An empty pic_url skips the load call. Otherwise the URL is the CDN base,
                    // then the stored path, then a fixed style suffix, and the placeholder is
                    // image[positiondiy].
                    if(!"".equals(model.getPic_url()))
                        UiUtils.loadImage(context,"http://image.cdn.example/"+model.getPic_url()+"@!i_166_166",saleHolder.iv_rentou,image[positiondiy]);

                    saleHolder.textView12.setText("【"+model.getShortname()+"】");
                    String strName;
                    // Names over 20 characters keep their first 20 and gain "...", so a
                    // 25-character name shows as 23 characters. A name of exactly 20 stays whole.
                    // This list cuts at 20, while lists 16 and 17 cut at 10.
                    if (model.getName().length()>20)
                        strName = model.getName().substring(0, 20)+"...";
                    else
                        strName = model.getName();
                    saleHolder.textView11.setText(strName);
                    saleHolder.main_product_price.setText(model.getMoney());
                    saleHolder.main_textview_price.setText(model.getLabel_money());
                    break;
                case 16:
                    // Same steps as list 15, using the List16Bean getters.
                    SemipermanentModel.List16Bean model2 = (SemipermanentModel.List16Bean) this.datas.get(positiondiy);
                    saleHolder.itemView.setOnClickListener(v ->
                            ClientServiceDetailsActivityTwo.startActivity((Activity) context,new ServeList.ListBean(),model2.getId()+""));
                    if(!"".equals(model2.getPic_url()))
                        UiUtils.loadImage(context,"http://image.cdn.example/"+model2.getPic_url()+"@!i_166_166",saleHolder.iv_rentou,image[positiondiy]);

                    saleHolder.textView12.setText("【"+model2.getShortname()+"】");
                    String strName2;
                    // A name of 14 characters shows its first 10 plus "...", while one of 10 or
                    // fewer is shown whole.
                    if (model2.getName().length()>10)
                        strName2 = model2.getName().substring(0, 10)+"...";
                    else
                        strName2 = model2.getName();
                    saleHolder.textView11.setText(strName2);
                    saleHolder.main_product_price.setText(model2.getMoney());
                    saleHolder.main_textview_price.setText(model2.getLabel_money());
                    break;
                case 17:
                    // Same steps as list 16, including the 10-character cut.
                    SemipermanentModel.List17Bean model3 = (SemipermanentModel.List17Bean) this.datas.get(positiondiy);
                    saleHolder.itemView.setOnClickListener(v ->
                        ClientServiceDetailsActivityTwo.startActivity((Activity) context,new ServeList.ListBean(),model3.getId()+"")
                    );
                    if(!"".equals(model3.getPic_url()))
                        UiUtils.loadImage(context,"http://image.cdn.example/"+model3.getPic_url()+"@!i_166_166",saleHolder.iv_rentou,image[positiondiy]);

                    saleHolder.textView12.setText("【"+model3.getShortname()+"】");
                    String strName3;
                    if (model3.getName().length()>10)
                        strName3 = model3.getName().substring(0, 10)+"...";
                    else
                        strName3 = model3.getName();
                    saleHolder.textView11.setText(strName3);
                    saleHolder.main_product_price.setText(model3.getMoney());
                    saleHolder.main_textview_price.setText(model3.getLabel_money());
                    break;
            }

        }



    }

    @Override
    public int getItemCount() {
        // One cell for each entry after the first (at most five) plus the "more" cell, so six for
        // a list of six or more. It is zero while no list has been selected.
        return this.datas != null ? Math.min(this.datas.size(), 6) : 0;
    }

    /**
     * Holds the five views of a content cell. ButterKnife fills them in the constructor through
     * the generated ViewBinder for this class.
     */
    static
    class SaleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_rentou)
        ImageView iv_rentou;
        @Bind(R.id.textView12)
        TextView textView12;
        @Bind(R.id.textView11)
        TextView textView11;
        @Bind(R.id.main_product_price)
        TextView main_product_price;
        @Bind(R.id.main_textview_price)
        TextView main_textview_price;

        public SaleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Holds the single image of the last cell, found by the id iv_main without ButterKnife.
     */
    static class ImageHolder extends RecyclerView.ViewHolder{
        ImageView imageview;
        public ImageHolder(View itemView) {
            super(itemView);
            this.imageview = (ImageView) itemView.findViewById(R.id.iv_main);
        }
    }
}
