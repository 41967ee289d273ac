package com.fennerel.app.views.distribution

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennerel.app.AppJourney
import com.fennerel.app.v2.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Sharing the data of a subscription with the family subscriptions under it. */
@Config(qualifiers = "w400dp-h12000dp")
class DistributionJobsTest : AppJourney() {

    private fun limitOf(id: String): Long =
        backend.state.subscription("46701234567")!!.getAsJsonArray("limits").map { it.asJsonObject }
            .first { it.get("id").asString == id }.get("limit").asLong

    @Test fun turningOffAFamilyMembersShareTakesItsDataBack() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue("no share action: ${device.texts()}", device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue("no distribution screen: ${device.texts()}", device.waitFor("Olles mobil"))
        assertTrue(limitOf("46701234568") > 0)
        row("Olles mobil").findViewById<SwitchMaterial>(R.id.switcher)!!.performClick()
        device.tap("OK")
        device.settle(2500)
        assertEquals(0L, limitOf("46701234568"))
    }

    @Test fun leavingWithoutChangesSendsNothing() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        assertTrue(device.waitFor("Share data"))
        device.tap("Share data")
        assertTrue(device.waitFor("Olles mobil"))
        device.tap("OK")
        device.settle(500)
        assertTrue("sent: ${backend.requests}", backend.requests.none { it.startsWith("PUT") && it.contains("data-distribution") })
    }

    private fun row(text: String): View {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View = find(device.activity.window.decorView) ?: error("no row '$text': ${device.texts()}")
        while (v.findViewById<View>(R.id.switcher) == null) v = v.parent as View
        return v
    }
}
