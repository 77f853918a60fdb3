/*
 * Sets one local time and checks that each code from 3 to 8 gives its own field as two or four
 * digits.
 */
package org.ixmevan.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    @Test
    public void eachCodeGivesItsFieldInTheDefaultZone() {
        Calendar time = Calendar.getInstance();
        time.set(2026, Calendar.MARCH, 7, 9, 5, 8);
        // Indexed by code minus 3: hour, minute, day, month, year, second. For example, code 6
        // reads index 3, the month.
        String[] fields = {"09", "05", "07", "03", "2026", "08"};
        for (int code = 3; code <= 8; code++) {
            assertEquals("code " + code, fields[code - 3], DateUtil.long2String(time.getTimeInMillis(), code));
        }
    }
}
