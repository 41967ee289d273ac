/*
 * Composes PostSubscriptionCard through showCard, with one subscription's details in a chosen Data
 * state, or composes MobileSubscription directly. The tests assert on texts, progress semantics
 * and click actions. The callbacks only record: boughtData collects what buy passes and reopened
 * counts reopen clicks, while the others do nothing. JUnit creates a new instance for each test,
 * so both start empty every time.
 */
package com.fennerel.commonUI.views.subscription_tab

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.fennerel.commonUI.FakeStringsRepository
import com.fennerel.commonUI.views.compose_components.setupGlobalCmsStrings
import com.fennerel.domain.UsageForCategory
import com.fennerel.domain.UsageType
import com.fennerel.domain.api.NotActiveReason
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetails
import com.fennerel.domain.Usage
import com.fennerel.domain.api.mockSubscriptionPostpaid
import com.fennerel.repository.utils.Data
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * What the postpaid subscription card shows while its details load, once they are there, and for
 * a subscription closed for non-payment; and the data the mobile card shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostSubscriptionCardTest {
    @get:Rule
    val rule = createComposeRule()

    private val subscription = mockSubscriptionPostpaid()
    /**
     * Each buy click appends the subscription it was given, and the test compares the whole list.
     */
    private val boughtData = mutableListOf<Subscription>()
    private var reopened = 0

    @Before
    fun setUp() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // The CMS has no texts of its own here: every key reads its bundled text.
        setupGlobalCmsStrings(FakeStringsRepository(context))
    }

    /**
     * The details map is keyed by this subscription's id so the card finds its own entry. The
     * reopen flag defaults to true.
     */
    private fun showCard(subscription: Subscription, details: Data<SubscriptionDetails?>, reopenFeatureFlag: Boolean = true) {
        rule.setContent {
            PostSubscriptionCard(
                subscription = subscription,
                subscriptionDetailsList = mapOf(subscription.id to details),
                onClickSubscriptionCard = { _, _, _ -> },
                onDistributeSurfClick = { _, _ -> },
                onBuySurfClick = { boughtData += it },
                onActivateClick = {},
                reopenFeatureFlag = reopenFeatureFlag,
                onReopenClick = { reopened++ },
                fetchUsageDetails2 = {},
            )
        }
    }

    @Test
    fun while_the_details_load_the_header_shows_a_loader_and_no_usage() {
        // Loading carries no details, so an indeterminate progress indicator is expected, with
        // neither the usage label nor the buy action.
        showCard(subscription, Data.loading())
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        rule.onNodeWithText("Data remaining").assertDoesNotExist()
        rule.onNodeWithText("Buy data").assertDoesNotExist()
    }

    // The backend counts data in bytes: 20 GB in all, 12.5 GB left.
    private val gigabyte = BigDecimal(1L shl 30)
    /**
     * In bytes, the remaining amount is 12.5 × 1,073,741,824 = 13,421,772,800, which the cards are
     * expected to show as "12.5".
     */
    private val usage = Usage(
        usagesForCategory = listOf(
            UsageForCategory(category = UsageType.DATA, limit = gigabyte * BigDecimal(20), remaining = gigabyte * BigDecimal("12.5"))
        )
    )

    @Test
    fun loaded_details_show_the_remaining_data_and_the_buy_action() {
        // canBuyExtraSurf is set to true. The click on "Buy data" must reach onBuySurfClick
        // exactly once, with this subscription.
        showCard(subscription, Data.success(SubscriptionDetails(subscription, usage, canBuyExtraSurf = true)))
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
        rule.onNodeWithText("Data remaining").assertExists()
        rule.onNodeWithText("12.5").assertExists()
        rule.onNodeWithText("Buy data").performClick()
        assertEquals(listOf(subscription), boughtData)
    }

    @Test
    fun the_mobile_card_shows_the_remaining_data_of_its_details() {
        rule.setContent { MobileSubscription(SubscriptionDetails(subscription, usage)) }
        rule.onNodeWithText("12.5").assertExists()
        // Guards against a missing usage value being printed as the text "null".
        rule.onNodeWithText("null").assertDoesNotExist()
    }

    @Test
    fun a_subscription_closed_for_non_payment_is_reopened_only_with_the_feature_on() {
        // copy keeps every other field of the mock and changes only active and the reason, which
        // selects the non-payment state.
        val closed = subscription.copy(active = false, notActiveReason = NotActiveReason.NonPayment)
        showCard(closed, Data.success(SubscriptionDetails(closed)), reopenFeatureFlag = true)
        rule.onNodeWithText("The subscription is closed because of non-payment").assertExists()
        // onNode needs exactly one match, so the closed card may carry only a single clickable
        // node, the reopen action.
        rule.onNode(hasClickAction()).performClick()
        assertEquals(1, reopened)
    }

    @Test
    fun without_the_reopen_feature_a_closed_subscription_is_not_clickable() {
        val closed = subscription.copy(active = false, notActiveReason = NotActiveReason.NonPayment)
        showCard(closed, Data.success(SubscriptionDetails(closed)), reopenFeatureFlag = false)
        // With the flag off, no node may carry a click action at all, including the card itself.
        rule.onNode(hasClickAction()).assertDoesNotExist()
    }
}
