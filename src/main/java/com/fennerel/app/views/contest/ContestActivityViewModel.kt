/*
 * Sends a contest entry and loads the account's contact info for the contest screen. Results are
 * exposed through read-only LiveData backed by private mutable fields. Both calls run in
 * viewModelScope on the default dispatcher, so values are delivered with postValue rather than
 * setValue.
 */
package com.fennerel.app.views.contest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.ContestRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.ContestBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ContestActivityViewModel(
    private val contestRepository: ContestRepository,
    private val accountRepository: AccountRepository,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    private val _competitionAnswered = MutableLiveData<Event<Unit>>()
    val competitionAnswered: LiveData<Event<Unit>> get() = _competitionAnswered

    private val _contactInfo = MutableLiveData<ContactInfo>()
    val contactInfo: LiveData<ContactInfo> get() = _contactInfo

    fun postAnswer(name: String, phoneNumber: String, userMotivation: String) {
        viewModelScope.launch(context = dispatchers.default) {
            contestRepository.postContest(
                ContestBody(
                    name,
                    phoneNumber,
                    userMotivation
                )
            ).collect {
                // Each value the post flow emits, whatever its content, is wrapped in a fresh
                // Event so an observer can react once per submission.
                _competitionAnswered.postValue(Event(Unit))
            }
        }
    }

    fun getContactInfo() {
        viewModelScope.launch(context = dispatchers.default) {
            // Only the first emission is awaited and collection then stops; the contact info is
            // posted only from inside the whenSuccess block.
            accountRepository.getAccountContactInfo().first().whenSuccess {
                _contactInfo.postValue(it)
            }
        }
    }
}
