/*
 * Drives a screen for editing a subscription's alias: getViews builds a list of display items and
 * posts it to views for rendering. A shared text watcher records each edit and posts to confetti
 * when the text matches a resource word. The save button calls saveAlias only when the edit
 * differs from the stored alias. saveAlias posts loading, calls changeAlias on the io dispatcher,
 * then stores the result locally and posts success, or posts the error. Because createViews reads
 * dataChange's current value, calling getViews again after a failure adds an error banner and, for
 * HTTP status 488, swaps the save button for a link button.
 */
package com.fennerel.app.views.alias

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.ButtonRowItem
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.LinkKey
import com.fennerel.domain.TextInputItem
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.displayNumber
import com.fennerel.domain.api.nameOrID
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AliasViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val dispatcher: AppDispatchers,
    private val stringsRepository: StringsRepository,
    linksRepository: LinksRepository,
    private val themedContext: ThemedContext
) : BaseViewModel(linksRepository, dispatcher) {

    /**
     * Holds the text being edited across rebuilds; it is null until createViews seeds it from the
     * stored name, and the watcher then updates it on every edit.
     */
    private var alias: String? = null

    //
    // Exposed properties
    //

    private val _dataChange = MutableLiveData<Data<String>>()
    /**
     * Carries the save state: loading, then either success with the name now in effect or error
     * with the throwable.
     */
    var dataChange: LiveData<Data<String>> = _dataChange

    private var _confetti = MutableLiveData<String>()
    val confetti: LiveData<String> = _confetti

    private var _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    //
    // Private properties
    //

    private var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s.toString().also {
                // A match only triggers confetti; the alias is recorded whether or not it matches.
                if (aliasDelightProxy(it)) _confetti.postValue(it)
                this@AliasViewModel.alias = it
            }
        }
    }

    //
    // Private functions
    //

    private fun saveAlias(subscription: Subscription, alias: String) {
        // Loading is posted before the coroutine starts, so observers see it even if the request
        // takes a while.
        _dataChange.postValue(Data.loading())
        viewModelScope.launch(dispatcher.io) {
            // Every emitted response is handled; on success an empty alias counts as a deletion
            // and any other text as an update.
            subscriptionRepository.changeAlias(subscription.id, alias).collect {
                when (it) {
                    is ApiResponse.Success -> if (alias.isEmpty()) onDeletedAlias(subscription) else onUpdatedAlias(subscription, alias)
                    is ApiResponse.Error -> _dataChange.postValue(Data.error(it.error))
                }
            }
        }
    }

    private fun onDeletedAlias(subscription: Subscription) {
        // After a deletion, the locally saved name falls back to displayName, or to displayNumber
        // when displayName is null, and that name is what success carries.
        val navn = subscription.displayName ?: subscription.displayNumber
        subscriptionRepository.saveAlias(subscription.id, navn)
        _dataChange.postValue(Data.success(navn))
    }

    private fun onUpdatedAlias(subscription: Subscription, alias: String) {
        subscriptionRepository.saveAlias(subscription.id, alias)
        _dataChange.postValue(Data.success(alias))
    }

    /**
     * Prefers the locally saved alias and falls back to nameOrID when none is stored.
     */
    private fun getSessionAlias(subscription: Subscription) =
        subscriptionRepository.getAlias(subscription.id) ?: subscription.nameOrID

    //
    //  View builders
    //

    private fun createViews(
        subscription: Subscription,
        stringsRepository: StringsRepository
    ): List<Any> {
        return mutableListOf<Any>().apply {
            add(GroupHeaderItem(titleString = stringsRepository.getString(R.string.subscription_details_alias_header)))
            add(DynamicVerticalSpaceItem(12))
            val navn = getSessionAlias(subscription)

            // The field shows the edit in progress if there is one, otherwise the stored name, so
            // a rebuild after an error keeps the user's text.
            add(TextInputItem(this@AliasViewModel.alias ?: navn, stringsRepository.getString(R.string.subscription_details_displayname), 25, watcher, 2))
            // Seeding only once means the save check compares against the shown name rather than
            // null.
            if(this@AliasViewModel.alias == null) this@AliasViewModel.alias = navn
            add(DynamicVerticalSpaceItem(16))

            // Reads the LiveData value directly at build time, so a state that was posted but not
            // yet dispatched is not seen.
            val hasError = _dataChange.value?.isError() == true

            if (hasError) {
                val errorMessage = getErrorMessage(_dataChange.value?.error)
                add(AlertBannerItem(message = errorMessage, type = AlertBannerType.ERROR))
                add(DynamicVerticalSpaceItem(32))
            }

            // The safe cast yields null for errors that are not HTTP errors, and those keep the
            // save button.
            val http = _dataChange.value?.error as? HttpException
            if (hasError && http?.code() == 488) {
                val buttonRegister = ButtonRowItem(
                    stringsRepository.getString(R.string.subscription_details_alias_button_register_prepaid),
                    ButtonStyle.FennerelButtonNotFilled,
                    true,
                    onClickListener = { fetchAndNavigateToLink(LinkKey.PREPAID_REFILL_REGISTER) }
                )
                add(buttonRegister)
            } else {
                // Example: stored "Work", field cleared to "" gives "" != "Work", so saveAlias
                // runs with "" and onDeletedAlias restores the default name; if the text is
                // unchanged, nothing is sent.
                val buttonSave = ButtonRowItem(
                    stringsRepository.getString(R.string.save),
                    ButtonStyle.FennerelButtonFilledPurple,
                    true,
                    onClickListener = {
                        if (alias != getSessionAlias(subscription)) saveAlias(subscription, alias ?: "")
                    }
                )
                add(buttonSave)
            }
        }
    }

    //
    //  Public functions
    //

    fun getViews(subscription: Subscription) {
        // The list is built on the caller's thread and delivered through postValue.
        _views.postValue(createViews(subscription, stringsRepository))
    }

    //
    // Util methods
    //

    private fun aliasDelightProxy(message: String): Boolean {
        // Compares the text with each array entry, ignoring case, and returns at the first match.
        themedContext.context.resources.getStringArray(R.array.alias_words_proxy).forEach {
            if (it.equals(message, true)) return true
        }
        return false
    }

    private fun getErrorMessage(t: Throwable?): String {
        // A null throwable or one that is not an HttpException gets the general message, and so
        // does any HTTP code other than 488.
        return (t as? HttpException)?.let {
            when (it.code()) {
                488 -> stringsRepository.getString(R.string.subscription_details_alias_error_unregistered_prepaid)
                else -> stringsRepository.getString(R.string.subscription_details_alias_error_general)
            }
        } ?: stringsRepository.getString(R.string.subscription_details_alias_error_general)
    }
}
