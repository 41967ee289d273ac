/*
 * Carries the member and subscription that open the details screen, and converts them to and from
 * a Bundle or a SavedStateHandle under the keys "member" and "subscription". Each conversion picks
 * Parcelable or Serializable storage by checking at runtime which interface the domain class
 * implements, trying Parcelable first. It throws UnsupportedOperationException when the class
 * implements neither. The readers throw IllegalArgumentException when a key is absent or holds
 * null, so both arguments are required and non-null. Writers and readers must use the same key
 * strings for a round trip to work.
 */
package com.fennerel.app.views.readonly.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.domain.readonly.ReadonlySubscription
import java.io.Serializable

data class ReadonlyDetailsFragmentArgs(
    val member: ReadonlyMember,
    val subscription: ReadonlySubscription,
) : NavArgs {

    /**
     * Each cast below runs only after the isAssignableFrom check before it has shown that the
     * class implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable wins when a class implements both interfaces, because the Serializable branch
        // is reached only when this check fails.
        if (Parcelable::class.java.isAssignableFrom(ReadonlyMember::class.java)) {
            bundle.putParcelable("member", member as Parcelable)
        } else {
            // A class with neither interface cannot go into a Bundle, so conversion stops with an
            // exception instead of writing the key.
            if (!Serializable::class.java.isAssignableFrom(ReadonlyMember::class.java)) {
                throw UnsupportedOperationException(
                    ReadonlyMember::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("member", member as Serializable)
        }
        // The subscription gets the same choice as the member. If this check throws, the partly
        // filled bundle is never returned.
        if (Parcelable::class.java.isAssignableFrom(ReadonlySubscription::class.java)) {
            bundle.putParcelable("subscription", subscription as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ReadonlySubscription::class.java)) {
                throw UnsupportedOperationException(
                    ReadonlySubscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            bundle.putSerializable("subscription", subscription as Serializable)
        }
        return bundle
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-first choice, but stores the
     * values into a new SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val handle = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReadonlyMember::class.java)) {
            handle.set("member", member as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ReadonlyMember::class.java)) {
                throw UnsupportedOperationException(
                    ReadonlyMember::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            handle.set("member", member as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(ReadonlySubscription::class.java)) {
            handle.set("subscription", subscription as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(ReadonlySubscription::class.java)) {
                throw UnsupportedOperationException(
                    ReadonlySubscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            handle.set("subscription", subscription as Serializable)
        }
        return handle
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ReadonlyDetailsFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own Parcelable classes.
            // Without it, reading a custom Parcelable can fail with a class-not-found error.
            bundle.setClassLoader(ReadonlyDetailsFragmentArgs::class.java.classLoader)
            // containsKey separates a missing key, reported here, from a key that is present with
            // a null value, which is reported after the read below.
            if (!bundle.containsKey("member")) {
                throw IllegalArgumentException(
                    "Required argument \"member\" is missing and does not have an android:defaultValue"
                )
            }
            // Reading repeats the interface check, so a domain class that implements neither
            // interface fails with the same exception as on writing.
            if (!Parcelable::class.java.isAssignableFrom(ReadonlyMember::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReadonlyMember::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReadonlyMember::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // bundle.get returns the stored object untyped. The cast to a nullable type lets a
            // stored null reach the elvis throw, while a value of a different class throws
            // ClassCastException.
            val member = bundle.get("member") as ReadonlyMember?
                ?: throw IllegalArgumentException(
                    "Argument \"member\" is marked as non-null but was passed a null value."
                )
            if (!bundle.containsKey("subscription")) {
                throw IllegalArgumentException(
                    "Required argument \"subscription\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(ReadonlySubscription::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReadonlySubscription::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReadonlySubscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val subscription = bundle.get("subscription") as ReadonlySubscription?
                ?: throw IllegalArgumentException(
                    "Argument \"subscription\" is marked as non-null but was passed a null value."
                )
            // Reached only when both keys are present and both values are non-null.
            return ReadonlyDetailsFragmentArgs(member, subscription)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReadonlyDetailsFragmentArgs {
            // The checks run in the same order as in fromBundle: missing key, then unsupported
            // class, then null value.
            if (!savedStateHandle.contains("member")) {
                throw IllegalArgumentException(
                    "Required argument \"member\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(ReadonlyMember::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReadonlyMember::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReadonlyMember::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A missing key was already rejected above, so a null here means a null was stored
            // under the key, and the elvis throw reports it.
            val member = savedStateHandle.get<ReadonlyMember>("member")
                ?: throw IllegalArgumentException(
                    "Argument \"member\" is marked as non-null but was passed a null value"
                )
            if (!savedStateHandle.contains("subscription")) {
                throw IllegalArgumentException(
                    "Required argument \"subscription\" is missing and does not have an android:defaultValue"
                )
            }
            if (!Parcelable::class.java.isAssignableFrom(ReadonlySubscription::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReadonlySubscription::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReadonlySubscription::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val subscription = savedStateHandle.get<ReadonlySubscription>("subscription")
                ?: throw IllegalArgumentException(
                    "Argument \"subscription\" is marked as non-null but was passed a null value"
                )
            return ReadonlyDetailsFragmentArgs(member, subscription)
        }
    }
}
