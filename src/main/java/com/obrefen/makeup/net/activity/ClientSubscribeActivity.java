/*
 * Collects an appointment for one service. The screen shows the name, location, price and deposit
 * passed through startActivity's extras and lets the user pick start and stop times with one
 * shared time picker and add photos to a grid. The pay button validates the input and posts the
 * fields and photo files as a map of request bodies. The photo list is shared by the adapter,
 * selectSucceed and onActivityResult, which swaps in the list returned by the preview screen. On a
 * "01" result, a dialog offers to pay the deposit now or to close the screen.
 */
package com.obrefen.makeup.net.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.obrefen.base.MApplication;
import com.obrefen.base.MSelectPicBaseActivity;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.adapter.ClientAddPicAdapter;
import com.obrefen.makeup.net.net.ServeManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户预约
 */
public class ClientSubscribeActivity extends MSelectPicBaseActivity implements ClientAddPicAdapter.AddPicInterface, TimePickerView.OnTimeSelectListener {
    /**
     * Bound views are package-visible so the binder class in the same package can assign them.
     */
    @Bind(R.id.product_name)
    TextView mProductName;
    @Bind(R.id.location)
    TextView mLocation;
    @Bind(R.id.pay_money)
    TextView mPayMoney;
    @Bind(R.id.start_time)
    TextView mStartTime;
    @Bind(R.id.stop_time)
    TextView mStopTime;
    @Bind(R.id.sub_remark)
    EditText mSubRemark;
    @Bind(R.id.add_photo_list)
    RecyclerView mAddPhotoList;
    @Bind(R.id.to_pay)
    TextView mToPay;
    /**
     * The adapter is handed datas itself. Adding to datas and notifying is therefore enough to
     * show a new photo.
     */
    private ClientAddPicAdapter adapter;
    private ArrayList<PicData> datas;
    /**
     * One picker serves both time fields; onTimeSelect writes into whichever view currentTime
     * points at.
     */
    private TimePickerView mTimePickerView;
    @Bind(R.id.sub_yj)
    TextView sub_yj;
    /**
     * Kept as the raw extra string: shown in sub_yj here and parsed as a number only on the
     * pay-now path.
     */
    private String mDeposit;//定金

