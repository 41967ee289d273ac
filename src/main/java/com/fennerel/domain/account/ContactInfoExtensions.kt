package com.fennerel.domain.account

// Turns a leading "467" into "07" and puts a dash after the area prefix.
fun ContactInfo.getNumber(): String?
    = phone?.let {
        // For example, 46701234567 becomes 0701234567, then 070-1234567.
        var phoneNumber = Regex("^467").replace(it, "07")
        phoneNumber = StringBuilder(phoneNumber).insert(3, "-").toString()
        phoneNumber
    }

val ContactInfo.asAddress: String
    get() = //Todo: remove extra symbols (space, \n) ?
        "${street.orEmpty()}\n${zip.orEmpty()} ${city.orEmpty()}"
