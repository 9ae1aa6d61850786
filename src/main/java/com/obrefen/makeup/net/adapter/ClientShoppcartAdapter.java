/*
 * Shows cart items in a RecyclerView and keeps two lists parallel to items: numbers holds each
 * row's quantity and checked holds each row's selection. setItems rebuilds both lists from the
 * items. onBindViewHolder reads them by position and wires the checkbox and the plus and minus
 * buttons. Plus and minus send a request through UserManager and change numbers only when the
 * answer's result is "01", then redraw. Selection and count changes hand numbers to the
 * ShoppingListener set by bindListener.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ShoppListModel;
import com.obrefen.makeup.net.net.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientShoppcartAdapter extends RecyclerView.Adapter<ClientShoppcartAdapter.MViewHolder> {
    private Context context;
    private List<ShoppListModel.VarListBean> items;
    private ShoppingListener mListener;
    /**
     * Quantity per row, at the same index as items; setItems starts each entry from the item's
     * product_num.
     */
    private List<Integer> numbers;
    //选择框状态
    private List<Boolean> checked;
    private EditText et_number;
    private TextView pup_cancel, pup_submit;
    private ImageView order_jia, order_jian;
    /**
     * Holds the count of the row bound last; onBindViewHolder overwrites it on every bind.
     */
    private Integer pup_number;
    private PopupWindow popupWindow;

    /**
     * Returns the live list, so changes the caller makes reach the adapter.
     */
    public List<Integer> getNumbers() {
        return numbers;
    }

    /**
     * Replaces the list built by setItems. It needs one entry per item, since binding and
     * changeAll index it by row position.
     */
    public void setChecked(List<Boolean> checked) {
        this.checked = checked;
    }

    public List<Boolean> getChecked() {
        return checked;
    }

    public ClientShoppcartAdapter(Context context) {
        this.context = context;
    }

    private void max() {
        UiUtils.shortToast(context, "最大999");
        order_jia.setEnabled(false);
        order_jia.setBackgroundResource(R.color.grey);
    }

    private void min() {
        order_jia.setEnabled(true);
        order_jian.setEnabled(true);
    }

    private void soMin() {
        order_jian.setEnabled(false);
        order_jian.setBackgroundResource(R.color.grey);
    }

    /**
     * Redraws only that row, then sends the whole count list to the listener while one is bound.
     */
    private void updateNumber(Integer position) {
        //告诉适配器发生了改变 刷新指定item
        notifyItemChanged(position);
        //将变化后的数组传递出去
        if (mListener != null) {
            mListener.updateNumber(numbers);
        }
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and unBindListener clears
     * it.
     */
    public void bindListener(ShoppingListener listener) {
        this.mListener = listener;
    }

    public void unBindListener() {
        this.mListener = null;
    }

    /**
     * Sets every selection flag, redraws all rows and sends numbers, not checked, to the listener.
     * A listener must be bound before this is called.
     */
    public void changeAll(boolean isChecked) {
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, isChecked);
        }
        //刷新数据
        notifyDataSetChanged();
        //将变化后选中的数组传递出去
        mListener.updateNumber(numbers);
    }

    public List<ShoppListModel.VarListBean> getItems() {
        return items;
    }

    /**
     * items must not be null. Both parallel lists are rebuilt so that index i in each matches
     * items.get(i). For example, items with product_num 2, 1 and 5 give numbers [2, 1, 5] and
     * checked [true, true, true].
     */
    public void setItems(List<ShoppListModel.VarListBean> items) {
        this.items = items;
        numbers = new ArrayList<>();
        checked = new ArrayList<>();

        int i = 0;
        for (ShoppListModel.VarListBean order : items) {
            //初始化选择框设为true 选中
            checked.add(i, true);
            //将每件商品的订单数设为其商品数量
            numbers.add(i, order.getProduct_num());
            i++;
        }
        notifyDataSetChanged();
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.shoppcart_item, null);
        return new MViewHolder(view);

    }

    @Override
    public int getItemCount() {
        // Null items give zero rows, so onBindViewHolder is not called before setItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MViewHolder holder, final int i) {

        Log.i("tag", checked + "--J进入--" + i);
        final ShoppListModel.VarListBean buycarDetailListBean = items.get(i);
        Glide.with(context).load("http://image.shop.example/" + buycarDetailListBean.getProduct_show_img())
                .centerCrop()
                .crossFade()
                .into(holder.img);

        // The new listener is attached before setChecked, so restoring the box fires it only when
        // the recycled box's state differs. It then writes the same value back into checked[i] and
        // still calls the listener, which therefore must be bound.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked.set(i, isChecked);
                Log.i("tag", checked + "==改变==" + i);
                //将变化后选中的数组传递出去
                mListener.updateNumber(numbers);
            }
        });
        holder.check.setChecked(checked.get(i));
        holder.txtName.setText(buycarDetailListBean.getProduct_name());

        holder.money.setText(buycarDetailListBean.getSale_price() + "");
        // Writes the local count back into the item, so after each bind the bean's product_num
        // follows numbers.
        pup_number = numbers.get(i);
        buycarDetailListBean.setProduct_num(pup_number);

        holder.etNumber.setText(pup_number + "");
        holder.order_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index comes from the tag set later in this bind, which holds the same
                // value as i.
                Integer position = (Integer) v.getTag();
                // The local count rises, and all rows are refreshed, only when poJia's request
                // answers "01".
                poJia(position);
            }
        });
        holder.order_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag();
                // A count of 1 is the floor. Pressing minus at 1 does nothing and sends no
                // request; otherwise the count drops when poJian's request answers "01".
                if (numbers.get(position) > 1) {
                    poJian(position);
                }
            }
        });
        // These tags carry the row index that the click handlers read back.
        holder.order_jia.setTag(i);
        holder.order_jian.setTag(i);
        holder.etNumber.setTag(i);
        holder.etNumber.setText(String.valueOf(numbers.get(i)));
    }


    /**
     * Shows the network indicator and ends it on every answer. A result of "01" raises the count
     * and redraws all rows; a failed call, or an error status with no body, shows a toast.
     */
    private void poJia(final int position) {
        UiUtils.startnet(context);
        // The item's id goes to the server as a string; the local count stays unchanged until the
        // answer arrives.
        UserManager.OdJia(context, items.get(position).getId() + "").enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // Only the exact string "01" counts as success. Any other non-null body leaves the
                // count unchanged and shows nothing; only a null body shows the toast.
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    numbers.set(position, numbers.get(position) + 1);
                    updateNumber(position);
                    // updateNumber has already redrawn this row; this call redraws every row as
                    // well.
                    notifyDataSetChanged();
                } else if (response.body() == null) {
                    UiUtils.shortToast(context, "网络异常，请重试");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(context, "网络异常，请重试");
            }
        });

    }

    /**
     * Works like poJia but calls OdJian, and on "01" lowers the count by one, e.g. 3 becomes 2.
     * The minus click handler starts it only for counts above 1.
     */
    private void poJian(final int position) {
        UiUtils.startnet(context);
        UserManager.OdJian(context, items.get(position).getId() + "").enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    numbers.set(position, numbers.get(position) - 1);
                    updateNumber(position);
                    notifyDataSetChanged();
                } else if (response.body() == null) {
                    UiUtils.shortToast(context, "网络异常，请重试");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(context, "网络异常，请重试");
            }
        });
    }


    //自定义监听接口回调
    public interface ShoppingListener {
        /**
         * Receives the whole numbers list, not only the changed entry; the adapter passes the same
         * list object each time.
         */
        public void updateNumber(List<Integer> newNumbers);
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.selected)
        CheckBox check;
        @Bind(R.id.title)
        TextView txtName;
        @Bind(R.id.price)
        TextView money;
        @Bind(R.id.order_jian)
        ImageView order_jian;
        /**
         * etNumber is typed as TextView, so it only shows the count that binding writes into it.
         */
        @Bind(R.id.et_number)
        TextView etNumber;
        @Bind(R.id.order_jia)
        ImageView order_jia;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
