/*
 * Builds the rows for a screen that shows an invoice setting's current payment method and the
 * methods available to switch to, and publishes them through LiveData. getViews turns the optional
 * array into a list, hands it to createViewsForSetting and posts the result with postValue, so it
 * may be called off the main thread and observers receive it later on the main thread. The rows
 * always come in one order: a header, the current method, a second header, one row per available
 * method, then an info banner.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.StringsRepository

class InvoiceSettingsSelectPaymentMethodViewModel(
    val themedContext: ThemedContext,
    val invoiceRepository: InvoiceRepository,
    val dispatchers: AppDispatchers,
    val stringsRepository: StringsRepository,
    val tracker: AnalyticService
): ViewModel() {

    private val _views: MutableLiveData<List<Any>> = MutableLiveData()

    val views: LiveData<List<Any>> = _views;

    /**
     * A null array becomes an empty list, so the screen still gets both headers, the
     * current-method row and the banner.
     */
    fun getViews(setting: InvoiceSetting, paymentMethods: Array<PaymentMethodWithCost>?) {
        val paymentMethodss = paymentMethods?.toList() ?: listOf()

        _views.postValue(createViewsForSetting(setting, paymentMethodss))
    }

    private fun createViewsForSetting(setting: InvoiceSetting, paymentMethods: List<PaymentMethodWithCost>): List<Any> {
        val views = arrayListOf<Any>()
        views.add(GroupHeaderItem(R.string.invoices_settings_current_payment_method))
        // When getPaymentMethodRes yields null, no string is fetched and the title is null; the
        // caption comes from the setting's paymentMethodWithCost, while the title uses the
        // separate paymentMethod field.
        views.add(SimpleListDataItem(title = getPaymentMethodRes(setting.paymentMethod)?.let { stringsRepository.getString(it) }, caption = getPaymentMethodWithCostDetailsOrNull(stringsRepository, setting.paymentMethodWithCost), captionStyle = R.style.Body1, captionColor = themedContext.context.resolveColor(R.attr.secondaryBodyColor), showEndIcon = false))

        views.add(GroupHeaderItem(R.string.invoices_settings_available_payment_methods))
        paymentMethods.forEach {
            // Each available method gets one row, in array order, with the flag from
            // isPaymentMethodNotSelectable passed as the second argument.
            views.add(InvoicePaymentMethodRow(it, isPaymentMethodNotSelectable(setting, it.method), 1, true))
        }
        views.add(AlertBannerItem(stringsRepository.getString(R.string.invoices_settings_switch_to_autogiro_info), AlertBannerType.INFO))
        return views
    }

    /**
     * Both lists must match: with a current method of SMS, AUTOGIRO_PAPER gives true and PAPER
     * gives false; with a current AUTOGIRO method, every candidate gives false. The current method
     * is read from paymentMethodWithCost, not paymentMethod.
     */
    private fun isPaymentMethodNotSelectable(setting: InvoiceSetting, method: InvoicePaymentMethod): Boolean {
        return listOf(InvoicePaymentMethod.PAPER,InvoicePaymentMethod.EINVOICE, InvoicePaymentMethod.SMS).contains(setting.paymentMethodWithCost.method) && listOf(InvoicePaymentMethod.AUTOGIRO_SMS,InvoicePaymentMethod.AUTOGIRO_PAPER, InvoicePaymentMethod.AUTOGIRO_EINVOICE).contains(method)
    }
}
