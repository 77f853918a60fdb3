/*
 * Shows a battery repair screen: a grade of 30, a battery view, and a people counter that grows
 * with the time elapsed since the last stored check. The auto-repair button runs a 0 to 100
 * progress loop on posted Runnables and ends by showing a grade of 100. The button is free when
 * ads are off and a network is connected; otherwise it costs 100 AppConnect points. Setup runs in
 * this order: onCreateView injects the views, onViewCreated calls init, and init calls widgetInit.
 * The point balance arrives asynchronously in mPointTotal.
 */
package com.zaltanor.activity.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.waps.AppConnect;
import cn.waps.AppListener;
import cn.waps.UpdatePointsNotifier;

import com.zaltanor.R;
import com.zaltanor.activity.AppConfig;
import com.zaltanor.activity.base.BaseFragment;
import com.zaltanor.activity.view.BatteryProgressView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Random;

import org.ixmevan.utils.DateUtil;
import org.ixmevan.utils.NetUtils;

/**
 * Implements UpdatePointsNotifier so AppConnect can report the balance to getUpdatePoints.
 */
public class RepairFragment extends BaseFragment implements UpdatePointsNotifier {

    @ViewInject(R.id.repair_percent_tv)
    TextView repair_percent_tv;
    @ViewInject(R.id.repair_number_tv)
    TextView repair_number_tv;
    @ViewInject(R.id.repair_grade_tv)
    TextView repair_grade_tv;
    @ViewInject(R.id.repair_battery_bpv)
    BatteryProgressView repair_battery_bpv;
    @ViewInject(R.id.repair_auto_b)
    Button mRepairAuto;
    @ViewInject(R.id.repair_progress_pb)
    ProgressBar mRepairProgress;
    @ViewInject(R.id.repair_before_ll)
    LinearLayout repair_before_ll;
    @ViewInject(R.id.repairing_ll)
    LinearLayout repairing_ll;
    @ViewInject(R.id.repairing_pb)
    ProgressBar repairing_pb;
    @ViewInject(R.id.repair_subtitle_tv)
    TextView repair_subtitle_tv;

