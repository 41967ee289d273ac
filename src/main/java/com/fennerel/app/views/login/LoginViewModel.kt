/*
 * Holds the login screen's state and runs its login flows, exposing each result as LiveData the
 * screen observes. On construction it restores the preferred login method from preferences and
 * starts loading CMS content into the shared Session. BankID login has two steps: initBankIdLogin
 * opens an order, then pollBankIdStatus repeatedly queries the order named by sessionId until it
 * reaches a final state, and writes the new session id into Session on success. Work runs in
 * viewModelScope, mostly on the io dispatcher, so results arrive through postValue and stop when
 * the ViewModel is cleared.
 */
package com.fennerel.app.views.login

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.fennerel.app.data.repository.CMSRepository
import com.fennerel.app.data.repository.LoginRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.LoginMethod
import com.fennerel.domain.ScreenType
import com.fennerel.domain.Session
import com.fennerel.domain.alert_banner.getBannersBy
import com.fennerel.domain.api.AuthenticationResponse
import com.fennerel.domain.api.BankIdAuthenticationResponse
import com.fennerel.domain.api.BankIdStatus
import com.fennerel.domain.api.BankidLoginParameters
import com.fennerel.domain.api.sessionId
import com.fennerel.domain.api.User
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.FeatureTogglesRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.firstSuccessOrError
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginViewModel(
    private val featureTogglesRepository: FeatureTogglesRepository,
    private val sharedPreferences: AppPreferenceUtils,
    private val loginRepository: LoginRepository,
    private val appDispatchers: AppDispatchers,
    private val cmsRepository: CMSRepository,
    private val session: Session
) : ViewModel() {

    /**
     * Used when nothing is stored under preferredLoginMethod or the stored JSON cannot be parsed.
     */
    private val defaultLoginMethod = LoginMethod.BANKID_SAME_DEVICE
    private val _loginMethod = MutableLiveData<LoginMethod>()
    val loginMethod: LiveData<LoginMethod> = _loginMethod

    private val _numberPasswordLogin = MutableLiveData<Data<AuthenticationResponse>>()
    val numberPasswordLogin: LiveData<Data<AuthenticationResponse>> get() = _numberPasswordLogin

    private val _bankIdInit = MutableLiveData<Data<BankIdAuthenticationResponse>>()
    val bankIdInit: LiveData<Data<BankIdAuthenticationResponse>> get() = _bankIdInit

    private val _bankIdStatus = MutableLiveData<Data<AuthenticationResponse>>()
    val bankIdStatus: LiveData<Data<AuthenticationResponse>> get() = _bankIdStatus

    private val _connectedUsers = MutableLiveData<Data<User>>()
    val connectedUsers: LiveData<Data<User>> get() = _connectedUsers

    private val _backgroundUrl = MutableLiveData<Data<ImageUrl>>()
    val backgroundUrl: LiveData<Data<ImageUrl>> get() = _backgroundUrl

    private val _cmsUpdated = MutableLiveData<Boolean>(false)
    val cmsUpdated: LiveData<Boolean> = _cmsUpdated

    /**
     * The first value becomes true once the feature toggles have been fetched, and the second
     * carries the pushIdentifier passed to getFeatureToggles.
     */
    private val _continueAsSignedIn = MutableLiveData<Pair<Boolean, String?>>(Pair(false, null))
    val continueAsSignedIn: LiveData<Pair<Boolean, String?>> = _continueAsSignedIn

    init {
        // The stored method is JSON; anything missing or unreadable falls back to the default
        val utils = sharedPreferences as PreferenceUtils
        val storedMethod = try {
            utils.gson.fromJson<LoginMethod>(
                utils.getString(preferredLoginMethod),
                object : TypeToken<LoginMethod>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        _loginMethod.value = storedMethod ?: defaultLoginMethod
        // Starts at construction, so cmsUpdated can turn true before the screen asks for anything.
        updateCms()
    }

    fun getFeatureToggles(pushIdentifier: String?) {
        viewModelScope.launch(appDispatchers.io) {
            // collect() with no action only drains the flow, so the pair is posted after the flow
            // completes and never if it does not complete.
            featureTogglesRepository.getFeatureToggles(true).collect()
            _continueAsSignedIn.postValue(Pair(true, pushIdentifier))
        }
    }

    /**
     * pollBankIdStatus reads this on every round, so it must hold the order's id before polling
     * starts.
     */
    var sessionId: String = ""
    private var bankIdPoll: Job? = null

    /**
     * Opens a BankID order once per screen: with [ssn] for another device, without for this device.
     */
    fun initBankIdLogin(ssn: String?, relogin: Boolean) {
        // Any non-null value, whether loading, success or error, turns later calls into no-ops for
        // the life of this ViewModel.
        if (_bankIdInit.value != null) return
        // setValue runs synchronously on the main thread, so a second call in the same frame
        // already sees loading.
        _bankIdInit.value = Data.loading()
        viewModelScope.launch(appDispatchers.io) {
            _bankIdInit.postValue(loginRepository.initBankIdLogin(BankidLoginParameters(ssn, relogin)).first().toData())
        }
    }

    /**
     * Polls the order [sessionId] names every [pollDelay] ms while it is pending. A signed order
     * opens the session; a cancelled or failed one is posted as an error.
     */
    fun pollBankIdStatus() {
        // Only one poll loop runs at a time, and calls made while it is active are ignored; once
        // it ends, a new call starts a fresh loop.
        if (bankIdPoll?.isActive == true) return
        bankIdPoll = viewModelScope.launch(appDispatchers.io) {
            while (true) {
                val status = loginRepository.getBankIdLoginStatus(sessionId).first().toData()
                val resp = status.data
                // Branch order matters: an error wins first, then a response carrying both
                // sessionName and sessionValue counts as signed even if its status is still
                // pending. For example, USER_SIGN without session values is posted, then the loop
                // waits 1000 ms and asks again.
                when {
                    status.isError() -> _bankIdStatus.postValue(status)
                    resp?.sessionName != null && resp.sessionValue != null -> {
                        session.sessionID = resp.sessionId()
                        _bankIdStatus.postValue(status)
                    }
                    // A null response gives a null status, which is not in the set, so it falls to
                    // the else branch and posts "BankID null".
                    resp?.status in pendingBankIdStatuses -> {
                        _bankIdStatus.postValue(status)
                        delay(pollDelay)
                        continue
                    }
                    else -> _bankIdStatus.postValue(Data.error(IllegalStateException("BankID ${resp?.status}")))
                }
                // Every branch except the pending one reaches this point and ends the loop.
                break
            }
        }
    }

    /** Mobile number and password (auth/internal). */
    fun loginWithNumberAndPassword(username: String, password: String) {
        _numberPasswordLogin.value = Data.loading()
        viewModelScope.launch(appDispatchers.io) {
            val resp = loginRepository.numberPasswordLogin(username, password).first().toData()
            @Suppress("UNCHECKED_CAST")
            _numberPasswordLogin.postValue(resp as Data<AuthenticationResponse>)
        }
    }

    fun updateLoginMethod(method: LoginMethod) {
        // Skipping an unchanged method avoids re-emitting to observers and rewriting preferences.
        if (method == loginMethod.value) return
        _loginMethod.value = method
        saveToSharedPrefs(method)
    }

    private fun saveToSharedPrefs(loginMethod: LoginMethod) {
        val utils = sharedPreferences as PreferenceUtils
        utils.save(
            preferredLoginMethod,
            utils.gson.toJson(loginMethod, object : TypeToken<LoginMethod>() {}.type))
    }

    fun loginAllConnectedUsers(currentUser: User) = viewModelScope.launch(Dispatchers.IO) {
        _connectedUsers.postValue(Data.success(currentUser))
    }


    fun getBackgroundImageUrl() = viewModelScope.launch(appDispatchers.io) {
        // If this yields null, apply is skipped and backgroundUrl keeps its previous value.
        loginRepository.getLoginBackgroundUrl().firstSuccessOrError()?.apply {
            whenSuccess {
                _backgroundUrl.postValue(Data.success(it))
            }
            whenError {
                // Every failure is reported as the same NotFoundException, whatever its cause.
                _backgroundUrl.postValue(Data.error(Resources.NotFoundException()))
            }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher rather than appDispatchers.io, and every
     * successful emission replaces session.cms.
     */
    private fun updateCms() = viewModelScope.launch {
        cmsRepository.getCms().collect {
            if (it is ApiResponse.Success) {
                session.cms = it.body
                _cmsUpdated.postValue(true)
            } else if (it is ApiResponse.Error) {
                // Errors are ignored
            }
        }
    }

    /**
     * Recomputed on each read. It is null when getBannersBy returns null; otherwise the
     * login-screen banners are mapped to UI Banners, with the type converted through its value.
     */
    val cmsAlerts: List<Banner>? get() {
        val banners = cmsRepository.getBanners()
        return banners.getBannersBy(ScreenType.LOGIN)
            ?.map { banner ->
                banner.run {
                    Banner(
                        id = id,
                        message = message,
                        typeAlert = BannerType.fromValue(type.value),
                        dismissible = dismissible
                    )
                }
            }
    }

    fun dismissBanner(bannerId: String?) {
        if (bannerId != null) {
            cmsRepository.dismissBanner(bannerId)
        }
    }

    companion object {
        /**
         * The single key used both by the read in init and by saveToSharedPrefs.
         */
        const val preferredLoginMethod = "preferredLoginMethod"
    }
    private val pollDelay: Long = 1000L
    /**
     * These statuses keep the loop polling; any other status ends it with an error.
     */
    private val pendingBankIdStatuses = setOf(
        BankIdStatus.OUTSTANDING_TRANSACTION, BankIdStatus.USER_SIGN, BankIdStatus.STARTED, BankIdStatus.NO_CLIENT
    )
}
