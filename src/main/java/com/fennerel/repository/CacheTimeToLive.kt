/*
 * Named cache lifetimes, each holding its duration in milliseconds via TimeUnit; ONE_HOUR holds
 * 3600000.
 */
package com.fennerel.repository

import java.util.concurrent.TimeUnit

enum class CacheTimeToLive(val millis: Long) {
    ONE_MINUTE(TimeUnit.MINUTES.toMillis(1)),
    FIVE_MINUTES(TimeUnit.MINUTES.toMillis(5)),
    ONE_HOUR(TimeUnit.HOURS.toMillis(1)),
    ONE_DAY(TimeUnit.DAYS.toMillis(1));
}
