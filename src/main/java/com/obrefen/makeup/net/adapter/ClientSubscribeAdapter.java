/*
 * Fills a list with a customer's service orders, one row per UserServiceOrder.ListBean. getView
 * parses each order's status string into an index into the state label array and shows that label.
 * It also sets up to two action buttons, whose clicks open payment or review screens or pass a new
 * status code to the IData callback. Rows are recycled through a ViewHolder kept as the row's tag,
 * so each bind first resets the buttons before the per-status branch runs. Callers supply rows
 * with setDatas and may supply the callback with setControl; without it the status-changing
 * buttons do nothing.
 */
package com.obrefen.makeup.net.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientEvaluateActivity;
import com.obrefen.makeup.net.activity.ClientPayActivity;
import com.obrefen.makeup.net.activity.ClientServiceDetailsActivityTwo;
import com.obrefen.makeup.net.model.ServeList;
import com.obrefen.makeup.net.model.UserServiceOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ClientSubscribeAdapter extends BaseAdapter {

    /**
     * One formatter reused for every row's begin and end times, writing year-month-day and 24-hour
     * hour:minute.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private List<UserServiceOrder.ListBean> datas;
    private Context mContext;
    /**
     * Status labels indexed by the order's numeric status, for example index 0 is the
     * unpaid-deposit label, 8 cancelled and 10 refund. getView uses the label both as row text and
     * as the switch key, so reordering entries changes which button branch runs.
     */
    String[] state = {"未付定金", "定金支付", "商户确认", "全款支付", "商家完成", "用户完成", "用户评价", "完成", "取消订单", "再次评价", "退款","驳回","订单完成"};
    /**
     * Optional status-change callback; every handler checks it for null, so while it is unset the
     * cancel, refund and confirm clicks do nothing.
     */
    private IData control;
    List<Integer> over;

    public ClientSubscribeAdapter(Context context) {
        this.mContext = context;
        // Statuses 5 to 9 go to the first branch in getView instead of the label switch.
        over = new ArrayList<>();
        over.add(5);
        over.add(6);
        over.add(7);
        over.add(8);
        over.add(9);

    }

    public void setControl(IData control) {
        this.control = control;
    }

    /**
     * Keeps the caller's list by reference and does not refresh the view itself; the new rows
     * appear once the list is redrawn, for example after notifyDataSetChanged.
     */
    public void setDatas(List<UserServiceOrder.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return null != datas ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and bound only when none is offered for reuse; otherwise the
        // holder stored in the tag is reused and the id lookups are skipped.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_orderinfo_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UserServiceOrder.ListBean item = datas.get(position);
        // The status is trimmed and parsed, so " 3" gives 3 and the full-payment label. A
        // non-numeric string throws NumberFormatException, and a value outside 0 to 12 makes the
        // array lookup below throw ArrayIndexOutOfBoundsException.
        int status = Integer.parseInt(item.getStatus().trim());
        Log.i("tag","我"+status);
        String zt = state[status];
        // The handler casts the context to Activity, so a non-Activity context makes this click
        // throw ClassCastException. It reads datas at click time, so it uses whatever list is
        // current at that position.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServeList.ListBean listBean = new ServeList.ListBean();
                // Opens details with an empty ListBean; the service is identified only by its id
                // string.
                ClientServiceDetailsActivityTwo.startActivity((Activity) mContext,listBean,datas.get(position).getServiceid()+"");
            }
        });
        // Recycled rows keep the previous row's button state, so this resets it: main button
        // enabled and visible, second button hidden. Each branch below then changes only what
        // differs.
        viewHolder.mClientSubHandleBtn.setEnabled(true);
        viewHolder.mClientSubHandleBtn1.setVisibility(View.GONE);
        viewHolder.mClientSubHandleBtn.setVisibility(View.VISIBLE);
        // Only status 5 gets a button here: an outlined review button opening
        // ClientEvaluateActivity with the order id, service name and service id. Statuses 6 to 9
        // show no action button.
        if (over.contains(status)) {  //包含这五个参数
            if (status == 5) {
                viewHolder.mClientSubHandleBtn.setOnClickListener(v ->{
                    ClientEvaluateActivity.startActivity(mContext, item.getId(), item.getService_name(), item.getServiceid());
                });
                viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_orange_btn_shape_border);
                viewHolder.mClientSubHandleBtn.setTextColor(ContextCompat.getColor(mContext, R.color.client_orange));
                viewHolder.mClientSubHandleBtn.setText("去评价");
            } else {
                viewHolder.mClientSubHandleBtn.setVisibility(View.GONE);
            }
        } else {
            // The remaining statuses are matched by label text, so statuses 11 and 12 fall through
            // to the default review button.
            switch (zt) {
                case "未付定金":
                    // Pays the deposit, parsing the deposit string only when clicked; the second
                    // button sends status "8", the index of the cancelled label.
                    viewHolder.mClientSubHandleBtn.setOnClickListener(v ->{
                            ClientPayActivity.pay((Activity) mContext, Double.parseDouble(item.getDeposit()), "预约定金", item.getService_order_no(), "127.0.0.1");
                    });
                    viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn.setTextColor(Color.WHITE);
                    viewHolder.mClientSubHandleBtn.setText("支付");
                    viewHolder.mClientSubHandleBtn1.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn1.setTextColor(Color.WHITE);
                    viewHolder.mClientSubHandleBtn1.setText("取消");
                    viewHolder.mClientSubHandleBtn1.setVisibility(View.VISIBLE);
                    viewHolder.mClientSubHandleBtn1.setOnClickListener(v -> {
                        if (null != control) {
                            control.updateServiceOrderStatus("" + item.getId(), "8");
                        }
                    });
                    break;
                case "商家完成":
                    // Sends status "5". An order whose status is 5 is drawn by the branch above
                    // with the review button.
                    viewHolder.mClientSubHandleBtn.setOnClickListener(v -> {
                        if (null != control) {
                            control.updateServiceOrderStatus("" + item.getId(), "5");
                        }
                    });
                    viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_pink_btn_shape);
                    viewHolder.mClientSubHandleBtn.setText("确认完成");
                    break;
                case "定金支付":
                    // The main button is disabled, relabelled and then hidden, so only the refund
                    // button, which sends "10", is shown.
                    viewHolder.mClientSubHandleBtn.setEnabled(false);
                    viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_gray_btn_shape);
                    viewHolder.mClientSubHandleBtn.setText("等待商家确认");
                    viewHolder.mClientSubHandleBtn.setVisibility(View.GONE);
                    viewHolder.mClientSubHandleBtn1.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn1.setTextColor(Color.WHITE);
                    viewHolder.mClientSubHandleBtn1.setText("退款");
                    viewHolder.mClientSubHandleBtn1.setVisibility(View.VISIBLE);
                    viewHolder.mClientSubHandleBtn1.setOnClickListener(v -> {
                        if (null != control) {
                            control.updateServiceOrderStatus("" + item.getId(), "10");
                        }
                    });
                    break;
                case "商户确认":
                    viewHolder.mClientSubHandleBtn.setOnClickListener(v -> {
                        // Pays the balance, which is money minus deposit: money "500" and deposit
                        // "100" pay 400.0. Both strings are parsed on click, so a non-numeric
                        // value throws at that point.
                        double mudeng = Double.parseDouble(item.getMoney());
                        double dingji = Double.parseDouble(item.getDeposit());
                        ClientPayActivity.pay((Activity) mContext, mudeng - dingji, item.getService_name() + "-全款支付", item.getService_order_no(), "127.0.0.1");
                    });
                    viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn.setTextColor(Color.WHITE);
                    viewHolder.mClientSubHandleBtn.setText("支付全款");
                    viewHolder.mClientSubHandleBtn1.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn1.setTextColor(Color.WHITE);
                    viewHolder.mClientSubHandleBtn1.setText("退款");
                    viewHolder.mClientSubHandleBtn1.setVisibility(View.VISIBLE);
                    viewHolder.mClientSubHandleBtn1.setOnClickListener(v -> {
                        if (null != control) {
                            control.updateServiceOrderStatus("" + item.getId(), "10");
                        }
                    });
                    break;
                case "全款支付":
                    // Same layout as the deposit-paid case: only the refund button, sending "10".
                    viewHolder.mClientSubHandleBtn.setEnabled(false);
                    viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_gray_btn_shape);
                    viewHolder.mClientSubHandleBtn.setText("等待商家确认");
                    viewHolder.mClientSubHandleBtn.setVisibility(View.GONE);
                    viewHolder.mClientSubHandleBtn1.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn1.setTextColor(Color.WHITE);
                    viewHolder.mClientSubHandleBtn1.setText("退款");
                    viewHolder.mClientSubHandleBtn1.setVisibility(View.VISIBLE);
                    viewHolder.mClientSubHandleBtn1.setOnClickListener(v -> {
                        if (null != control) {
                            control.updateServiceOrderStatus("" + item.getId(), "10");
                        }
                    });
                    break;
                case"退款":
                    viewHolder.mClientSubHandleBtn.setVisibility(View.GONE);
                    viewHolder.mClientSubHandleBtn1.setVisibility(View.GONE);
                    break;
                // Statuses with no case of their own, 11 and 12, get a filled review button
                // opening ClientEvaluateActivity.
                default:
                    viewHolder.mClientSubHandleBtn.setOnClickListener(v -> {
                        ClientEvaluateActivity.startActivity(mContext, item.getId(), item.getService_name(), item.getServiceid());
                    });
                    viewHolder.mClientSubHandleBtn.setBackgroundResource(R.drawable.client_orange_btn_shape);
                    viewHolder.mClientSubHandleBtn.setText("去评价");
                    break;
            }
        }
        // The text fields below are set after the button branches, for every status alike.
        viewHolder.mClientSubPaid.setText(zt);
        // The order's picture path is appended to a fixed base address and passed to
        // UiUtils.loadImage with the row's icon view.
        UiUtils.loadImage(mContext, "http://image.app.example/" + item.getService_pic_url(), viewHolder.mClientSubIcon);
        // Money is shown as its string value, with no formatting or currency sign.
        viewHolder.mClientSubPrice.setText("" + item.getMoney());
        // The time range is written only when both ends are present; otherwise the time view keeps
        // whatever text it last held.
        if (item.getBegintime() != null && item.getEndtime() != null) {
            viewHolder.mClientSubTime.setText(sdf.format(item.getBegintime()) + "至" + sdf.format(item.getEndtime()));
        }
        viewHolder.mClientSubType.setText(item.getService_name());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.rl_item)
        RelativeLayout item;
        @Bind(R.id.client_sub_icon)
        ImageView mClientSubIcon;
        @Bind(R.id.client_sub_type)
        TextView mClientSubType;
        @Bind(R.id.client_sub_paid)
        TextView mClientSubPaid;
        @Bind(R.id.client_sub_price)
        TextView mClientSubPrice;
        @Bind(R.id.client_sub_time)
        TextView mClientSubTime;
        @Bind(R.id.client_sub_handle_btn)
        TextView mClientSubHandleBtn;
        @Bind(R.id.client_sub_handle_btn1)
        TextView mClientSubHandleBtn1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives an order id and a status code, both as strings; this adapter sends "5" to confirm
     * completion, "8" to cancel and "10" to request a refund.
     */
    public interface IData {
        void updateServiceOrderStatus(String service_order_id, String status);
    }
}
