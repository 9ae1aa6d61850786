/*
 * Shows a shopping cart in a RecyclerView where each row has a check box and minus and plus
 * controls around a quantity. The adapter keeps two parallel lists, numbers and checked, indexed
 * by row position. Row clicks write into them, notifyItemChanged redraws the row from them, and
 * quantity changes are pushed to the NumberListener set through setListener. While datas is null
 * the row count is fixed at seven, matching the seven entries the constructor puts into each list.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.makeup.net.R;

import java.util.ArrayList;
import java.util.List;

public class ClientShoppingCartAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Only its size is read, in getItemCount; while it is null the adapter reports seven rows.
     */
    private List<Object> datas;
    private List<Integer> numbers;  //quantity of each item
    private List<Boolean> checked;  //checked state of each item

    /**
     * Replaces any earlier listener; passing null silences the callbacks, since every call site
     * checks for null first.
     */
    public void setListener(NumberListener listener) {
        mListener = listener;
    }

    private NumberListener mListener; //callback for quantity updates

    /**
     * Seeds both lists with seven entries so positions 0 to 6 are valid in onBindViewHolder:
     * quantities 1, 2, 3, 4, 4, 4, 5, and every row checked. Both lists must stay at least as long
     * as the item count, or get(position) throws.
     */
    public ClientShoppingCartAdapter(Context context) {
        this.mContext = context;
        checked = new ArrayList<>();
        numbers = new ArrayList<>();
        checked.add(true);
        checked.add(true);
        checked.add(true);
        checked.add(true);
        checked.add(true);
        checked.add(true);
        checked.add(true);
        numbers.add(1);
        numbers.add(2);
        numbers.add(3);
        numbers.add(4);
        numbers.add(4);
        numbers.add(4);
        numbers.add(5);
    }

    public void checkAll(boolean checkAll) { //check or uncheck every item
        // Overwrites every stored state, then notifyDataSetChanged rebinds all visible rows so the
        // check boxes show it. The listener receives the full quantity list even though no
        // quantity changed.
        for (int i = 0; i < checked.size(); i++) {
            checked.set(i, checkAll);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.updateNumber(numbers);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View view = View.inflate(mContext, R.layout.adapter_shopping_cart_item, null);
        return new CartHoler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CartHoler cartHoler = (CartHoler) holder;
        // Holders are reused, so the stored state is pushed into the check box on every bind
        // rather than left over from a previous row.
        cartHoler.mCheck.setChecked(checked.get(position));
        cartHoler.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the check box, so its new state is copied into
                // checked and the rebind reads it back. The listener is not told of this change.
                checked.set(position, cartHoler.mCheck.isChecked());
                notifyItemChanged(position);
            }
        });
        // Appending an empty string turns the Integer into text; for example, 4 becomes "4".
        cartHoler.mEtNumber.setText(numbers.get(position) + "");
        cartHoler.mOrderJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored count changes, notifyItemChanged rebinds the row so the new number is
                // displayed, and the listener gets the quantities.
                numbers.set(position, numbers.get(position) + 1);//increase the quantity
                notifyItemChanged(position);
                if (mListener != null) {
                    mListener.updateNumber(numbers);
                }
            }
        });
        cartHoler.mOrderJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of 1 is the floor: minus at 1 does nothing.
                if (numbers.get(position) > 1) {
                    numbers.set(position, numbers.get(position) - 1);//decrease the quantity
                    notifyItemChanged(position);
                    if (mListener != null) {
                        mListener.updateNumber(numbers);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 7;
    }

    /**
     * Fields are package-private so the companion ViewBinder can assign them, and ButterKnife.bind
     * in the constructor fills them at creation.
     */
    static
    class CartHoler extends RecyclerView.ViewHolder {
        @Bind(R.id.check)
        CheckBox mCheck;
        @Bind(R.id.cart_product_icon)
        ImageView mCartProductIcon;
        @Bind(R.id.cart_product_name)
        TextView mCartProductName;
        @Bind(R.id.cart_product_price)
        TextView mCartProductPrice;
        @Bind(R.id.order_jian)
        ImageView mOrderJian;
        @Bind(R.id.et_number)
        TextView mEtNumber;
        @Bind(R.id.order_jia)
        ImageView mOrderJia;

        public CartHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //receives the quantities of the items
    public interface NumberListener {
        /**
         * Called after each plus, each minus above 1, and each checkAll, with the same list the
         * adapter stores, indexed by row position.
         */
        void updateNumber(List<Integer> numbers);
    }
}
