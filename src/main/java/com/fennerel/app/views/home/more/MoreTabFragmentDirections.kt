/*
 * Builds the navigation requests that leave the More tab, each pairing a navigation action id with
 * a Bundle of arguments for its target screen. Callers use only the companion factories, and the
 * private data classes hold the argument values and write them into a fresh Bundle whenever
 * arguments is read. Actions without arguments use ActionOnlyNavDirections. Object arguments are
 * stored as Parcelable or Serializable depending on which interface their class implements,
 * checked as the Bundle is built, and a class implementing neither makes reading arguments throw.
 */
package com.fennerel.app.views.home.more

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonCore.Locale
import com.fennerel.commonUI.Theme
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.LinkProperties
import com.fennerel.domain.account.ContactInfo
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way to obtain these directions.
 */
class MoreTabFragmentDirections private constructor() {
  /**
   * Wraps an optional ContactInfo. As a data class, two instances holding equal contact info
   * compare equal.
   */
  private data class ActionMoreTabFragmentToMyAccountFragment(
    public val contactInfo: ContactInfo?
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_MyAccountFragment

    /**
     * Each read builds a new Bundle from the immutable fields, so repeated reads return distinct
     * but equal contents.
     */
    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // The Parcelable check runs first, so a class implementing both interfaces is stored as
        // Parcelable. A null contactInfo is still written under the key as a null entry.
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putParcelable("contactInfo", this.contactInfo)
        } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          result.putSerializable("contactInfo", this.contactInfo as Serializable?)
        } else {
          // Reached only when ContactInfo implements neither interface. The exception surfaces
          // when arguments is read, not when the object is constructed.
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionMoreTabFragmentToLanguageDialogFragment(
    public val selectedLanguage: Locale
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_languageDialogFragment

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // This follows the same Parcelable-then-Serializable order as the other object arguments.
        // Here the value is non-null, so the cast never sees null.
        if (Parcelable::class.java.isAssignableFrom(Locale::class.java)) {
          // A Bundle value can only be read back under the same key, so this key and the argument
          // name the destination reads must change together.
          result.putParcelable("selectedLanguage", this.selectedLanguage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Locale::class.java)) {
          result.putSerializable("selectedLanguage", this.selectedLanguage as Serializable)
        } else {
          // A Kotlin enum always implements Serializable through java.lang.Enum, so an enum Locale
          // would take the branch above and never reach this throw.
          throw UnsupportedOperationException(Locale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionMoreTabFragmentToThemeSelectorDialogFragment(
    public val currentTheme: Theme
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_themeSelectorDialogFragment

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        // If Theme were, for example, an enum that is not Parcelable, this check fails and the
        // next branch stores it with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(Theme::class.java)) {
          result.putParcelable("currentTheme", this.currentTheme as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Theme::class.java)) {
          result.putSerializable("currentTheme", this.currentTheme as Serializable)
        } else {
          throw UnsupportedOperationException(Theme::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds the arguments for the hybrid web view: the page url, whether an app bar shows and its
   * optional title, and whether the view runs in a modal.
   */
  private data class ActionMoreTabFragmentToHybridWebViewFragment(
    public val url: String,
    public val showAppBar: Boolean,
    public val isInModal: Boolean,
    public val appBarTitle: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_hybridWebViewFragment

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putBoolean("showAppBar", this.showAppBar)
        // A null appBarTitle is still written, so the key is present with a null value rather than
        // absent.
        result.putString("appBarTitle", this.appBarTitle)
        result.putBoolean("isInModal", this.isInModal)
        return result
      }
  }

  /**
   * The navGraphId is stored with putInt. A null title is written as a null string entry.
   */
  private data class ActionMoreTabFragmentToGenericBottomSheetDialog(
    public val navGraphId: Int,
    public val title: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_genericBottomSheetDialog

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        result.putString("title", this.title)
        return result
      }
  }

  /**
   * Combines plain values with a GenericBottomSheetData object. If the interface check fails, the
   * exception discards the partly filled Bundle.
   */
  private data class ActionMoreTabFragmentToTopUpSafeActivity(
    public val navGraphId: Int,
    public val title: String,
    public val startDestinationId: Int,
    public val subData: GenericBottomSheetData
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_topUpSafeActivity

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        result.putString("title", this.title)
        // The factory's startDestination parameter arrives as startDestinationId, and the Bundle
        // key uses the field name.
        result.putInt("startDestinationId", this.startDestinationId)
        if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
          result.putParcelable("subData", this.subData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
          result.putSerializable("subData", this.subData as Serializable)
        } else {
          throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The -1 default matches the factory's default, so calling the factory without a rating puts -1
   * under "rating".
   */
  private data class ActionMoreTabFragmentToFeedbackFragment(
    public val rating: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_feedbackFragment

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        result.putInt("rating", this.rating)
        return result
      }
  }

  /**
   * Both defaults mirror the factory's defaults. Because campaignType is nullable, an explicit
   * null overrides the default string and is stored as null.
   */
  private data class ActionMoreTabFragmentToSoccerJuggleActivity(
    public val campaignType: String? = "Football unknown",
    public val shouldShowContest: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreTabFragment_to_soccerJuggleActivity

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        val result = Bundle()
        result.putString("campaignType", this.campaignType)
        result.putBoolean("shouldShowContest", this.shouldShowContest)
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface, which hides whether a private class or
   * ActionOnlyNavDirections backs it.
   */
  public companion object {
    /**
     * Only the action id travels on this action, with no arguments.
     */
    public fun actionMoreTabFragmentToHardwareFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreTabFragment_to_hardwareFragment)

    public fun actionMoreTabFragmentToInsuranceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreTabFragment_to_insuranceFragment)

    /**
     * The parameter is named accountInfo but is stored under the "contactInfo" key.
     */
    public fun actionMoreTabFragmentToMyAccountFragment(accountInfo: ContactInfo?): NavDirections =
        ActionMoreTabFragmentToMyAccountFragment(accountInfo)

    public fun actionMoreTabFragmentToLanguageDialogFragment(selectedLanguage: Locale): NavDirections
        = ActionMoreTabFragmentToLanguageDialogFragment(selectedLanguage)

    public fun actionMoreTabFragmentToThemeSelectorDialogFragment(currentTheme: Theme): NavDirections
        = ActionMoreTabFragmentToThemeSelectorDialogFragment(currentTheme)

    public fun actionMoreTabFragmentToConsentActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreTabFragment_to_consentActivity)

    /**
     * The messages factory below reuses this action and data class, so it opens the same
     * destination, taking its url from linkProperties.link.url.
     */
    public fun actionMoreTabFragmentToHybridWebViewFragment(
      url: String,
      showAppBar: Boolean,
      isInModal: Boolean,
      appBarTitle: String? = null
    ): NavDirections = ActionMoreTabFragmentToHybridWebViewFragment(url, showAppBar, isInModal,
        appBarTitle)

    /**
     * The errands messages open in the hybrid web view, with the app bar and outside a modal.
     */
    public fun actionMoreTabFragmentToHybridMessagesFragment(linkProperties: LinkProperties, appBarTitle: String?):
        NavDirections = ActionMoreTabFragmentToHybridWebViewFragment(linkProperties.link.url, true, false, appBarTitle)

    /**
     * The title defaults to null and is passed through unchanged.
     */
    public fun actionMoreTabFragmentToGenericBottomSheetDialog(navGraphId: Int, title: String? =
        null): NavDirections = ActionMoreTabFragmentToGenericBottomSheetDialog(navGraphId, title)

    /**
     * Unlike the bottom sheet factory, this one takes a non-null title, and the start destination
     * and sheet data are required.
     */
    public fun actionMoreTabFragmentToTopUpSafeActivity(
      navGraphId: Int,
      title: String,
      startDestination: Int,
      genericBottomSheetData: GenericBottomSheetData
    ): NavDirections = ActionMoreTabFragmentToTopUpSafeActivity(navGraphId, title,
        startDestination, genericBottomSheetData)

    public fun actionMoreTabFragmentToFindStoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreTabFragment_to_findStoreFragment)

    /**
     * Any Int, negative values included, is stored unchanged. Omitting rating gives -1.
     */
    public fun actionMoreTabFragmentToFeedbackFragment(rating: Int = -1): NavDirections =
        ActionMoreTabFragmentToFeedbackFragment(rating)

    /**
     * Calling this with no arguments yields the default campaign string with shouldShowContest set
     * to false.
     */
    public fun actionMoreTabFragmentToSoccerJuggleActivity(
      campaignType: String? = "Football unknown",
      shouldShowContest: Boolean = false
    ): NavDirections = ActionMoreTabFragmentToSoccerJuggleActivity(campaignType, shouldShowContest)

    public fun actionMoreTabFragmentToOpenSourceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreTabFragment_to_openSourceFragment)

    /**
     * Like the other action-only factories, this returns a new ActionOnlyNavDirections on each
     * call, whose arguments Bundle is empty.
     */
    public fun actionMoreTabFragmentToLogoutDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreTabFragment_to_logoutDialogFragment)
  }
}
