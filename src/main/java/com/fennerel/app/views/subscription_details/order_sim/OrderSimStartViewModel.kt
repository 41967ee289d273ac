/*
 * Drives the order-SIM start screen. Each click handler either navigates on with the current
 * subscription or, for the smartwatch option, fetches a link through the base class. Three lazy
 * flags tell the screen which eSIM options apply: a feature toggle, whether the device's eUICC is
 * enabled, and whether the device passes a manufacturer and model blacklist from the application
 * config. A stored preference can bypass that blacklist.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.content.Context
import android.os.Build
import android.telephony.euicc.EuiccManager
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.ApplicationConfig
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.FeatureTogglesRepositoryImpl
import com.fennerel.repository.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

class OrderSimStartViewModel(
  val subscription: Subscription,
  val themedContext: ThemedContext,
  val appConfig: ApplicationConfig,
  val featureFlags: Set<FeatureToggle>,
  val prefs: AppPreferenceUtils,
  linksRepository: LinksRepository,
  dispatchers: AppDispatchers
) : BaseViewModel(linksRepository, dispatchers) {

  private val TAG = "OrderSimStartViewModel"
  /**
   * Emits true only while the link being loaded is the smartwatch eSIM link.
   */
  val loadingSmartWatchLink: Flow<Boolean> = loadingLink.map {
    it == LinkKey.TSE_WATCH_ESIM.id
  }

  val featureFlagEsimLocalDevice: Boolean by lazy {
    featureFlags.get(FeatureTogglesRepositoryImpl.FeatureToggleValues.ORDER_ESIM_THIS_DEVICE)
  }

  /**
   * Computed once on first read. A missing EuiccManager, a disabled one, or any exception from the
   * lookup all give false.
   */
  val isEsimSupported: Boolean by lazy {
    try {
      val euiccManager =
        themedContext.context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
      euiccManager?.isEnabled ?: false
    } catch (t: Throwable) {
      false
    }
  }

  val isLocalEsimEnabledForDevice: Boolean by lazy {
    // When this preference is set, the blacklist is never consulted.
    val ignoreBlacklist = prefs.getBoolean(IGNORE_ESIM_BLACKLIST_KEY)
    if (ignoreBlacklist) {
      true
    } else {
      !getEsimBlacklist()
    }
  }

  /**
   * Returns true when the device is blacklisted. Config entries and Build values are lowercased
   * with the root locale so case is ignored: an entry "XYZ" matches a manufacturer reported as
   * "Xyz". A null list counts as no match.
   */
  private fun getEsimBlacklist(): Boolean {
    val blacklistedManufacturers =
      appConfig.esimAndroidManufacturerBlacklist()
        ?.map { it.lowercase(Locale.ROOT) }

    val blacklistedDevices =
      appConfig.esimAndroidDeviceBlacklist()
        ?.map { it.lowercase(Locale.ROOT) }

    val manufacturerName = Build.MANUFACTURER
      .lowercase(Locale.ROOT)

    val deviceName = Build.MODEL
      .lowercase(Locale.ROOT)

    // Each entry must equal the name exactly, so a model that only contains a listed name is not
    // matched.
    val blacklistedManufacturer = blacklistedManufacturers?.contains(manufacturerName) ?: false
    val blacklisted = blacklistedDevices?.contains(deviceName) ?: false
    Logx.v(
      TAG,
      "esim feature enabled: (blacklisted manufacturer: $blacklistedManufacturer, " +
        "blacklisted device: $blacklisted, blacklisted manufacturers: $blacklistedManufacturers, " +
        "blacklisted devices: $blacklistedDevices)"
    )
    return blacklistedManufacturer || blacklisted
  }

  fun smartWatchClicked() {
    // Uses the same key that loadingSmartWatchLink compares against, so the loading state tracks
    // this fetch.
    fetchAndNavigateToLink(LinkKey.TSE_WATCH_ESIM)
  }

  fun physicalSimClicked() {
    navigateToFragmentDirection(
      OrderSimStartFragmentDirections.actionOrderSimStartFragmentToOrderSimPhysicalFragment(subscription)
    )
  }

  fun eSimOtherPhoneClicked() {
    navigateToFragmentDirection(
      OrderSimStartFragmentDirections.actionOrderSimStartFragmentToQRInformationFragment(subscription)
    )
  }

  fun eSimThisPhoneClicked() {
    navigateToFragmentDirection(
      OrderSimStartFragmentDirections.actionOrderSimStartFragmentToLocalEsimStartFragment(subscription)
    )
  }

  companion object {
    /* Local prefs keys */
    const val IGNORE_ESIM_BLACKLIST_KEY = "IGNORE_ESIM_BLACKLIST_KEY"
  }
}
