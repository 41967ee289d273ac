/*
 * Builds the row list for the prepaid top-up number picker and turns row taps into navigation
 * events. getItems assembles three groups in a fixed order: prepaid cards from the caller's
 * subscription array, one row for entering another number, and the numbers read from
 * PrepaidTopUpsRepository, followed by a 16-unit spacer. Each row's action lambda posts
 * NavDirections wrapped in Event to navigate, which the screen observes. Card and saved-number
 * rows lead to the categories screen, and the other-number row leads to the add-number screen.
 * showClearNumberDialog uses the same LiveData to open a confirmation dialog that can clear the
 * stored numbers and ask the caller to rebuild the list.
 */
package com.fennerel.app.views.refill

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.fennerel.app.core.dialogs.Actions
import com.fennerel.app.core.dialogs.TwoOptionsDialog
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.getNameOrID
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.prepaidTopUp.PrepaidTopUpsRepository

class PrepaidTopUpChooseNumberViewModel(
    private val prepaidTopUpsRepository: PrepaidTopUpsRepository,
    private val linksRepository: LinksRepository,
    private val dispatcher: AppDispatchers
) : BaseViewModel(linksRepository, dispatcher) {

    /**
     * Single outlet for every navigation this view model triggers; it starts as null, so observers
     * receive a null value before any row or dialog sets it.
     */
    private val _navigate: MutableLiveData<Event<NavDirections>?> = MutableLiveData(null)
    val navigate: LiveData<Event<NavDirections>?> = _navigate

    /**
     * Builds a fresh list on each call, so it can be called again to rebuild the rows after the
     * stored numbers change.
     */
    fun getItems(
        context: Context,
        prepaidSubscriptions: Array<Subscription>?,
        screenName: String,
        userId: String
    ): List<Any> {
        val items = mutableListOf<Any>()

        // add prepaid cards in the app
        items += GroupHeaderItem(titleString = context.getString(R.string.prepaid_refill_cards_in_app))

        // A null array is treated like an empty one, so both cases show the info banner instead of
        // card rows.
        val cards = prepaidSubscriptions.orEmpty().toList()
        if (cards.isEmpty()) {
            items += AlertBannerItem(
                context.getString(R.string.prepaid_refill_cards_in_app_info),
                AlertBannerType.INFO
            )
        } else {
            cards.forEach {
                // Mutates the caller's Subscription objects, setting groupId to 1 on each one
                // before its row is built.
                it.groupId = 1
                items += createPrepaidCardItem(it, screenName, userId)
            }
        }

        // add other number
        items += GroupHeaderItem(titleString = context.getString(R.string.prepaid_refill_other_number))
        items += createOtherNumberItem(context, screenName, userId)

        // add stored numbers
        items += GroupHeaderItem(titleString = context.getString(R.string.prepaid_refill_stored_numbers))
        // asReversed gives a reversed view, so the last stored number is listed first. The banner
        // branch runs only when the repository returns null, because forEach returns Unit; a
        // non-null empty list yields the header with no rows and no banner.
        prepaidTopUpsRepository.getSavedMobileNumbers()?.asReversed()?.forEach {
            items += createSavedNumberItem(it, screenName, userId)
        } ?: run {
            items += AlertBannerItem(
                context.getString(R.string.prepaid_refill_stored_numbers_info),
                AlertBannerType.INFO
            )
        }

        // add extra space at the end
        items += DynamicVerticalSpaceItem(16)
        return items
    }

    private fun createPrepaidCardItem(
        prepaidSubscription: Subscription,
        screenName: String,
        userId: String
    ): SimpleListDataItem {
        val title = prepaidSubscription.getNameOrID()
        // For example, alias and displayName both null gives no caption, while either one set
        // gives getDisplayNumber() as the caption under the getNameOrID title.
        val caption = if (prepaidSubscription.alias == null && prepaidSubscription.displayName == null) null else {
            prepaidSubscription.getDisplayNumber()
        }
        return SimpleListDataItem(
            title = title,
            caption = caption,
            action = {
                val id = prepaidSubscription.id
                val navDirections = PrepaidTopUpChooseNumberFragmentDirections
                    .actionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpCategoriesFragment(
                        userId,
                        screenName,
                        prepaidSubscription,
                        id
                    )
                _navigate.postValue(Event(navDirections))
            },
            groupId = 1
        )
    }

    private fun createOtherNumberItem(
        context: Context,
        screenName: String,
        userId: String
    ): SimpleListDataItem {
        return SimpleListDataItem(
            title = context.getString(R.string.prepaid_refill_refill_other_number),
            startIconColor = context.resolveColor(R.attr.primaryBodyColor),
            startIcon = R.drawable.ic_ladda.toDrawable(context),
            action = {
                val navDirections = PrepaidTopUpChooseNumberFragmentDirections
                    .actionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpAddNewNumberFragment(
                        userId, screenName
                    )
                _navigate.postValue(Event(navDirections))
            },
            groupId = 1
        )
    }

    private fun createSavedNumberItem(
        mobileNumber: String,
        screenName: String,
        userId: String
    ): SimpleListDataItem {
        // Same destination as a card row, but identified only by the raw number; the action's
        // other arguments are left at their defaults.
        return SimpleListDataItem(
            title = mobileNumber,
            action = {
                val navDirections = PrepaidTopUpChooseNumberFragmentDirections
                    .actionPrepaidTopUpChooseNumberFragmentToPrepaidTopUpCategoriesFragment(
                        userId = userId,
                        screenName = screenName,
                        mobileNumber = mobileNumber
                    )
                _navigate.postValue(Event(navDirections))
            },
            groupId = 1
        )
    }

    fun showClearNumberDialog(updateList: () -> Unit) {
        // Sets value directly rather than posting, so this must be called on the main thread, and
        // the dialog event is delivered at once.
        _navigate.value = Event(
            PrepaidTopUpChooseNumberFragmentDirections
                .actionPrepaidTopUpChooseNumberFragmentToConfirmationDialog(
                    TwoOptionsDialog(
                        R.string.prepaid_refill_stored_numbers_clear_dialog_title,
                        null,
                        R.string.prepaid_refill_stored_numbers_clear_dialog_cancel,
                        R.string.prepaid_refill_stored_numbers_clear_dialog_confirm,
                        negativeColor = true,
                        actions = object : Actions {
                            // Only the negative callback has an effect: it clears every saved
                            // number and then calls updateList so the caller can rebuild its rows
                            // through getItems.
                            override fun positive() = Unit
                            override fun negative() {
                                prepaidTopUpsRepository.clearSavedMobileNumbers()
                                updateList()
                            }
                        }
                    )
                )
        )
    }
}
