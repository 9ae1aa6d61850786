/*
 * Lists services from a ServeList in a RecyclerView, one product cell per entry. setDatas stores
 * the list and getItemCount sizes the view from it. onCreateViewHolder inflates a product cell for
 * every view type. onBindViewHolder fills product cells with count, prices, name, description and
 * first photo, and wires a tap to the service detail screen. A second branch handles a load-more
 * footer: it reads hasMore and, while more is expected, asks the registered onLoadMoreListener for
 * more.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.ServeList;

import java.util.List;

public class ClientServiceHotSellAdapter extends RecyclerView.Adapter {

    /**
     * 加载更多样式
     */
    private int VIEWTYPE_LOAD = 1;
    /**
     * 内容样式
     */
    private int VIEWTYPE_CONTENT = 2;  
    private Context mContext;
    /**
     * The caller's list, kept by reference. getItemCount reads zero while it is null.
     */
    private List<ServeList.ListBean> datas;
    /**
     * Must be set before a footer binds with hasMore true, since loadMore is called on it without
     * a null check.
     */
    private onLoadMoreListener onLoadMoreListener;
    /**
     * Stays true until setHasMore(false) is called. It is read when a load-more footer is bound.
     */
    private boolean hasMore = true;

    public ClientServiceHotSellAdapter(Context context) {
        this.mContext = context;
    }

    public void setHasMore(boolean hasMore){
        this.hasMore = hasMore;
    }

    public void setOnLoadMoreListener(onLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Replaces the reference only. The adapter sends no change notification here.
     */
    public void setDatas(List<ServeList.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read, so each position gets a ProductHolder inflated
        // without a parent.
        View view = View.inflate(mContext, R.layout.adapter_main_product_item, null);
        return new ProductHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size, one past the last entry, is typed as the load cell;
        // positions 0 to size-1 are content cells. datas must be non-null when this runs.
        return position == datas.size() ? VIEWTYPE_LOAD : VIEWTYPE_CONTENT;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductHolder) {
            final ProductHolder holder1 = (ProductHolder) holder;
            final ServeList.ListBean model = datas.get(position);
            // The service id goes as text. The context must be an Activity for the cast.
            holder1.itemView.setOnClickListener(v ->
                ClientServiceDetailsActivityTwo.startActivity((Activity) mContext,model,model.getServiceid()+"")
            );

            // Count, money and label money are prefixed or suffixed with strings, so they reach
            // setText as text whatever type the getters return.
            holder1.mMainProductCount.setText(model.getCount()+"次预约");
            holder1.mMainProductPrice.setText(""+model.getMoney());
            holder1.main_textview_price.setText(""+model.getlabel_money());
            holder1.mMainProductTitle.setText(model.getName());
            holder1.mMainProductDescribe.setText(model.getContent());
            List<ServeList.ListBean.PhotoListBean> photoList = model.getPhotoList();
            // Only the first photo is shown. With no photos the icon is cleared, as the recycled
            // view may hold another service's picture.
            if (photoList != null && photoList.size() > 0){
                // The URL is the CDN base plus the photo path, with no size suffix, and an empty
                // placeholder argument.
                UiUtils.loadImage(mContext,"http://image.cdn.example/"+photoList.get(0).getPic_url(),holder1.mMainProductIcon,"");
            } else {
                Glide.clear(holder1.mMainProductIcon);
            }
        }else if (holder instanceof LoadMoreViewHolder){
            // With hasMore false the footer shows the end message and image and hides the
            // progress. Otherwise it calls loadMore on every bind of the footer, then shows the
            // loading message and the progress.
            if (!hasMore){
                ((LoadMoreViewHolder) holder).mMsg.setText("没有更多了~~~");
                ((LoadMoreViewHolder) holder).mProgress.setVisibility(ProgressBar.GONE);
                ((LoadMoreViewHolder) holder).mImage.setVisibility(ImageView.VISIBLE);
            }else{
                onLoadMoreListener.loadMore();
                ((LoadMoreViewHolder) holder).mMsg.setText("正在加载更多....");
                ((LoadMoreViewHolder) holder).mProgress.setVisibility(ProgressBar.VISIBLE);
                ((LoadMoreViewHolder) holder).mImage.setVisibility(ImageView.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Seven views bound by ButterKnife in the constructor through the generated ViewBinder for
     * this class.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.main_product_icon)
        ImageView mMainProductIcon;
        @Bind(R.id.main_product_title)
        TextView mMainProductTitle;
        @Bind(R.id.main_product_price_dir)
        TextView mMainProductPriceDir;
        @Bind(R.id.main_product_price)
        TextView mMainProductPrice;
        @Bind(R.id.main_product_count)
        TextView mMainProductCount;
        @Bind(R.id.main_product_describe)
        TextView mMainProductDescribe;
        @Bind(R.id.main_textview_price)
        TextView main_textview_price;

        ProductHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder that finds its image, progress bar and message by id. As a non-static inner
     * class, each instance keeps a reference to the adapter.
     */
    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private ProgressBar mProgress;
        private TextView mMsg;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.load_image);
            mProgress = (ProgressBar) itemView.findViewById(R.id.load_progress);
            mMsg = (TextView) itemView.findViewById(R.id.load_tv);
        }

    }

    /**
     * Callback run from onBindViewHolder when a footer binds while hasMore is true. The adapter
     * itself only switches the footer to its loading state.
     */
    public interface onLoadMoreListener {
        void loadMore();
    }

}
