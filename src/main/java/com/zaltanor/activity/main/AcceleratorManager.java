/*
 * Shows an animated charging sequence when the device is plugged in or already charging, then
 * shows the battery percentage and a hint built from a stored minute count. One receiver handles
 * power connect, power disconnect and battery-change broadcasts. Shared fields carry data between
 * steps: percent is set by the receiver and read later by doFinish, and chargingState gates every
 * delayed step. Callers construct the manager with the inflated view, then call registerCharging,
 * and call unregisterCharging when done.
 */
package com.zaltanor.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltanor.R;
import com.zaltanor.activity.animation.AnimationUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Random;

import org.ixmevan.utils.DateUtil;

/**
 * Drives the charging screen through chargingState: 0 is idle, 1 is animating and 2 is finished.
 * Battery broadcasts move it between these states. Views come from the view passed in, so they are
 * bound before registerCharging can deliver anything.
 */
public class AcceleratorManager {
    /**
     * Preference key under RepairFragment.SP_NAME where getMinute persists its running minute
     * total.
     */
    public static final String SP_MINUTE_KEY = "SP_MINUTE_KEY";
    static int time = 0;
    Random mRandom = new Random();
    Context mContext;

    /**
     * Cache for getMinute. Zero means nothing has been loaded yet, so preferences are read again
     * until a nonzero value is cached.
     */
    int minute;
    @ViewInject(R.id.accelerator_hint_tv)
    TextView accelerator_hint_tv;
    @ViewInject(R.id.quantity_of_electricity_tv)
    TextView quantity_of_electricity_tv;
    @ViewInject(R.id.accelerator_subtitle_tv)
    TextView accelerator_subtitle_tv;
    @ViewInject(R.id.accelerator_phone_iv)
    ImageView mAcceleratorPhone;
    @ViewInject(R.id.accelerator_phone_body_rl)
    RelativeLayout mAcceleratorPhoneBody;
    @ViewInject(R.id.accelerator_state_iv)
    ImageView mAcceleratorState;
    @ViewInject(R.id.accelerator_progress_pb)
    ProgressBar mAcceleratorProgress;
    @ViewInject(R.id.accelerator_line_iv)
    ImageView mAcceleratorLine;
    @ViewInject(R.id.accelerator_hint_iv)
    ImageView mAcceleratorHint;
    @ViewInject(R.id.accelerator_hint_speed_rl)
    RelativeLayout mAcceleratorHintSpeed;

    /**
     * Scale for electric, which holds TIME_COUNT times the missing share of charge; for example,
     * percent 40 gives 9000000 * 60 / 100 = 5400000.
     */
    public static final long TIME_COUNT = 9000000;

