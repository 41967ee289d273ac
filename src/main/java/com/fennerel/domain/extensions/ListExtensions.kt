/*
 * List helpers that replace matching elements, merge a new list into an old one by changed
 * positions, and iterate with first and last flags.
 */
package com.fennerel.domain.extensions

fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}

fun <T> List<T>.updateListDataBy(newList: List<T>): List<T> {
    // When the sizes differ, newList itself is returned; otherwise only positions whose elements
    // are unequal are copied into a copy of this list.
    return if (this.size != newList.size) newList else
        this.calculateDifferentIndexes(newList)
            .let { differencesIndexes ->
                val mutableList = this.toMutableList()
                differencesIndexes.forEach { index ->
                    mutableList[index] = newList[index]
                }
                mutableList.toList()
            }
}

fun <T> List<T>.calculateDifferentIndexes(list: List<T>): List<Int> {
    var i = 0
    // The counter i advances on every pair, so [a,b,c] against [a,x,c] gives [1].
    val result: List<Int> = this.zip(list).mapNotNull { pair ->
        pair.takeIf { pair.first != pair.second }?.let { i }.also { i++ }
    }.toList()
    return result
}

fun <T> List<T>.forEachWithLast(onEach: (Boolean, T) -> Unit) {
    forEachIndexed { index, element ->
        onEach(index == this.lastIndex, element)
    }
}

fun <T> List<T>.forEachWithFirstAndLast(onEach: (Boolean, Boolean, T) -> Unit) {
    forEachIndexed { index, element ->
        onEach(index == 0, index == this.lastIndex, element)
    }
}
