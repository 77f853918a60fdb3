package com.zaltanor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.zaltanor.R;
import com.zaltanor.activity.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void restoreAdSwitch() {
        AppConfig.isAdOn = true;
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tabsSwitchPagesAndSelection() {
        MainActivity activity = launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        View accelerator = activity.findViewById(R.id.home_accelerator_tv);
        View repair = activity.findViewById(R.id.home_repair_tv);
        assertShown(fm, accelerator, repair, false);

        repair.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fm, accelerator, repair, true);

        repair.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fm, accelerator, repair, true);

        accelerator.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(fm, accelerator, repair, false);
    }

    private static void assertShown(FragmentManager fm, View accelerator, View repair, boolean repairShown) {
        assertEquals(repairShown, fm.findFragmentByTag(MainActivity.ACCELERATOR_FRAGMENT).isHidden());
        assertEquals(!repairShown, fm.findFragmentByTag(MainActivity.REPAIR_FRAGMENT).isHidden());
        assertEquals(!repairShown, accelerator.isSelected());
        assertEquals(repairShown, repair.isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity activity = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一下退出程序", toastText());
        assertFalse(activity.isFinishing());

        // A Back more than 2000 ms after the last key only shows the toast again. The activity
        // reads the wall clock, so the test waits for real.
        Thread.sleep(2001);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second Back ends the process");
        } catch (SecurityException expected) {
            assertTrue(activity.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(org.ixmevan.R.id.title_tv)).getText().toString();
    }

    @Test
    public void adSwitchOnIsStoredAndNotAskedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        AppConnect.getInstance(app).setConfig("wdj1022", "1");
        launch();
        assertTrue(app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE).getBoolean("IS_AD_ON", false));

        AppConnect.getInstance(app).setConfig("wdj1022", "0");
        launch();
        assertTrue(AppConfig.isAdOn);
    }

    @Test
    public void adSwitchOffClearsIsAdOn() {
        AppConnect.getInstance(RuntimeEnvironment.getApplication()).setConfig("wdj1022", "0");
        launch();
        assertFalse(AppConfig.isAdOn);
    }

    @Test
    public void adSwitchDefaultChangesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        launch();
        assertTrue(AppConfig.isAdOn);
        assertFalse(app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE).contains("IS_AD_ON"));
    }
}
