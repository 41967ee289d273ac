/*
 * Carries the inputs of a prepaid top-up order screen: a payment method, a product, a root group,
 * a screen name and an optional mobile number. toBundle and toSavedStateHandle write each field
 * under a fixed string key. fromBundle and fromSavedStateHandle read the same keys back and
 * rebuild the object. For each object field, a runtime check on its class decides whether it is
 * stored as Parcelable or Serializable. Any key renamed on one side must be renamed on every other
 * side, or reading fails or silently falls back to a default.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem
import java.io.Serializable
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

/**
 * mobileNumber is the only parameter with a default. It is nullable, so null can be passed
 * explicitly and is kept as null rather than replaced by the empty string.
 */
data class PrepaidTopUpPlaceOrderFragmentArgs(
  val paymentMethod: PaymentMethod,
  val product: ProductItem,
  val screenName: String,
  val rootGroup: GroupItem,
  val mobileNumber: String? = ""
) : NavArgs {
  /**
   * Writes every field into a new Bundle, one key per property. For the object fields, it throws
   * before returning if a type is neither Parcelable nor Serializable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString accepts a null value, so a null mobileNumber is written as a present key holding
    // null, not left out.
    result.putString("mobileNumber", this.mobileNumber)
    // Parcelable is tested first. A type implementing both interfaces is therefore always stored
    // through putParcelable, never putSerializable.
    if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
      result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
      result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
    } else {
      // The exception depends only on the declared class, not on the instance. So if it is thrown
      // once for a type, it is thrown on every call.
      throw UnsupportedOperationException(PaymentMethod::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
      result.putParcelable("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
      result.putSerializable("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(ProductItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // screenName is non-null by its declared type, so this key is always present with a real
    // string after toBundle.
    result.putString("screenName", this.screenName)
    if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
      result.putParcelable("rootGroup", this.rootGroup as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
      result.putSerializable("rootGroup", this.rootGroup as Serializable)
    } else {
      throw UnsupportedOperationException(GroupItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key and branch for branch, but fills a SavedStateHandle. The from*
   * readers therefore accept the output of either writer through the matching reader.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // As in toBundle, a null mobileNumber is stored as a present key with a null value.
    result.set("mobileNumber", this.mobileNumber)
    if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
      result.set("paymentMethod", this.paymentMethod as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
      result.set("paymentMethod", this.paymentMethod as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentMethod::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
      result.set("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
      result.set("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(ProductItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The keys here must stay identical to those in toBundle and the from* readers, because each
    // reader looks values up by these exact strings.
    result.set("screenName", this.screenName)
    if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
      result.set("rootGroup", this.rootGroup as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
      result.set("rootGroup", this.rootGroup as Serializable)
    } else {
      throw UnsupportedOperationException(GroupItem::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    /**
     * Rebuilds the arguments from a Bundle. mobileNumber is optional; the other four keys are
     * required and non-null. Fields are checked in a fixed order: mobileNumber, paymentMethod,
     * product, screenName, rootGroup. For example, a bundle holding only screenName fails on
     * paymentMethod first.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): PrepaidTopUpPlaceOrderFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own Parcelable or
      // Serializable classes. Without it, reading those values can fail with a class-not-found
      // error.
      bundle.classLoader = PrepaidTopUpPlaceOrderFragmentArgs::class.java.classLoader
      val __mobileNumber : String?
      if (bundle.containsKey("mobileNumber")) {
        // A present key holding null yields null here, not the empty-string default. For example,
        // an object written by toBundle with mobileNumber = null reads back as null.
        __mobileNumber = bundle.getString("mobileNumber")
      } else {
        // The empty-string default applies only when the key is entirely absent.
        __mobileNumber = ""
      }
      val __paymentMethod : PaymentMethod?
      if (bundle.containsKey("paymentMethod")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
          // The stored value is cast to the declared type. A value of some other type under this
          // key throws ClassCastException rather than IllegalArgumentException.
          __paymentMethod = bundle.get("paymentMethod") as PaymentMethod?
        } else {
          throw UnsupportedOperationException(PaymentMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected with its own message. This keeps it
        // distinct from the missing-key case below.
        if (__paymentMethod == null) {
          throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing required key is an error because no fallback value exists for it in this code.
        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __product : ProductItem?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
          __product = bundle.get("product") as ProductItem?
        } else {
          throw UnsupportedOperationException(ProductItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      if (bundle.containsKey("screenName")) {
        // getString returns null both for a null value and for a non-string value stored under
        // this key. Both cases then fail the null check below.
        __screenName = bundle.getString("screenName")
        if (__screenName == null) {
          throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
      }
      val __rootGroup : GroupItem?
      if (bundle.containsKey("rootGroup")) {
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java) ||
            Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
          __rootGroup = bundle.get("rootGroup") as GroupItem?
        } else {
          throw UnsupportedOperationException(GroupItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rootGroup == null) {
          throw IllegalArgumentException("Argument \"rootGroup\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootGroup\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in constructor order, with mobileNumber last. The non-null required
      // values have been proven non-null by the checks above, so Kotlin's smart cast accepts them.
      return PrepaidTopUpPlaceOrderFragmentArgs(__paymentMethod, __product, __screenName,
          __rootGroup, __mobileNumber)
    }

    /**
     * Same contract as fromBundle, applied to a SavedStateHandle. It sets no class loader, since
     * the handle holds the values as objects. The same field order, defaults and null and
     * missing-key errors apply.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PrepaidTopUpPlaceOrderFragmentArgs {
      val __mobileNumber : String?
      if (savedStateHandle.contains("mobileNumber")) {
        // As in fromBundle, an explicitly stored null comes back as null; only an absent key
        // produces the empty string.
        __mobileNumber = savedStateHandle["mobileNumber"]
      } else {
        __mobileNumber = ""
      }
      val __paymentMethod : PaymentMethod?
      if (savedStateHandle.contains("paymentMethod")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
          // The typed get does no runtime type check itself. A mismatched stored value surfaces as
          // a ClassCastException where the value is first used as PaymentMethod, not at this line.
          __paymentMethod = savedStateHandle.get<PaymentMethod?>("paymentMethod")
        } else {
          throw UnsupportedOperationException(PaymentMethod::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The null check runs only when the key exists. A stored null therefore reaches this
        // error, while a missing key reaches the one below.
        if (__paymentMethod == null) {
          throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
      }
      val __product : ProductItem?
      if (savedStateHandle.contains("product")) {
        if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
          __product = savedStateHandle.get<ProductItem?>("product")
        } else {
          throw UnsupportedOperationException(ProductItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      val __screenName : String?
      if (savedStateHandle.contains("screenName")) {
        __screenName = savedStateHandle["screenName"]
        if (__screenName == null) {
          throw IllegalArgumentException("Argument \"screenName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenName\" is missing and does not have an android:defaultValue")
      }
      val __rootGroup : GroupItem?
      if (savedStateHandle.contains("rootGroup")) {
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java) ||
            Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
          __rootGroup = savedStateHandle.get<GroupItem?>("rootGroup")
        } else {
          throw UnsupportedOperationException(GroupItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rootGroup == null) {
          throw IllegalArgumentException("Argument \"rootGroup\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"rootGroup\" is missing and does not have an android:defaultValue")
      }
      // The constructor argument order matches fromBundle, so objects rebuilt by both readers are
      // equal under data-class equality when the stored values are equal.
      return PrepaidTopUpPlaceOrderFragmentArgs(__paymentMethod, __product, __screenName,
          __rootGroup, __mobileNumber)
    }
  }
}
