/*
 * Cart screen that loads the user's cart, lets rows be checked, totals the checked rows and either
 * deletes or orders them. getData fills listdata and the adapter and shows the total of all rows.
 * The adapter reports changes through updateNumber, which updates select-all, the delete action
 * and the total. Submit and delete join the checked rows' ids for po or DeleteCar; a delete
 * reloads the list, an order opens payment, and a paid result closes the screen.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientShoppcartAdapter;
import com.obrefen.makeup.net.model.ShoppListModel;
import com.obrefen.makeup.net.net.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ClientShoppcartActivity extends MBaseActivity implements ClientShoppcartAdapter.ShoppingListener {

    @Bind(R.id.shopp_cart_list)
    RecyclerView adListview;
    private ClientShoppcartAdapter adapter;
    @Bind(R.id.select_all)
    CheckBox selectAll;
    @Bind(R.id.all_money)
    TextView allMoney;
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Top-bar action added in onCreate; updateNumber shows it only while at least one row is
     * checked.
     */
    private TextView Del;
    /**
     * Replaced whole by each getData answer. Its positions line up with the adapter's checked
     * flags and with the quantity list passed to updateNumber.
     */
    List<ShoppListModel.VarListBean> listdata = new ArrayList<>();
    String id;
    /**
     * Total of every row from the last load, kept as text.
     */
    String allmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_shoppcart);
        ButterKnife.bind(this);
        setTopBarTitle("购物车");
        init();
        getData();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listdata == null || (listdata != null && listdata.size() <= 0)) {
                    UiUtils.shortToast(context, "购物车空空哒");
                } else {
                    // Joins the ids of the checked rows with commas, and mChecked needs an entry
                    // for each row. Example: with ids 5, 7 and 9 and rows 0 and 2 checked, this
                    // gives "5," and then "5,9"; with rows 0 and 1 checked it gives "5,7,",
                    // because only the last row skips its comma. The amount sent is whatever the
                    // total label shows.
                    String ids = "";
                    List<Boolean> mChecked = adapter.getChecked();
                    for (int p = 0; p < listdata.size(); p++) {
                        if (mChecked.get(p)) {
                            if (p == listdata.size() - 1) {
                                ids = ids.trim() + listdata.get(p).getId();
                            } else {
                                ids = ids.trim() + listdata.get(p).getId() + ",";
                            }
                        }
                    }

                    /// 点击结算操作
                    po(ids, "" + MApplication.clientUser.getId(), allMoney
                            .getText().toString());
                }
            }
        });

        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.changeAll(selectAll.isChecked());
            }
        });

        Del = addTextView("删除");
        Del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no rows loaded, the click does nothing; otherwise the ids are joined as for
                // submit.
                if (listdata != null && listdata.size() > 0) {
                    String ids = "";
                    List<Boolean> mChecked = adapter.getChecked();
                    for (int p = 0; p < listdata.size(); p++) {
                        if (mChecked.get(p)) {
                            if (p == listdata.size() - 1) {
                                ids = ids.trim() + listdata.get(p).getId();
                            } else {
                                ids = ids.trim() + listdata.get(p).getId() + ",";
                            }
                        }
                    }
                    DeleteCar(ids);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the cart once the payment screen reports a paid result; this is the only result
        // code handled.
        if (resultCode == ClientPayActivity.RESULT_PAID) {
            finish();
        }
    }

    @Override
    public void updateNumber(final List<Integer> numbers) {
        // Select-all is checked only when no row is unchecked, so an empty list also checks it.
        // Delete shows only when at least one row is checked.
        final List<Boolean> checked = adapter.getChecked();
        if (checked.contains(false)) {
            selectAll.setChecked(false);
        } else {
            selectAll.setChecked(true);
        }
        if (checked.contains(true)) {
            Del.setVisibility(View.VISIBLE);
        } else {
            Del.setVisibility(View.GONE);
        }
        // The sum runs on an io thread and the text is set back on the main thread. Example:
        // checked rows priced 10.0 and 2.5 with quantities 2 and 4 give 20.0 + 10.0 = 30.0, shown
        // as "30.0"; unchecked rows add nothing.
        Observable.just(numbers)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<Integer>, Double>() {
                    @Override
                    public Double call(List<Integer> integers) {
                        double price = 0.0;
                        for (int i = 0; i < listdata.size(); i++) {
                            if (checked.get(i)) {
                                price += listdata.get(i).getSale_price() * integers.get(i);
                            }
                        }
                        return price;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Double>() {
                    @Override
                    public void call(Double aDouble) {

                        allMoney.setText("" + aDouble);
                    }
                });
    }


    private void init() {
        adapter = new ClientShoppcartAdapter(this);
        adapter.bindListener(this);
        adListview.setLayoutManager(new LinearLayoutManager(this));
        adListview.setAdapter(adapter);
    }

    private void getData() {
        UiUtils.startnet(this);
        // Without a logged-in user, the request is sent with an empty id.
        String id = MApplication.clientUser == null ? "" : "" + MApplication.clientUser.getId();
        UserManager.MyShoppList(this, "" + id).enqueue(new Callback<ShoppListModel>() {
            @Override
            public void onResponse(Call<ShoppListModel> call, Response<ShoppListModel> response) {
                // onDestroy drops the adapter, and a list that comes after it is not shown.
                if (adapter != null && response.body() != null && "01".equals(response.body().getResult())) {
                    listdata = response.body().getVarList();
                    adapter.setItems(listdata);
                    // This total counts every row at its stored quantity, checked or not;
                    // updateNumber later replaces it with the sum of checked rows only.
                    double total = 0.0;
                    for (ShoppListModel.VarListBean bean : response.body().getVarList()) {
                        total += bean.getProduct_num() * bean.getSale_price();
                    }
                    allmoney = "" + total;
                    allMoney.setText(allmoney);
                } else if (response.body() == null) {
                    UiUtils.shortToast(ClientShoppcartActivity.this, "网络异常");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<ShoppListModel> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientShoppcartActivity.this, "网络异常");
            }
        });
    }

    private void po(String settle_ids, String myuser_id, String totalMoney) {
        UiUtils.startnet(this);
        UserManager.ToBuy(this, myuser_id, totalMoney, settle_ids).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                // As for the list, an order made after onDestroy opens no payment.
                if (adapter != null && response.body() != null && "01".equals(response.body().get("result"))) {
                    // The amount is parsed back from the total label. getData and updateNumber
                    // both write that label as a plain double string, so parseDouble can read it.
                    // The order number comes from the answer's order_no entry.
                    ClientPayActivity.pay(ClientShoppcartActivity.this,
                            Double.parseDouble(ClientShoppcartActivity.this.allMoney.getText().toString().trim()),
                            "美妆精品", response.body().get("order_no") + "", "127.0.0.1");
                } else if (response.body() == null) {
                    UiUtils.shortToast(ClientShoppcartActivity.this, "网络异常");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.shortToast(ClientShoppcartActivity.this, "网络异常");
                UiUtils.endnet();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callbacks of getData and po test adapter for null, so nulling it here keeps answers
        // that arrive after the screen is gone from doing UI work.
        adapter.unBindListener();
        adapter = null;
        ButterKnife.unbind(this);
    }

    private void DeleteCar(String id) {
        UiUtils.startnet(this);
        UserManager.DeleteCar(this, id).enqueue(new Callback<HashMap>() {
            @Override
            public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                if (response.body() != null && "01".equals(response.body().get("result"))) {
                    // A successful delete reloads the list and the total from the server instead
                    // of removing rows locally.
                    getData();
                } else {
                    UiUtils.shortToast(ClientShoppcartActivity.this, "删除失败，请重试");
                }
                UiUtils.endnet();
            }

            @Override
            public void onFailure(Call<HashMap> call, Throwable t) {
                UiUtils.endnet();
                UiUtils.shortToast(ClientShoppcartActivity.this, "网络异常");
            }
        });
    }
}