    public AcceleratorManager(Context context, View view) {
        mContext = context;
        // Opens the same preference file as RepairFragment and MainActivity, so SP_LAST_TIME_KEY
        // here is the same entry that RepairFragment.getPeopleNumber reads and overwrites.
        sp = mContext.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE);
        // Fills every @ViewInject field from the given view; the do* methods below dereference
        // these fields.
        ViewUtils.inject(this, view);
    }

    /**
     * Resets first, so a repeated connect restarts from clean views. Setting state 1 keeps
     * BATTERY_CHANGED from starting the sequence again mid-run. The line animation's end leads to
     * doStop, then doAfter, then doFinish, each only while the state is still 1, so a reset in
     * between stops the sequence.
     */
    public void doStart() {
        doReset();
        chargingState = 1;
        accelerator_subtitle_tv.setText(R.string.in_accelerator_subtitle);
        // This animation has no listener; only the line animation's end continues the chain.
        AnimationUtil.startAnimStop(mContext, R.animator.alpha_accelerator_hint, mAcceleratorHint, null);
        AnimationUtil.startAnimStop(mContext, R.animator.translate_accelerator_line, mAcceleratorLine,
                new AnimationUtil.SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (chargingState == 1) {
                            doStop();
                        }
                    }

                });
    }

    private void doStop() {
        // Swaps in the static state image, then waits 888 ms. The state check inside the delayed
        // Runnable lets a disconnect during that wait (doReset sets 0) cancel the next step.
        mAcceleratorState.setImageResource(R.drawable.progress_accelerator_static);
        mAcceleratorState.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chargingState == 1) {
                    doAfter();
                }
            }
        }, 888);
    }

    private void doAfter() {
        // Both phone views run the same animator, but only the body's end can trigger doFinish.
        AnimationUtil.startAnimStop(mContext, R.animator.translate_accelerator_phone_body, mAcceleratorPhone, null);
        AnimationUtil.startAnimStop(mContext, R.animator.translate_accelerator_phone_body, mAcceleratorPhoneBody,
                new AnimationUtil.SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (chargingState == 1) {
                            doFinish();
                        }
                    }
                });

    }


    private void doFinish() {
        // percent is the last value the receiver computed. If the sequence began from
        // POWER_CONNECTED before any charging BATTERY_CHANGED, it still holds its previous value,
        // 0 at first.
        quantity_of_electricity_tv.setText(String.format(mContext.getString(R.string.quantity_of_electricity), percent));
        String hint = "";
        // The number passed into the hint drops as charge rises: below 50 passes 2, 50 to 79
        // passes 1, 80 and above passes 0. For example, 65 passes 1. At exactly 100 the text below
        // replaces the hint.
        if (percent < 50) {
            hint = String.format(mContext.getString(R.string.on_accelerator_hint), 2, getMinute());
        } else if (percent < 80) {
            hint = String.format(mContext.getString(R.string.on_accelerator_hint), 1, getMinute());
        } else {
            hint = String.format(mContext.getString(R.string.on_accelerator_hint), 0, getMinute());
        }

        if (percent == 100) {
            hint = "电池已充满";
        }
        accelerator_hint_tv.setText(hint);
        // State 2 makes later BATTERY_CHANGED broadcasts refresh only the percentage text instead
        // of restarting the sequence.
        chargingState = 2;
        accelerator_subtitle_tv.setText(R.string.on_accelerator_subtitle);
        mAcceleratorState.setVisibility(View.GONE);
        mAcceleratorState.setImageResource(R.drawable.accelerator_state_off);
        mAcceleratorProgress.setVisibility(View.VISIBLE);
        mAcceleratorHintSpeed.setVisibility(View.VISIBLE);
    }

    /**
     * Setting state 0 also ends any pending chain, because each delayed step runs only while the
     * state is 1.
     */
    private void doReset() {
        accelerator_subtitle_tv.setText(R.string.accelerator_subtitle);
        quantity_of_electricity_tv.setText("");
        accelerator_hint_tv.setText(R.string.accelerator_hint);
        mAcceleratorPhoneBody.clearAnimation();
        mAcceleratorHint.clearAnimation();
        mAcceleratorLine.clearAnimation();
        mAcceleratorState.setVisibility(View.VISIBLE);
        mAcceleratorProgress.setVisibility(View.GONE);
        mAcceleratorHintSpeed.setVisibility(View.GONE);
        chargingState = 0;
    }

    private BroadcastReceiver mChargingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_POWER_CONNECTED://插入
                    doStart();
                    break;
                case Intent.ACTION_POWER_DISCONNECTED://拔出
                    doReset();
                    break;
                case Intent.ACTION_BATTERY_CHANGED://改变
                    int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                            BatteryManager.BATTERY_STATUS_UNKNOWN);
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // Percent uses integer division, e.g. level 57 of scale 100 gives 57, and
                        // level 114 of scale 200 also gives 57.
                        current = intent.getExtras().getInt("level");// 获得当前电量  
                        total = intent.getExtras().getInt("scale");// 获得总电量  
                        percent = current * 100 / total;
                        electric = (TIME_COUNT * (100 - percent)) / 100;
                        // BATTERY_CHANGED is sticky, so it is delivered as soon as the receiver
                        // registers. Registering while the device is already charging therefore
                        // starts the sequence without a connect event.
                        if (chargingState == 0) {
                            doStart();
                        }
                        // During state 1 the new percent is only stored; doFinish shows it when
                        // the sequence ends.
                        if (chargingState == 2) {
                            quantity_of_electricity_tv.setText(String.format(mContext.getString(R.string.quantity_of_electricity), percent));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    int current;

    /**
     * BATTERY_CHANGED can only be received by a receiver registered at runtime like this one, not
     * by one declared in the manifest.
     */
    public void registerCharging() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        mContext.registerReceiver(mChargingReceiver, intentFilter);
    }

    /**
     * unregisterReceiver throws when the receiver is not registered, so the catch lets this run
     * twice or without a prior register.
     */
    public void unregisterCharging() {
        try {
            if (mChargingReceiver != null) {
                mContext.unregisterReceiver(mChargingReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    int total;
    int percent;
    int chargingState;
    long electric;
    SharedPreferences sp;

    /**
     * The returned value comes from the cache if set. Otherwise it loads the stored minute and may
     * grow it.
     */
    private int getMinute() {
        if (minute != 0) {
            return minute;
        }

        minute = sp.getInt(SP_MINUTE_KEY, 0);
        long currentTime = System.currentTimeMillis();
        // Defaults to now when nothing is stored, which makes day 0. Any other day of the month
        // than the stored one bumps the minute.
        long time = sp.getLong(RepairFragment.SP_LAST_TIME_KEY, currentTime);
        int day = Integer.parseInt(DateUtil.long2String(time, 5)) -
                Integer.parseInt(DateUtil.long2String(currentTime, 5));
        // The stored total is increased, not replaced. For example, a stored 30 with nextInt
        // returning 9 becomes 40. A missing value starts from 0 and gets 1 to 58.
        if (minute <= 0 || day != 0) {
            minute += mRandom.nextInt(58) + 1;
            sp.edit().putInt(SP_MINUTE_KEY, minute).commit();
            // This also resets the time RepairFragment.getPeopleNumber measures elapsed minutes
            // from.
            sp.edit().putLong(RepairFragment.SP_LAST_TIME_KEY, currentTime).commit();
        }


        return minute;
    }
}
