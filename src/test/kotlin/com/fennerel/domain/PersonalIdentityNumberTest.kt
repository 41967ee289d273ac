package com.fennerel.domain

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The personal identity number accepted for BankID on another device.
 */
class PersonalIdentityNumberTest {

    @Test
    fun validNumbersWithOrWithoutCenturyAndSeparator() {
        listOf("811218-9876", "8112189876", "198112189876", "19811218-9876", "811218+9876", " 198112189876 ")
            .forEach { assertTrue(it, it.isValidPersonalIdentityNumber()) }
    }

    @Test
    fun aWrongCheckDigitOrImpossibleDateIsRejected() {
        listOf(
            "811218-9875",      // check digit off by one
            "198112189875",
            "811318-9875",      // month 13 (check digit right for these digits)
            "811200-9876",      // day 0 (check digit right)
            "18811218-9876",    // century 18
        ).forEach { assertFalse(it, it.isValidPersonalIdentityNumber()) }
    }

    @Test
    fun wrongShapesAreRejected() {
        listOf("", "8112189", "81121898765", "8112-189876", "811218--9876", "81121a-9876", "1981121898760")
            .forEach { assertFalse(it, it.isValidPersonalIdentityNumber()) }
    }
}
