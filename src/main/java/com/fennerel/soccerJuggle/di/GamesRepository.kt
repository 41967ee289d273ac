/*
 * Wraps the contest, leaderboard and contact-info network calls in safeApiCall flows. For the
 * contest and both leaderboard calls, each emitted response goes through sendAnalyticsErrorEvent,
 * which reports errors to the tracker and passes the response on unchanged. getAccountContactInfo
 * returns its flow without that reporting.
 */
package com.fennerel.soccerJuggle.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.allsvenskan.LeaderBoard
import com.fennerel.domain.allsvenskan.LeaderBoardPost
import com.fennerel.domain.api.ContestBody
import com.fennerel.remote.ApiResponse
import com.fennerel.remote.NetworkService
import com.fennerel.remote.safeApiCall

import kotlinx.coroutines.flow.map

class GamesRepository(private val networkService: NetworkService, private val tracker: AnalyticService) {

    /**
     * campaignType becomes the event label, so errors can be told apart by campaign.
     */
    suspend fun postFootballGameContest(contestBody: ContestBody, campaignType: String) = safeApiCall {
        networkService.postAllsvenskanContest(contestBody)
    }
        .map { response -> response.sendAnalyticsErrorEvent(campaignType) }

    suspend fun getLeaderBoard(campaignType: String?) = safeApiCall {
        networkService.getLeaderBoard()
    }
        .map { response -> response.sendAnalyticsErrorEvent(campaignType) }

    suspend fun getAccountContactInfo() = safeApiCall {
        networkService.getAccountContactInfo()
    }

    suspend fun postLeaderBoard(score: Int, initials: String, campaignType: String?) = safeApiCall {
        networkService.postLeaderBoard(LeaderBoardPost(initials, score))
    }
        .map { response -> response.sendAnalyticsErrorEvent(campaignType) }

    /**
     * Only an ApiResponse.Error sends an event, with action ERROR and category "Easter egg". Any
     * other response passes through without a tracker call.
     */
    private fun <T> ApiResponse<T?>.sendAnalyticsErrorEvent(campaignType: String?): ApiResponse<T> {
        if (this is ApiResponse.Error) {
            fennerelEvent {
                action = EventAction.ERROR
                label = campaignType
                category = "Easter egg"
                properties = properties {
                    fennerelProperty {
                        type = PropertyType.ERROR
                        // A null error message is reported as the fixed text "no error message".
                        value = this@sendAnalyticsErrorEvent.error.message ?: "no error message"
                    }
                }
            }.sendTo(tracker)
        }
        // Returns the same object, retyped from ApiResponse<T?> to ApiResponse<T>.
        return this as ApiResponse<T>
    }
}
