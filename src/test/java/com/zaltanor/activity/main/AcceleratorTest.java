/*
 * Launches MainActivity under Robolectric, sends battery and power broadcasts to the application,
 * and checks what the charging page shows once the looper's clock is moved. Each broadcast is
 * followed by an idle, so receivers and tasks already due run before the assertions. Longer idles
 * let the timed charging sequence finish. The expected hint is rebuilt from the minute the page
 * stores in shared preferences.
 */
package com.zaltanor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;

import com.zaltanor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The charging page as MainActivity shows it, driven by battery broadcasts sent to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest extends MainActivityScreen {
    /**
     * Application context used to send broadcasts and to read strings and preferences.
     */
    private Context app;
    /**
     * Kept so the destroy test can drive the activity's lifecycle.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so the fragment has registered its receivers before
        // any broadcast is sent.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs main-looper work already due, such as AppConnect's posted config reply.
        idle(Duration.ZERO);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Idling at zero lets the receiver run, but no timed step of the sequence advances.
        idle(Duration.ZERO);
    }

    /**
     * Level and scale are raw extras. The tests expect level 2 of scale 3 to show 66%, so the
     * fraction is cut down rather than rounded.
     */
    private static Intent charging(int status, int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra("level", level).putExtra("scale", scale);
    }

    /**
     * hours comes from the test. The minute is whatever the page saved under SP_MINUTE_KEY, read
     * back to rebuild the expected string.
     */
    private String hint(int hours) {
        int minute = app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE)
                .getInt(AcceleratorManager.SP_MINUTE_KEY, 0);
        // The stored minute must lie between 1 and 58.
        assertTrue(minute >= 1 && minute <= 58);
        return String.format(app.getString(R.string.on_accelerator_hint), hours, minute);
    }

    @Test
    public void chargingRunsTheSequenceThenShowsPercentAndHint() {
        // Robolectric plays the line's 2 s sweep out as the looper idles after the broadcast.
        send(charging(BatteryManager.BATTERY_STATUS_CHARGING, 45, 100));
        // Right after the broadcast, the in-progress subtitle and the static progress drawable
        // show.
        assertEquals(app.getString(R.string.in_accelerator_subtitle), text(R.id.accelerator_subtitle_tv));
        ImageView state = activity.findViewById(R.id.accelerator_state_iv);
        assertEquals(R.drawable.progress_accelerator_static, shadowOf(state.getDrawable()).getCreatedFromResId());
        idle(Duration.ofMillis(500));
        // Half a second in, the sequence has not yet written a percent.
        assertEquals("", text(R.id.quantity_of_electricity_tv));

        // Five more seconds let the sequence end: percent, hint and finished subtitle appear, the
        // hint block shows and the state image goes.
        idle(Duration.ofSeconds(5));
        assertEquals("45%", text(R.id.quantity_of_electricity_tv));
        assertEquals(hint(2), text(R.id.accelerator_hint_tv));
        assertEquals(app.getString(R.string.on_accelerator_subtitle), text(R.id.accelerator_subtitle_tv));
        assertEquals(View.VISIBLE, visibility(R.id.accelerator_hint_speed_rl));
        assertEquals(View.GONE, visibility(R.id.accelerator_state_iv));
    }

    @Test
    public void laterUpdatesRefreshThePercentOnlyWhileCharging() {
        send(charging(BatteryManager.BATTERY_STATUS_CHARGING, 45, 100));
        idle(Duration.ofSeconds(5));

        // Once the sequence is done, a charging update shows after a zero idle: 2 of 3 gives 66%.
        send(charging(BatteryManager.BATTERY_STATUS_CHARGING, 2, 3));
        assertEquals("66%", text(R.id.quantity_of_electricity_tv));
        assertEquals(app.getString(R.string.on_accelerator_subtitle), text(R.id.accelerator_subtitle_tv));

        // A discharging update leaves the last percent in place.
        send(charging(BatteryManager.BATTERY_STATUS_DISCHARGING, 1, 100));
        assertEquals("66%", text(R.id.quantity_of_electricity_tv));
    }

    @Test
    public void hoursFollowThePercentAndFullShowsAMessage() {
        // Paired by index: 49% expects 2 hours, 50% and 79% expect 1 hour, and 80% expects 0
        // hours, so the steps fall at 50 and 80; 100% expects the fixed full message instead.
        int[] levels = {49, 50, 79, 80, 100};
        int[] hours = {2, 1, 1, 0, 0};
        for (int i = 0; i < levels.length; i++) {
            // Disconnecting first resets the page, so each level runs the whole sequence again.
            send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
            send(charging(BatteryManager.BATTERY_STATUS_CHARGING, levels[i], 100));
            idle(Duration.ofSeconds(5));
            assertEquals(levels[i] == 100 ? "电池已充满" : hint(hours[i]), text(R.id.accelerator_hint_tv));
        }
    }

    @Test
    public void connectRestartsAndDisconnectResets() {
        send(charging(BatteryManager.BATTERY_STATUS_CHARGING, 45, 100));
        idle(Duration.ofSeconds(5));

        // Connecting again restarts the sequence: the subtitle goes back to in-progress and the
        // percent is cleared.
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(app.getString(R.string.in_accelerator_subtitle), text(R.id.accelerator_subtitle_tv));
        assertEquals("", text(R.id.quantity_of_electricity_tv));
        idle(Duration.ofSeconds(5));
        // After the sequence, the last known level of 45% returns, although the test sent no new
        // battery broadcast.
        assertEquals("45%", text(R.id.quantity_of_electricity_tv));

        // Disconnecting puts back the idle subtitle and hint, clears the percent and hides the
        // hint block.
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(app.getString(R.string.accelerator_subtitle), text(R.id.accelerator_subtitle_tv));
        assertEquals(app.getString(R.string.accelerator_hint), text(R.id.accelerator_hint_tv));
        assertEquals("", text(R.id.quantity_of_electricity_tv));
        assertEquals(View.GONE, visibility(R.id.accelerator_hint_speed_rl));
    }

    @Test
    public void unregisterAfterDestroyOrTwiceDoesNotThrow() {
        AcceleratorFragment fragment = (AcceleratorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.ACCELERATOR_FRAGMENT);
        // Destroying the activity runs the fragment's onDestroy, which unregisters once; the two
        // further calls must not throw.
        controller.pause().stop().destroy();
        fragment.mAcceleratorManager.unregisterCharging();
        fragment.mAcceleratorManager.unregisterCharging();
    }
}
