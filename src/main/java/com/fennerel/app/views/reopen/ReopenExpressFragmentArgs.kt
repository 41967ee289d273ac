/*
 * Carries one required InvoiceSetting argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "invoiceSetting". When writing, the code chooses Parcelable or
 * Serializable storage by checking the InvoiceSetting class at runtime. When reading, the key must
 * be present and non-null, or an IllegalArgumentException is thrown. Every path throws
 * UnsupportedOperationException if the class is neither Parcelable nor Serializable.
 */
package com.fennerel.app.views.reopen

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.fennerel.domain.InvoiceSetting

import java.io.Serializable

data class ReopenExpressFragmentArgs(
  val invoiceSetting: InvoiceSetting
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so every call takes the same branch,
    // and Parcelable wins when the class is both.
    if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same branch order, but stores the value in a SavedStateHandle
   * instead.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.set("invoiceSetting", this.invoiceSetting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
      result.set("invoiceSetting", this.invoiceSetting as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReopenExpressFragmentArgs {
      // Setting the class loader lets the stored Parcelable or Serializable be rebuilt as the
      // app's InvoiceSetting class when it is read.
      bundle.setClassLoader(ReopenExpressFragmentArgs::class.java.classLoader)
      val __invoiceSetting : InvoiceSetting?
      if (bundle.containsKey("invoiceSetting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // Casting to the nullable type lets a stored null reach the explicit null check below
          // instead of failing here. A value of another type would throw ClassCastException.
          __invoiceSetting = bundle.get("invoiceSetting") as InvoiceSetting?
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__invoiceSetting == null) {
          throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a bundle without the key is rejected rather than producing
        // args.
        throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
      }
      return ReopenExpressFragmentArgs(__invoiceSetting)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReopenExpressFragmentArgs {
      val __invoiceSetting : InvoiceSetting?
      if (savedStateHandle.contains("invoiceSetting")) {
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java) ||
                Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          __invoiceSetting = savedStateHandle.get<InvoiceSetting?>("invoiceSetting")
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__invoiceSetting == null) {
          throw IllegalArgumentException("Argument \"invoiceSetting\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"invoiceSetting\" is missing and does not have an android:defaultValue")
      }
      return ReopenExpressFragmentArgs(__invoiceSetting)
    }
  }
}
