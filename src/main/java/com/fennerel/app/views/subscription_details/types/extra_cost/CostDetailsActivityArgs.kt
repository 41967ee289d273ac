/*
 * Carries the two required arguments of the cost-details screen, a Usage and a type string, and
 * moves them into and out of a Bundle or a SavedStateHandle under the keys "usage" and "type".
 * Writers and readers must agree on those keys and on how Usage is stored. Usage is stored as
 * Parcelable when its class implements that, otherwise as Serializable, and any other class makes
 * every conversion throw UnsupportedOperationException. The readers reject a missing key and a
 * stored null with separate IllegalArgumentException messages, so a caller can tell which case
 * occurred.
 */
package com.fennerel.app.views.subscription_details.types.extra_cost

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Usage
import java.io.Serializable

data class CostDetailsActivityArgs(
    val usage: Usage,
    val type: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the Usage class, not on this value, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
            result.putParcelable("usage", this.usage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
            result.putSerializable("usage", this.usage as Serializable)
        } else {
            throw UnsupportedOperationException(Usage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("type", this.type)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
            result.set("usage", this.usage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
            result.set("usage", this.usage as Serializable)
        } else {
            throw UnsupportedOperationException(Usage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CostDetailsActivityArgs {
            // Set before any read so the Bundle can find the Usage class when it unmarshals a
            // Parcelable value.
            bundle.classLoader = CostDetailsActivityArgs::class.java.classLoader
            val __usage : Usage?
            if (bundle.containsKey("usage")) {
                if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
                    Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    // Bundle.get returns whatever was stored, so a value of another type fails
                    // this cast with ClassCastException rather than IllegalArgumentException.
                    __usage = bundle.get("usage") as Usage?
                    if (__usage == null) {
                        throw IllegalArgumentException("Argument \"usage\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Usage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
            }
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return CostDetailsActivityArgs(__usage, __type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CostDetailsActivityArgs {
            // Mirrors fromBundle key for key, without the class loader step, so it accepts what
            // toSavedStateHandle wrote.
            val __usage : Usage?
            if (savedStateHandle.contains("usage")) {
                if (Parcelable::class.java.isAssignableFrom(Usage::class.java) ||
                    Serializable::class.java.isAssignableFrom(Usage::class.java)) {
                    __usage = savedStateHandle.get<Usage?>("usage")
                    if (__usage == null) {
                        throw IllegalArgumentException("Argument \"usage\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Usage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"usage\" is missing and does not have an android:defaultValue")
            }
            val __type : String?
            if (savedStateHandle.contains("type")) {
                __type = savedStateHandle.get<String?>("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return CostDetailsActivityArgs(__usage, __type)
        }
    }
}
