package com.android.ppg.watch.utils;

import java.util.Calendar;

public class ToolsTimeFormat {

    /**
     * The next early-morning boundary (00:00 of the next day, local time) in milliseconds.
     */
    public static long getMillisNextEarlyMorning() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
