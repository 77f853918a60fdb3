/*
 * Hosts two fragments in one container and switches between them with two tab views, hiding the
 * previous one and showing the next. The tab views map to their fragments through map, and
 * mLastFragment tracks which one is visible. On creation it may ask AppConnect for an ad setting,
 * keeping the result in preferences or in AppConfig. Back must be pressed twice in quick
 * succession to exit.
 */
package com.zaltanor.activity.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.AppListener;

import com.zaltanor.R;
import com.zaltanor.activity.AppConfig;
import com.zaltanor.activity.base.BaseFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.ixmevan.utils.AppUtils;
import org.ixmevan.utils.ToastUtil;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Fragment tags let initView find the existing fragments after the activity is recreated,
     * instead of adding duplicates.
     */
    public static final String ACCELERATOR_FRAGMENT = "ACCELERATOR_FRAGMENT";
    public static final String REPAIR_FRAGMENT = "REPAIR_FRAGMENT";


    @ViewInject(R.id.home_accelerator_tv)
    private TextView mHomeAccelerator;
    @ViewInject(R.id.home_repair_tv)
    private TextView mHomeRepair;

    private AcceleratorFragment mAcceleratorFragment;
    private Fragment mLastFragment;

    /**
     * Time of the last Back press; 0 means there has been none yet.
     */
    private long mLastTime;
    private SharedPreferences mSp;
    /**
     * Preference key in the SP_NAME file. Once true, initAd skips the config request on every
     * later launch.
     */
    private final String IS_AD_ON = "IS_AD_ON";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set; the config reply arrives later through the listener.
        initAd();
        setContentView(R.layout.main_activity);
        ViewUtils.inject(this);
        initView(savedInstanceState);
    }

    private void initAd() {
        mSp = getSharedPreferences(RepairFragment.SP_NAME, MODE_PRIVATE);
        boolean isAd = mSp.getBoolean(IS_AD_ON, false);
        if (!isAd) {
            String channel = AppUtils.getChannelName(this);
            AppConnect.getInstance(this).getConfig(channel, "-1", new AppListener() {
                @Override
                public void onGetConfig(String s) {
                    // Only "1" is persisted. "0" changes just the static flag for this process,
                    // and any other reply changes nothing, so the request repeats on the next
                    // launch.
                    if ("1".equals(s)) {
                        mSp.edit().putBoolean(IS_AD_ON, true).commit();
                    }

                    if ("0".equals(s)) {
                        AppConfig.isAdOn = false;
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView(Bundle savedInstanceState) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are added in one transaction with repair hidden; after a recreation the
        // restored ones are found by tag instead, and shown the same way. mLastFragment must name
        // the visible one, or showFragment hides the wrong fragment.
        mAcceleratorFragment = (AcceleratorFragment) getSupportFragmentManager().findFragmentByTag(ACCELERATOR_FRAGMENT);
        RepairFragment repairFragment = (RepairFragment) getSupportFragmentManager().findFragmentByTag(REPAIR_FRAGMENT);
        if (mAcceleratorFragment == null) {
            transaction.add(R.id.main_content, mAcceleratorFragment = new AcceleratorFragment(), ACCELERATOR_FRAGMENT);
            transaction.add(R.id.main_content, repairFragment = new RepairFragment(), REPAIR_FRAGMENT);
        }
        transaction.show(mAcceleratorFragment).hide(repairFragment).commit();
        // The tab click handlers look up the fragment by view. The Accelerator fragment starts as
        // mLastFragment because the transaction above shows it.
        map.put(mHomeAccelerator, mLastFragment = mAcceleratorFragment);
        map.put(mHomeRepair, repairFragment);
        mHomeAccelerator.setSelected(true);
    }

    /**
     * Does nothing when the fragment is already visible. Otherwise it hides the old fragment and
     * shows the new one in two separate transactions.
     */
    private void showFragment(Fragment fragment) {
        if (fragment != mLastFragment) {
            if (mLastFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(mLastFragment).commit();
            }

            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            mLastFragment = fragment;
        }
    }

    private Map<View, Fragment> map = new HashMap<>();

    @OnClick(R.id.home_accelerator_tv)
    public void homeAccelerator(View v) {
        // All tabs are deselected first, so exactly one tab view ends up selected.
        resetState();
        mHomeAccelerator.setSelected(true);
        // Clicks already arrive on the UI thread, and runOnUiThread runs the Runnable immediately
        // in that case.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFragment(map.get(mHomeAccelerator));
            }
        });
    }

    @OnClick(R.id.home_repair_tv)
    public void homeRepair(View v) {
        resetState();
        mHomeRepair.setSelected(true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFragment(map.get(mHomeRepair));
            }
        });
    }

    private void resetState() {
        mHomeAccelerator.setSelected(false);
        mHomeRepair.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two Back presses within 2000 ms exit, and the first only shows a toast. mLastTime is
            // updated on every Back, which is consumed; other keys go on to the system.
            if (mLastTime != 0 && (System.currentTimeMillis() - mLastTime) <= 2000) {
                finish();
                // Ends the whole process after finishing, so static state such as AppConfig.isAdOn
                // starts fresh on the next launch.
                System.exit(0);
            } else {
                ToastUtil.show(mContext, "再按一下退出程序");
            }

            mLastTime = System.currentTimeMillis();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
