/*
 * Lists the user's saved delivery addresses in a RecyclerView and lets each one be edited or
 * deleted. onBindViewHolder fills an AddressHolder from datas, labels the default address
 * specially and numbers the others by position. It wires an optional whole-row click, a delete
 * button that confirms in a dialog before calling the server, and an update button that opens the
 * edit screen with the address as extras. Neither setDatas nor setOnItemClickLitener triggers a
 * refresh, so each takes effect only for rows bound afterwards.
 */
package com.obrefen.makeup.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientAdaptAddressActivity;
import com.obrefen.makeup.net.model.AddAddressModel;
import com.obrefen.makeup.net.model.MyAddressModel;
import com.obrefen.makeup.net.net.AddressManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientMyAddressAdapter extends RecyclerView.Adapter {

    private List<MyAddressModel.VarListBean> datas;
    private Context mContext;
    /**
     * Optional; while it is null, rows get no item click listener at all.
     */
    private OnItemClickLitener mOnItemClickLitener;



    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ClientMyAddressAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<MyAddressModel.VarListBean> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext,R.layout.adapter_address_item,null);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,  final int position) {
        final AddressHolder addressHolder = (AddressHolder) holder;

        if(mOnItemClickLitener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than taken from
                    // the bound position, so it reflects moves made after binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }

            });
        }

        String num = null;
        // "1" marks the default address, and comparing from the literal means a null flag just
        // falls to the numbered label. Other rows append a numeral only for positions 0 to 2; for
        // example, position 1 shows "收货地址二".
        if("1".equals(datas.get(position).getIs_default_address())){
            addressHolder.mItemName.setText("默认收货地址");
        }else{
            switch (position) {
                case 0:
                    num = "一";
                    break;
                case 1:
                    num = "二";
                    break;
                case 2:
                    num = "三";
                    break;
            }
            addressHolder.mItemName.setText("收货地址" + num);

        }
        // Captured as final for the delete request, which names the address by this id together
        // with the logged-in client's id.
        final int id = datas.get(position).getId();

        addressHolder.mConsignee.setText(datas.get(position).getName());
        addressHolder.mPhoneNumber.setText(datas.get(position).getTel());
        // The shown address is province, city, region and street joined with no separator between
        // them.
        addressHolder.mShAddress.setText(
                datas.get(position).getProvince()+datas.get(position).getCity()+datas.get(position).getRegoin()+datas.get(position).getAddress());

        addressHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.ShowGeneralDialog(mContext, "确认删除？", new GeneralDialog.OnCancelListener() {
                            @Override
                            public void cancel() {

                            }
                        }, new GeneralDialog.OnConfirmListener() {
                            @Override
                            public void confirm() {
                                    // Runs only after the dialog is confirmed. The request is
                                    // queued asynchronously and its callback updates the list, and
                                    // MApplication.clientUser must be set because its id is read
                                    // here.
                                    AddressManager.getDeleteReceipt(mContext,""+MApplication.clientUser.getId(),String.valueOf(id)).enqueue(new Callback<AddAddressModel>() {
                                        @Override
                                        public void onResponse(Call<AddAddressModel> call, Response<AddAddressModel> response) {
                                            // Success needs a body whose result is "01". The item
                                            // at the position captured when this row was bound is
                                            // then removed and the whole list is redrawn. Any
                                            // other body, or none, shows the error toast, while
                                            // onFailure covers requests that got no response.
                                            if(response.body() != null && "01".equals(response.body().getResult())){
                                                UiUtils.shortToast(mContext,"成功删除");
                                                datas.remove(position);
                                                notifyDataSetChanged();
                                            }else {
                                                UiUtils.shortToast(mContext, "网络错误");
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<AddAddressModel> call, Throwable t) {
                                            UiUtils.shortToast(mContext, "服务器异常");
                                        }
                                    });
                            }
                        }
                );
            }
        });

        addressHolder.mUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each address field goes in as a string extra so the edit screen can prefill its
                // form, and the numeric id is turned into a string by concatenation.
                Intent intent = new Intent(mContext, ClientAdaptAddressActivity.class);
                intent.putExtra("id", ""+datas.get(position).getId());
                intent.putExtra("name", datas.get(position).getName());
                intent.putExtra("phone", datas.get(position).getTel());
                intent.putExtra("sheng", datas.get(position).getProvince());
                intent.putExtra("shi", datas.get(position).getCity());
                intent.putExtra("regoin", datas.get(position).getRegoin());
                intent.putExtra("address", datas.get(position).getAddress());
                intent.putExtra("isdefault", datas.get(position).getIs_default_address());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas!=null?datas.size():0;
    }

    static class AddressHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_name)
        TextView mItemName;
        @Bind(R.id.consignee)
        TextView mConsignee;
        @Bind(R.id.phone_number)
        TextView mPhoneNumber;
        @Bind(R.id.sh_address)
        TextView mShAddress;
        @Bind(R.id.deleteBtn)
        TextView mDeleteBtn;
        @Bind(R.id.updateBtn)
        TextView mUpdateBtn;

        AddressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for whole-row clicks, given the clicked row's view and its layout position.
     */
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
