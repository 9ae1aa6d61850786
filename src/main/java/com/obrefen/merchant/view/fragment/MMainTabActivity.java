/*
 * Hosts three tab fragments in one container. All three stay added and are swapped with hide and
 * show, not replace, so each keeps its views and state while off screen. The fragments are tagged
 * "0" to "2" by position, so a recreated activity can find them again. onTabClicked keeps
 * currentTabIndex, the selected tab view and the shown fragment in step. A second back press
 * within two seconds finishes the activity, and one specific result code ends it too.
 */
package com.obrefen.merchant.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.obrefen.base.MBaseActivity;
import com.obrefen.base.util.UiUtils;
import com.obrefen.merchant.R;

public class MMainTabActivity extends MBaseActivity {
    /**
     * Indexed 0 to 2 in tab order and replaced by the restored instances after recreation, so code
     * should read this array rather than the three typed fields.
     */
    private Fragment[] fragments;
    /**
     * Only slots 0 to 2 are filled, matching the three fragments.
     */
    private View[] mTabs;
    private int index;
    /**
     * Index of the fragment now shown; starts at 0 to match the first transaction.
     */
    private int currentTabIndex;
    private MAppointmentFragment mAppointmentFragment;
    private MDiscoveredFragment mDiscoveredFragment;
    private MMyFragment mMyFragment;
    /**
     * Time in milliseconds of the last back press that did not exit.
     */
    private long time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        mTabs=new View[5];
        mTabs[0]=findViewById(R.id.m_appointment);
        mTabs[1]=findViewById(R.id.m_discovered);
        mTabs[2]=findViewById(R.id.m_my);
        currentTabIndex = 0;
        mTabs[0].setSelected(true);
        mAppointmentFragment=new MAppointmentFragment();
        mDiscoveredFragment=new MDiscoveredFragment();
        mMyFragment=new MMyFragment();
        fragments=new Fragment[]{mAppointmentFragment,mDiscoveredFragment,mMyFragment};
        if (savedInstanceState != null) {
            // Recreated: the fragment manager has brought the three tabs back, the one that was on
            // screen still shown, so they are taken up again rather than added a second time.
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("" + i);
                if (!fragments[i].isHidden()) {
                    onTabClicked(mTabs[i]);
                }
            }
            return;
        }
        // On first start all three are added at once with tags matching their index and only the
        // first shown, so onTabClicked does not need to add them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mAppointmentFragment, "0")
                .add(R.id.fragment_container, mDiscoveredFragment, "1")
                .add(R.id.fragment_container, mMyFragment, "2")
                .hide(mDiscoveredFragment)
                .hide(mMyFragment)
                .show(mAppointmentFragment)
                .commit();


    }
    /**
     * Maps the clicked view's id to index; an id that matches none keeps the previous index. The
     * transaction is skipped when the tab is already current, but the selection state is still
     * refreshed.
     */
    public void onTabClicked(View view) {
        int i = view.getId();
        if (i == R.id.m_appointment) {
            index = 0;
        } else if (i == R.id.m_discovered) {
            index = 1;
        } else if (i == R.id.m_my) {
            index = 2;
        }
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        mTabs[currentTabIndex].setSelected(false);
        //把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){

            // Example: a press at 5000 ms stores time; a second press at 6500 ms is 1500 ms later
            // and finishes, while one at 7200 ms only shows the toast again and restarts the
            // window.
            if (System.currentTimeMillis()-time<2000){
                finish();
            }else {
                UiUtils.shortToast(MMainTabActivity.this, "再次点击退出");
                time =System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("tag",""+resultCode);
        // resultCode 1011 closes this activity and hands over to the launch intent of the
        // com.obrefen.makeup.net package.
        if (resultCode== 1011){
            finish();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.obrefen.makeup.net");
            // the launcher package may not be installed
            if (intent != null) {
                context.startActivity(intent);
            }
        }

    }
}
