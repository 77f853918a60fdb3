/*
 * Reads the channel name from the application's own manifest meta-data through PackageManager, and
 * returns null when the package cannot be looked up.
 */
package org.ixmevan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * The channel the manifest gives in the application's meta-data UMENG_CHANNEL.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package's own name is not found.
            return null;
        }
    }
}
