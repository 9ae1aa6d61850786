/*
 * Builds the merchant's "my" screen. It inflates the layout once and reuses it, shows the global
 * user's name and avatar, and sends taps on each entry to its own activity. Tapping the avatar
 * sets up the inherited upload with this business's parameters and opens the image picker. When
 * the upload succeeds, uploadSuccess stores the returned image path on the user, reloads the
 * avatar and saves the whole user as JSON in shared preferences. The preferences editor is only
 * created in onCreateView, so that method must have run before any upload result arrives.
 */
package com.obrefen.merchant.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrefen.base.MApplication;
import com.obrefen.base.MUploadBaseFragment;
import com.obrefen.base.util.GsonHelper;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;
import com.obrefen.merchant.view.my.ImgListActivity;
import com.obrefen.merchant.view.my.MMoneylistActivity;
import com.obrefen.merchant.view.my.MMyEstimateActivity;
import com.obrefen.merchant.view.my.MyExpListActivity;
import com.obrefen.merchant.view.my.MyMessageActivity;
import com.obrefen.merchant.view.my.MyOrdersListActivity;
import com.obrefen.merchant.view.my.PendingActivity;
import com.obrefen.merchant.view.my.SettActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

//我的
public class MMyFragment extends MUploadBaseFragment implements View.OnClickListener{

 /**
  * Kept across onCreateView calls, so the layout is inflated only on the first call and later
  * calls look up views in that same tree.
  */
 View view;
    TextView mQualification;
    TextView mimageText;
    TextView mmyMoney;

    TextView mmyMessage;
    /**
     * Created in onCreateView; uploadSuccess writes the updated user through it.
     */
    SharedPreferences.Editor editor;
    SharedPreferences mySharedPreferences;
    TextView mSett;
    CircleImageView mico;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if ( view == null ) {

            // 防止重复加载布局
            view = inflater.inflate(R.layout.fragment_mmy,container, false);
        }
        // Preferences file "MakeupNet" in private mode; it is fetched again on every onCreateView,
        // replacing the earlier editor.
        mySharedPreferences=getActivity().getSharedPreferences("MakeupNet",Activity.MODE_PRIVATE);
        editor = mySharedPreferences.edit();
        mico= (CircleImageView) view.findViewById(R.id.mico);
        mQualification = (TextView) view.findViewById(R.id.m_qualification);
        mimageText = (TextView) view.findViewById(R.id.mimage_text);
        mmyMoney = (TextView) view.findViewById(R.id.mmy_money);
        mmyMessage = (TextView) view.findViewById(R.id.mmy_message);
        mSett= (TextView) view.findViewById(R.id.m_sett);
        estimate = (TextView) view.findViewById(R.id.estimate);
        m_name= (TextView) view.findViewById(R.id.m_name);
        mmy_exp= (TextView) view.findViewById(R.id.mmy_exp);
        mmy_orders= (TextView) view.findViewById(R.id.mmy_orders);
        // MApplication.mUser is read directly, so it must already be set before this fragment
        // creates its view.
        m_name.setText(MApplication.mUser.getName());
        // The avatar address is a fixed host prefix joined to the user's relative bus_img_url;
        // uploadSuccess builds the same address after an upload.
        UiUtils.loadImage(getActivity(),"http://image.merchantapp.example/"+ MApplication.mUser.getBus_img_url(),mico);
        mico.setOnClickListener(this);
        mimageText.setOnClickListener(this);
        mQualification.setOnClickListener(this);
        mmyMoney.setOnClickListener(this);
        mSett.setOnClickListener(this);
        mmyMessage.setOnClickListener(this);
        mmy_exp.setOnClickListener(this);
        estimate.setOnClickListener(this);
        mmy_orders.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id that matches no branch does nothing.
        if (  v.getId() == R.id.m_qualification){
            Intent i = new  Intent(getActivity(), PendingActivity.class);
            // Extra "my" with value "1" is passed to PendingActivity.
            i.putExtra("my","1");
            startActivity(i);

        }else if (  v.getId() == R.id.mimage_text){

            Intent i = new  Intent(getActivity(), ImgListActivity.class);
            startActivity(i);

        }else if (  v.getId() == R.id.mmy_message){

            Intent i = new  Intent(getActivity(), MyMessageActivity.class);
            startActivity(i);

        }else if (  v.getId()==R.id.mmy_money){

            Intent i = new  Intent(getActivity(), MMoneylistActivity.class);
            startActivity(i);

        }else if (v.getId() == R.id.m_sett) {
            Intent i = new Intent(getActivity(), SettActivity.class);
            // Unlike the other entries, settings is started for a result, with request code 1011.
            startActivityForResult(i, 1011);
        } else if (v.getId() == R.id.mico) {
            Updatico();
        }else if (v.getId() == R.id.mmy_exp) {

            Intent i = new Intent(getActivity(), MyExpListActivity.class);
            startActivity(i);

        }else if (v.getId() == R.id.mmy_orders) {

            Intent i = new Intent(getActivity(), MyOrdersListActivity.class);
            startActivity(i);

        }else if (v.getId() == R.id.estimate) {

            Intent i = new Intent(getActivity(), MMyEstimateActivity.class);
            startActivity(i);

        }
    }
    /**
     * These views are bound in onCreateView along with the fields above, before any click can
     * reach onClick.
     */
    TextView m_name,estimate,mmy_exp,mmy_orders;
    private void Updatico() {
        Log.i("tag",MApplication.mUser.getId()+"id");
        HashMap<String, String> params = new HashMap<>();
        // The upload carries img_type "2" and the user's id as bus_id. initUploadValue must run
        // before uploadImg so that the picked image goes to this endpoint, named "bg.jpg" in form
        // field "myFile".
        params.put("img_type", "2");
        params.put("bus_id", MApplication.mUser.getId()+"");
        initUploadValue("http://s.merchantapp.example/appMyBusiness/imgBus", "bg.jpg", "myFile", true, params);
        uploadImg("选择图片");
    }
    @Override
    protected void uploadSuccess(Map<String, String> response) {
        // The base handling runs first; a null response is then ignored without any message.
        super.uploadSuccess(response);
        if (response != null) {
            // Only a result of "01" counts as success; any other value shows the failure toast and
            // leaves the avatar unchanged.
            if ( response.get("result").toString().equals("01") ){
                MApplication.mUser.setBus_img_url(response.get("bus_img_url").toString());
                Glide.with(getActivity()).load("http://image.merchantapp.example/"+ MApplication.mUser.getBus_img_url())
                        .into(mico);
                // The whole user is serialized under key "User" and committed synchronously, so
                // the new avatar path is kept for later sessions.
                editor.putString("User", GsonHelper.toJson( MApplication.mUser, false));
                editor.commit();
                UiUtils.shortToast(getActivity(),"上传成功");
            }else{
                UiUtils.shortToast(getActivity(),"上传失败");
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
