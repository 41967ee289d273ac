package com.fennerel.app.utils.extensions

import android.text.TextUtils

fun validateEmail(email: String): Boolean {
    return email.matches(Regex(".+@.+"))
}

fun validatePhone(phone: String): Boolean {
    return phone.matches(Regex("^\\+?46[\\d- ]+|^0[\\d- ]+"))
}

fun phoneToMsisdn(phone: String): String {
    // Example: "070-123 45 67" keeps digits "0701234567", drops the leading 0 and becomes
    // "+46701234567".
    return "+46${phone.replace(Regex("\\D"), "").replace(Regex("^46|^0"), "")}"
}

fun msisdnToDisplayNumber(msisdn: String): String {
    return msisdn.replace(Regex("^\\+?46"), "0")
}

fun validateNumberInput(numberInput: String): Boolean {
    return TextUtils.isDigitsOnly(numberInput)
}
