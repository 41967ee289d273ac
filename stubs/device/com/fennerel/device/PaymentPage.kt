// Device stand-in: the refill payment page in the phone's browser. The backend stand-in serves the page; the user pays
// or cancels there, and the page sends the browser to the program's return address, which the phone hands the program.
package com.fennerel.device

import android.content.Intent
import java.net.HttpURLConnection
import java.net.URL

object PaymentPage {
    /**
     * Action `payment pay` or `payment cancel`: the user pays (or cancels) on the payment page the program opened last,
     * once the program has handed it to the browser (the user waits up to [Device.WAIT] for it to open).
     */
    fun install(device: Device) {
        device.actions["payment"] = { arg -> answer(device, arg.trim() != "cancel") }
    }

    /** Pages already answered, so a later answer does not take a page that has closed. */
    private val answered = mutableSetOf<Intent>()

    fun answer(device: Device, pay: Boolean) {
        fun open() = device.outside.lastOrNull { it.dataString?.contains("/webapps/payment-portal") == true }?.takeIf { it !in answered }
        device.waitUntil { open() != null }
        val page = open()?.also { answered.add(it) }?.data ?: error("no payment page is open")
        val decided = page.buildUpon().appendQueryParameter("decision", if (pay) "pay" else "cancel").build().toString()
        val conn = URL(decided).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        val status = conn.responseCode
        val back = conn.getHeaderField("Location")
        conn.disconnect()
        check(back != null) { "the payment page answered $status and sent the browser nowhere" }
        device.open(back)
    }
}