    /**
     * Sent unchanged as serviceid when the appointment is submitted.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_subscribe);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTopBarTitle("预约");
        String name = getIntent().getStringExtra("name");
        String location = getIntent().getStringExtra("location");
        String price = getIntent().getStringExtra("price");
        mDeposit = getIntent().getStringExtra("deposit");
        mId = getIntent().getStringExtra("id");
        mProductName.setText(name);
        mLocation.setText(location);
        // Price and deposit are shown as given, with a currency prefix; for example, a price extra
        // of "199" shows as "¥199".
        mPayMoney.setText("¥" + price);
        sub_yj.setText(" (预约押金¥" + mDeposit + ")");
        mTimePickerView = new TimePickerView(context, TimePickerView.Type.ALL);
        mTimePickerView.setOnTimeSelectListener(this);
        adapter = new ClientAddPicAdapter(context);
        datas = new ArrayList<>();
        adapter.setPicDatas(datas);
        adapter.setPicInterface(this);
        // Photos are laid out four per row.
        mAddPhotoList.setLayoutManager(new GridLayoutManager(context, 4));
        mAddPhotoList.setAdapter(adapter);
    }

    @OnClick({R.id.start_time, R.id.stop_time, R.id.to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                // The target field is recorded before the picker opens, so the selected time lands
                // in the view that was tapped.
                currentTime = mStartTime;
                mTimePickerView.show();
                break;
            case R.id.stop_time:
                currentTime = mStopTime;
                mTimePickerView.show();
                break;
            case R.id.to_pay:
                HashMap<String, RequestBody> params = new HashMap<>();
                String start = mStartTime.getText().toString();
                String stop = mStopTime.getText().toString();
                String bz = mSubRemark.getText().toString();
                List<PicData> picData = adapter.getPicDatas();

                // Checks run in order, times first and then at least one photo. Only the first
                // failing check shows a toast, and nothing is sent in either case.
                if (TextUtils.isEmpty(start) || TextUtils.isEmpty(stop)) {
                    UiUtils.shortToast(context, "请选择预约时间");
                } else if (picData == null || picData.size() == 0) {
                    UiUtils.shortToast(context, "请至少上传一张照片");
                } else {
                    params.put("serviceid", ServeManager.createBody(mId));
                    // String concatenation turns the user id into text for the body.
                    params.put("userid", ServeManager.createBody("" + MApplication.clientUser.getId()));
                    params.put("begintime", ServeManager.createBody(start));
                    params.put("endtime", ServeManager.createBody(stop));
                    params.put("content", ServeManager.createBody(bz));//可以为空
                    // The remark is sent under both content and note.
                    params.put("note", ServeManager.createBody(bz));
                    // File keys are numbered from 1 in list order. With two photos, the keys are
                    // built from myFile1 and myFile2, each paired with that file's own name.
                    int index = 1;
                    for (PicData item : picData) {
                        File file = new File(item.getFilePath());
                        params.put(ServeManager.getFileKey("myFile" + index, file.getName()), ServeManager.createBody(file));

                        index++;
                    }

                    // A loading indicator is shown before the request, and each callback path
                    // calls endnet.
                    UiUtils.startnet(context);
                    ServeManager.submitSubscribe(context, params).enqueue(new retrofit2.Callback<HashMap<String,String>>() {
                        @Override
                        public void onResponse(Call<HashMap<String,String>> call, final Response<HashMap<String,String>> response) {
                            UiUtils.endnet();
                            // Only a result value of "01" counts as success; any other value shows
                            // a failure toast, and a null body shows nothing.
                            if (response.body() != null) {
                                if ("01".equals(response.body().get("result"))) {
                                    // The dialog's cancel button is the pay-now action, and its
                                    // confirm button is the pay-later action, which just closes
                                    // this screen.
                                    new GeneralDialog.Builder(ClientSubscribeActivity.this)
                                            .setTitle("预约成功")
                                            .setCancelButton("立即支付", new GeneralDialog.OnCancelListener() {
                                                @Override
                                                public void cancel() {
                                                    // mDeposit may carry decimals, such as "88.0". The order
                                                    // number is read from the same success response.
                                                    ClientPayActivity.pay(ClientSubscribeActivity.this, Double.parseDouble(mDeposit), "预约定金", response.body().get("service_order_no"), "127.0.0.1");
                                                }
                                            })
                                            .setConfrimButton("稍后支付", new GeneralDialog.OnConfirmListener() {
                                                @Override
                                                public void confirm() {
                                                    // Paying later leaves this screen without starting
                                                    // payment.
                                                    finish();
                                                }
                                            })
                                            .show();
                                }else {
                                    UiUtils.shortToast(context,"预约失败");
                                }
                            }
                            UiUtils.endnet();
                        }

                        @Override
                        public void onFailure(Call<HashMap<String,String>> call, Throwable t) {
                            UiUtils.endnet();
                            // A network failure only logs and hides the indicator; the user gets
                            // no message.
                            t.printStackTrace();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PicShowActivity.REQUEST_CODE:
                    // Runs only for RESULT_OK from the preview screen. datas is replaced by the
                    // returned list and the adapter is given the same list, so later selectSucceed
                    // calls append to the edited list.
                    datas = data.getParcelableArrayListExtra(PicShowActivity.PARAMS_DATA);
                    adapter.setPicDatas(datas);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void selectSucceed(String filePath) {
        super.selectSucceed(filePath);
        // Each picked path becomes a new PicData at the end of the shared list.
        datas.add(new PicData(null, filePath));
        adapter.notifyDataSetChanged();
    }

    /**
     * Entry point for this screen. deposit must parse as a number for the pay-now path to work.
     */
    public static void startActivity(Context context, String name, String location, String price, String deposit, String id) {
        // These extra keys must match the ones initView reads: name, location, id, price and
        // deposit.
        Intent intent = new Intent(context, ClientSubscribeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("location", location);
        intent.putExtra("id", id);
        intent.putExtra("price", price);
        intent.putExtra("deposit", deposit);
        context.startActivity(intent);
    }

    @Override
    public void addPic() {
        // selectImg comes from the base activity; a picked path comes back through the overridden
        // selectSucceed.
        selectImg();
    }

    @Override
    public void selectPic(int position) {
        // Opens the preview at the tapped position with the current list; edits return through
        // onActivityResult.
        PicShowActivity.startActivity(this, position, datas, PicShowActivity.TYPE_FILE);
    }

    /**
     * Null until a time field is tapped. The picker is only shown after it is set.
     */
    private TextView currentTime;

    /**
     * Minute precision, seconds dropped. The formatted text is what is later sent as begintime and
     * endtime.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public void onTimeSelect(Date date) {
        currentTime.setText(sdf.format(date));
    }
}
