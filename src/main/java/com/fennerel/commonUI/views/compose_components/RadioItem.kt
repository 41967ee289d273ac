/*
 * Holds an option's label, its key and a preselection flag.
 */
package com.fennerel.commonUI.views.compose_components

data class RadioItem<T>(val text: String, val preSelected: Boolean = false, val key: T)
