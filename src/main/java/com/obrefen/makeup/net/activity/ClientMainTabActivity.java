/*
 * Runs the client's bottom-tab screen, where five tab views switch between fragments shown in one
 * container. For each tab, the tab index, the fragments array slot and the fragment tag string are
 * the same number (0, 1, 3, 4). That lets onCreate find restored fragments by tag, and lets
 * onClick add a fragment once and afterwards only hide and show it. currentTabIndex holds the
 * selection; it is saved across recreation and changed only in onClick. Tabs 1, 3 and 4 need a
 * logged-in MApplication.clientUser, and onResume falls back to tab 0 when there is none.
 */
package com.obrefen.makeup.net.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrefen.base.MApplication;
import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.makeup.net.R;
import com.obrefen.makeup.net.fragment.ClientDiscoverFragment;
import com.obrefen.makeup.net.fragment.ClientMainFragment;
import com.obrefen.makeup.net.fragment.ClientMyFragment;
import com.obrefen.makeup.net.fragment.ClientSubscribeFragment;

import java.util.ArrayList;
import java.util.List;

public class ClientMainTabActivity extends MBaseActivity {
    @Bind(R.id.main_tab_main)
    TextView mMainTabMain;
    @Bind(R.id.main_tab_subscribe)
    TextView mMainTabSubscribe;
    @Bind(R.id.main_tab_school)
    ImageView mMainTabSchool;
    @Bind(R.id.main_tab_discover)
    TextView mMainTabDiscover;
    @Bind(R.id.main_tab_my)
    TextView mMainTabMy;
    ClientSubscribeFragment mClientSubscribeFragment;
    ClientDiscoverFragment mDiscoverFragment;
    ClientMyFragment myFragment;
    ClientMainFragment mClientMainFragment;
    private List<View> mTabs;
    /**
     * Indexed by tab position. Slot 2 can stay null because the school tab has no case in onClick
     * and so never becomes the current index.
     */
    private Fragment[] fragments;
    private FragmentTransaction mFragmentTransaction;
    private int currentTabIndex;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * never finishes the activity.
     */
    private long time;

    /**
     * 保存当前数据
     *
     * @param outSate
     */
    @Override
    public void onSaveInstanceState(Bundle outSate) {
        super.onSaveInstanceState(outSate);

        // Read back in onCreate so the same tab is selected after the activity is recreated.
        outSate.putInt("position", currentTabIndex);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mTabs = new ArrayList<>();
        if (savedInstanceState != null) {


            currentTabIndex = savedInstanceState.getInt("position");
            // the fragment manager has restored the tabs' fragments (tagged by tab index)
            mClientMainFragment = (ClientMainFragment) getSupportFragmentManager().findFragmentByTag("0");
            mClientSubscribeFragment = (ClientSubscribeFragment) getSupportFragmentManager().findFragmentByTag("1");
            mDiscoverFragment = (ClientDiscoverFragment) getSupportFragmentManager().findFragmentByTag("3");
            myFragment = (ClientMyFragment) getSupportFragmentManager().findFragmentByTag("4");
        }
        mTabs.add(mMainTabMain);
        mTabs.add(mMainTabSubscribe);
        mTabs.add(mMainTabSchool);
        mTabs.add(mMainTabDiscover);
        mTabs.add(mMainTabMy);


        if (mClientSubscribeFragment == null)
            mClientSubscribeFragment = new ClientSubscribeFragment();
        if (mDiscoverFragment == null)
            mDiscoverFragment = new ClientDiscoverFragment();
        if (myFragment == null)
            myFragment = new ClientMyFragment();
        if (mClientMainFragment==null)
            mClientMainFragment=new ClientMainFragment();


        fragments = new Fragment[]{
                mClientMainFragment,
                mClientSubscribeFragment,
                null,
                mDiscoverFragment,
                myFragment

        };


        // Only the main fragment is added up front (unless restored). The other tabs are added the
        // first time onClick shows them.
        if (!mClientMainFragment.isAdded()) {
            mFragmentTransaction = getSupportFragmentManager().
                    beginTransaction();

            // Tag "0" matches the tab index, so a recreated activity finds this fragment with
            // findFragmentByTag and isAdded then skips this block.
            mFragmentTransaction.add(R.id.fragment_container, mClientMainFragment, "0")
                    .show(mClientMainFragment)
                    .commit();
        }
        // 初始化底部选择状态
        mTabs.get(currentTabIndex).performClick();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the main fragment before the activity's own handling; the other tabs'
        // fragments do not receive them here.
        fragments[0].onActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.main_tab_main, R.id.main_tab_subscribe, R.id.main_tab_school, R.id.main_tab_discover, R.id.main_tab_my})
    public void onClick(View v) {
        // Starts at the current index, so a view id with no case (the school tab) leaves it
        // unchanged and only re-marks the current tab as selected.
        int indexClicked = currentTabIndex;
        switch (v.getId()) {
            case R.id.main_tab_main:
                indexClicked = 0;


                break;
            case R.id.main_tab_subscribe:
                // Returning before any state change keeps the previous tab selected and shown
                // while the login screen opens.
                if (MApplication.clientUser == null) {
                    toLogin();
                    return;
                }
                indexClicked = 1;
                break;
            case R.id.main_tab_discover:
                if (MApplication.clientUser == null) {
                    toLogin();
                    return;
                }
                indexClicked = 3;
                break;
            case R.id.main_tab_my:
                if (MApplication.clientUser == null) {
                    toLogin();
                    return;
                }
                indexClicked = 4;
                break;
        }
        // Clicking the tab that is already current, as the performClick in onCreate does, skips
        // the transaction. Example: going from tab 0 to tab 3 hides fragment 0, adds fragment 3
        // with tag "3" on its first visit, then shows it, all in one commit.
        if (currentTabIndex != indexClicked) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[indexClicked].isAdded()) {
                trx.add(R.id.fragment_container, fragments[indexClicked], "" + indexClicked);
            }
            mTabs.get(currentTabIndex).setSelected(false);

            trx.show(fragments[indexClicked]).commit();
        }
        // Set even when no switch happens, so the initial performClick in onCreate marks the
        // default or restored tab.
        mTabs.get(indexClicked).setSelected(true);
        currentTabIndex = indexClicked;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (MApplication.clientUser == null) {
            // Switches back to tab 0 when no user is logged in, so a login-only tab is not left
            // showing. Tab 0 itself needs no login.
            mTabs.get(0).performClick();
        }
    }

    private void toLogin() {
        LoginActivity.loginForBack(this);
    }

    @Override
    public void onBackPressed() {
        // Two presses less than 2000 ms apart exit. For example, presses at t and t+1500 finish
        // the activity, while presses at t and t+2500 only show the toast again and restart the
        // window.
        if((System.currentTimeMillis()-time)<2000){
            finish();
        }else{
            UiUtils.shortToast(this, "再次点击退出");
            time=System.currentTimeMillis();
        }
    }
}
