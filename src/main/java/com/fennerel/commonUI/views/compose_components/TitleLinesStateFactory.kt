package com.fennerel.commonUI.views.compose_components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a new state seeded with initialLineCount. For example, two calls with 2 give
 * two separate states, each starting at 2.
 */
internal class TitleLinesStateFactory(private val initialLineCount: Int) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(initialLineCount)
    }
}
