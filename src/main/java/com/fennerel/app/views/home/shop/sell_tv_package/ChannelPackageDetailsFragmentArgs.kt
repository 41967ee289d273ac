/*
 * Holds the one required packageContent argument for the details screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "packageContent". Every conversion checks by
 * reflection whether PackageContent is Parcelable or Serializable, picks the matching storage
 * call, and throws UnsupportedOperationException when it is neither. Reading back rejects a
 * missing key or a null value with IllegalArgumentException, so an instance built by fromBundle or
 * fromSavedStateHandle holds a non-null package.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.PackageContent
import java.io.Serializable

data class ChannelPackageDetailsFragmentArgs(
  val packageContent: PackageContent
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested before Serializable, so a type that implements both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java)) {
      result.putParcelable("packageContent", this.packageContent as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
      result.putSerializable("packageContent", this.packageContent as Serializable)
    } else {
      throw UnsupportedOperationException(PackageContent::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java)) {
      result.set("packageContent", this.packageContent as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
      result.set("packageContent", this.packageContent as Serializable)
    } else {
      throw UnsupportedOperationException(PackageContent::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChannelPackageDetailsFragmentArgs {
      // Setting the class loader lets the bundle find PackageContent's class when it unparcels the
      // stored value.
      bundle.setClassLoader(ChannelPackageDetailsFragmentArgs::class.java.classLoader)
      val __packageContent : PackageContent?
      if (bundle.containsKey("packageContent")) {
        if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java) ||
            Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
          // bundle.get returns the stored object whether it went in as Parcelable or as
          // Serializable, so one cast back to PackageContent serves both paths.
          __packageContent = bundle.get("packageContent") as PackageContent?
        } else {
          throw UnsupportedOperationException(PackageContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with its own message, which keeps the
        // constructor's non-null contract.
        if (__packageContent == null) {
          throw IllegalArgumentException("Argument \"packageContent\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageContent\" is missing and does not have an android:defaultValue")
      }
      return ChannelPackageDetailsFragmentArgs(__packageContent)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelPackageDetailsFragmentArgs {
      val __packageContent : PackageContent?
      if (savedStateHandle.contains("packageContent")) {
        if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java) ||
            Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
          // Unlike the Bundle path, this needs no class loader, because SavedStateHandle returns
          // the stored object directly, typed by the caller.
          __packageContent = savedStateHandle.get<PackageContent?>("packageContent")
        } else {
          throw UnsupportedOperationException(PackageContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__packageContent == null) {
          throw IllegalArgumentException("Argument \"packageContent\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageContent\" is missing and does not have an android:defaultValue")
      }
      return ChannelPackageDetailsFragmentArgs(__packageContent)
    }
  }
}
