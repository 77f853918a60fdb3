package org.ixmevan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    /**
     * Patterns by code: 3 hour of day, 4 minute, 5 day of month, 6 month, 7 year, 8 second.
     */
    private static final String[] PATTERNS = {null, null, null, "HH", "mm", "dd", "MM", "yyyy", "ss"};

    /**
     * One field of the time, in the default zone, as digits.
     */
    public static String long2String(long millis, int code) {
        return new SimpleDateFormat(PATTERNS[code]).format(new Date(millis));
    }
}
