/*
 * Holds a top-level flag, false at start, that pull-to-refresh sets to true.
 */
@file:JvmName("BenefitsTabFragmentKt")

package com.fennerel.app.views.benefits

var RELOAD: Boolean = false
