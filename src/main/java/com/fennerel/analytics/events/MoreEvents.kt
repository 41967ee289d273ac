/*
 * Builds analytics payloads for the More section and its rating prompt. Screen views are
 * FennerelView objects wrapping a name string. The other entries are events made through the
 * fennerelEvent builder, each setting a category, a label and either an EventAction or a custom
 * action text. Most names and categories share the "More" prefix, while the prepaid screens and
 * the football campaign event use their own text.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelView
import com.fennerel.analytics.models.fennerelEvent

object MoreEvents {
  /**
   * Used as the prefix of screen names and as the category of most events, so changing it renames
   * all of them at once.
   */
  private const val CATEGORY = "More"

  fun screenEventLanguage() = FennerelView("$CATEGORY - Language")

  fun screenEventLogout() = FennerelView("$CATEGORY - Logout")

  fun screenEventSupport() = FennerelView("$CATEGORY - Support")

  fun screenEventRegisterPrepaid() = FennerelView("Mobile prepaid - Register prepaid")

  fun screenEventTopUpPrepaid() = FennerelView("Mobile prepaid - Topup another prepaid")

  fun screenEventMyErrands() = FennerelView("$CATEGORY - My errands")

  fun languageSelected(language: String) =
    fennerelEvent {
      action = EventAction.COMPLETED
      // Only the exact code "en" maps to English, and any other value, such as "sv" or "de", is
      // labelled Swedish.
      label = "App language - ${if (language == "en") "English" else "Swedish"}"
      category = CATEGORY
    }

  fun appLanguageInitiated() =
    fennerelEvent {
      action = EventAction.INITIATED
      label = "App language"
      category = CATEGORY
    }

  fun consentClicked() =
    fennerelEvent {
      action = EventAction.CLICK
      label = "Consent"
      category = CATEGORY
    }

  fun troubleshootClicked() =
    fennerelEvent {
      action = EventAction.CLICK
      label = "Troubleshooting"
      category = CATEGORY
    }

  fun supportClicked() =
    fennerelEvent {
      action = EventAction.CLICK
      label = "Support"
      category = CATEGORY
    }

  fun contactUsClicked() =
    fennerelEvent {
      action = EventAction.CLICK
      label = "Contact us"
      category = CATEGORY
    }

  fun dataProtectionClicked() =
    fennerelEvent {
      action = EventAction.CLICK
      label = "Data protection policy"
      category = CATEGORY
    }

  fun footballCampaignClicked(type: String?) =
    fennerelEvent {
      action = EventAction.CLICK
      // String templating prints a null type as "null", giving the label "null - Open game", and
      // this event alone is filed under the "Easter egg" category.
      label = "$type - Open game"
      category = "Easter egg"
    }

  fun topUpPrepaidClick() =
    fennerelEvent {
      action = EventAction.CLICK
      category = CATEGORY
      label = "Buy prepaid topup"
    }

  fun registerPrepaidClick() =
    fennerelEvent {
      action = EventAction.CLICK
      category = CATEGORY
      label = "Register prepaid"
    }

  fun registerErrandsClick() =
    fennerelEvent {
      action = EventAction.CLICK
      category = CATEGORY
      label = "Deliveries and support tickets"
    }

  fun buybackClick() =
    fennerelEvent {
      action = EventAction.CLICK
      category = CATEGORY
      label = "Valuate device"
    }

  object Rating {
    /**
     * These events set a free-text customAction rather than an EventAction, and the rating number
     * becomes the label, so a rating of 4 gives "4". Unlike its siblings, this one uses the plain
     * "More" category, not "More - Rating".
     */
    fun ratingClicked(rating: Int) =
      fennerelEvent {
        label = rating.toString()
        category = CATEGORY
        customAction = "App Rating"
      }

    fun clickOpenGooglePlay() =
      fennerelEvent {
        label = "To Store"
        category = "$CATEGORY - Rating"
        customAction = "To Store Click"
      }

    fun clickOnOpenFeedback() =
      fennerelEvent {
        label = "Give Feedback"
        category = "$CATEGORY - Rating"
        customAction = "Give Feedback Click"
      }

    fun cancelRating() =
      fennerelEvent {
        label = "No"
        category = "$CATEGORY - Rating"
        customAction = "No Click"
      }
  }
}
