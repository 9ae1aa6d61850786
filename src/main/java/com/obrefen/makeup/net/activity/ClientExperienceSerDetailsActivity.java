/*
 * Shows one offline experience service and lets a logged-in user book it. onCreate inflates the
 * layout, binds the views, reads the service bean and store bean from the intent extras "data" and
 * "info", and fills the screen from them. Tapping submit either sends a guest to login or calls
 * putData. putData sends the service id and user id through ExperienceManager and reports the
 * outcome with a toast. Both intent beans must be present before setViewData or putData runs,
 * because both dereference them without checks.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.model.PicData;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.view.PicShowActivity;
import com.obrefen.base.wigdet.AutoViewPager;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.model.ExperienceModel;
import com.obrefen.makeup.net.model.ExperienceSerModel;
import com.obrefen.makeup.net.net.ExperienceManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientExperienceSerDetailsActivity extends MBaseActivity {

    @Bind(R.id.product_pager)
    AutoViewPager productPager;
    @Bind(R.id.product_title)
    TextView productTitle;
    @Bind(R.id.textView10)
    TextView textView10;
    @Bind(R.id.product_price)
    TextView productPrice;
    @Bind(R.id.sub_price)
    TextView subPrice;
    @Bind(R.id.sub_count)
    TextView subCount;
    @Bind(R.id.business_icon)
    CircleImageView businessIcon;
    @Bind(R.id.business_name)
    TextView businessName;
    @Bind(R.id.business_layout)
    RelativeLayout businessLayout;
    @Bind(R.id.fwjs)
    TextView fwjs;
    @Bind(R.id.product_type)
    TextView productType;
    @Bind(R.id.teacher_icon)
    CircleImageView teacherIcon;
    @Bind(R.id.teacher_intro)
    TextView teacherIntro;
    @Bind(R.id.xm)
    TextView xm;
    @Bind(R.id.xm_line1)
    View xmLine1;
    @Bind(R.id.xm_name)
    TextView xmName;
    @Bind(R.id.xm_line2)
    View xmLine2;
    @Bind(R.id.xm_price)
    TextView xmPrice;
    @Bind(R.id.xm_line3)
    View xmLine3;
    @Bind(R.id.xm_js)
    TextView xmJs;
    @Bind(R.id.project_intro_show)
    TextView projectIntroShow;
    @Bind(R.id.xm_line4)
    View xmLine4;
    @Bind(R.id.project_name)
    TextView projectName;
    @Bind(R.id.project_price)
    TextView projectPrice;
    @Bind(R.id.xm_sct)
    TextView xmSct;
    @Bind(R.id.project_result_img)
    RecyclerView projectResultImg;
    @Bind(R.id.submit_btn)
    TextView submitBtn;
    /**
     * data is the service shown and booked, read from the extra "data". info is the store that
     * offers it, read from the extra "info".
     */
    ExperienceSerModel.OfflineBean.ServiceListBean data;
    ExperienceModel.ListBean info;
    /**
     * datas is the picture list passed to PicShowActivity when a pager item is tapped, along with
     * the tapped position.
     */
    ArrayList<PicData> datas=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order is needed: the binder can find views only after setContentView, and
        // setViewData writes to fields that are null until ButterKnife.bind has run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_experience_ser_details);
        ButterKnife.bind(this);
        // The casts assume the caller put these exact bean types under these keys. A missing extra
        // yields null, and setViewData would then fail on its first dereference.
        data = (ExperienceSerModel.OfflineBean.ServiceListBean)
                getIntent().getSerializableExtra("data");
        info = (ExperienceModel.ListBean)getIntent().getSerializableExtra("info");
        setViewData();
    }

    /**
     * Copies the service and store fields into the bound views and registers the pager click
     * handler. Price text is shown exactly as getMoney returns it, both in the header and in the
     * project row.
     */
    private void setViewData() {
        productTitle.setText(data.getName());
        productPrice.setText(data.getMoney());
        // For a deposit of 50 and a count of 3, the two lines read "(预约押金￥50元)" and "预约3次".
        subPrice.setText("(预约押金￥" + data.getDeposit() + "元)");
        subCount.setText("预约" + data.getCount() + "次");
        businessName.setText(info.getAddress());
        // The store image path from info is relative, so a fixed image-host prefix is added before
        // loading it into the circular icon.
        UiUtils.loadImage(context, "http://image.shop.example/" + info.getBus_img_url(), businessIcon);
        projectName.setText(data.getName());
        projectPrice.setText(data.getMoney());
        xmJs.setText(data.getContent());
        // A tap on pager item n opens the picture viewer at index n of datas, in its network-image
        // mode.
        productPager.setOnItemClickListener(new AutoViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("tag", "tag" + position);
                PicShowActivity.startActivity(ClientExperienceSerDetailsActivity.this,position,datas,PicShowActivity.TYPE_NET);
            }
        });
    }
    /**
     * UiUtils.startnet opens the progress state, and each callback path below ends with
     * UiUtils.endnet, so the indicator closes after success, after a server-side rejection and
     * after a failure.
     */
    private void putData(){
        UiUtils.startnet(this);
        // Both ids are sent as decimal strings. onClick has sent a guest to log in first.
        ExperienceManager.getExperSerAdd(this,data.getId()+"", MApplication.clientUser.getId()+"")
                .enqueue(new Callback<HashMap>() {
                    @Override
                    public void onResponse(Call<HashMap> call, Response<HashMap> response) {
                        // Result "01" means booked and opens the user's booking list, and "04"
                        // means already booked. Any other value, or no body, shows the generic
                        // server-error toast.
                        if (response.body() != null && "01".equals(response.body().get("result"))){
                            UiUtils.shortToast(ClientExperienceSerDetailsActivity.this,"预约成功");
                            startActivity(new Intent(ClientExperienceSerDetailsActivity.this,MyExperienceListActivity.class));
                        }else if (response.body() != null && "04".equals(response.body().get("result"))){
                            UiUtils.shortToast(ClientExperienceSerDetailsActivity.this,"您已经预约过了");
                        }else {
                            UiUtils.shortToast(ClientExperienceSerDetailsActivity.this,"服务器异常");
                        }
                        // endnet runs after all three result branches, not only after success.
                        UiUtils.endnet();
                    }

                    // Retrofit calls this when the request could not be completed or its response
                    // could not be converted. The screen stays open, so the user can tap submit
                    // again.
                    @Override
                    public void onFailure(Call<HashMap> call, Throwable t) {
                        UiUtils.shortToast(ClientExperienceSerDetailsActivity.this,"网络异常");
                        UiUtils.endnet();
                    }
                });
    }

    /**
     * Bound by the generated binder to submit_btn. A guest is handed to LoginActivity.loginForBack
     * and nothing is sent, so booking needs another tap after logging in.
     */
    @OnClick(R.id.submit_btn)
    public void onClick() {
        if (MApplication.clientUser == null) {
            LoginActivity.loginForBack(this);
            return;
        }
        // putData reads MApplication.clientUser.getId(), and the null check above ensures it is
        // set when this line runs.
        putData();
    }
}
