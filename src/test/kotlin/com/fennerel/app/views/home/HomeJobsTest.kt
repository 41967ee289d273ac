/*
 * Logs in to Home and checks several things: the bottom bar, which tab's content is drawn, the
 * Invoices badge, and a CMS banner that stays dismissed after a restart. One test instead feeds a
 * single loading state straight into RecommendationsFlow. Each tab's content is recognised by one
 * known text in tabContent. showsOnly waits for that text to appear and for every other tab's text
 * to disappear.
 */
package com.fennerel.app.views.home

import com.fennerel.app.AppJourney
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.dashboard.RecommendationsFlow
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.repository.utils.Data
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** Home (the login's goal): its five tabs, the CMS alert banners and the tab badges. */
@Config(qualifiers = "w400dp-h4000dp") // the whole list of subscriptions on screen
class HomeJobsTest : AppJourney() {

    /**
     * Looked up on the current activity at each call. The !! fails the test if the bar is not on
     * screen.
     */
    private fun bottomBar() = device.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!

    @Test fun `Home has five tabs and opens on the subscriptions tab with the user's subscriptions`() {
        startAndLoginWithBankId()
        val menu = bottomBar().menu
        // Compares the menu item ids in order, so reordering the tabs fails the test as well as
        // adding or removing one.
        assertEquals(listOf(R.id.navigation_graph_subscriptions2, R.id.navigation_graph_invoices, R.id.navigation_graph_shop,
            R.id.navigation_graph_benefits, R.id.navigation_graph_more), (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(R.id.navigation_graph_subscriptions2, bottomBar().selectedItemId)
        assertTrue(device.texts().toString(), device.waitFor("070-123 45 67"))
    }

    /** The subscriptions tab's recommendations pass on a state still loading as loading. */
    @Test fun `recommendations still loading stay loading`() {
        val model = GlobalContext.get().get<SubscriptionsViewModel>()
        // toList returns only when the flow ends, so the one-item list also requires
        // RecommendationsFlow to finish after its single upstream value and to emit one state for
        // it.
        val shown = runBlocking { RecommendationsFlow(flowOf(Data.loading()), model).toList() }
        assertEquals(listOf(true), shown.map { it.isLoading() })
    }

    /** A text of each tab's content, by the tab's label. */
    private val tabContent = mapOf("Subscriptions" to "2 GB gratis surf", "Invoices" to "Invoice options",
        "Shop" to "Shop more", "Benefits" to "Benefits for your family", "More" to "Log out")

    /** The content of [tab] shows, and no other tab's. */
    private fun showsOnly(tab: String) {
        assertTrue("$tab: ${device.texts()}", device.waitFor(tabContent.getValue(tab)))
        // Collects the other tabs' marker texts that any on-screen text contains, so a tab that is
        // still drawn behind the current one shows up here.
        fun others() = tabContent.filterKeys { it != tab }.values.filter { text -> device.texts().any { it.contains(text) } }
        device.waitUntil { others().isEmpty() }
        // Runs after the wait so that a failure names the texts that stayed.
        assertEquals("other tabs drawn with $tab", emptyList<String>(), others())
    }

    @Test fun `one tab shows at a time, and the first tab comes back alone by its label, by back and by its link`() {
        startAndLogin()
        if (device.waitFor("You have benefits!", 3000)) device.back()
        showsOnly("Subscriptions")
        // Read before any other tab is visited. It may be null when there is no badge, and the
        // later comparison then expects null again.
        val invoicesBadge = bottomBar().getBadge(R.id.navigation_graph_invoices)?.number
        device.tap("Benefits")
        showsOnly("Benefits")
        device.tap("Subscriptions")
        showsOnly("Subscriptions")
        device.tap("Shop")
        showsOnly("Shop")
        // Back from Shop lands on Subscriptions, not on Benefits, even though Benefits was opened
        // earlier.
        device.back()
        showsOnly("Subscriptions")
        assertEquals(R.id.navigation_graph_subscriptions2, bottomBar().selectedItemId)
        assertEquals("the Invoices badge, its tab never opened", invoicesBadge, bottomBar().getBadge(R.id.navigation_graph_invoices)?.number)
        device.tap("More")
        showsOnly("More")
        // appLink builds the app's own link to the subscriptions page; opening it while on More
        // must switch tabs.
        device.open(appLink("subscriptions"))
        showsOnly("Subscriptions")
        device.tap("Invoices")
        showsOnly("Invoices")
    }

    @Test fun `the CMS alert for the subscriptions tab shows on Home until it is dismissed, unpaid invoices badge their tab`() {
        startAndLogin()
        assertTrue(device.texts().toString(), device.waitFor("Planerat underhåll"))
        // the first time the user has benefits, a dialog tells so
        if (device.waitFor("You have benefits!", 2000)) device.back()
        // A missing badge counts as 0, so this waits until a badge with a positive number appears.
        assertTrue("badge: unpaid invoices", device.waitUntil { (bottomBar().getBadge(R.id.navigation_graph_invoices)?.number ?: 0) > 0 })
        device.tap("exit") // the banner's "Close": it fades out
        assertTrue(device.texts().toString(), device.waitUntil { device.texts().none { it.contains("Planerat underhåll") } })
        // Closing and starting again checks that the dismissal is remembered across launches. The
        // banner gets 3 s to show before the test asserts that it stays away.
        device.close()
        start()
        assertFalse(device.waitFor("Planerat underhåll", 3000))
    }
}
