/*
 * Holds the arguments of the campaign screen (a required category, an optional key and optional
 * view data) and converts them to and from a Bundle and a SavedStateHandle. Each writer has a
 * matching reader that uses the same three entry names, so a value written by toBundle is read
 * back by fromBundle, and the same holds for the SavedStateHandle pair. View data is stored only
 * when CampaignViewData is Parcelable or Serializable, and both readers reject a missing or null
 * category.
 */
package com.fennerel.app.views.campaign

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.CampaignViewData

/**
 * Only category is required; key and viewData default to null, which matches the readers, since
 * they give null when those entries are absent.
 */
data class CampaignActivityArgs(
  val category: String,
  val key: String? = null,
  val viewData: CampaignViewData? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // key is written even when null, so the entry always exists and fromBundle reads it back as
    // null.
    result.putString("key", this.key)
    // The type check picks the Bundle method that can store the value; if CampaignViewData were
    // neither type, no viewData entry would be written and fromBundle would later give null.
    if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
      result.putParcelable("viewData", this.viewData as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
      result.putSerializable("viewData", this.viewData as java.io.Serializable?)
    }
    result.putString("category", this.category)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("key", this.key)
    if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
      result.set("viewData", this.viewData as Parcelable?)
    } else if (java.io.Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
      result.set("viewData", this.viewData as java.io.Serializable?)
    }
    result.set("category", this.category)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CampaignActivityArgs {
      // Setting the class loader lets the Bundle unmarshal app classes such as a Parcelable
      // CampaignViewData.
      bundle.classLoader = CampaignActivityArgs::class.java.classLoader
      val __key : String?
      if (bundle.containsKey("key")) {
        __key = bundle.getString("key")
      } else {
        __key = null
      }
      val __viewData : CampaignViewData?
      if (bundle.containsKey("viewData")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
          __viewData = bundle.get("viewData") as CampaignViewData?
        } else {
          throw UnsupportedOperationException(CampaignViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __viewData = null
      }
      // category must be both present and non-null, and either failure throws
      // IllegalArgumentException; for example, a Bundle holding only key gives the
      // missing-argument error.
      val __category : String?
      if (bundle.containsKey("category")) {
        __category = bundle.getString("category")
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return CampaignActivityArgs(__category, __key, __viewData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CampaignActivityArgs {
      // Applies the same presence and null rules as fromBundle, but reads from the handle.
      val __key : String?
      if (savedStateHandle.contains("key")) {
        __key = savedStateHandle.get<String?>("key")
      } else {
        __key = null
      }
      val __viewData : CampaignViewData?
      if (savedStateHandle.contains("viewData")) {
        if (Parcelable::class.java.isAssignableFrom(CampaignViewData::class.java) ||
            java.io.Serializable::class.java.isAssignableFrom(CampaignViewData::class.java)) {
          __viewData = savedStateHandle.get<CampaignViewData?>("viewData")
        } else {
          throw UnsupportedOperationException(CampaignViewData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __viewData = null
      }
      val __category : String?
      if (savedStateHandle.contains("category")) {
        __category = savedStateHandle["category"]
        if (__category == null) {
          throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
      }
      return CampaignActivityArgs(__category, __key, __viewData)
    }
  }
}
