/*
 * Loads the usage details of one mobile subscription and turns them into views for the usage
 * screen's adapter. The caller passes the subscription with any usage and limits it already holds.
 * getUsage picks a UsageFetch case from the subscription type and from which of those inputs are
 * null, and each case fetches only the missing pieces plus extra charges, an extra-surf flag or
 * top-up history on the IO dispatcher. Results go to subscriptionData, while getSimInfo fills
 * simCard separately. updateViews then builds views from whatever those two hold at that moment.
 */
package com.fennerel.app.views.subscription_details.usage

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.ExtraSurfRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.TopUpsRepository
import com.fennerel.app.data.repository.transaction.ManageSimTransactionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.subscription_details.adapter.MobileUsageAdapter
import com.fennerel.app.views.subscription_details.usage.factory.DetailNavigationTypes
import com.fennerel.app.views.subscription_details.usage.factory.HinkIHinkConnectionUsageView
import com.fennerel.app.views.subscription_details.usage.factory.PostPaidUsageViews
import com.fennerel.app.views.subscription_details.usage.factory.PrepaidUsageViews
import com.fennerel.app.views.subscription_details.usage.factory.UsageViews
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.extensions.combine2
import com.fennerel.commonCore.extensions.combine3
import com.fennerel.commonCore.extensions.combine4
import com.fennerel.domain.ExtraCharge
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.TopUps
import com.fennerel.domain.Usage
import com.fennerel.domain.copyWith
import com.fennerel.domain.api.Limit
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.SubscriptionDetailsData2
import com.fennerel.domain.api.User
import com.fennerel.domain.api.isConnection
import com.fennerel.domain.api.isHinkiHink
import com.fennerel.domain.api.isMobileBroadband
import com.fennerel.domain.api.isPostpaid
import com.fennerel.remote.ApiException
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

/**
 * linksRepository and dispatchers also go to BaseViewModel, whose fetchAndNavigateToLink is what
 * the views' link callbacks call.
 */
class MobileUsageViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    private val manageSimTransactionRepository: ManageSimTransactionRepository,
    private val topUpsRepository: TopUpsRepository,
    private val extraSurfRepository: ExtraSurfRepository,
    private val stringsRepository: StringsRepository,
    private val featureTogglesRepository: FeatureTogglesRepository,
    private val dispatchers: AppDispatchers,
    private val linksRepository: LinksRepository,
    private val tracker: AnalyticService
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * Starts with no value, so observers get nothing until a load posts. Every fetch path except
     * postData posts loading first.
     */
    private var _subscriptionData: MutableLiveData<Data<SubscriptionDetailsData2>> = MutableLiveData()
    val subscriptionData: LiveData<Data<SubscriptionDetailsData2>> = _subscriptionData

    private val _hasExtraSurf: MutableLiveData<Data<Unit>> = MutableLiveData()
    val hasExtraSurf: LiveData<Data<Unit>> = _hasExtraSurf

    /**
     * Starts as null. The view factories receive the mutable instance and post navigation events
     * into it themselves.
     */
    private var _navigate: MutableLiveData<Event<Pair<NavDirections, DetailNavigationTypes>>> =
        MutableLiveData(null)
    val navigate: LiveData<Event<Pair<NavDirections, DetailNavigationTypes>>> = _navigate

    /**
     * Of the view factories, only PrepaidUsageViews receives this one.
     */
    private var _urlNavigate: MutableLiveData<Event<Pair<LinkKey, DetailNavigationTypes>>> =
        MutableLiveData(null)
    val urlNavigate: LiveData<Event<Pair<LinkKey, DetailNavigationTypes>>> = _urlNavigate

    /**
     * Starts as loading, so views built before getSimInfo answers are given a loading SIM value.
     */
    private val _simCard: MutableLiveData<Data<SimCard>> = MutableLiveData(Data.loading())
    val simCard: LiveData<Data<SimCard>> = _simCard

    /**
     * A null usage or limits means that piece must be fetched. For example, a prepaid subscription
     * with usage present leads to a request for top-ups only.
     */
    fun getUsage(subscription: Subscription, usage: Usage?, limits: List<Limit>?) {
        getUsage(subscription, getData(subscription, usage, limits))
    }

    private fun getData(subscription: Subscription, usage: Usage?, limits: List<Limit>?): UsageFetch{
        return when{
            // Voice postpaid and HinkiHink subscriptions use the four-way null check on usage and
            // limits. Broadband ignores the limits argument. Every other type takes the prepaid
            // path.
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID || subscription.isHinkiHink() -> {
               getHinkIHinkData(usage, limits)
            }
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND -> {
                getPostPaidData(usage)
            } else -> {
                getPrePaidData(usage)
            }
        }
    }


    /**
     * Each case fetches exactly the missing inputs plus extra charges and extra surf. For example,
     * usage present with limits null gives LimitExtraCostsData, which requests limits.
     */
    private fun getHinkIHinkData(usage: Usage?, limits: List<Limit>?): UsageFetch{
       return when{
           usage != null && limits != null -> {
               UsageFetch.ExtraCostsData(usage, limits)
           }
           usage != null && limits == null -> {
               UsageFetch.LimitExtraCostsData(usage)
           }
           usage == null && limits != null -> {
               UsageFetch.UsageExtraCostsData(limits)
           }
           else -> {
               // Neither input is known, so getAllData requests usage, limits, charges and extra
               // surf.
               UsageFetch.AllData
           }
       }
    }

    /**
     * Limits are always passed as null here, so broadband results never carry limits.
     */
    private fun getPostPaidData(usage: Usage?): UsageFetch{
        return when{
            usage != null -> {
                UsageFetch.ExtraCostsData(usage, null)
            }
            else -> {
                UsageFetch.UsageExtraCostsData(null)
            }
        }
    }

    private fun getPrePaidData(usage: Usage?): UsageFetch{
        return when{
            usage != null -> {
                // The given usage is kept as is. Only top-ups are fetched, in postData, and no
                // charges or extra surf are requested.
                UsageFetch.NoData(usage, null)
            }
            else -> {
                UsageFetch.UsageData(null)
            }
        }
    }


    /**
     * The when covers every UsageFetch case. Each handler launches its own coroutine, so two calls
     * run side by side and whichever finishes last sets subscriptionData.
     */
    private fun getUsage(subscription: Subscription, data: UsageFetch) {
        when (data) {
            UsageFetch.AllData -> {
                getAllData(subscription)

            }
            is UsageFetch.NoData -> {
                postData(data, subscription)
            }
            is UsageFetch.ExtraCostsData -> {
                getExtraCosts(subscription, data)
            }
            is UsageFetch.LimitExtraCostsData -> {
                getLimitExtraCosts(subscription, data)
            }
            is UsageFetch.UsageExtraCostsData -> {
                getUsageExtraCosts(subscription, data)
            }
            is UsageFetch.UsageData -> {
                getMobileUsage(subscription, data)
            }
        }
    }

    private fun getAllData(subscription: Subscription) {
        viewModelScope.launch(dispatchers.io) {
            _subscriptionData.postValue(Data.loading())
            // single() needs the combined flow to emit exactly one value; an empty flow or a
            // second emission throws.
            combine4(
                    subscriptionRepository.getSubscriptionUsage(subscription.id),
                    subscriptionRepository.getSubscriptionsLimit(subscription.id),
                    subscriptionRepository.getSubscriptionCharges(subscription.id),
                   extraSurfRequestPostPaid(subscription)
            ).single().let { (usageDatas, limitDatas, extraCharges, extraSurf) ->
                val data = if (usageDatas.isSuccess() && limitDatas.isSuccess()) {
                    // A failed charges response does not fail the load; the usage is used without
                    // charges.
                    val usage = augmentUsageWithExtraCharges(usageDatas.requireSuccess(), extraCharges)

                    Data.success(
                            SubscriptionDetailsData2(
                                    usage,
                                    limitDatas.requireSuccess(),
                                    extraSurf
                            )
                    )
                } else {
                    // Reached when usage or limits failed. The exception is built from the usage,
                    // limit and charge responses through newFromFirstNonNull.
                    Data.error(
                            ApiException.newFromFirstNonNull(
                                    "Could not get data",
                                    usageDatas,
                                    limitDatas,
                                    extraCharges
                            )
                    )
                }
                _subscriptionData.postValue(data)
            }
        }
    }


    private fun postData(data: UsageFetch.NoData, subscription: Subscription){
        viewModelScope.launch(dispatchers.io) {
            // A failed top-up history becomes null and the result is still a success. This path
            // posts no loading state first.
            val topUps =
                    topUpsRepository.getTopUpsHistory(
                            subscription.id
                    ).single().successOrNull()
            _subscriptionData.postValue(Data.success(SubscriptionDetailsData2(data.usage,
                    data.limits,
                    topUps = topUps
            )))
        }
    }
    fun getSimInfo(id: String) {
        viewModelScope.launch(dispatchers.io) {
            // Every emission is collected, and each one replaces the posted SIM value.
            subscriptionDetailsRepository.getSimInfo(id).collect{
                when (it) {
                    is ApiResponse.Success -> {
                        // The SIM body is passed through applyTransactions with the same id before
                        // it is posted.
                        _simCard.postValue(
                                Data.success(manageSimTransactionRepository.applyTransactions(it.body, id))
                        )
                    }
                    is ApiResponse.Error -> {
                        _simCard.postValue(Data.error(it.error))
                    }

                }
            }

        }
    }

    private fun getExtraCosts(subscription: Subscription, data: UsageFetch.ExtraCostsData){
        viewModelScope.launch(dispatchers.io) {
            _subscriptionData.postValue(Data.loading())
            // The first flow is the charges request, so the value destructured as usageDatas holds
            // charges, not usage. The result is always a success.
            combine2(
                subscriptionRepository.getSubscriptionCharges(subscription.id),
                extraSurfRequestPostPaid(subscription)
            ).single().let { (usageDatas, extraSurf) ->
                _subscriptionData.postValue(
                    Data.success(
                    SubscriptionDetailsData2(
                        augmentUsageWithExtraCharges(data.usage, usageDatas),
                        data.limits, extraSurf
                        )
                    )
                )
            }
        }
    }

    private fun getLimitExtraCosts(subscription: Subscription, data: UsageFetch.LimitExtraCostsData){
        viewModelScope.launch(dispatchers.io) {
            _subscriptionData.postValue(Data.loading())
            combine3(
                subscriptionRepository.getSubscriptionsLimit(subscription.id),
                subscriptionRepository.getSubscriptionCharges(subscription.id),
                extraSurfRequestPostPaid(subscription)
            ).single().let { (limitDatas, usageDatas, extraSurf) ->
                _subscriptionData.postValue(when {
                    // Failed limits do not produce an error; the success just carries null limits.
                    limitDatas.isSuccess() -> {
                        Data.success(SubscriptionDetailsData2(
                            augmentUsageWithExtraCharges(data.usage, usageDatas),
                            limitDatas.requireSuccess(),
                            extraSurf
                        ))
                    }
                    else ->{
                        Data.success(SubscriptionDetailsData2(
                            augmentUsageWithExtraCharges(data.usage, usageDatas),
                            null,
                            extraSurf
                        ))
                    }
                })
            }
        }
    }

    private fun getUsageExtraCosts(subscription: Subscription, data: UsageFetch.UsageExtraCostsData){
        viewModelScope.launch(dispatchers.io) {
            _subscriptionData.postValue(Data.loading())
            combine3(
                subscriptionRepository.getSubscriptionUsage(subscription.id),
                subscriptionRepository.getSubscriptionCharges(subscription.id),
                extraSurfRequestPostPaid(subscription)
            ).single().let { (usageDatas, extraCharges, extraSurf) ->
                _subscriptionData.postValue(when{
                    // Failed usage is replaced by an empty Usage(), and the result is still a
                    // success.
                    usageDatas.isSuccess() -> {
                        Data.success(SubscriptionDetailsData2(
                            augmentUsageWithExtraCharges(usageDatas.requireSuccess(), extraCharges),
                            data.limits, extraSurf
                        ))
                    }
                    else -> {
                        Data.success(SubscriptionDetailsData2(
                            Usage(),
                            data.limits, extraSurf
                        ))
                    }
                })
            }
        }
    }

    private fun getMobileUsage(subscription: Subscription, data: UsageFetch.UsageData){
        viewModelScope.launch(dispatchers.io) {
            _subscriptionData.postValue(Data.loading())
            // Failed usage falls back to an empty Usage() and failed top-ups to null, so this path
            // never posts an error.
            combine3(
                subscriptionRepository.getSubscriptionUsage(subscription.id),
                extraSurfRequestPostPaid(subscription),
                topUpsRepository.getTopUpsHistory(subscription.id)
            ).single().let { (usageDatas, extraSurf, topUps) ->
                _subscriptionData.postValue(Data.success(SubscriptionDetailsData2(
                    usageDatas.successOrNull() ?: Usage(),
                    data.limits,
                    extraSurf,
                    topUps.successOrNull()
                )))
            }
        }
    }

    // Emits whether any extra surf exists for postpaid and broadband subscriptions, null otherwise.
    private suspend fun extraSurfRequestPostPaid(subscription: Subscription): Flow<Boolean?> {
        return when {
            subscription.isPostpaid() || subscription.isMobileBroadband() -> {
                // The repository call runs when this function is called; the responses are only
                // read later, when the combined flow collects.
                val extraSurf = extraSurfRepository.getExtraSurf(subscription.id)
                return object : Flow<Boolean?> {
                    override suspend fun collect(collector: FlowCollector<Boolean?>) {
                        // Each response is mapped. For example, a list of two items gives true, an
                        // empty list gives false, and a failed response gives null.
                        extraSurf.collect { response ->
                            collector.emit(response.successOrNull()?.isNotEmpty())
                        }
                    }
                }
            }
            else -> {
                // Other types emit a single null, so their postPaidExtraSurf stays null.
                flowOf(null)
            }
        }
    }

    /**
     * copyWith receives the charge list only on success. Otherwise the usage is returned
     * unchanged.
     */
    private fun augmentUsageWithExtraCharges(
        usage: Usage,
        charges: ApiResponse<List<ExtraCharge>>
    ): Usage = if (charges is ApiResponse.Success) usage.copyWith(charges.body) else usage

    /**
     * Returns null for any type not matched below. simCard.value is read once, when the views are
     * built.
     */
    fun getViews(subscription: Subscription, usage: Usage,
                         topUps: TopUps?, limits: List<Limit>?,
                         user: User?,
                         postPaidExtraSurfEnable: Boolean?,
                         context: Context): UsageViews? {
        return when{
            // This branch must come before the next one, because a connection voice-postpaid
            // subscription would also match the general postpaid check.
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID && subscription.isConnection() -> {
                HinkIHinkConnectionUsageView(subscription, usage, limits, postPaidExtraSurfEnable, context, _navigate, stringsRepository, tracker, simCard.value) {
                    // Link clicks from the views resolve the link through BaseViewModel, using the
                    // link id and the subscription id.
                    fetchAndNavigateToLink(it.id, subscription.id)
                }
            }
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID || subscription.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND  -> {
                PostPaidUsageViews(subscription, usage, limits, postPaidExtraSurfEnable, context, _navigate, stringsRepository, tracker, simCard.value) {
                    fetchAndNavigateToLink(it.id, subscription.id)
                }
            }
            subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID -> {
                // Prepaid views get feature toggles, user, top-ups and the URL navigation target,
                // but no limits or extra-surf flag.
                PrepaidUsageViews(subscription, usage, topUps, user, context, featureTogglesRepository, _navigate, _urlNavigate, stringsRepository, simCard.value){
                    fetchAndNavigateToLink(it.id, subscription.id)
                }
            }
            else -> null
        }
    }


    /**
     * Reads the current value, which may not yet include a value just posted from an IO coroutine.
     * When there is no usage, for example while loading or after an error, the adapter is left
     * unchanged.
     */
    fun updateViews(adapter: MobileUsageAdapter, subscription: Subscription, user: User?, context: Context){
        _subscriptionData.value?.data?.usage?.let {
            getViews(
                subscription,
                it,
                _subscriptionData.value?.data?.topUps,
                _subscriptionData.value?.data?.limits,
                user,
                _subscriptionData.value?.data?.postPaidExtraSurf,
                context)
            ?.let { views ->
                adapter.updateAdapter(views.views)
            }
        }
    }


}
