package com.fennerel.app.views.refill

import android.graphics.BitmapFactory
import com.fennerel.app.AppJourney
import com.fennerel.app.TopUpSafeActivity
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.device.PaymentPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * Topping up a prepaid number, from the launcher icon against the backend stand-in: the prepaid card's top-up
 * button on the dashboard, or More's top-up row, opens TopUpSafeActivity with the top-up sheet (choose number → category
 * → product → payment → order status); the refill SDK's services and its payment page are played by the backend stand-in.
 */
class TopUpJobsTest : AppJourney() {

    private val annasPrepaid = "46731234567"
    private val eriksPrepaid = "46709876543"

    private fun loadings(msisdn: String) =
        backend.state.subscription(msisdn)!!.getAsJsonArray("loadings")?.map { it.asJsonObject.get("name").asString }.orEmpty()

    private fun shows(text: String) = assertTrue("shows '$text': ${device.texts()}", device.waitFor(text))

    /** Home's More tab → its top-up row: the top-up sheet's choose-number screen. */
    private fun openTopUpFromMore() {
        device.tap("More")
        shows("Top up prepaid")
        device.tap("Top up prepaid")
        assertTrue("${device.activity}", waitForScreen<TopUpSafeActivity>())
        shows("Prepaid cards in the app")
    }

    /** The display as a screenshot shows it: each of [texts] is drawn where its view stands (more than one colour there). */
    private fun assertDrawn(vararg texts: String) {
        val shot = device.screenshot("top-up-choose-number").inputStream().use { BitmapFactory.decodeStream(it) }
        texts.forEach { text ->
            val view = device.findView(text)!!
            val at = IntArray(2).also(view::getLocationOnScreen)
            val colours = (at[0] until at[0] + view.width).flatMap { x -> (at[1] until at[1] + view.height).map { shot.getPixel(x, it) } }
            assertTrue("'$text' drawn in ${view.width}x${view.height} at ${at.toList()}", colours.toSet().size > 1)
        }
    }

    /** From the categories: [category] → [product] → the payment screen for [number] → pay by card → the order waits for the page. */
    private fun chooseAndPayByCard(category: String, product: String, number: String) {
        shows(category)
        device.tap(category)
        shows(product)
        device.tap(product)
        shows("Pay by card")
        shows(number)
        device.tap("Pay by card")
        shows("Placing your order")
    }

    @Test fun `own prepaid card from the dashboard - category, product, card payment on the payment page, the top-up is delivered`() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        // the prepaid card's top-up button, further down the subscriptions tab (the user scrolls down to it once the
        // dashboard has loaded): the sheet opens on that number's categories
        shows("Fennerel Mobil 20 GB")
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().contains("Top up").also { if (!it) device.scroll() } })
        device.tap("Top up")
        assertTrue("${device.activity}", waitForScreen<TopUpSafeActivity>())
        val before = loadings(annasPrepaid)
        chooseAndPayByCard("Surf", "5 GB", "073-123 45 67")
        assertEquals("nothing is delivered before the payment", before, loadings(annasPrepaid))

        PaymentPage.answer(device, pay = true)
        shows("Thank you for your top-up!")
        device.waitUntil { loadings(annasPrepaid) == before + "Surf 5 GB" }
        assertEquals(before + "Surf 5 GB", loadings(annasPrepaid))
        device.tap("Close")
        assertTrue("${device.activity}", waitForScreen<HomeActivity>())
    }

    @Test fun `a new number is validated, saved and topped up, then listed under the saved numbers until the list is cleared`() {
        startAndLogin()
        openTopUpFromMore()
        shows("Numbers you top up and choose to save are listed here.")
        device.tap("Top up another number")
        device.type("Mobile number", "0709876543")
        device.tap("Save the number")
        device.tap("Next")
        chooseAndPayByCard("Surf", "15 GB", "0709876543")
        PaymentPage.answer(device, pay = true)
        shows("Thank you for your top-up!")
        assertTrue("${loadings(eriksPrepaid)}", device.waitUntil { loadings(eriksPrepaid).contains("Surf 15 GB") })
        device.tap("Close")

        // next time: the number is saved; it leads to the categories for that number
        openTopUpFromMore()
        shows("0709876543")
        assertFalse(device.texts().contains("Numbers you top up and choose to save are listed here."))
        device.tap("0709876543")
        shows("Saldo")
        device.back()
        shows("Saved numbers")
        device.tap("Clear list")
        shows("Clear the saved numbers?")
        device.tap("Clear")
        shows("Numbers you top up and choose to save are listed here.")
        assertTrue(device.texts().toString(), device.waitUntil { !device.texts().contains("0709876543") })
    }

    @Test fun `the phone switched to dark mode while the top-up sheet shows keeps the sheet on its screen`() {
        startAndLogin()
        openTopUpFromMore()
        // the system recreates the screen for the new configuration (Robolectric's recreate needs the new window's
        // first frame at once, so frames are not held back to the device's pace meanwhile)
        RuntimeEnvironment.setQualifiers("+night")
        ShadowChoreographer.setPaused(false)
        device.activity.recreate()
        device.settle()
        ShadowChoreographer.setPaused(true)
        shows("Prepaid cards in the app")
        device.tap("Top up another number")
        shows("Save the number")
        assertTrue("${device.activity}", device.activity is TopUpSafeActivity)
    }

    @Test fun `a number that is no active prepaid number is refused by the validation and goes no further`() {
        startAndLogin()
        openTopUpFromMore()
        device.tap("Top up another number")
        device.type("Mobile number", ANNA_PHONE)
        device.tap("Next")
        shows("That is not a prepaid number we can top up")
        assertFalse(device.texts().contains("Surf"))
    }

    @Test fun `a payment cancelled on the payment page shows the failure and delivers nothing`() {
        startAndLogin()
        openTopUpFromMore()
        // the sheet's title and the card's number under its name
        assertDrawn("Top up", "073-123 45 67")
        val before = loadings(annasPrepaid)
        device.tap("Fennerel Kontantkort")
        chooseAndPayByCard("Saldo", "100 kr", "073-123 45 67")
        PaymentPage.answer(device, pay = false)
        shows("The top-up failed. You have not been charged.")
        assertEquals(before, loadings(annasPrepaid))
    }
}
