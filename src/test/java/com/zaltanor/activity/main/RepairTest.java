/*
 * Checks the repair tab by opening a fresh MainActivity, switching to the tab, and reading texts,
 * visibilities, shared preferences and drawn pixels. Native graphics mode lets the battery view
 * draw real pixels, which filledAt samples at a height given as a percent of the view's inside.
 * Points come from AppConnect's balance, which awardPoints raises before a test opens the tab.
 * Spending, balance reports and the offer wall's close all reach the fragment through tasks posted
 * on the main looper.
 */
package com.zaltanor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;

import cn.waps.AppConnect;

import com.zaltanor.R;
import com.zaltanor.activity.AppConfig;
import com.zaltanor.activity.view.BatteryProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The repair tab of MainActivity: grade, people count, battery view, the 100-point repair and the
 * points balance.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairTest extends MainActivityScreen {
    /**
     * AppConnect keeps one instance per application context, so points awarded here reach the
     * activity.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private RepairFragment fragment;

    /**
     * Each call builds a new activity. The 2 s idle runs posted replies and timed start-up work
     * before the test reads the page.
     */
    private void openRepairTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (RepairFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.REPAIR_FRAGMENT);
        activity.findViewById(R.id.home_repair_tv).performClick();
        idle(Duration.ofSeconds(2));
    }

    /** The colour the view draws at x, y. */
    private static int pixel(View view, int x, int y) {
        // The bitmap takes the view's laid-out size, so the view must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Whether the battery view is filled at the given percent of its inside, from the bottom. */
    private boolean filledAt(int percent) {
        View battery = activity.findViewById(R.id.repair_battery_bpv);
        // Assumes the inside spans the height less 25 pixels at the top and at the bottom. With
        // height 250 and percent 28, y = 250 - 25 - 200 * 28 / 100 = 169.
        int y = battery.getHeight() - 25 - (battery.getHeight() - 50) * percent / 100;
        // Filled means the pixel has exactly the battery_content colour.
        return pixel(battery, battery.getWidth() / 2, y) == app.getResources().getColor(R.color.battery_content);
    }

    private long peopleNumber() {
        return Long.parseLong(text(R.id.repair_number_tv));
    }

    @Test
    public void repairPageOpensAtGradeThirty() {
        openRepairTab();
        assertEquals(String.format(app.getString(R.string.repair_grade), 30), text(R.id.repair_grade_tv));
        long number = peopleNumber();
        // With no saved count, the first count lands between 10001 and 20062 and is saved under
        // SP_PEOPLE_NUMBER_KEY.
        assertTrue(number >= 10001 && number <= 20062);
        assertEquals(number, app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE)
                .getLong("SP_PEOPLE_NUMBER_KEY", 0));
        // At grade 30 the fill reaches past 28% of the inside but not 33%.
        assertTrue(filledAt(28));
        assertFalse(filledAt(33));
        assertEquals(View.VISIBLE, visibility(R.id.repair_before_ll));
        assertEquals(View.GONE, visibility(R.id.repairing_ll));
    }

    @Test
    public void peopleCountGrowsOneToThreeAMinuteSinceTheLastCount() {
        // A last count one day back is 1440 minutes ago, so 1 to 3 a minute from 50000 gives 51440
        // to 54320. commit writes before the activity reads.
        app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE).edit()
                .putLong(RepairFragment.SP_LAST_TIME_KEY, System.currentTimeMillis() - 24 * 60 * 60 * 1000)
                .putLong("SP_PEOPLE_NUMBER_KEY", 50000).commit();
        openRepairTab();
        long number = peopleNumber();
        assertTrue(number >= 50000 + 1440 && number <= 50000 + 3 * 1440);
    }

    @Test
    public void repairWithHundredPointsCountsToGradeHundred() {
        AppConnect.getInstance(app).awardPoints(100);
        openRepairTab();
        long before = peopleNumber();

        activity.findViewById(R.id.repair_auto_b).performClick();
        // AppConnect takes the 100 points as soon as they are spent, before any posted reply runs.
        assertEquals(0, AppConnect.getInstance(app).getBalance());
        assertEquals(View.VISIBLE, visibility(R.id.repairing_ll));
        assertEquals("0 %", text(R.id.repair_percent_tv));
        // The test expects one percent step within 60 ms; at that pace, 10 s covers all 100 steps.
        idle(Duration.ofMillis(60));
        assertEquals("1 %", text(R.id.repair_percent_tv));

        idle(Duration.ofSeconds(10));
        assertEquals("100 %", text(R.id.repair_percent_tv));
        assertEquals(String.format(app.getString(R.string.repair_grade), 100), text(R.id.repair_grade_tv));
        // When the repair ends, the grade becomes 100 and the progress block hides.
        assertEquals(View.GONE, visibility(R.id.repairing_ll));
        // Eight more seconds let the battery view reach its new fill, tested at 97%, by which time
        // the count has also grown.
        idle(Duration.ofSeconds(8));
        assertTrue(filledAt(97));
        assertTrue(peopleNumber() > before);
    }

    @Test
    public void tooFewPointsAskForThemAndTheWallsCloseRefreshesTheBalance() {
        openRepairTab();
        activity.findViewById(R.id.repair_auto_b).performClick();
        // With a balance of 0, the repair button only opens this dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要100积分解锁该高级功能，请先获取积分", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, visibility(R.id.repairing_ll));

        // Points are awarded while the dialog is open, so the refresh after the wall closes must
        // fetch the new balance.
        AppConnect.getInstance(app).awardPoints(100);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AppConnect posts the close and then the balance report; a zero idle runs both, since
        // tasks posted while idling also run when due.
        idle(Duration.ZERO);
        assertEquals(100, fragment.mPointTotal);
    }

    @Test
    public void adsOffRepairsFreeOnlyWhenOnline() {
        // With ads off, the repair needs no points.
        AppConfig.isAdOn = false;
        openRepairTab();
        activity.findViewById(R.id.repair_auto_b).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.repairing_ll));

        // A fresh activity is opened, and then its active network is removed through the shadow
        // ConnectivityManager.
        openRepairTab();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.repair_auto_b).performClick();
        // Offline, the click shows a dialog and no repair starts.
        assertEquals(View.GONE, visibility(R.id.repairing_ll));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void batteryViewFillsFromTheBottomWithProgress() {
        BatteryProgressView view = new BatteryProgressView(app);
        // The view gets a 100 by 250 box directly, outside any activity.
        view.layout(0, 0, 100, 250);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        // With no progress, the edge at x 10 draws grey and the inside draws white.
        assertEquals(Color.GRAY, pixel(view, 10, 125));
        assertEquals(Color.WHITE, pixel(view, 50, 220));

        // Half progress fills the lower half: y 220, near the bottom, turns red, while y 120, just
        // above the middle, stays white.
        view.setProgress(50);
        assertEquals(Color.RED, pixel(view, 50, 220));
        assertEquals(Color.WHITE, pixel(view, 50, 120));
    }
}
