/*
 * Shows the signed-in client's profile page: avatar, nickname, sex icon and age, plus buttons that
 * open the related account screens, call the support line or log out. onCreateView inflates the
 * layout once and keeps it in mMyView, configures the avatar upload with the user id, and binds
 * the views through the generated binder. onResume refills the profile from the shared
 * MApplication.clientUser, and uploadSuccess stores and shows a newly uploaded avatar. onClick
 * dispatches every bound click by view id, and logout clears clientUser, which onResume checks
 * before touching it.
 */
package com.obrefen.makeup.net.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrefen.base.MApplication;
import com.obrefen.base.MUploadBaseFragment;
import com.obrefen.base.util.RxUtil;
import com.obrefen.base.util.UiUtils;
import com.obrefen.base.wigdet.GeneralDialog;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.activity.ClientFriendCircleActivity;
import com.obrefen.makeup.net.activity.ClientIntegralChangeActivity;
import com.obrefen.makeup.net.activity.ClientMessageActivity;
import com.obrefen.makeup.net.activity.ClientMyAddressActivity;
import com.obrefen.makeup.net.activity.ClientMyInfoActivity;
import com.obrefen.makeup.net.activity.ClientMyOrdersActivity;
import com.obrefen.makeup.net.activity.ClientMyWalletActivity;
import com.obrefen.makeup.net.activity.ClientShoppcartActivity;
import com.obrefen.makeup.net.activity.LoginActivity;
import com.obrefen.makeup.net.activity.OrdersListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ClientMyFragment extends MUploadBaseFragment {
    /**
     * Root view cached across view destruction, so the layout is inflated and upload set up only
     * once per fragment instance.
     */
    private View mView;

    @Bind(R.id.my_user_bgimg)
    ImageView mMyUserBgimg;
    @Bind(R.id.my_user_icon)
    CircleImageView mMyUserIcon;
    @Bind(R.id.my_user_name)
    TextView mMyUserName;
    @Bind(R.id.sex_and_age)
    TextView mSexAndAge;
    @Bind(R.id.my_wallet_btn)
    RelativeLayout mMyWalletBtn;
    @Bind(R.id.my_mq_btn)
    RelativeLayout mMyMqBtn;
    @Bind(R.id.my_integral_btn)
    RelativeLayout mMyIntegralBtn;
    @Bind(R.id.shopping_cart_btn)
    View mShoppingCartBtn;
    @Bind(R.id.business_name)
    View mShoppingCartLabel;
    @Bind(R.id.exp_list_btn)
    TextView expListBtn;
    @Bind(R.id.order_list_btn)
    TextView orderListBtn;
    @Bind(R.id.circle)
    TextView circle;
    @Bind(R.id.user_support_btn)
    TextView userSupportBtn;
    @Bind(R.id.share_btn)
    TextView shareBtn;
    @Bind(R.id.serv_btn)
    TextView servBtn;

    /**
     * 持久化
     */
    private SharedPreferences mySharedPreferences;
    private SharedPreferences.Editor editor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and configures; later calls return the same root, so the
        // upload parameters keep the user id read at that first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_client_my, container, false);
            ButterKnife.bind(this, mView);
            // The user id is sent as a string form field with each upload; the empty-string
            // concatenation turns the id into text.
            HashMap<String, String> value = new HashMap<>();
            value.put("userid", "" + MApplication.clientUser.getId());
            initUploadValue("http://s.makeupnet.example/appPush/upImg", "myFile", "myFile", false, value);
            mySharedPreferences = getActivity().getSharedPreferences("MakeupNet",
                    Activity.MODE_PRIVATE);
            //实例化SharedPreferences.Editor对象
            editor = mySharedPreferences.edit();
        }
        // onDestroyView unbinds and nulls every field, so when the cached view is returned again
        // the fields must be rebound here or onResume would find them null.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void uploadSuccess(Map<String, String> result) {
        // A RESULT value of "01" marks a successful upload; any other value, or a null map, leaves
        // the stored avatar unchanged, but super.uploadSuccess still runs.
        if (result != null && "01".equals(result.get("RESULT").toString())) {
            // The new picture path is set in memory first and then saved, so both this screen and
            // later launches use it.
            MApplication.clientUser.setApp_pic_url(result.get("app_pic_url"));
            MApplication.clientUser.save(getActivity());
            Glide.with(getActivity())
                    .load("http://image.makeupnet.example/" + MApplication.clientUser.getApp_pic_url())
                    .into(mMyUserIcon);
        }
        super.uploadSuccess(result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // clientUser is null after logout, in which case the profile views keep whatever they
        // showed before.
        if (MApplication.clientUser != null) {
            UiUtils.loadImage(getActivity(), "http://image.makeupnet.example/" + MApplication.clientUser.getApp_pic_url(), mMyUserIcon);
            String sex = MApplication.clientUser.getSex();
            mMyUserName.setText(MApplication.clientUser.getNick_name());
            Drawable drawable;
            // Only the exact value "男" selects the man icon; every other value, including an empty
            // one, gets the woman icon.
            if (sex.equals("男")) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.client_my_man_icon);

            } else {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.client_my_woman_icon);
            }
            // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set
            // to its intrinsic size before it is placed to the right of the text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mSexAndAge.setCompoundDrawables(null, null, drawable, null);
            mSexAndAge.setText(MApplication.clientUser.getAge());
            if (MApplication.clientUser.getApp_pic_url() != null) {
                Glide.with(getActivity())
                        .load("http://image.makeupnet.example/" + MApplication.clientUser.getApp_pic_url())
                        .into(mMyUserIcon);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields while mView itself stays cached for the next onCreateView.
        ButterKnife.unbind(this);
    }


    /**
     * This id list is what the generated binder uses to attach its forwarding listeners, so an id
     * added here also needs a matching case below to do anything.
     */
    @OnClick({R.id.my_user_icon, R.id.my_mq_btn, R.id.my_wallet_btn,
            R.id.my_integral_btn, R.id.shopping_cart_btn, R.id.business_name,R.id.textView8,
            R.id.circle, R.id.exp_list_btn, R.id.order_list_btn, R.id.user_support_btn, R.id.share_btn, R.id.serv_btn,R.id.logout})
    public void onClick(View view) {
        Intent intnet;
        // shopping_cart_btn, user_support_btn and share_btn are in the click list but have no
        // case, so their clicks reach default and do nothing.
        switch (view.getId()) {
            case R.id.my_user_icon: {
                // 查看个人信息的
                intnet = new Intent(getActivity(), ClientMyInfoActivity.class);
                startActivity(intnet);
            }
            break;
            case R.id.my_mq_btn:
                // 我的消息
                ClientMessageActivity.startActivity(getActivity());
                break;
            case R.id.my_wallet_btn:
                intnet = new Intent(getActivity(), ClientMyWalletActivity.class);
                startActivity(intnet);
                break;
            case R.id.circle:
                intnet = new Intent(getActivity(), ClientFriendCircleActivity.class);
                startActivity(intnet);
                break;
            case R.id.my_integral_btn:
                // 积分兑换
                intnet = new Intent(getActivity(), ClientIntegralChangeActivity.class);
                startActivity(intnet);
                break;
            case R.id.exp_list_btn:
                intnet = new Intent(getActivity(), OrdersListActivity.class);
                startActivity(intnet);
                break;
            case R.id.order_list_btn:
                intnet = new Intent(getActivity(), ClientMyOrdersActivity.class);
                startActivity(intnet);
                break;

            case R.id.textView8:
                //我的收货地址
                intnet = new Intent(getActivity(), ClientMyAddressActivity.class);
                startActivity(intnet);
                break;

            case R.id.business_name:
                // 我的购物车
                intnet = new Intent(getActivity(), ClientShoppcartActivity.class);
                startActivity(intnet);
                break;
            case R.id.serv_btn:
                // 客服热线
                UiUtils.ShowGeneralDialog(getActivity(), "是否拔打客服热线？", new GeneralDialog.OnCancelListener() {
                    @Override
                    public void cancel() {

                    }
                }, new GeneralDialog.OnConfirmListener() {
                    @Override
                    public void confirm() {
                        // ACTION_CALL places the call without a dialer step and needs the
                        // CALL_PHONE permission, so it is asked for first; without it no call is
                        // placed.
                        RxUtil.requestPermission(Manifest.permission.CALL_PHONE, getActivity()).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100000"));
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
                break;

            case R.id.logout:
                MApplication.clientUser.logout(getContext());
                MApplication.clientUser = null;
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
