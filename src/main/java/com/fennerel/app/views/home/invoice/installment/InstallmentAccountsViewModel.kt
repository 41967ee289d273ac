/*
 * Loads the invoices of each account in the given invoice settings and publishes the combined
 * result on a shared flow. init starts a coroutine on the io dispatcher that fetches each
 * account's invoices in turn, then emits once according to the first account's result.
 * getInitialContent later reads the latest emitted value to build a loading-state item for the
 * first account.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.InvoiceSettings
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import com.fennerel.repository.utils.toSuccessData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first

class InstallmentAccountsViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val invoiceRepository: InvoiceRepository,
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * Null is the empty state, emitted when the settings hold no accounts.
     */
    private val _accountsFlow = createSharedFlowCacheLast<Data<List<InvoiceAccountsContent>>?>()
    val accountsFlow: SharedFlow<Data<List<InvoiceAccountsContent>>?> = _accountsFlow

    fun init(invoiceSettings: InvoiceSettings?) {
        getAccounts(invoiceSettings)
    }

    private fun getAccounts(invoiceSettings: InvoiceSettings?) {
        viewModelScope.launch(dispatchers.io) {
            // No settings or no accounts: publish an empty state instead of loading invoices
            if (invoiceSettings?.settings.isNullOrEmpty()) {
                _accountsFlow.tryEmit(null)
                return@launch
            }

            // Accounts load one after another, and first() keeps only the first emission of each
            // repository flow, so later updates are not picked up.
            val accounts = invoiceSettings.settings?.map { account ->
                val invoicesOnAccountFlow = invoiceRepository.getInvoicesOnAccount(account.id)
                val invoicesData = invoicesOnAccountFlow.first().toData()
                InvoiceAccountsContent(account, invoicesData)
            } ?: return@launch


            // Only the first account's invoice result decides what is published: success emits
            // every account, including ones whose own load failed, error emits a single error, and
            // anything else emits nothing.
            accounts.firstOrNull()?.invoices?.apply {
                whenSuccess {
                    _accountsFlow.tryEmit(accounts.toSuccessData())
                }
                whenError {
                    // A new Error is sent rather than the first account's own error.
                    _accountsFlow.tryEmit(Data.error(Error()))
                }
            }
        }
    }

    /**
     * If nothing or null was emitted, both the account and the wrapped invoice list are null.
     */
    fun getInitialContent() = InvoiceAccountsContent(
        account = _accountsFlow.latestOrNull()?.data?.first()?.account,
        invoices = Data.loading(_accountsFlow.latestOrNull()?.data?.first()?.invoices?.data)
    )

    data class InvoiceAccountsContent(
        val account: InvoiceSetting?,
        val invoices: Data<List<Invoice>>
    )

}