    public static final String SP_NAME = "SP_NAME";//SharedPreferences
    /**
     * This entry is also rewritten by AcceleratorManager.getMinute, so both screens move the same
     * timestamp.
     */
    public static final String SP_LAST_TIME_KEY = "SP_LAST_TIME_KEY";//Key
    private static final String SP_PEOPLE_NUMBER_KEY = "SP_PEOPLE_NUMBER_KEY";//Key
    Random mRandom = new Random();
    SharedPreferences sp;
    AppConnect mAppConnect;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repair_fragment, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must follow injection, since widgetInit writes to the injected views.
        init();

    }

    @Override
    protected void init() {
        sp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mAppConnect = AppConnect.getInstance(mContext);
        mAppConnect.getPoints(this);
        mAppConnect.setOffersCloseListener(new AppListener() {
            @Override
            public void onOffersClose() {
                // Asks again for points when the offers wall closes, so mPointTotal can include
                // points earned there.
                mAppConnect.getPoints();
            }
        });
        widgetInit();

    }

    @Override
    protected void widgetInit() {
        repair_grade_tv.setText(String.format(mContext.getString(R.string.repair_grade), 30));
        // The counter is computed and written to preferences off the UI thread; onPostExecute
        // shows it on the UI thread.
        new GetPeopleNumberTask().execute();
        repair_battery_bpv.smoothTo(30);
        repair_before_ll.setVisibility(View.VISIBLE);
        repairing_ll.setVisibility(View.GONE);
    }

    int mPointTotal;

    @OnClick(R.id.repair_auto_b)
    public void repairAuto(View v) {
        if (!AppConfig.isAdOn && NetUtils.isConnected(mContext)) {//无广告且有网
            doRepairing();
        } else if (mPointTotal >= 100) {//积分足够
            // The local balance drops right away rather than waiting for the callback, so a quick
            // second tap sees the lower value; for example, 250 becomes 150.
            mAppConnect.spendPoints(mSpendPoints, this);
            mPointTotal = mPointTotal - 100;
            mAppConnect.getPoints();
            doRepairing();
        } else {//积分不够
            new AlertDialog.Builder(mContext).setMessage("需要100积分解锁该高级功能，请先获取积分").setPositiveButton("立即获取", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mAppConnect.showOffers(mContext);
                }
            }).create().show();
        }


    }

    /**
     * The amount sent to spendPoints. The local deduction above subtracts its own literal 100.
     */
    int mSpendPoints = 100;

    private void doRepairing() {
        repair_battery_bpv.setProgress(0);
        repair_grade_tv.setText(R.string.repair_grade_hint);
        repair_grade_tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        repair_subtitle_tv.setText(R.string.on_repair_subtitle);
        repair_before_ll.setVisibility(View.GONE);
        repairing_ll.setVisibility(View.VISIBLE);
        repair_battery_bpv.setColor(mContext.getResources().getColor(R.color.battery_content));
        // Starts the loop that ends in doFinish once the progress passes 100.
        progressSmoothTo(100);
        mRepairProgress.setVisibility(View.VISIBLE);
    }

    private void doFinish() {
        repair_grade_tv.setTextColor(mContext.getResources().getColor(R.color.battery_content));
        repair_grade_tv.setText(String.format(mContext.getString(R.string.repair_grade), 100));
        repair_subtitle_tv.setText(R.string.repair_subtitle);
        repairing_ll.setVisibility(View.GONE);
        repair_before_ll.setVisibility(View.VISIBLE);
        // Each finished repair runs the counter again, adding at least one more step.
        new GetPeopleNumberTask().execute();
        repair_battery_bpv.smoothTo(100);
        mRepairProgress.setVisibility(View.GONE);
    }

    private int mTargetProgress;
    private int mProgress;

    /**
     * Restarts from 0 every time, and the target counts as one of the shown values.
     */
    private void progressSmoothTo(int progress) {
        mTargetProgress = progress;
        mProgress = 0;
        progressSmoothTo();
    }

    private void progressSmoothTo() {
        // The target is inclusive: 0 through 100 is 101 steps at 60 ms, about 6 seconds, before
        // doFinish.
        if (mProgress <= mTargetProgress) {
            repair_percent_tv.setText(mProgress + " %");
            // Post-increment: the bar and the text show the current value, then the next run shows
            // one more.
            repairing_pb.setProgress(mProgress++);
            repairing_pb.postDelayed(mProgressRunnable, AppConfig.PROGRESS_SPEED);
        } else {
            doFinish();
        }
    }

    /**
     * One shared Runnable instance re-enters progressSmoothTo on each tick.
     */
    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            progressSmoothTo();
        }
    };

    private class GetPeopleNumberTask extends AsyncTask<Void, Void, Long> {
        @Override
        protected Long doInBackground(Void... voids) {
            return getPeopleNumber();
        }

        @Override
        protected void onPostExecute(Long number) {
            repair_number_tv.setText(String.valueOf(number));
        }
    }

    /**
     * Adds a random 1 to 3 per counted step, and the steps are the minutes since the stored time
     * key. The result is persisted under SP_PEOPLE_NUMBER_KEY.
     */
    private long getPeopleNumber() {
        long currentTime = System.currentTimeMillis();
        long time = sp.getLong(SP_LAST_TIME_KEY, currentTime);
        // One step per whole minute since the stored time, and at least one, so every call adds
        // at least one step. For example, two days give 2 * 1440 = 2880 steps.
        long minutes = (currentTime - time) / (60 * 1000);
        int total = minutes > 0 ? (int) minutes : 1;

        // The new time is stored before counting, so the next call measures only from now.
        sp.edit().putLong(SP_LAST_TIME_KEY, currentTime).commit();
        long number = sp.getLong(SP_PEOPLE_NUMBER_KEY, 0);
        // Zero means nothing has been stored yet. The seed is the parsed date value plus a random
        // 10000 to 19999.
        if (number == 0) {
            number = Integer.parseInt(DateUtil.long2String(currentTime, 8)) + mRandom.nextInt(10000) + 10000;
        }

        for (int i = 0; i < total; i++) {
            // Each step adds 1 to 3, so three steps add between 3 and 9.
            number = number + (mRandom.nextInt(3) + 1);
        }
        sp.edit().putLong(SP_PEOPLE_NUMBER_KEY, number).commit();
        return number;
    }


    @Override
    public void getUpdatePoints(String s, int i) {
        // Stores the reported int as the balance that repairAuto checks against 100.
        mPointTotal = i;
    }

    /**
     * A failure leaves mPointTotal unchanged; it stays 0 until a balance arrives.
     */
    @Override
    public void getUpdatePointsFailed(String s) {

    }
}
