/*
 * Each unit is computed from what the larger units left over, so hours stay below 24, minutes and
 * seconds below 60, and days take the rest.
 */
package com.pelrero.pages.overview.subscription.usage;

import java.util.concurrent.TimeUnit;

/**
 * Splits a remaining time in milliseconds into whole days, hours, minutes and seconds.
 */
class CountDown {

    private final long days;
    private final long hours;
    private final long minutes;
    private final long seconds;

    CountDown(long remainingMillis) {
        // Negative input becomes zero, so every part is 0 rather than negative.
        long left = Math.max(0, remainingMillis);
        days = TimeUnit.MILLISECONDS.toDays(left);
        left -= TimeUnit.DAYS.toMillis(days);
        hours = TimeUnit.MILLISECONDS.toHours(left);
        left -= TimeUnit.HOURS.toMillis(hours);
        minutes = TimeUnit.MILLISECONDS.toMinutes(left);
        left -= TimeUnit.MINUTES.toMillis(minutes);
        // For 90,061,500 ms: 1 day leaves 3,661,500, then 1 hour leaves 61,500, then 1 minute
        // leaves 1,500, giving 1 second; the last 500 ms are dropped.
        seconds = TimeUnit.MILLISECONDS.toSeconds(left);
    }

    long getDays() {
        return days;
    }

    long getHours() {
        return hours;
    }

    long getMinutes() {
        return minutes;
    }

    long getSeconds() {
        return seconds;
    }
}
