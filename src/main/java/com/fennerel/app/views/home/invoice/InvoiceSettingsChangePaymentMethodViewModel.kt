/*
 * Builds the row items for a screen that changes an invoice's payment method, and submits the
 * change. getViews picks a row builder by payment method and posts the rows to views. For
 * AUTOGIRO_SMS, the first build fetches the account's contact number and then builds again. The
 * text watcher, validateNumber and getContactInfo all rebuild through getViews, so getViews must
 * run once before them, or selectedPaymentMethod!! throws. The entered number, bankIndex and the
 * chosen method feed confirmSettingsChange, which reports loading, then error or success, through
 * dataChange.
 */
package com.fennerel.app.views.home.invoice

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.v2.R
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.utils.extensions.msisdnToDisplayNumber
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.views.login.validatePhoneNumber
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.domain.SettingUpdate
import com.fennerel.domain.TextInputItem
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InvoiceSettingsChangePaymentMethodViewModel(
    val themedContext: ThemedContext,
    val invoiceRepository: InvoiceRepository,
    val dispatchers: AppDispatchers,
    val stringsRepository: StringsRepository,
    val accountRepository: AccountRepository,
    val tracker: AnalyticService
) : ViewModel() {

    /**
     * Rows of mixed item types (headers, text, banners, inputs). The renderer must handle each
     * item class these builders emit.
     */
    private val _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    /**
     * Receives loading first, then one error or success value for each response the update flow
     * emits.
     */
    private val _dataChange = MutableLiveData<Data<Void>>()
    val dataChange: LiveData<Data<Void>> = _dataChange

    /**
     * Enabled whenever the number text is non-empty; whether it is a valid number is checked only
     * later, in validateNumber.
     */
    private val _isButtonEnabled = MutableLiveData<Boolean>()
    val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled

    /**
     * The bank row's action emits here with tryEmit, and its return value is ignored.
     */
    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()

    /**
     * Sent as bankId in the update; this class never assigns it, so the caller must set it after a
     * bank is chosen.
     */
    var bankIndex: String? = null
    var selectedPaymentMethod: PaymentMethodWithCost? = null
    /**
     * Set by validateNumber and consumed by the next SMS row build, which clears it after placing
     * it in the input row.
     */
    var errorMessage: String? = null

    /**
     * Current phone text. It is prefilled from account contact info, updated by the watcher and
     * sent as msisdn.
     */
    private var number: String? = null
    /**
     * While true, an AUTOGIRO_SMS build fetches contact info instead of building rows. It becomes
     * false once that fetch coroutine starts.
     */
    private var shouldRequestContact = true

    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Rebuilds only when an error is set and the text actually changed. For example, if
            // "070" was rejected and the user types "0701", the rows are rebuilt without the
            // error. Banks are passed as null because SMS rows do not use them.
            if (errorMessage != null && number != s.toString()) {
                number = s.toString()
                errorMessage = null
                getViews(selectedPaymentMethod!!, null)
            }
            // Stored on every change, not only in the rebuild branch, so validateNumber and
            // confirmSettingsChange always see the latest text.
            number = s.toString()
            _isButtonEnabled.postValue(s.toString().isNotEmpty())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    fun getViews(
        selectedPaymentMethod: PaymentMethodWithCost,
        banks: Array<Bank>?,
        selectedBank: Bank? = null,
    ) {
        // Kept so that later rebuilds from the watcher, validateNumber and getContactInfo reuse
        // the same method.
        this.selectedPaymentMethod = selectedPaymentMethod
        val views = createViewsForSetting(selectedPaymentMethod, banks, selectedBank)
        // postValue is used because getViews is also called from the IO coroutine in
        // getContactInfo.
        _views.postValue(views)
    }

    private fun createViewsForSetting(
        selectedPaymentMethod: PaymentMethodWithCost,
        banks: Array<Bank>?,
        selectedBank: Bank?
    ): List<Any> {
        val list = mutableListOf<Any>()
        when (selectedPaymentMethod.method) {
            InvoicePaymentMethod.PAPER -> {
                list.addAll(createPaperRows(selectedPaymentMethod))
            }

            InvoicePaymentMethod.AUTOGIRO_PAPER -> {
                list.addAll(createAutogiroWithPaperRows(selectedPaymentMethod))
            }

            InvoicePaymentMethod.EINVOICE -> {
                list.addAll(createEInvoiceRows(banks, selectedPaymentMethod, selectedBank))
            }

            InvoicePaymentMethod.AUTOGIRO_SMS -> {
                // On the first SMS build this returns an empty list, so empty rows are posted.
                // getContactInfo then calls getViews again, and that second build adds the rows.
                if (shouldRequestContact) {
                    getContactInfo()
                } else {
                    list.addAll(createSmsRows(selectedPaymentMethod))
                }
            }
            else -> {
                // Any method without a builder shows only an error banner.
                list.add(
                    AlertBannerItem(
                        message = stringsRepository.getString(R.string.something_wrong),
                        type = AlertBannerType.ERROR
                    )
                )
            }
        }
        return list
    }

    private fun createSmsRows(selectedPaymentMethod: PaymentMethodWithCost): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.add(
            GroupHeaderItem(
                titleResId = R.string.invoices_settings_new_payment_and_delivery
            )
        )
        list.add(getNewPaymentMethodRowItem(selectedPaymentMethod))
        list.add(
            GroupHeaderItem(
                titleResId = R.string.invoice_settings_switch_payment_contact_number
            )
        )
        list.add(
            TextItem(
                R.string.invoice_settings_switch_payment_contact_number_info,
                gravity = Gravity.START,
                style = R.style.Body1,
            )
        )
        list.add(DynamicVerticalSpaceItem(16))
        // The prefilled number and the current error go into the input, and the watcher feeds
        // edits back into this ViewModel.
        list.add(
            TextInputItem(
                number,
                stringsRepository.getString(R.string.invoice_settings_switch_payment_msisdn_placeholder),
                12,
                watcher,
                2,
                errorMessage
            )
        )

        // After this, errorMessage is null, so an error appears in one build only unless
        // validateNumber sets it again.
        errorMessage = null
        return list
    }

    private fun createPaperRows(selectedPaymentMethod: PaymentMethodWithCost): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.add(
            GroupHeaderItem(
                titleResId = R.string.invoices_settings_new_payment_and_delivery
            )
        )
        list.add(getNewPaymentMethodRowItem(selectedPaymentMethod))
        list.add(
            AlertBannerItem(
                message = stringsRepository.getString(R.string.invoice_settings_switch_payment_warning_additional_cost),
                type = AlertBannerType.INFO
            )
        )
        return list
    }

    private fun createAutogiroWithPaperRows(selectedPaymentMethod: PaymentMethodWithCost): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.add(
            GroupHeaderItem(
                titleResId = R.string.invoices_settings_new_payment_and_delivery
            )
        )
        list.add(getNewPaymentMethodRowItem(selectedPaymentMethod))
        list.add(
            AlertBannerItem(
                message = stringsRepository.getString(R.string.invoices_settings_info_additional_cost),
                type = AlertBannerType.INFO
            )
        )
        return list
    }

    private fun getNewPaymentMethodRowItem(
        selectedPaymentMethod: PaymentMethodWithCost
    ): SimpleListDataItem {
        // The title is null when getPaymentMethodRes returns null for this method.
        val newPaymentMethodText =
            getPaymentMethodRes(selectedPaymentMethod.method)?.let { stringsRepository.getString(it) }
        val newPaymentMethodDescriptionText =
            getPaymentMethodWithCostDetailsOrNull(stringsRepository, selectedPaymentMethod)
        return SimpleListDataItem(
            title = newPaymentMethodText,
            caption = newPaymentMethodDescriptionText,
            captionStyle = R.style.Body1,
            captionColor = themedContext.context.resolveColor(R.attr.secondaryBodyColor),
            showEndIcon = false
        )
    }

    private fun createEInvoiceRows(
        banks: Array<Bank>?,
        selectedPaymentMethod: PaymentMethodWithCost,
        selectedBank: Bank? = null
    ): MutableList<Any> {
        val list = mutableListOf<Any>()
        list.add(
            GroupHeaderItem(
                titleResId = R.string.invoices_settings_new_payment_and_delivery
            )
        )
        list.add(getNewPaymentMethodRowItem(selectedPaymentMethod))
        list.add(
            GroupHeaderItem(
                titleResId = R.string.invoice_settings_select_your_bank
            )
        )
        list.add(
            TextItem(
                R.string.invoice_settings_switch_payment_bank_info,
                gravity = Gravity.START,
                style = R.style.Body2,
            )
        )
        // Shows the selected bank's name in the primary color, or a placeholder in the secondary
        // color when no bank is selected. Tapping it logs the step-2 event and navigates to bank
        // selection with the banks array, which may be null.
        val bankRowItem = SimpleListDataItem(
            startIcon = R.drawable.ic_bank.toDrawable(themedContext.context),
            title = selectedBank?.name ?: stringsRepository.getString(R.string.invoice_settings_switch_payment_selectbox_placeholder),
            titleColor = themedContext.context.resolveColor(
                if (selectedBank != null) R.attr.primaryBodyColor else R.attr.secondaryBodyColor
            ),
            showEndIcon = true,
            action = {
                InvoicesEvents.invoiceChangePaymentMethodStep2().sendTo(tracker)
                _navigation.tryEmit(InvoiceSettingsChangePaymentMethodFragmentDirections.actionInvoiceSettingsChangePaymentMethodFragmentToSelectBankFragment(banks))
            }
        )
        list.add(bankRowItem)
        return list
    }

    fun confirmSettingsChange(
        setting: InvoiceSetting,
        selectedPaymentMethod: InvoicePaymentMethod
    ) {
        // Loading is set before the request starts, so observers see it before the result. Each
        // result the repository flow emits is mapped to error or success.
        _dataChange.value = Data.loading()
        viewModelScope.launch(dispatchers.io) {
            // bankIndex and number are sent as they stand, null included, for every method; the
            // server receives both even when the method uses neither.
            invoiceRepository.updateInvoiceSetting(
                setting.id,
                SettingUpdate(
                    paymentMethod = selectedPaymentMethod.value,
                    bankId = bankIndex,
                    msisdn = number
                )
            ).collect { result ->
                when (result) {
                    is ApiResponse.Error -> _dataChange.postValue(Data.error(result.error))
                    is ApiResponse.Success -> _dataChange.postValue(Data.success())
                }
            }
        }
    }

    /**
     * Only the SMS flow calls this; on failure it sets errorMessage and rebuilds, so the input
     * shows the error once.
     */
    fun validateNumber(setting: InvoiceSetting, selectedPaymentMethod: PaymentMethodWithCost) {
        if (validatePhoneNumber(number)) {
            confirmSettingsChange(setting, selectedPaymentMethod.method)
        } else {
            errorMessage =
                stringsRepository.getString(R.string.invoice_settings_switch_payment_error_invalid_msisdn)
            getViews(selectedPaymentMethod, null)
        }
    }

    private fun getContactInfo() {
        // shouldRequestContact is cleared inside the coroutine, so the follow-up getViews call
        // builds the SMS rows instead of fetching again.
        viewModelScope.launch(dispatchers.io) {
            shouldRequestContact = false
            // Only the first emission of the contact info flow is read. If it is not a success,
            // number keeps its previous value.
            accountRepository.getAccountContactInfo().first().whenSuccess {
                // The button state follows the prefilled number, so it starts enabled only if a
                // phone number was found and converted.
                number = it.phone?.msisdnToDisplayNumber()
                _isButtonEnabled.postValue(!number.isNullOrEmpty())
            }
            // Runs whether or not the fetch succeeded, so the SMS rows always appear, with an
            // empty input if no number was found.
            getViews(selectedPaymentMethod!!, null)
        }
    }
}
