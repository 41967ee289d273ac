/*
 * Sets the application log prefix constant, which Java reaches through the TagKt class.
 */
@file:JvmName("TagKt")

package com.fennerel.domain.logging

const val APP_TAG = "[Mitt-Fennerel]"
