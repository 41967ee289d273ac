/*
 * Holds the three navigation arguments of the benefit activation screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "benefit", "benefits" and "hasFamily". When
 * writing, the benefit is stored as Parcelable or as Serializable, depending on which interface
 * Benefit implements at runtime. If it implements neither, an UnsupportedOperationException is
 * thrown. When reading, the arguments are checked in order: benefit, then benefits, then
 * hasFamily. A missing key or a null value throws IllegalArgumentException at the first failing
 * argument. The benefits array is rebuilt element by element as Array<Benefit>.
 */
package com.fennerel.app.views.benefits

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.fennerel_life.Benefit
import java.io.Serializable

data class BenefitsActivateFragmentArgs(
  public val benefit: Benefit,
  public val benefits: Array<Benefit>,
  public val hasFamily: Boolean
) : NavArgs {
  /**
   * Key names here must match the ones fromBundle looks up, or reading the bundle back fails with
   * a missing-argument exception.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Benefit that implements both interfaces is stored as
    // Parcelable. The check throws before any key is written.
    if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
      result.putParcelable("benefit", this.benefit as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
      result.putSerializable("benefit", this.benefit as Serializable)
    } else {
      throw UnsupportedOperationException(Benefit::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored as a parcelable array; fromBundle reads it with getParcelableArray and casts each
    // element back to Benefit.
    result.putParcelableArray("benefits", this.benefits as Array<Parcelable>)
    result.putBoolean("hasFamily", this.hasFamily)
    return result
  }

  /**
   * Uses the same keys and type check as toBundle. The benefits array, however, is set as it is
   * instead of being cast to a Parcelable array.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
      result.set("benefit", this.benefit as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
      result.set("benefit", this.benefit as Serializable)
    } else {
      throw UnsupportedOperationException(Benefit::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("benefits", this.benefits)
    result.set("hasFamily", this.hasFamily)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BenefitsActivateFragmentArgs {
      // Setting the class loader lets the bundle unmarshal Benefit, which is an app class, when
      // its value is read.
      bundle.setClassLoader(BenefitsActivateFragmentArgs::class.java.getClassLoader())
      val __benefit : Benefit?
      if (bundle.containsKey("benefit")) {
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
            Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          __benefit = bundle.get("benefit") as Benefit?
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from an absent key, with its
        // own message.
        if (__benefit == null) {
          throw IllegalArgumentException("Argument \"benefit\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"benefit\" is missing and does not have an android:defaultValue")
      }
      val __benefits : Array<Benefit>?
      if (bundle.containsKey("benefits")) {
        val parcelableArray = bundle.getParcelableArray("benefits")
        if (parcelableArray != null) {
          // Builds a typed array of the same size by casting each element. For example, a
          // Parcelable array of 3 items becomes an Array<Benefit> of 3 in the same order.
          __benefits = Array(parcelableArray.size) { parcelableArray[it] as com.fennerel.domain.fennerel_life.Benefit }
        } else {
          throw IllegalArgumentException("Argument \"benefits\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"benefits\" is missing and does not have an android:defaultValue")
      }
      val __hasFamily : Boolean
      // The containsKey check is required because getBoolean returns false for an absent key,
      // which would hide a missing argument.
      if (bundle.containsKey("hasFamily")) {
        __hasFamily = bundle.getBoolean("hasFamily")
      } else {
        throw IllegalArgumentException("Required argument \"hasFamily\" is missing and does not have an android:defaultValue")
      }
      return BenefitsActivateFragmentArgs(__benefit, __benefits, __hasFamily)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BenefitsActivateFragmentArgs {
      val __benefit : Benefit?
      if (savedStateHandle.contains("benefit")) {
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
            Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
          // The stored object is returned without conversion, so the type check above only governs
          // which error is thrown.
          __benefit = savedStateHandle.get<Benefit?>("benefit")
        } else {
          throw UnsupportedOperationException(Benefit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__benefit == null) {
          throw IllegalArgumentException("Argument \"benefit\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"benefit\" is missing and does not have an android:defaultValue")
      }
      val __benefits : Array<Benefit>?
      if (savedStateHandle.contains("benefits")) {
        val parcelableArray = savedStateHandle.get<Array<Parcelable?>>("benefits")
        if (parcelableArray != null) {
          // The element-wise cast copies the entries into a new Array<Benefit> of the same length,
          // as fromBundle does.
          __benefits = Array(parcelableArray.size) { parcelableArray[it] as com.fennerel.domain.fennerel_life.Benefit }
        } else {
          throw IllegalArgumentException("Argument \"benefits\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"benefits\" is missing and does not have an android:defaultValue")
      }
      val __hasFamily : Boolean?
      if (savedStateHandle.contains("hasFamily")) {
        // Unlike fromBundle, hasFamily is read as a nullable Boolean here, so a stored null is
        // caught and reported instead of becoming false.
        __hasFamily = savedStateHandle["hasFamily"]
        if (__hasFamily == null) {
          throw IllegalArgumentException("Argument \"hasFamily\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hasFamily\" is missing and does not have an android:defaultValue")
      }
      // Every field has been checked as non-null at this point; any failure would already have
      // thrown.
      return BenefitsActivateFragmentArgs(__benefit, __benefits, __hasFamily)
    }
  }
}
