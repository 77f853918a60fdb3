/*
 * Stand-in for the offer-wall SDK's AppConnect (an ad and billing service, not rebuilt). It has no
 * server: getConfig answers the default it is given, the balance starts at 0 (unpaid) and no offer
 * wall opens. Only a test's own call to setConfig or awardPoints changes that. Replies are posted to
 * the main thread, as the SDK's come later.
 */
package cn.waps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppConnect {
    private static final String CURRENCY = "points";
    private static AppConnect sInstance;

    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mConfig = new HashMap<>();
    private int mBalance;
    private UpdatePointsNotifier mLastNotifier;
    private AppListener mOffersCloseListener;

    private AppConnect(Context appContext) {
        mAppContext = appContext;
    }

    /** One instance for each application, so a new application starts unpaid. */
    public static synchronized AppConnect getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new AppConnect(appContext);
        }
        return sInstance;
    }

    /** For tests only: the value that getConfig answers for key. */
    public void setConfig(String key, String value) {
        mConfig.put(key, value);
    }

    /** For tests only: raises the balance. */
    public void awardPoints(int points) {
        mBalance += points;
    }

    public void getConfig(String key, String defaultValue, final AppListener listener) {
        final String value = mConfig.containsKey(key) ? mConfig.get(key) : defaultValue;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetConfig(value);
            }
        });
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        mLastNotifier = notifier;
        reportBalance(notifier);
    }

    public void getPoints() {
        if (mLastNotifier != null) {
            reportBalance(mLastNotifier);
        }
    }

    public void spendPoints(int points, final UpdatePointsNotifier notifier) {
        if (mBalance < points) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifier.getUpdatePointsFailed("insufficient points");
                }
            });
            return;
        }
        mBalance -= points;
        reportBalance(notifier);
    }

    public void setOffersCloseListener(AppListener listener) {
        mOffersCloseListener = listener;
    }

    /** Opens no wall: reports it closed at once. */
    public void showOffers(Context context) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOffersCloseListener != null) {
                    mOffersCloseListener.onOffersClose();
                }
            }
        });
    }

    private void reportBalance(final UpdatePointsNotifier notifier) {
        final int balance = mBalance;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifier.getUpdatePoints(CURRENCY, balance);
            }
        });
    }

    /** For tests only: the balance as it stands. */
    public int getBalance() {
        return mBalance;
    }
}
