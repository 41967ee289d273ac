/*
 * Carries the arguments of the subscription details screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "subscription" and "usage". Writers choose between
 * Parcelable and Serializable storage from the declared type of each argument. Readers check the
 * same types before casting the stored value back. Subscription is required on every path, while
 * usage may be absent or null and then comes back as null.
 */
package com.fennerel.app.views.subscription_details.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * Subscription is mandatory and usage defaults to null, which matches how the readers treat a
 * missing usage key.
 */
data class DetailsFragmentArgs(
  val subscription: Subscription,
  val usage: Usage? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test runs on the declared class, not on the instance, so if Subscription implements both
    // interfaces the Parcelable branch wins.
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike subscription, usage has no else branch: if Usage implemented neither interface the
    // key would be left out, and fromBundle would then read usage as null.
    if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
      result.putParcelable("usage", this.usage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
      result.putSerializable("usage", this.usage as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.set("subscription", this.subscription as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
      result.set("subscription", this.subscription as Serializable)
    } else {
      throw UnsupportedOperationException(Subscription::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
      result.set("usage", this.usage as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
      result.set("usage", this.usage as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailsFragmentArgs {
      // The class loader has to be set before get, or the Bundle may fail to rebuild app-defined
      // Parcelable classes when it unmarshals them.
      bundle.setClassLoader(DetailsFragmentArgs::class.java.getClassLoader())
      val __subscription : Subscription?
      if (bundle.containsKey("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          __subscription = bundle.get("subscription") as Subscription?
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected here, so a Bundle with
        // "subscription" set to null fails just like a Bundle without that key.
        if (__subscription == null) {
          throw IllegalArgumentException(
              "Argument \"subscription\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      val __usage : Usage?
      if (bundle.containsKey("usage")) {
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
            Serializable::class.java.isAssignableFrom(Usage::class.java)) {
          // No null check follows, so a Bundle holding "usage" mapped to null yields usage = null,
          // the same result as leaving the key out.
          __usage = bundle.get("usage") as Usage?
        } else {
          throw UnsupportedOperationException(Usage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __usage = null
      }
      return DetailsFragmentArgs(__subscription, __usage)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailsFragmentArgs {
      val __subscription : Subscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
            Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          __subscription = savedStateHandle.get<Subscription?>("subscription")
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a null stored under "subscription" throws even though the key exists.
        if (__subscription == null) {
          throw IllegalArgumentException(
              "Argument \"subscription\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subscription\" is missing and does not have an android:defaultValue")
      }
      // Example: when Usage is Parcelable or Serializable, toSavedStateHandle on
      // DetailsFragmentArgs(sub) stores "usage" mapped to null, so this branch runs and usage
      // comes back null.
      val __usage : Usage?
      if (savedStateHandle.contains("usage")) {
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
            Serializable::class.java.isAssignableFrom(Usage::class.java)) {
          __usage = savedStateHandle.get<Usage?>("usage")
        } else {
          throw UnsupportedOperationException(Usage::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __usage = null
      }
      return DetailsFragmentArgs(__subscription, __usage)
    }
  }
}
