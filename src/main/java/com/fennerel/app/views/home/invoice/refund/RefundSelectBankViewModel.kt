/*
 * Backs the refund bank picker. `state` emits the given banks array once, `textState` emits the
 * screen title once, and `bankClicked` pushes the chosen bank into the `bank` shared flow for its
 * collectors.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.lifecycle.ViewModel
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.Bank
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

class RefundSelectBankViewModel(
    banks: Array<Bank>,
    stringsRepository: StringsRepository
) :
    ViewModel() {
    var bank: MutableSharedFlow<Bank> = createSharedFlowNoCache()

    val state = flow { emit(banks) }
    val textState = flow { emit(stringsRepository.getString(R.string.repayment_bankaccount_bank_title)) }

    fun bankClicked(bank: Bank) {
        this.bank.tryEmit(bank)
    }
}
