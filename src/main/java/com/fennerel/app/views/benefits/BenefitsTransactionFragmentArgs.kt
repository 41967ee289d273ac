/*
 * Holds the three arguments of the benefits transaction screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "benefit", "benefits" and "hasFamily". toBundle
 * pairs with fromBundle and toSavedStateHandle with fromSavedStateHandle, each reader undoing its
 * writer's format. The readers throw IllegalArgumentException when a key is absent or holds null.
 * Every path that touches "benefit" throws UnsupportedOperationException if Benefit is neither
 * Parcelable nor Serializable. equals and hashCode are overridden so that two instances with equal
 * array contents count as equal.
 */
package com.fennerel.app.views.benefits

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.fennerel_life.Benefit
import java.io.Serializable

data class BenefitsTransactionFragmentArgs(
    val benefit: Benefit,
    val benefits: Array<Benefit>,
    val hasFamily: Boolean,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the Benefit class, not the instance, so every call takes the same branch;
        // a type that is both Parcelable and Serializable is written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.putParcelable("benefit", this.benefit as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.putSerializable("benefit", this.benefit as Serializable)
        } else {
            throw UnsupportedOperationException(Benefit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putParcelableArray accepts Array<Benefit> only because Benefit is a Parcelable subtype,
        // so the list goes in as one parcelable array that fromBundle casts back element by
        // element.
        result.putParcelableArray("benefits", this.benefits)
        result.putBoolean("hasFamily", this.hasFamily)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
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

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BenefitsTransactionFragmentArgs {
            // Parcelable values are unparcelled lazily on first read, so the bundle needs a class
            // loader that can see Benefit before get is called.
            bundle.classLoader = BenefitsTransactionFragmentArgs::class.java.classLoader
            val __benefit : Benefit?
            if (bundle.containsKey("benefit")) {
                if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
                    Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
                    // The untyped get returns whatever is stored; a wrong type fails this cast
                    // with ClassCastException, while a stored null passes and is rejected just
                    // below.
                    __benefit = bundle.get("benefit") as Benefit?
                } else {
                    throw UnsupportedOperationException(Benefit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__benefit == null) {
                    throw IllegalArgumentException("Argument \"benefit\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"benefit\" is missing and does not have an android:defaultValue")
            }
            val __benefits : Array<Benefit>?
            if (bundle.containsKey("benefits")) {
                // getParcelableArray returns Array<Parcelable>, so each element is cast and a new
                // Array<Benefit> is built; an empty array is accepted, only null is refused.
                __benefits =
                    bundle.getParcelableArray("benefits")?.map { it as Benefit }?.toTypedArray()
                if (__benefits == null) {
                    throw IllegalArgumentException("Argument \"benefits\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"benefits\" is missing and does not have an android:defaultValue")
            }
            val __hasFamily : Boolean
            if (bundle.containsKey("hasFamily")) {
                // getBoolean cannot return null, so only the key's presence is checked here,
                // unlike the handle path.
                __hasFamily = bundle.getBoolean("hasFamily")
            } else {
                throw IllegalArgumentException("Required argument \"hasFamily\" is missing and does not have an android:defaultValue")
            }
            return BenefitsTransactionFragmentArgs(__benefit, __benefits, __hasFamily)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BenefitsTransactionFragmentArgs {
            val __benefit : Benefit?
            if (savedStateHandle.contains("benefit")) {
                if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
                    Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
                    __benefit = savedStateHandle.get<Benefit>("benefit")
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
                __benefits =
                    savedStateHandle.get<Array<Parcelable>>("benefits")?.map { it as Benefit }?.toTypedArray()
                if (__benefits == null) {
                    throw IllegalArgumentException("Argument \"benefits\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"benefits\" is missing and does not have an android:defaultValue")
            }
            val __hasFamily : Boolean?
            if (savedStateHandle.contains("hasFamily")) {
                // Reading into a nullable Boolean lets a stored null be caught and reported, where
                // a primitive read would not show it.
                __hasFamily = savedStateHandle["hasFamily"]
                if (__hasFamily == null) {
                    throw IllegalArgumentException("Argument \"hasFamily\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hasFamily\" is missing and does not have an android:defaultValue")
            }
            return BenefitsTransactionFragmentArgs(__benefit, __benefits, __hasFamily)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }

        other as BenefitsTransactionFragmentArgs

        if (benefit != other.benefit) {
            return false
        }
        // The default data-class equality compares arrays by reference; contentEquals compares
        // element by element in order, so [A, B] equals a separate [A, B] array but not [B, A].
        if (!benefits.contentEquals(other.benefits)) {
            return false
        }
        if (hasFamily != other.hasFamily) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = benefit.hashCode()
        // Uses contentHashCode to stay consistent with equals: equal array contents give the same
        // hash, and each field is folded in with the multiplier 31.
        result = 31 * result + benefits.contentHashCode()
        result = 31 * result + (if (hasFamily) 1 else 0)
        return result
    }
}
