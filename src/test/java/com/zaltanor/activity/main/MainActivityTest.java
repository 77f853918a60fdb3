/*
 * Drives MainActivity under Robolectric through its two tabs, recreation, the Back-to-exit rule
 * and the ad switch that AppConnect's config answer sets. Each test builds a fresh activity with
 * launch and idles the main looper, so posted replies arrive before the assertions. The ad tests
 * choose that answer with setConfig before launching, and the base class resets AppConfig.isAdOn
 * afterwards.
 */
package com.zaltanor.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.zaltanor.R;
import com.zaltanor.activity.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainActivityScreen {

    /**
     * Built through resume, then idled at zero so tasks already due, such as the config reply,
     * run.
     */
    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(Duration.ZERO);
    }

    @Test
    public void tabsSwitchPagesAndSelection() {
        launch();
        FragmentManager fm = activity.getSupportFragmentManager();
        View accelerator = activity.findViewById(R.id.home_accelerator_tv);
        View repair = activity.findViewById(R.id.home_repair_tv);
        // At start the charging tab is selected and its page shown.
        assertShown(fm, accelerator, repair, false);

        repair.performClick();
        idle(Duration.ZERO);
        assertShown(fm, accelerator, repair, true);

        // A second click on the tab that is already selected changes nothing.
        repair.performClick();
        idle(Duration.ZERO);
        assertShown(fm, accelerator, repair, true);

        accelerator.performClick();
        idle(Duration.ZERO);
        assertShown(fm, accelerator, repair, false);
    }

    @Test
    public void recreatedActivityKeepsOnePageEachAndTheirTabs() {
        // recreate destroys and rebuilds the activity. The restored fragments must not be added
        // again, so main_content must hold exactly two pages.
        activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        idle(Duration.ZERO);
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.main_content);
        assertEquals(2, content.getChildCount());

        activity.findViewById(R.id.home_repair_tv).performClick();
        idle(Duration.ZERO);
        // Tab clicks must still reach the restored pages: after the repair click, only the second
        // child is visible.
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
    }

    /**
     * repairShown true means the repair page is visible, the charging page hidden and only the
     * repair tab selected; false means the reverse.
     */
    private static void assertShown(FragmentManager fm, View accelerator, View repair, boolean repairShown) {
        assertEquals(repairShown, fm.findFragmentByTag(MainActivity.ACCELERATOR_FRAGMENT).isHidden());
        assertEquals(!repairShown, fm.findFragmentByTag(MainActivity.REPAIR_FRAGMENT).isHidden());
        assertEquals(!repairShown, accelerator.isSelected());
        assertEquals(repairShown, repair.isSelected());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Other keys go on to the system, and a Back after one still only warns.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The text is read from the custom toast view by toastText.
        assertEquals("再按一下退出程序", toastText());
        assertFalse(activity.isFinishing());

        // A Back more than 2000 ms after the last key only shows the toast again. The activity
        // reads the wall clock, so the test waits for real.
        Thread.sleep(2001);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Two toasts in all: the late second Back only warned again and did not exit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // System.exit would end the test JVM, so this security manager turns it into a
        // SecurityException.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, including restoring the previous manager in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This Back comes within 2000 ms of the last one, so it finishes the activity before
            // calling exit.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second Back ends the process");
        } catch (SecurityException expected) {
            assertTrue(activity.isFinishing());
        } finally {
            // Always put back, so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
    }

    /**
     * Reads title_tv from the library's view_toast layout, since ToastUtil gives each toast that
     * custom view.
     */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(org.ixmevan.R.id.title_tv)).getText().toString();
    }

    @Test
    public void adSwitchOnIsStoredAndNotAskedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        AppConnect.getInstance(app).setConfig("wdj1022", "1");
        launch();
        // A config answer of 1 is saved as IS_AD_ON in the repair page's preferences.
        assertTrue(app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE).getBoolean("IS_AD_ON", false));

        // With IS_AD_ON already stored, a later answer of 0 leaves isAdOn true.
        AppConnect.getInstance(app).setConfig("wdj1022", "0");
        launch();
        assertTrue(AppConfig.isAdOn);
    }

    @Test
    public void adSwitchOffClearsIsAdOn() {
        // An answer of 0 turns ads off for the running app; restoreAdSwitch turns them back on
        // afterwards.
        AppConnect.getInstance(RuntimeEnvironment.getApplication()).setConfig("wdj1022", "0");
        launch();
        assertFalse(AppConfig.isAdOn);
    }

    @Test
    public void adSwitchDefaultChangesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // With no setConfig, AppConnect answers with the caller's own default, which leaves isAdOn
        // true and stores nothing.
        launch();
        assertTrue(AppConfig.isAdOn);
        assertFalse(app.getSharedPreferences(RepairFragment.SP_NAME, Context.MODE_PRIVATE).contains("IS_AD_ON"));
    }
}
