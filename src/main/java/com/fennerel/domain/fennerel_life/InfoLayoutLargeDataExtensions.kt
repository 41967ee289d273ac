/*
 * Inserts an info block into a fresh copy of a list.
 */
@file:JvmName("InfoLayoutLargeDataKt")

package com.fennerel.domain.fennerel_life

import kotlin.math.min

fun List<Any>?.add(infoLayoutLarge: InfoLayoutLargeData, position: Int = 0): ArrayList<Any> {
    val list = arrayListOf<Any>().apply {
        this@add?.let { addAll(it) }
    }

    // Position is clamped: three items and position 10 insert at index 3.
    list.add(min(position, this?.size ?: 0), infoLayoutLarge)

    return list
}
