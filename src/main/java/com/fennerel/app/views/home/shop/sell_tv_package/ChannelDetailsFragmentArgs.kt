/*
 * Holds the two required navigation arguments of the channel details screen, a TV channel and its
 * package content, and converts them to and from a Bundle or a SavedStateHandle. When writing,
 * each value is stored as Parcelable if its declared class implements it and as Serializable
 * otherwise. When reading, the same capability is checked, then each key must be present and hold
 * a non-null value. Both directions use the keys "channel" and "packageContent", so writers and
 * readers must agree on them.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.PackageContent
import com.fennerel.domain.TVChannel
import java.io.Serializable

/**
 * Both properties are non-null and have no defaults, so each reader below throws rather than build
 * a partial object.
 */
data class ChannelDetailsFragmentArgs(
  val channel: TVChannel,
  val packageContent: PackageContent
) : NavArgs {
  /**
   * Each cast below runs only in the branch whose isAssignableFrom check has passed for the
   * declared class.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(TVChannel::class.java)) {
      result.putParcelable("channel", this.channel as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TVChannel::class.java)) {
      result.putSerializable("channel", this.channel as Serializable)
    } else {
      // The check looks at the class, not the instance, so this throws for every call whenever
      // TVChannel implements neither interface.
      throw UnsupportedOperationException(TVChannel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // packageContent follows the same choice after channel, so a failure on channel throws before
    // packageContent is stored.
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
    // Same keys and Parcelable-first order as toBundle, written through set on a fresh handle.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TVChannel::class.java)) {
      result.set("channel", this.channel as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TVChannel::class.java)) {
      result.set("channel", this.channel as Serializable)
    } else {
      throw UnsupportedOperationException(TVChannel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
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
    fun fromBundle(bundle: Bundle): ChannelDetailsFragmentArgs {
      // Using this class's loader lets the bundle find app classes such as TVChannel when it
      // unmarshals them.
      bundle.setClassLoader(ChannelDetailsFragmentArgs::class.java.classLoader)
      val __channel : TVChannel?
      if (bundle.containsKey("channel")) {
        if (Parcelable::class.java.isAssignableFrom(TVChannel::class.java) ||
            Serializable::class.java.isAssignableFrom(TVChannel::class.java)) {
          // A value of some other type under this key makes the cast throw ClassCastException, not
          // the IllegalArgumentException below.
          __channel = bundle.get("channel") as TVChannel?
        } else {
          throw UnsupportedOperationException(TVChannel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, with its own
        // message.
        if (__channel == null) {
          throw IllegalArgumentException("""Argument "channel" is marked as non-null but was passed a null value.""")
        }
      } else {
        // channel is checked before packageContent, so a bundle missing both reports only channel.
        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
      }
      val __packageContent : PackageContent?
      if (bundle.containsKey("packageContent")) {
        if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java) ||
            Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
          __packageContent = bundle.get("packageContent") as PackageContent?
        } else {
          throw UnsupportedOperationException(PackageContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__packageContent == null) {
          throw IllegalArgumentException("""Argument "packageContent" is marked as non-null but was passed a null value.""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageContent\" is missing and does not have an android:defaultValue")
      }
      return ChannelDetailsFragmentArgs(__channel, __packageContent)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelDetailsFragmentArgs {
      // Same checks and order as fromBundle, reading typed values from the handle without setting
      // a class loader.
      val __channel : TVChannel?
      if (savedStateHandle.contains("channel")) {
        if (Parcelable::class.java.isAssignableFrom(TVChannel::class.java) ||
            Serializable::class.java.isAssignableFrom(TVChannel::class.java)) {
          __channel = savedStateHandle.get<TVChannel?>("channel")
        } else {
          throw UnsupportedOperationException(TVChannel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__channel == null) {
          throw IllegalArgumentException("""Argument "channel" is marked as non-null but was passed a null value""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"channel\" is missing and does not have an android:defaultValue")
      }
      val __packageContent : PackageContent?
      if (savedStateHandle.contains("packageContent")) {
        if (Parcelable::class.java.isAssignableFrom(PackageContent::class.java) ||
            Serializable::class.java.isAssignableFrom(PackageContent::class.java)) {
          __packageContent = savedStateHandle.get<PackageContent?>("packageContent")
        } else {
          throw UnsupportedOperationException(PackageContent::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__packageContent == null) {
          throw IllegalArgumentException("""Argument "packageContent" is marked as non-null but was passed a null value""")
        }
      } else {
        throw IllegalArgumentException("Required argument \"packageContent\" is missing and does not have an android:defaultValue")
      }
      return ChannelDetailsFragmentArgs(__channel, __packageContent)
    }
  }
}
