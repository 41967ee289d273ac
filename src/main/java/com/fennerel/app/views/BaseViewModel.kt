/*
 * Base view model that exposes one-shot navigation events as shared flows, some also as LiveData,
 * for screens to collect. Link navigation goes through fetchLink, which runs on the IO dispatcher,
 * announces the key on loadingLink, and reads the link from LinksRepository, adding an extra id
 * when one is given. It clears loading on each response and passes on the properties of successful
 * ones. Overloads taking a LinkKey delegate to the String forms through its id. Every event is
 * sent with tryEmit, which never suspends, and its result is not checked.
 */
package com.fennerel.app.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.LinkKey
import com.fennerel.domain.LinkProperties
import com.fennerel.remote.ApiResponse

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    private val linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {

    /**
     * Events for plain URLs; navigateToUrl is the only sender.
     */
    private val _navigateUrlSharedFlow = createSharedFlowNoCache<String>()
    private val navigateUrlSharedFlow = _navigateUrlSharedFlow.asSharedFlow()
    /**
     * This is a getter, so each read builds a new LiveData from the flow; observe one instance
     * rather than reading it again.
     */
    val navigateUrl: LiveData<String> get() = navigateUrlSharedFlow.asLiveData()

    private val _navigateLinkURL = createSharedFlowNoCache<LinkProperties>()
    private val navigateLinkURLFlow = _navigateLinkURL.asSharedFlow()
    val navigateLinkURL: LiveData<LinkProperties> get() = navigateLinkURLFlow.asLiveData()

    private val _loadingLink = createSharedFlowNoCache<String?>()
    val loadingLink: SharedFlow<String?> = _loadingLink.asSharedFlow()

    /**
     * Maps each loading key to a LinkKey through LinkKey.fromId and keeps null, meaning nothing is
     * loading, as null.
     */
    fun getLoadingLinkKey() = loadingLink.map { key -> key?.let { LinkKey.fromId(it) } }

    private val _navigateDirectionFlow = createSharedFlowNoCache<NavDirections>()
    val navigateDirectionFlow: SharedFlow<NavDirections> = _navigateDirectionFlow.asSharedFlow()

    private val _navigateBackFlow = createSharedFlowNoCache<Unit>()
    val navigateBackFlow: SharedFlow<Unit> = _navigateBackFlow.asSharedFlow()

    private val _navigateCloseFlow = createSharedFlowNoCache<Unit>()
    val navigateCloseFlow: SharedFlow<Unit> = _navigateCloseFlow.asSharedFlow()

    private val _navigateGooglePlayMittFennerel = createSharedFlowNoCache<Unit>()
    val navigateGooglePlayMittFennerel: SharedFlow<Unit> = _navigateGooglePlayMittFennerel.asSharedFlow()

    fun fetchAndNavigateToLinkKey(linkKey: LinkKey) {
        fetchAndNavigateToLink(linkKey)
    }

    /**
     * Dispatches on the runtime type; an argument that is neither a String nor a LinkKey is
     * ignored.
     */
    fun <T> fetchAndNavigateToLinkBasedOnLinkType(linkKey: T) {
        when (linkKey) {
            is String -> fetchAndNavigateToLink(linkKey)
            is LinkKey -> fetchAndNavigateToLink(linkKey)
        }
    }

    /**
     * [linkKey]: id of the link to fetch; the fetched link is then emitted for navigation
     * [id]: is used if we need additional data inserted in the final generated Link
     */
    fun fetchAndNavigateToLink(linkKey: LinkKey, id: String? = null) {
        fetchAndNavigateToLink(linkKey.id, id)
    }

    fun fetchAndNavigateToLink(linkKey: String, id: String? = null) {
        fetchLink(linkKey, id) {
            // The fetched link reaches observers of navigateLinkURL; the result of tryEmit is
            // ignored.
            _navigateLinkURL.tryEmit(it)
        }
    }

    /**
     * Fetches a link and passes its properties to [onSuccess]
     */
    fun fetchLink(linkKey: LinkKey, id: String? = null, onSuccess: (LinkProperties) -> Unit) {
        fetchLink(linkKey.id, id, onSuccess)
    }

    /**
     * Fetches a link and passes its properties to [onSuccess];
     * the key is emitted on [loadingLink] while loading and cleared once a response arrives
     */
    fun fetchLink(linkKey: String, id: String? = null, onSuccess: (LinkProperties) -> Unit) {
        // Launched in viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch(dispatchers.io) {
            _loadingLink.tryEmit(linkKey)

            val flow = id?.let {
                linksRepository.getLinkWithId(linkKey, it)
            } ?: linksRepository.getLink(linkKey)

            flow.collect { it ->
                _loadingLink.tryEmit(null)
                // An error response still clears loading but never calls onSuccess.
                val linkProperties: LinkProperties? = when (it) {
                    is ApiResponse.Error -> null
                    is ApiResponse.Success -> LinkProperties(it.body, linkKey)
                }

                linkProperties?.let {
                    // onSuccess runs in the io dispatcher's context, not on the main thread.
                    onSuccess(it)
                }
            }
        }
    }

    /**
     * This is for direct links that are emitted without being fetched from the links repository
     */
    fun navigateToUrl(url: String) {
        _navigateUrlSharedFlow.tryEmit(url)
    }

    /**
     * Returns the Boolean from tryEmit, unlike the other navigate methods.
     */
    fun navigateToFragmentDirection(directions: NavDirections) =
        _navigateDirectionFlow.tryEmit(directions)

    fun navigateBack() {
        _navigateBackFlow.tryEmit(Unit)
    }

    fun navigateClose() {
        _navigateCloseFlow.tryEmit(Unit)
    }

    fun navigateGooglePlayMittFennerel() {
        _navigateGooglePlayMittFennerel.tryEmit(Unit)
    }
}
