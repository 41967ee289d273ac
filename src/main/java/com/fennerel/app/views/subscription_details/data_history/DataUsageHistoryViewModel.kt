/*
 * Loads one subscription's usage history for a date range, either daily or monthly, and publishes
 * it as loading, success or error through LiveData. Each request cancels the previous job and
 * stores the range and mode. It then answers from an in-memory cache when enough points fall in
 * the range, or else collects the repository flow on the io dispatcher. handleRangedResponse trims
 * each success to the stored range, caches it and updates the oldest available date.
 */
package com.fennerel.app.views.subscription_details.data_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.views.datePicker.DateRange
import com.fennerel.domain.UsageDataPoint
import com.fennerel.domain.UsageGraphData
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.extensions.toDateString
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Caches UsageDataPoint repository responses in memory between range requests.
 */
class DataUsageHistoryViewModel(
    private val subscription: Subscription,
    private val subscriptionRepository: SubscriptionRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {
    private val _subscriptionUsageHistory = MutableLiveData<Data<List<UsageDataPoint>>>()
    val subscriptionUsageHistory: LiveData<Data<List<UsageDataPoint>>> =
        _subscriptionUsageHistory

    private val _minimumDate: MutableLiveData<OffsetDateTime> = MutableLiveData()
    val minimumDate: LiveData<OffsetDateTime> = _minimumDate

    /**
     * Cancelled before each new request so that a slower, earlier fetch cannot post results for a
     * range no longer shown.
     */
    private var currentJob: Job? = null

    private var range = DateRange(OffsetDateTime.now(), OffsetDateTime.now())

    /**
     * Daily points are keyed by their date truncated to days, so refetching a day replaces its
     * entry instead of adding a second one.
     */
    private val cachedUsages: MutableMap<OffsetDateTime, UsageDataPoint> =
        ConcurrentHashMap()

    private val cachedMonthlyUsages: MutableMap<OffsetDateTime, UsageDataPoint> =
        ConcurrentHashMap()

    /**
     * Set on the calling thread before launch and read by handleRangedResponse on the io
     * dispatcher to pick which cache receives the response.
     */
    @Volatile
    private var monthly = false

    fun getUsageHistory(range: DateRange) {
        currentJob?.cancel()
        currentJob = null
        this.range = range
        monthly = false
        // The needed count includes both ends: from the 1st to the 3rd, until(to plus one day)
        // gives 3, so three cached points are required.
        val cachedUsages = rangedUsages(cachedUsages.map { it.value }, range)
        // If we have all of the data required, return directly from memory
        if (cachedUsages.size >= range.from.until(range.to.plusDays(1), ChronoUnit.DAYS)) {
            _subscriptionUsageHistory.postValue(Data.success(cachedUsages.sortedByDescending { it.date }))
        } else {
            currentJob = viewModelScope.launch(dispatchers.io) {
                _subscriptionUsageHistory.postValue(Data.loading())
                subscriptionRepository.getSubscriptionUsageHistoryDaily(
                    subscription.id,
                    range.from.toDateString(),
                    range.to.toDateString()
                ).collect {
                    handleRangedResponse(it)
                }
            }
        }
    }

    fun getMonthlyUsageHistory(range: DateRange) {
        currentJob?.cancel()
        currentJob = null
        this.range = range
        monthly = true
        // The month count excludes the end: from Jan 1 to Apr 1 gives 3, so three cached monthly
        // points skip the fetch.
        val cachedUsages = rangedUsages(cachedMonthlyUsages.map { it.value }, range)

        // If we have all the data required, and the user is requesting monthly usages, return directly
        // from cache
        if (cachedUsages.size >= range.from.until(range.to, ChronoUnit.MONTHS)) {
            _subscriptionUsageHistory.postValue(Data.success(cachedUsages.sortedByDescending { it.date }))
        } else {
            currentJob = viewModelScope.launch(dispatchers.io) {
                _subscriptionUsageHistory.postValue(Data.loading())
                // This call passes no dates, so the response is trimmed to the stored range later
                // in handleRangedResponse.
                subscriptionRepository.getSubscriptionUsageHistoryMonthly(
                    subscription.id
                ).collect {
                    handleRangedResponse(it)
                }
            }
        }
    }

    /**
     * Compares calendar dates only, with both ends included, so the time of day never excludes a
     * point.
     */
    private fun rangedUsages(usages: List<UsageDataPoint>, range: DateRange) =
        usages.filter { (range.from.toLocalDate()..range.to.toLocalDate()).contains(it.date.toLocalDate()) }

    private fun handleRangedResponse(response: ApiResponse<*>) {
        when (response) {
            is ApiResponse.Success -> {
                // Assumes every success body is UsageGraphData; any other body type throws here.
                val data = response.body as UsageGraphData

                // Filters against the most recent request's range, and null usages become an empty
                // list.
                val response = data.usages?.let { rangedUsages(it, range) } ?: listOf()
                val usagesToCache = mutableMapOf<OffsetDateTime, UsageDataPoint>()

                response.associateByTo(usagesToCache) { it.date.truncatedTo(ChronoUnit.DAYS) }
                (if (monthly) cachedMonthlyUsages else cachedUsages).putAll(usagesToCache)

                // Only post if the value has changed
                _minimumDate.apply {
                    if (value != data.oldestAvailableDate) postValue(data.oldestAvailableDate)
                }
                // Posted in the order received, while cache hits are sorted newest first.
                _subscriptionUsageHistory.postValue(Data.success(response))
            }
            is ApiResponse.Error -> {
                // An error leaves both caches untouched.
                _subscriptionUsageHistory.postValue(Data.error(response.error))
            }
        }
    }

}
