/*
 * Builds the navigation requests that leave the subscription-choice screen. Each public factory in
 * the companion wraps its arguments in a private NavDirections data class. That class pairs an
 * actionId from the nav graph with an arguments getter that packs the values into a new Bundle on
 * every read. Callers see only the NavDirections interface. The string keys goodie, oldGoodie and
 * url are the names under which the values can be read back from the Bundle.
 */
package com.fennerel.app.views.fennerel_life

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.fennerel_life.Benefit
import java.io.Serializable

class FennerelLifeChooseSubscriptionFragmentDirections private constructor() {
  /**
   * Being a data class, two actions built from equal goodie and oldGoodie values are equal and
   * share a hash code.
   */
  private data class ActionFennerelLifeChooseSubscriptionFragmentToFennerelLifeActivateGoodieFragment(
    public val goodie: Benefit,
    public val oldGoodie: Benefit?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_fennerelLifeChooseSubscriptionFragment_to_fennerelLifeActivateGoodieFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on Benefit's class at run time, and Parcelable is preferred over
        // Serializable. If Benefit implements neither, the exception is thrown when arguments is
        // read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putParcelable("goodie", this.goodie as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          result.putSerializable("goodie", this.goodie as Serializable)
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // oldGoodie may be null, and the nullable casts store that null under the key rather than
        // failing. The branch is chosen by Benefit's class, not by the value, so a null takes the
        // same path as a real benefit.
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

  private data class ActionFennerelLifeChooseSubscriptionFragmentToActivateLegacyTvDialog(
    public val url: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_fennerelLifeChooseSubscriptionFragment_to_activateLegacyTvDialog

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        return result
      }
  }

  public companion object {
    public fun
        actionFennerelLifeChooseSubscriptionFragmentToFennerelLifeActivateGoodieFragment(goodie: Benefit,
        oldGoodie: Benefit?): NavDirections =
        ActionFennerelLifeChooseSubscriptionFragmentToFennerelLifeActivateGoodieFragment(goodie, oldGoodie)

    public fun
        actionFennerelLifeChooseSubscriptionFragmentToActivateLegacyTvDialog(url: String):
        NavDirections =
        ActionFennerelLifeChooseSubscriptionFragmentToActivateLegacyTvDialog(url)
  }
}
