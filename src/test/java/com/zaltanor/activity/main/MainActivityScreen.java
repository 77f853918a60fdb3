package com.zaltanor.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zaltanor.activity.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * What the page tests read off MainActivity, and the main looper's clock they move.
 */
abstract class MainActivityScreen {
    MainActivity activity;

    /** The people count's AsyncTask runs at once, so its result is posted before the looper idles. */
    @Before
    public void runAsyncTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Tests that switch ads off leave them on again for the next. */
    @After
    public void restoreAdSwitch() {
        AppConfig.isAdOn = true;
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }
}
