/*
 * Holds the two navigation arguments of the choose-subscription screen, a GoodieSubscription array
 * and a FennerelLifeGoodieLevel, and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "goodieSubscription" and "level". toBundle pairs with fromBundle and
 * toSavedStateHandle with fromSavedStateHandle, so keys and storage form must match across each
 * pair. Both readers throw IllegalArgumentException when a key is absent or holds null. Every
 * method throws UnsupportedOperationException if the level class is neither Parcelable nor
 * Serializable.
 */
package com.fennerel.app.views.fennerel_life

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class FennerelLifeChooseSubscriptionFragmentArgs(
    val goodieSubscription: Array<com.fennerel.domain.fennerel_life.GoodieSubscription>,
    val level: com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // This cast succeeds only when the array's runtime element type is a Parcelable type,
        // otherwise it throws ClassCastException.
        result.putParcelableArray("goodieSubscription", this.goodieSubscription as Array<out Parcelable>)
        // Parcelable is tested first, so a level class that is both Parcelable and Serializable is
        // stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java)) {
            result.putParcelable("level", this.level as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java)) {
            result.putSerializable("level", this.level as Serializable)
        } else {
            // An enum class is Serializable on the JVM, so an enum level takes the Serializable
            // branch and never reaches this throw.
            throw UnsupportedOperationException(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The array is stored as it is rather than as a Parcelable array, and fromSavedStateHandle
        // reads it back as Array<Any>.
        result.set("goodieSubscription", this.goodieSubscription)
        if (Parcelable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java)) {
            result.set("level", this.level as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java)) {
            result.set("level", this.level as Serializable)
        } else {
            throw UnsupportedOperationException(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.fennerel.app.views.fennerel_life.FennerelLifeChooseSubscriptionFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes
            // when they are read.
            bundle.setClassLoader(com.fennerel.app.views.fennerel_life.FennerelLifeChooseSubscriptionFragmentArgs::class.java.classLoader)
            val __goodieSubscription : Array<com.fennerel.domain.fennerel_life.GoodieSubscription>?
            if (bundle.containsKey("goodieSubscription")) {
                if (bundle.getParcelableArray("goodieSubscription") != null) {
                    // getParcelableArray returns a plain Parcelable array, so each element is cast
                    // and the results are copied into a typed array. For example, two stored
                    // entries become a two-element GoodieSubscription array, and an element of any
                    // other type throws ClassCastException.
                    __goodieSubscription = bundle.getParcelableArray("goodieSubscription")!!.map {
                        it as com.fennerel.domain.fennerel_life.GoodieSubscription
                    }.toTypedArray()
                } else {
                    __goodieSubscription = null
                }
            } else {
                // A missing key fails here, while a key that is present but holds null passes and
                // fails at the check below with a different message.
                throw IllegalArgumentException("Required argument \"goodieSubscription\" is missing and does not have an android:defaultValue")
            }
            if (__goodieSubscription == null) {
                throw IllegalArgumentException("Argument \"goodieSubscription\" is marked as non-null but was passed a null value.")
            }
            val __level : com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel?
            if (bundle.containsKey("level")) {
                // This test depends only on the class, so for a given FennerelLifeGoodieLevel the
                // same branch is always taken.
                if (Parcelable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java) || Serializable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java)) {
                    // bundle.get returns the value whether it was written with putParcelable or
                    // putSerializable, so one cast covers both storage forms.
                    __level = bundle.get("level") as com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel?
                } else {
                    throw UnsupportedOperationException(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This rejects a level key that was stored explicitly as null.
                if (__level == null) {
                    throw IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
            }
            return com.fennerel.app.views.fennerel_life.FennerelLifeChooseSubscriptionFragmentArgs(__goodieSubscription, __level)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                com.fennerel.app.views.fennerel_life.FennerelLifeChooseSubscriptionFragmentArgs {
            val __goodieSubscription : Array<com.fennerel.domain.fennerel_life.GoodieSubscription>?
            if (savedStateHandle.contains("goodieSubscription")) {
                if (savedStateHandle.get<Array<Any>?>("goodieSubscription") != null) {
                    // The null check just above guarantees the safe calls here never
                    // short-circuit, so the result is null only if the stored value was null.
                    __goodieSubscription = savedStateHandle.get<Array<Any>?>("goodieSubscription")?.map {
                        it as com.fennerel.domain.fennerel_life.GoodieSubscription
                    }?.toTypedArray()
                } else {
                    __goodieSubscription = null
                }
            } else {
                throw IllegalArgumentException("Required argument \"goodieSubscription\" is missing and does not have an android:defaultValue")
            }
            if (__goodieSubscription == null) {
                throw IllegalArgumentException("Argument \"goodieSubscription\" is marked as non-null but was passed a null value")
            }
            val __level : com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel?
            if (savedStateHandle.contains("level")) {
                if (Parcelable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java) || Serializable::class.java.isAssignableFrom(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java)) {
                    // A level stored in either form by toSavedStateHandle is read back with the
                    // same get call.
                    __level = savedStateHandle.get<com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel?>("level")
                } else {
                    throw UnsupportedOperationException(com.fennerel.app.views.fennerel_life.FennerelLifeGoodieLevel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__level == null) {
                    throw IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue")
            }
            // This is reached only when both arguments are present and non-null.
            return com.fennerel.app.views.fennerel_life.FennerelLifeChooseSubscriptionFragmentArgs(__goodieSubscription, __level)
        }
    }
}
