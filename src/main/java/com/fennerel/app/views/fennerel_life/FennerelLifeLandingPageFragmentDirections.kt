/*
 * Builds the navigation directions for the benefits screen. The companion's factory methods wrap
 * their arguments in private NavDirections data classes, and each class pairs an action id with an
 * argument Bundle. That Bundle is built fresh each time arguments is read, and every value goes
 * under a fixed string key that the target destination must read back under the same name. For
 * custom types the getter checks at runtime whether the class is Parcelable or Serializable, tries
 * Parcelable first, and throws UnsupportedOperationException if it is neither.
 */
package com.fennerel.app.views.fennerel_life

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.CampaignViewData
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.GoodieSubscription
import java.io.Serializable

/**
 * The private constructor means callers only reach the companion's factory methods.
 */
class FennerelLifeLandingPageFragmentDirections private constructor() {
  /**
   * Being a data class, equality compares fields, but the array field compares by reference, so
   * two instances are equal only when they share the same array object.
   */
  private data class ActionBenefitsFragmentToFennerelLifeChooseSubscriptionFragment(
    public val goodieSubscription: Array<out GoodieSubscription>,
    public val level: FennerelLifeGoodieLevel,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_benefitsFragment_to_fennerelLifeChooseSubscriptionFragment

    public override val arguments: Bundle
      /**
       * The casts below run only after isAssignableFrom has confirmed the type, so the compiler's
       * never-succeeds warning is suppressed.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // This compiles only because GoodieSubscription is a Parcelable subtype, so no runtime
        // type check is needed for the array.
        result.putParcelableArray("goodieSubscription", this.goodieSubscription)
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; the receiver must read it back the same way.
        if (Parcelable::class.java.isAssignableFrom(FennerelLifeGoodieLevel::class.java)) {
          result.putParcelable("level", this.level as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FennerelLifeGoodieLevel::class.java)) {
          result.putSerializable("level", this.level as Serializable)
        } else {
          throw UnsupportedOperationException(FennerelLifeGoodieLevel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionBenefitsFragmentToFennerelLifeActivateGoodieFragment(
    public val goodie: Benefit,
    public val oldGoodie: Benefit?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_benefitsFragment_to_fennerelLifeActivateGoodieFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putParcelable("goodie", this.goodie as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putSerializable("goodie", this.goodie as Serializable)
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable cast lets a null oldGoodie through, so the "oldGoodie" key is always
        // written, holding null when there is no previous goodie.
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putParcelable("oldGoodie", this.oldGoodie as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putSerializable("oldGoodie", this.oldGoodie as Serializable?)
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionBenefitsFragmentToActivateLegacyTvDialog(
    public val url: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_benefitsFragment_to_activateLegacyTvDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The url is stored as given, with no check for an empty or malformed value.
        result.putString("url", this.url)
        return result
      }
  }

  private data class ActionBenefitsFragmentToCampaignActivity(
    public val viewData: CampaignViewData,
    public val category: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_benefitsFragment_to_campaignActivity

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
          result.putParcelable("viewData", this.viewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
          result.putSerializable("viewData", this.viewData as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The category is written only after viewData has been stored; if viewData fails the type
        // check, the getter throws before this line and no Bundle is returned.
        result.putString("category", this.category)
        return result
      }
  }

  public companion object {
    /**
     * This action carries no arguments, so it needs no custom class and only wraps the action id.
     */
    public fun actionBenefitsFragmentToFennerelLifeErrorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_benefitsFragment_to_fennerelLifeErrorFragment)

    public fun actionBenefitsFragmentToFennerelLifeChooseSubscriptionFragment(goodieSubscription:
        Array<GoodieSubscription>, level: FennerelLifeGoodieLevel): NavDirections =
        ActionBenefitsFragmentToFennerelLifeChooseSubscriptionFragment(goodieSubscription, level)

    public fun actionBenefitsFragmentToFennerelLifeActivateGoodieFragment(goodie: Benefit,
        oldGoodie: Benefit?): NavDirections =
        ActionBenefitsFragmentToFennerelLifeActivateGoodieFragment(goodie, oldGoodie)

    public fun actionBenefitsFragmentToActivateLegacyTvDialog(url: String): NavDirections =
        ActionBenefitsFragmentToActivateLegacyTvDialog(url)

    public fun actionBenefitsFragmentToCampaignActivity(viewData: CampaignViewData,
        category: String): NavDirections = ActionBenefitsFragmentToCampaignActivity(viewData,
        category)
  }
}
