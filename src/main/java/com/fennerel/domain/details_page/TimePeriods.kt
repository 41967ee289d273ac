/*
 * Builds start/end pairs of epoch milliseconds that begin at the current time. The JvmName
 * annotation makes this file compile to the JVM class OrderTransactionKt.
 */
@file:JvmName("OrderTransactionKt")

package com.fennerel.domain.details_page

import java.util.concurrent.TimeUnit

fun timePeriodMinutes(min:Long):Pair<Long,Long>{
    // The clock is read twice, so the span can exceed the requested length by the time between the
    // two reads.
    return Pair(System.currentTimeMillis(), System.currentTimeMillis()+TimeUnit.MINUTES.toMillis(min))
}

fun timePeriodHours(hours:Int):Pair<Long,Long>{
    return Pair(System.currentTimeMillis(), System.currentTimeMillis()+TimeUnit.HOURS.toMillis(hours.toLong()))
}
