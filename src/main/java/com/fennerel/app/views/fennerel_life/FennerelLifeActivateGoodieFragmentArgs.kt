/*
 * Carries a required Benefit named goodie and a nullable oldGoodie between navigation arguments
 * and saved state, under the keys "goodie" and "oldGoodie". Each writer and reader checks at
 * runtime whether Benefit implements Parcelable or Serializable, trying Parcelable first, and
 * throws UnsupportedOperationException if it is neither. The readers require both keys to be
 * present, but only goodie has to be non-null.
 */
package com.fennerel.app.views.fennerel_life

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.fennerel_life.Benefit
import java.io.Serializable

/**
 * oldGoodie may be null, yet its key must still be present when the arguments are read back.
 */
data class FennerelLifeActivateGoodieFragmentArgs(
    val goodie: Benefit,
    val oldGoodie: Benefit?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Benefit implementing both interfaces is stored as
        // Parcelable. The test depends only on the class, so goodie and oldGoodie always take the
        // same branch.
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.putParcelable("goodie", this.goodie as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.putSerializable("goodie", this.goodie as Serializable)
        } else {
            throw UnsupportedOperationException(Benefit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
            // The nullable cast lets a null oldGoodie be stored. The key is then present with a
            // null value, which is what fromBundle's containsKey check needs.
            result.putParcelable("oldGoodie", this.oldGoodie as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.putSerializable("oldGoodie", this.oldGoodie as Serializable?)
        } else {
            throw UnsupportedOperationException(Benefit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Follows toBundle branch for branch, writing the values into a SavedStateHandle instead.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.set("goodie", this.goodie as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.set("goodie", this.goodie as Serializable)
        } else {
            throw UnsupportedOperationException(Benefit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Benefit::class.java)) {
            // A null oldGoodie is still set, so the key exists for fromSavedStateHandle's contains
            // check.
            result.set("oldGoodie", this.oldGoodie as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
            result.set("oldGoodie", this.oldGoodie as Serializable?)
        } else {
            throw UnsupportedOperationException(Benefit::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FennerelLifeActivateGoodieFragmentArgs {
            // Gives the bundle this class's loader, so it can resolve the Benefit class when
            // unparcelling a stored value.
            bundle.classLoader = FennerelLifeActivateGoodieFragmentArgs::class.java.classLoader
            val __goodie : Benefit?
            if (bundle.containsKey("goodie")) {
                // The interface check only guards the read. The value comes from the untyped
                // bundle.get and is cast, so a stored object of another type fails that cast with
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
                        Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
                    __goodie = bundle.get("goodie") as Benefit?
                } else {
                    throw UnsupportedOperationException(Benefit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // For example, {"goodie": null} throws here, while a bundle lacking "goodie"
                // throws the missing-argument message below.
                if (__goodie == null) {
                    throw IllegalArgumentException("Argument \"goodie\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"goodie\" is missing and does not have an android:defaultValue")
            }
            val __oldGoodie : Benefit?
            if (bundle.containsKey("oldGoodie")) {
                if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
                        Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
                    __oldGoodie = bundle.get("oldGoodie") as Benefit?
                } else {
                    throw UnsupportedOperationException(Benefit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"oldGoodie\" is missing and does not have an android:defaultValue")
            }
            return FennerelLifeActivateGoodieFragmentArgs(__goodie, __oldGoodie
            )
        }

        /**
         * Applies the same key, type and null rules as fromBundle to a SavedStateHandle, with no
         * class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FennerelLifeActivateGoodieFragmentArgs {
            val __goodie : Benefit?
            if (savedStateHandle.contains("goodie")) {
                if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
                        Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
                    // The type argument of the indexed get is inferred from the declared Benefit?
                    // variable.
                    __goodie = savedStateHandle["goodie"]
                } else {
                    throw UnsupportedOperationException(Benefit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present but null goodie is rejected, just as in fromBundle.
                if (__goodie == null) {
                    throw IllegalArgumentException("Argument \"goodie\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"goodie\" is missing and does not have an android:defaultValue")
            }
            val __oldGoodie : Benefit?
            if (savedStateHandle.contains("oldGoodie")) {
                if (Parcelable::class.java.isAssignableFrom(Benefit::class.java) ||
                        Serializable::class.java.isAssignableFrom(Benefit::class.java)) {
                    __oldGoodie = savedStateHandle["oldGoodie"]
                } else {
                    throw UnsupportedOperationException(Benefit::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"oldGoodie\" is missing and does not have an android:defaultValue")
            }
            // Reaching this point means goodie passed its null check, so it is smart-cast to the
            // non-null Benefit the constructor requires.
            return FennerelLifeActivateGoodieFragmentArgs(__goodie, __oldGoodie
            )
        }
    }
}
