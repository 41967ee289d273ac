/*
 * Turns epoch milliseconds into calendars in the device's default time zone, counts calendar days
 * between two instants by comparing their midnights, and reshapes timestamp strings.
 */
package com.pelrero.data.tools;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class Time {

    private static final int HOURS = 24;
    private static final int MINUTES = 60;
    private static final int SECONDS = 60;
    private static final int MILLIES = 1000;

    /**
     * One day in milliseconds, 86,400,000, which still fits in an int.
     */
    private static final int ONE_DAY = SECONDS * MINUTES * HOURS * MILLIES;

    private Time() {
        throw new AssertionError("Not designed for instance creation.");
    }

    public static Calendar asCalendar(long timeMillis) {
        Calendar time = Calendar.getInstance(TimeZone.getDefault());
        time.setTimeInMillis(timeMillis);
        return time;
    }

    public static int differenceInDays(@NonNull Date date1, @NonNull Date date2) {
        return differenceInDays(date1.getTime(), date2.getTime());
    }

    public static int differenceInDays(long time1, long time2) {
        if (time1 > time2) {
            long tmp = time2;
            time2 = time1;
            time1 = tmp;
        }

        Calendar calendar1 = resetTimeOnCalendar(asCalendar(time1));
        Calendar calendar2 = resetTimeOnCalendar(asCalendar(time2));

        int result = 0;

        // The times are swapped so time1 is the earlier one; when they are under 24 hours apart
        // the result is 1 only if the day of month differs, so 23:00 to 01:00 the next day gives
        // 1.
        if (time2 - time1 < ONE_DAY) {
            if (calendar2.get(Calendar.DAY_OF_MONTH) != calendar1.get(Calendar.DAY_OF_MONTH)) {
                result = 1;
            }
        } else {
            // From a full day apart, midnights are stepped one day at a time; 10:00 on one day to
            // 09:00 two days later gives 2.
            while (calendar1.before(calendar2)) {
                calendar1.add(Calendar.DATE, 1);
                result = result + 1;
            }
        }

        return result;
    }
    public static String parseDateAndTime(String value) {
        if(value!= null) {
            String newValue = value.replaceAll("T", ", ");
            // Every 'T' becomes ", " and the last three characters are cut, so yyyy-MM-ddTHH:mm:ss
            // becomes yyyy-MM-dd, HH:mm; a string that ends up shorter than three characters
            // throws.
            return newValue.substring(0, newValue.length() - 3);
        }
        return value;
    }

    public static Calendar resetTimeOnCalendar(Calendar calendar) {
        // Changes the passed calendar in place and returns it, which differenceInDays relies on to
        // compare day starts.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        return calendar;
    }
}
