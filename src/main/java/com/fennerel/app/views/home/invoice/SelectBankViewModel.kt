/*
 * Turns the bank array into list rows, with one header followed by one row per bank, and exposes
 * the rows and the chosen bank id as LiveData. Each row's action captures its own bank and posts
 * that bank's id, which the fragment observes.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fennerel.app.v2.R
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.Bank
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.StringsRepository

class SelectBankViewModel(val themedContext: ThemedContext, val stringsRepository: StringsRepository) : ViewModel() {

    private val _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>>
        get() {
            return _views
        }

    /**
     * This holds no value until a row is tapped, so a new observer does not fire on a fresh
     * screen.
     */
    private val _bankId = MutableLiveData<String>()
    val bankId: LiveData<String>
        get() {
            return _bankId
        }

    fun getViews(banks: Array<Bank>?) {
        val result = createViewsForBanks(banks)
        // postValue delivers on the main thread later, and if several posts arrive before
        // delivery, only the last one is kept.
        _views.postValue(result)
    }

    private fun createViewsForBanks(banks: Array<Bank>?): List<Any> {
        val result = mutableListOf<Any>()

        result.add(
            GroupHeaderItem(
                R.string.invoice_settings_select_your_bank
            )
        )

        // A null or empty array produces a list that contains only the header.
        banks?.forEach { bank ->
            result.add(
                SimpleListDataItem(
                    title = bank.name,
                    action = {
                        _bankId.postValue(bank.id)
                    }
                )
            )
        }

        return result
    }
}
