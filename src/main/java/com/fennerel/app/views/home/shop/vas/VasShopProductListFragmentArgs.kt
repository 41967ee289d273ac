/*
 * Carries the one required argument, a VasShopGroup under the key "group", to
 * VasShopProductListFragment, converting it to and from a Bundle or a SavedStateHandle. Every
 * method chooses storage by the declared class: Parcelable first, then Serializable, otherwise
 * UnsupportedOperationException. The reading methods also throw IllegalArgumentException when the
 * key is missing or holds null, so a constructed instance always has a group.
 */
package com.fennerel.app.views.home.shop.vas

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.store.VasShopGroup
import java.io.Serializable

public data class VasShopProductListFragmentArgs(
    public val group: VasShopGroup,
) : NavArgs {
    /**
     * Silences warnings on the casts below; the isAssignableFrom checks decide at run time which
     * cast is reached.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Tests the declared type, not the runtime object, so the branch is the same for every
        // group; a type implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
            result.putParcelable("group", this.group as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
            result.putSerializable("group", this.group as Serializable)
        } else {
            throw UnsupportedOperationException(VasShopGroup::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
            result.set("group", this.group as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
            result.set("group", this.group as Serializable)
        } else {
            throw UnsupportedOperationException(VasShopGroup::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): VasShopProductListFragmentArgs {
            // Lets the Bundle find the app's classes when it unparcels the group.
            bundle.setClassLoader(VasShopProductListFragmentArgs::class.java.classLoader)
            val __group : VasShopGroup?
            if (bundle.containsKey("group")) {
                if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java) ||
                        Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException
                    // rather than with the argument errors below.
                    __group = bundle.get("group") as VasShopGroup?
                } else {
                    throw UnsupportedOperationException(VasShopGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value; group is non-null, so that case is
                // rejected here.
                if (__group == null) {
                    throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
            }
            return VasShopProductListFragmentArgs(__group)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                VasShopProductListFragmentArgs {
            val __group : VasShopGroup?
            if (savedStateHandle.contains("group")) {
                if (Parcelable::class.java.isAssignableFrom(VasShopGroup::class.java) ||
                        Serializable::class.java.isAssignableFrom(VasShopGroup::class.java)) {
                    __group = savedStateHandle["group"]
                } else {
                    throw UnsupportedOperationException(VasShopGroup::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__group == null) {
                    throw IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue")
            }
            return VasShopProductListFragmentArgs(__group)
        }
    }
}
