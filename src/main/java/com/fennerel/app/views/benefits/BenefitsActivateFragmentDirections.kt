/*
 * Builds the navigation action from the benefit activation screen to the benefit transaction
 * screen. The private constructor leaves the companion factory as the only way to get one. Each
 * read of arguments builds a new Bundle holding one benefit, an array of benefits and the family
 * flag, under keys that the receiving screen reads back.
 */
package com.fennerel.app.views.benefits

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.fennerel_life.Benefit
import java.io.Serializable

class BenefitsActivateFragmentDirections private constructor() {
  private data class ActionBenefitsActivateFragmentToBenefitsTransactionFragment(
    val benefit: Benefit,
    val benefits: Array<Benefit>,
    val hasFamily: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_benefitsActivateFragment_to_benefitsTransactionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. If Benefit implements neither, the exception
        // is thrown when arguments is read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putParcelable("benefit", this.benefit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putSerializable("benefit", this.benefit as Serializable)
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the single benefit, the array gets no type check. The cast only succeeds at
        // runtime if Benefit is Parcelable.
        result.putParcelableArray("benefits", this.benefits as Array<Parcelable>)
        result.putBoolean("hasFamily", this.hasFamily)
        return result
      }
  }

  companion object {
    /**
     * The otherTieredBenefits argument is stored under the key "benefits".
     */
    fun actionBenefitsActivateFragmentToBenefitsTransactionFragment(
      benefit: Benefit,
      otherTieredBenefits: Array<Benefit>,
      hasFamily: Boolean
    ): NavDirections =
        ActionBenefitsActivateFragmentToBenefitsTransactionFragment(benefit, otherTieredBenefits, hasFamily)
  }
}
