/*
 * Computes elapsed time from a past timestamp and checks calendar days in the device's default
 * time zone.
 */
package app.system;

import java.util.Calendar;

/** Time spans and days. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Whole units (a unit is so many milliseconds) from the given time until now. */
    public static long getTimeSpanByNow(long millis, int unit) {
        // Integer division truncates: a time 2500 ms ago with a unit of 1000 gives 2, and a unit
        // of 0 throws ArithmeticException.
        return (System.currentTimeMillis() - millis) / unit;
    }

    /** Whole spans of so many seconds from the given time until now. */
    public static long elapsedSeconds(long millis, int seconds) {
        return getTimeSpanByNow(millis, seconds * 1000);
    }

    /** Whether the time falls on today's date. */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
