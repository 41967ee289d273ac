package com.fennerel.app.views.home.invoice

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.fennerel.app.AppJourney
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config

/**
 * The start of the invoices tab's jobs: Anna Lind logs in and opens the Invoices tab. A tall screen, so that the
 * list's rows below the fold show without scrolling.
 */
@Config(qualifiers = "w400dp-h3000dp")
abstract class InvoiceJourney : AppJourney() {

    /** The shown text [label] of the Compose screen on top: where it is, once it shows. */
    private fun at(label: String) = device.composeNodes(false).lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        ?.boundsInRoot

    /** Types [text] into the text field below the name [label] shown above it (fields whose name stands over them). */
    fun typeInField(label: String, text: String) {
        fun field() = at(label)?.let { name -> nodes { it.config.getOrNull(SemanticsActions.SetText) != null && it.boundsInRoot.top >= name.top }.firstOrNull() }
        device.waitUntil { field() != null }
        val field = field() ?: error("no text field below '$label'; on screen: ${device.texts()}")
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        device.settle()
    }

    /** The semantics nodes of the shown Compose screens that match [filter], top first. */
    private fun nodes(filter: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        device.composeNodes(true).filter(filter).sortedBy { it.boundsInRoot.top }

    /** Picks the radio button of the row that shows [label] (the one level with the text). */
    fun selectRadio(label: String) {
        fun radio() = at(label)?.let { row -> nodes { it.config.getOrNull(SemanticsProperties.Selected) != null && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .minByOrNull { kotlin.math.abs(it.boundsInRoot.center.y - row.center.y) } }
        device.waitUntil { radio() != null }
        val radio = radio() ?: error("no radio button by '$label'; on screen: ${device.texts()}")
        radio.config[SemanticsActions.OnClick].action?.invoke()
        device.settle()
    }

    val anna get() = backend.state.customers.first { it.get("firstName").asString == "Anna" }

    /** Taps [target] and asserts that [next] shows. */
    fun go(target: String, next: String) {
        device.tap(target)
        assertTrue("'$next' after '$target': ${device.texts()} ${backend.requests.takeLast(3)}", device.waitFor(next))
    }

    fun shows(text: String) = device.texts().any { it.contains(text) }

    /** Logs in (first run) and opens the Invoices tab; returns once the unpaid invoices show. */
    fun openInvoices() {
        allowNotifications()
        start()
        tapIfShown("Skip"); tapIfShown("I approve"); tapIfShown("Skip")
        loginWithPassword()
        tapIfShown("Accept all", 8000)
        if (device.waitFor("You have benefits!", 2000)) device.back()
        device.tap("Invoices")
        check(device.waitFor("Invoice options")) { "no invoices: ${device.texts()} ${backend.requests.takeLast(8)}" }
    }
}
