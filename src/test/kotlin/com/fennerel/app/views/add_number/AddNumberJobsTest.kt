package com.fennerel.app.views.add_number

import com.fennerel.app.AppJourney
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Adding another number to the account: the code the number gets by SMS proves the user has the phone. */
@Config(qualifiers = "w400dp-h12000dp")
class AddNumberJobsTest : AppJourney() {

    private fun addNumberScreen() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue("no dashboard: ${device.texts()}", device.waitFor("Add a mobile number"))
        device.tap("Add a mobile number")
        assertTrue("no add-number screen: ${device.texts()}", device.waitFor("Send code"))
    }

    @Test fun aNumberIsAddedWithTheCodeSentToIt() {
        addNumberScreen()
        device.type("Mobile number", "0709876543")
        device.tap("Send code")
        assertTrue("no code screen: ${device.texts()}", device.waitFor("Enter the code we sent by SMS"))
        val sms = backend.state.sms.last { it.to.endsWith("709876543") }
        val code = Regex("\\d{4,}").find(sms.text)!!.value
        // the user types the code from the message into the boxes (the cursor is in the first)
        device.type("", code)
        assertTrue("not added: ${device.texts()} ${backend.requests.takeLast(2)}", device.waitFor("The number has been added"))
        fun added() = backend.state.subscription("46709876543")!!.getAsJsonArray("_users")
        assertTrue("users of the number: ${added()}", device.waitUntil { added().any { it.asString == "100001" } })
        // back on Home, the number is listed among the user's subscriptions
        assertTrue("not listed: ${device.texts()}", device.waitFor("070-987 65 43"))
    }

    @Test fun numbersThatCannotBeAddedAreRefused() {
        addNumberScreen()
        // a number that is no mobile subscription of ours
        device.type("Mobile number", "0705550199")
        device.tap("Send code")
        assertTrue(device.texts().toString(), device.waitFor("Enter a valid mobile number."))
        // a number already on the account
        device.type("Mobile number", "0731234567")
        device.tap("Send code")
        assertTrue(device.waitFor("This number is already added to your account."))
        assertTrue("a code was sent: ${backend.state.sms.map { it.to }}", backend.state.sms.isEmpty())
    }
}
