/*
 * Builds the list shown on the finance-invoice screen and tracks how many unpaid invoices the user
 * has not yet viewed. getFinanceInvoices posts a loading state, then collects repository responses
 * on the io dispatcher and turns each success into a mixed item list through getItems. getItems
 * also passes the unpaid invoices to the viewed-invoices repository and keeps the result in
 * activeInvoices. refreshViewedInvoices then narrows activeInvoices to drive the badge and count
 * LiveData. The support rows act through navigation helpers inherited from BaseViewModel.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.home.invoice.InvoicePagerFragmentDirections
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.InvoiceItem
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.LinkKey
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.fennerel_finance.FinanceInvoices
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.ViewedFinanceInvoicesRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus

import kotlinx.coroutines.launch

class FinanceInvoiceViewModel(
    val invoiceRepository: InvoiceRepository,
    linksRepository: LinksRepository,
    private val stringsRepository: StringsRepository,
    private val dispatcher: AppDispatchers,
    private val viewedFinanceInvoicesRepository: ViewedFinanceInvoicesRepository,
    private val themedContext: ThemedContext,
) : BaseViewModel(linksRepository, dispatcher) {

  /**
   * Holds a list typed Any because it mixes domain invoices with page item types; financeInvoices
   * is this same object, so its declared type is MutableLiveData.
   */
  private val _financeInvoices: MutableLiveData<Data<List<Any>>> = MutableLiveData()
  val financeInvoices = _financeInvoices

  private val _shouldShowBadge = MutableLiveData<Boolean>()
  val shouldShowBadge: LiveData<Boolean> = _shouldShowBadge

  private val _notViewedFinanceInvoices = MutableLiveData<Int>()
  val notViewedFinanceInvoices: LiveData<Int> = _notViewedFinanceInvoices

  /**
   * Unpaid invoices still counted as not viewed; getItems sets it and refreshViewedInvoices
   * narrows it, so both read and write this shared state.
   */
  private var activeInvoices: List<InvoiceItem> = emptyList()

  /**
   * LOADING is posted before the coroutine starts, so observers see it at once. Every Success
   * emitted by the flow rebuilds the whole list, an Error posts ERROR with its error, and any
   * other response is ignored. ignoreCache is passed straight to the repository.
   */
  fun getFinanceInvoices(ignoreCache: Boolean = false) {
    _financeInvoices.postValue(Data(DataStatus.LOADING))
    viewModelScope.launch(dispatcher.io) {
      invoiceRepository.getFinanceInvoices(ignoreCache).collect {
        if (it is ApiResponse.Success) {
          _financeInvoices.postValue(
              Data(
                  DataStatus.SUCCESS,
                  getItems(it.body),
              ))
        } else if (it is ApiResponse.Error) {
          _financeInvoices.postValue(Data(DataStatus.ERROR, null, it.error))
        }
      }
    }
  }

  /**
   * Output order is: empty state if any, unpaid invoices, support section, paid section, spacer.
   * Example: a finance customer with two unpaid invoices, one paid invoice and a current debt gets
   * 2 invoices, a header, 3 support rows, a header, 1 paid invoice and a spacer, 9 items in all.
   * Invoices with any other status go in neither list.
   */
  private fun getItems(financeInvoices: FinanceInvoices): List<Any> {
    val items = mutableListOf<Any>()

    val invoicesPaid = financeInvoices.invoices.filter {
      it.status == InvoiceStatus.DONE
    }

    val invoicesNotPaid = financeInvoices.invoices.filter { it.status == InvoiceStatus.NOT_DONE }

    //Empty or error scenevios first
    if (!financeInvoices.isFinanceCustomer) {
      items.add(
          EmptyStateItem(
              imageRes = R.drawable.ic_exclamation,
              titleTextRes = R.string.invoices_finance_error_not_customer_title,
              bodyTextRes = R.string.invoices_finance_error_not_customer_info,
          ))
    } else if (financeInvoices.invoices.isEmpty()) {
      items.add(
          EmptyStateItem(
              imageRes = R.drawable.ic_tab_invoice,
              titleTextRes = R.string.invoices_finance_error_invoice_incoming_title,
              bodyTextRes = R.string.invoices_finance_error_invoice_incoming_info,
          ))
    }

    items.addAll(invoicesNotPaid)

    // This runs on the io thread inside collect. The list returned by update seeds activeInvoices,
    // and the refresh then drops the viewed invoices and posts the badge values.
    activeInvoices = viewedFinanceInvoicesRepository.update(invoicesNotPaid)
    refreshViewedInvoices()

    val primaryBodyColor = themedContext.context.resolveColor(R.attr.primaryBodyColor)

    // Here we add the support section
    if (financeInvoices.isFinanceCustomer && financeInvoices.invoices.isNotEmpty()) {
      //Adding support variables to support section
      items.add(
          GroupHeaderItem(
              titleResId = R.string.invoices_finance_support_title,
          ))

      // The debt row is left out when currentDebt is null. Otherwise it shows the debt with two
      // decimals and a "kr" suffix.
      financeInvoices.currentDebt?.let {
        items.add(
            SimpleListDataItem(
                startIcon = R.drawable.ic_letter.toDrawable(context = themedContext.context),
                startIconColor = primaryBodyColor,
                title = stringsRepository.getString(R.string.invoices_finance_current_debt_total),
                detail = "${
                it.toString(decimals = 2)
                } kr",
                showEndIcon = false,
                addDivider = true,
            ))
      }
      //Adding support variables to support section
      items.add(
          SimpleListDataItem(
              startIcon = R.drawable.ic_info_new.toDrawable(context = themedContext.context),
              startIconColor = primaryBodyColor,
              title = stringsRepository.getString(R.string.invoices_finance_einvoice_readmore),
              showEndIcon = true,
              action = {
                openEInvoiceInfo()
              },
              addDivider = true,
          ))

      //Adding support variables to support section
      items.add(
          SimpleListDataItem(
              startIcon = R.drawable.ic_question.toDrawable(context = themedContext.context),
              startIconColor = primaryBodyColor,
              title = stringsRepository.getString(R.string.invoices_list_invoice_help),
              showEndIcon = true,
              action = {
                fetchAndNavigateToLink(
                    linkKey = LinkKey.MTSE_FINANCE_INVOICE_SUPPORT,
                )
              },
              addDivider = false,
          ))

    }

    // Here we add the "other invoices" section
    if (!invoicesPaid.isNullOrEmpty()) {
      items.add(
          GroupHeaderItem(
              titleResId = R.string.invoices_list_section_other_title,
          ))

      // Sets groupId on the paid invoice objects themselves before they are added, and only when
      // there is at least one paid invoice.
      invoicesPaid.forEach { it.groupId = 1 }
    }

    // When there are no paid invoices, this adds nothing and no header precedes it.
    items.addAll(invoicesPaid)

    //Adding space to not cut off on bottom
    items.add(
        DynamicVerticalSpaceItem(
            dp = 32,
        ))

    return items
  }

  private fun openEInvoiceInfo() {
    navigateToFragmentDirection(
        InvoicePagerFragmentDirections.actionInvoiceFragmentToEInvoiceInfoFragmente())
  }

  /**
   * The method is public, so it can be called again later to re-check which invoices have been
   * viewed. The badge shows while any remain, and the count equals the number left. postValue lets
   * this run off the main thread.
   */
  fun refreshViewedInvoices() {
    activeInvoices = viewedFinanceInvoicesRepository.removeViewedInvoices(activeInvoices)
    _shouldShowBadge.postValue(activeInvoices.isNotEmpty())
    _notViewedFinanceInvoices.postValue(activeInvoices.size)
  }
}
