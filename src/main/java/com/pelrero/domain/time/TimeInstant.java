package com.pelrero.domain.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Immutable class. Holds a time instant up to millisecond precision.
 *
 */
public class TimeInstant {

    /**
     * All three formats are pinned to UTC below, so a string without an offset is read as UTC and
     * format() always writes UTC with a literal 'Z'.
     */
    private static final SimpleDateFormat INTERNAL_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final SimpleDateFormat UTC_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final SimpleDateFormat NO_TIME_ZONE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    static {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        UTC_FORMAT.setTimeZone(utc);
        INTERNAL_FORMAT.setTimeZone(utc);
        NO_TIME_ZONE_FORMAT.setTimeZone(utc);
    }

    private Date date;

    public TimeInstant(long time) {
        this.date = new Date(time);
    }

    /**
     * @param dateString {@link #UTC_FORMAT} or {@link #INTERNAL_FORMAT} same string format as the output from @{@link #format()} functions
     */
    public TimeInstant(String dateString) {
        try {
            // An offset ("+" or a trailing "-hh:mm") is checked before "Z", so a string with one
            // goes through TimeZoneTime. That turns "T12:00:00+02:00" into "T12:00:00+0200", which
            // UTC_FORMAT reads as 10:00 UTC. A null string throws NullPointerException here.
            if (dateString.contains("+") || dateString.matches(".*T.*-\\d\\d:?\\d\\d$")) {
                TimeZoneTime time = new TimeZoneTime(dateString);
                synchronized (UTC_FORMAT) { date = UTC_FORMAT.parse(time.toString()); }
            } else if (dateString.contains("Z")) {
                synchronized (INTERNAL_FORMAT) { date = INTERNAL_FORMAT.parse(dateString); }
            } else{
                synchronized (NO_TIME_ZONE_FORMAT) { date = NO_TIME_ZONE_FORMAT.parse(dateString); }
            }

        } catch (ParseException e) {
            // Parse errors are rethrown unchecked, so callers are not forced to handle
            // ParseException.
            throw new RuntimeException(e);
        }

    }

    /**
     * Positive for a future instant, negative for a past one.
     */
    public long milliSecondsFromNow() {
        return date.getTime() - Calendar.getInstance().getTimeInMillis();
    }

    public String format() {
        synchronized (INTERNAL_FORMAT) { return INTERNAL_FORMAT.format(date); }
    }

    @Override
    public boolean equals(Object o) {

        if (o instanceof TimeInstant)
            return date.equals(((TimeInstant) o).date);

        return false;
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
