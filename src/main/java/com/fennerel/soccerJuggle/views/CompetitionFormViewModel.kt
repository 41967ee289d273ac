/*
 * Backs the competition form screen by submitting the user's entry as background work and by
 * loading the account's contact info. postAnswer hands the form fields to a CompetitionWorker
 * through WorkManager and then raises an Event on competitionAnswered. getContactInfo collects
 * results from the repository and publishes only the successful ones to contactInfo. The screen
 * observes these two LiveData fields.
 */
package com.fennerel.soccerJuggle.views

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fennerel.commonCore.Event
import com.fennerel.domain.account.ContactInfo
import com.fennerel.soccerJuggle.CompetitionWorker
import com.fennerel.soccerJuggle.di.GamesRepository
import kotlinx.coroutines.launch

class CompetitionFormViewModel(private val gamesRepository: GamesRepository) : ViewModel() {

    private val _competitionAnswered = MutableLiveData<Event<Unit>>()
    val competitionAnswered: LiveData<Event<Unit>> = _competitionAnswered

    private val _contactInfo = MutableLiveData<ContactInfo>()
    val contactInfo: LiveData<ContactInfo> = _contactInfo

    fun postAnswer(name: String, phoneNumber: String, userMotivation: String, campaignType: String?, context: Context) {
        // The worker reads these values by key, so a key renamed on one side arrives as a missing
        // value on the other. A null campaignType is passed as a null entry.
        val inputData = workDataOf(
                "nameKey" to name,
                "phoneNumberKey" to phoneNumber,
                "userMotivationKey" to userMotivation,
                "campaignType" to campaignType
        )
        val workRequest = OneTimeWorkRequestBuilder<CompetitionWorker>()
                .setInputData(inputData)
                .build()

        WorkManager.getInstance(context)
                .enqueue(workRequest)
        // Posted straight after enqueue, before the work runs, so it means the request was queued,
        // not that the entry was delivered.
        _competitionAnswered.postValue(Event(Unit))
    }

    fun getContactInfo() {
        viewModelScope.launch {
            // Each call starts a new collector that runs until the flow ends or viewModelScope is
            // cancelled. Failed results are ignored, so contactInfo keeps its previous value.
            gamesRepository.getAccountContactInfo().collect {
                if (it.isSuccess()) {
                    _contactInfo.postValue(it.requireSuccess())
                }
            }
        }
    }
}
