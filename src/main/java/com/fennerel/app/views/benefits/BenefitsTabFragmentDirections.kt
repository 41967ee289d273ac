/*
 * Builds the NavDirections for the two navigation actions that leave the benefits screen. Callers
 * use only the companion factory functions: the private constructor blocks instances, and the
 * action classes are private. Each action class holds its values and pairs them with a fixed
 * action id. It packs them into a fresh Bundle, under fixed string keys, each time arguments is
 * read.
 */
package com.fennerel.app.views.benefits

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.CampaignViewData
import com.fennerel.domain.fennerel_life.Benefit
import java.io.Serializable

class BenefitsTabFragmentDirections private constructor() {
  private data class ActionBenefitsFragmentToBenefitsActivateFragment(
    val benefit: Benefit,
    val benefits: Array<Benefit>,
    val hasFamily: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_benefitsFragment_to_benefitsActivateFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the Bundle call from Benefit's declared class. Parcelable is checked first, so it
        // wins if a type implements both. Any other type throws when arguments is read, not when
        // the action is built.
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putParcelable("benefit", this.benefit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putSerializable("benefit", this.benefit as Serializable)
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the single benefit, the array is stored straight away as a Parcelable array, next
        // to the hasFamily boolean.
        result.putParcelableArray("benefits", this.benefits)
        result.putBoolean("hasFamily", this.hasFamily)
        return result
      }
  }

  private data class ActionBenefitsFragmentToCampaignActivity(
    val viewData: CampaignViewData,
    val category: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_benefitsFragment_to_campaignActivity

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as for benefit, under the key viewData. The
        // category then goes in as a plain string.
        if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
          result.putParcelable("viewData", this.viewData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
          result.putSerializable("viewData", this.viewData as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("category", this.category)
        return result
      }
  }

  companion object {
    fun actionBenefitsFragmentToCampaignActivity(viewData: CampaignViewData, category: String):
        NavDirections = ActionBenefitsFragmentToCampaignActivity(viewData, category)

    fun actionBenefitsFragmentToBenefitsActivateFragment(
      benefit: Benefit,
      benefits: Array<Benefit>,
      hasFamily: Boolean
    ): NavDirections = ActionBenefitsFragmentToBenefitsActivateFragment(benefit, benefits, hasFamily)
  }
}
