/*
 * Turns a past timestamp in milliseconds into a localized "updated ago" phrase. A gap under one
 * minute gives the just-now string. Otherwise the gap is bucketed into minutes, hours or days,
 * turned into "count unit" text with the singular unit when the count is 1, and inserted into the
 * localized template.
 */
package com.pelrero.tools;

import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DatetimeDiffFormatter {

    protected Formatting formatting;
    private final IStringResources localized;

    @Inject
    public DatetimeDiffFormatter(Formatting formatting, IStringResources localized) {
        this.formatting = formatting;
        this.localized = localized;

    }

    /**
     * The argument is treated as epoch milliseconds, since it goes straight to setTimeInMillis.
     */
    public String generateTimeDifferenceFromNow(@NonNull long unixTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(unixTime);
        // Elapsed time is now minus the given time. A future timestamp makes diff negative, which
        // passes the under-60-seconds test and yields just-now.
        long diff = Calendar.getInstance().getTimeInMillis() - cal.getTimeInMillis();

        if (TimeUnit.MILLISECONDS.toSeconds(diff) < 60) {
            // Last 60 seconds
            return localized.getStringResoruce(R.string.General_LastUpdatedAgo_JustNow);
        } else {
            String diffString;

            // Each bucket truncates. For example, 5,400,000 ms is 90 minutes, which fails this
            // test; toHours gives 1, so the result is "1" plus the singular hour string. A gap of
            // 59 min 59 s gives 59 minutes.
            if (TimeUnit.MILLISECONDS.toMinutes(diff) < 60) {
                // Minutes
                diffString = generateMinuteDiffString(diff);
            } else if (TimeUnit.MILLISECONDS.toHours(diff) < 24) {
                // Hours
                diffString = generateHourDiffString(diff);
            } else {
                diffString = generateDayDiffString(diff);
            }

            // MessageFormat substitutes diffString as argument 0 of the localized template.
            // MessageFormat also treats single quotes in that template as quoting characters.
            return MessageFormat.format(localized.getStringResoruce(R.string.General_LastUpdatedAgo), diffString);
        }
    }

    @NonNull
    private String generateDayDiffString(long diff) {
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        // Reached only at 24 hours or more, so days is at least 1. Exactly 1 uses the singular
        // string.
        return days + " " + (days == 1 ? localized.getStringResoruce(R.string.General_LastUpdatedAgo_Day) : localized.getStringResoruce(R.string.General_LastUpdatedAgo_Days));
    }

    @NonNull
    private String generateHourDiffString(long diff) {
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        return hours + " " + (hours == 1 ? localized.getStringResoruce(R.string.General_LastUpdatedAgo_Hour) : localized.getStringResoruce(R.string.General_LastUpdatedAgo_Hours));
    }

    @NonNull
    private String generateMinuteDiffString(long diff) {
        long mins = TimeUnit.MILLISECONDS.toMinutes(diff);
        // Reached only at 60 seconds or more, so mins is at least 1.
        return mins + " " + (mins == 1 ? localized.getStringResoruce(R.string.General_LastUpdatedAgo_Minute) : localized.getStringResoruce(R.string.General_LastUpdatedAgo_Minutes));
    }
}
