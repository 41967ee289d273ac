/*
 * Background job that submits a football-game contest entry taken from its input data. doWork
 * builds a ContestBody with parseInput, posts it through the injected repository and collects the
 * reply with ResponseCollector, so an error response throws and turns into a retry.
 */
package com.fennerel.soccerJuggle

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.fennerel.domain.api.ContestBody
import com.fennerel.soccerJuggle.di.GamesRepository
import com.fennerel.soccerJuggle.di.soccerJuggleModule
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules

internal class CompetitionWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params),
    KoinComponent {

    /**
     * inject is lazy, so the lookup happens at first use in doWork, after init has loaded the
     * module that provides it.
     */
    private val gamesRepository: GamesRepository by inject()

    init {
        // Load the soccer juggle Koin module
        loadKoinModules(soccerJuggleModule)
    }

    override suspend fun doWork(): Result {
        val contestBody = parseInput()
        // Input data is the same on every attempt, so missing fields end the work with failure
        // instead of a retry.
        if (contestBody == null) {
            return Result.failure()
        }

        return try {
            val campaignType = inputData.getString(campaignTypeKey) ?: "Football Game unknown"
            gamesRepository.postFootballGameContest(contestBody, campaignType).collect(ResponseCollector)
            Result.success()
        } catch (e: Throwable) {
            return Result.retry()
        }
    }

    /**
     * Returns null if any of the three required keys is absent; the campaign type is optional and
     * read in doWork.
     */
    private fun parseInput(): ContestBody? {
        val name = inputData.getString(nameKey) ?: return null
        val phoneNumber = inputData.getString(phoneNumberKey) ?: return null
        val userMotivation = inputData.getString(userMotivationKey) ?: return null
        return ContestBody(name, phoneNumber, userMotivation)
    }

    companion object {
        const val nameKey = "nameKey"
        const val phoneNumberKey = "phoneNumberKey"
        const val userMotivationKey = "userMotivationKey"
        const val campaignTypeKey = "campaignType"
    }
}
