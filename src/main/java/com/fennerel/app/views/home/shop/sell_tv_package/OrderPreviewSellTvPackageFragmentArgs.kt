/*
 * Holds the single required channelPackage argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "channelPackage". Every conversion first checks at runtime
 * whether ChannelPackage is Parcelable or Serializable and picks the matching storage call. If it
 * is neither, the conversion throws UnsupportedOperationException. Both factory functions also
 * reject a missing key or a null value with IllegalArgumentException, so an instance built through
 * them always holds a non-null package.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.ChannelPackage
import java.io.Serializable

data class OrderPreviewSellTvPackageFragmentArgs(
    val channelPackage: ChannelPackage
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
            result.putParcelable("channelPackage", this.channelPackage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
            result.putSerializable("channelPackage", this.channelPackage as Serializable)
        } else {
            throw UnsupportedOperationException(ChannelPackage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same Parcelable-first order, but writes into a new
     * SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
            result.set("channelPackage", this.channelPackage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
            result.set("channelPackage", this.channelPackage as Serializable)
        } else {
            throw UnsupportedOperationException(ChannelPackage::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderPreviewSellTvPackageFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the ChannelPackage class when the
            // value is read below.
            bundle.classLoader = OrderPreviewSellTvPackageFragmentArgs::class.java.classLoader
            // Key presence and a null value are checked separately. A key stored with null passes
            // this check and then fails the null test below.
            if (!bundle.containsKey("channelPackage")) {
                throw IllegalArgumentException("Required argument \"channelPackage\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
                throw UnsupportedOperationException(ChannelPackage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Bundle.get returns an untyped value. The cast at the return throws
            // ClassCastException if the stored value is not a ChannelPackage.
            val channelPackage = bundle.get("channelPackage")
            if (channelPackage == null) {
                throw IllegalArgumentException("Argument \"channelPackage\" is marked as non-null but was passed a null value.")
            }
            return OrderPreviewSellTvPackageFragmentArgs(channelPackage as ChannelPackage)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OrderPreviewSellTvPackageFragmentArgs {
            if (!savedStateHandle.contains("channelPackage")) {
                throw IllegalArgumentException("Required argument \"channelPackage\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ChannelPackage::class.java) &&
                !Serializable::class.java.isAssignableFrom(ChannelPackage::class.java)) {
                throw UnsupportedOperationException(ChannelPackage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // No class loader is set here. The generic get returns null for a null value, because
            // absence of the key has already been ruled out above.
            val channelPackage = savedStateHandle.get<ChannelPackage>("channelPackage")
            if (channelPackage == null) {
                throw IllegalArgumentException("Argument \"channelPackage\" is marked as non-null but was passed a null value")
            }
            return OrderPreviewSellTvPackageFragmentArgs(channelPackage)
        }
    }
}
