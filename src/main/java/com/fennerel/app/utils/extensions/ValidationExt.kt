/*
 * String helpers that loosely validate email and +46- or 0-prefixed phone input, and convert
 * between local and +46 forms.
 */
package com.fennerel.app.utils.extensions

import android.text.TextUtils

fun String.validateEmail(): Boolean {
    return matches(Regex(".+@.+"))
}

fun String.validatePhone(): Boolean {
    return matches(Regex("^\\+?46[\\d- ]+|^0[\\d- ]+"))
}

/**
 * E.g. "070-123 45" gives "+467012345".
 */
fun String.phoneToMsisdn(): String {
    return "+46${replace(Regex("\\D"), "").replace(Regex("^46|^0"), "")}"
}

fun String.msisdnToDisplayNumber(): String {
    return replace(Regex("^\\+?46"), "0")
}

fun String.validateNumberInput(): Boolean {
    return TextUtils.isDigitsOnly(this)
}
