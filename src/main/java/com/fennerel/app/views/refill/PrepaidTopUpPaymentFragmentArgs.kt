/*
 * Holds the arguments for the prepaid top-up payment screen and converts them to and from a Bundle
 * and a SavedStateHandle. Each writer checks at runtime whether Subscription, ProductItem and
 * GroupItem implement Parcelable or Serializable, then stores every value under a fixed string
 * key. Each reader looks up those same keys. The keys and type checks must stay identical across
 * all four methods, or a round trip drops values or throws. On read, product, screenName and
 * rootGroup are required, subscription defaults to null and mobileNumber defaults to an empty
 * string.
 */
package com.fennerel.app.views.refill

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.prepaid_topups.GroupItem
import com.fennerel.domain.prepaid_topups.ProductItem
import java.io.Serializable

/**
 * product, screenName and rootGroup are non-null and must be present in any Bundle or
 * SavedStateHandle read back. subscription and mobileNumber are optional, with the same defaults
 * the readers apply when their key is absent.
 */
data class PrepaidTopUpPaymentFragmentArgs(
  val product: ProductItem,
  val screenName: String,
  val rootGroup: GroupItem,
  val subscription: Subscription? = null,
  val mobileNumber: String? = ""
) : NavArgs {
    /**
     * The cast warning is suppressed because each cast only runs after isAssignableFrom confirms
     * the class implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Subscription has no throwing else branch. If it implemented neither interface, no
        // "subscription" key would be written, and fromBundle would then return null for it.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            // The nullable cast lets a null subscription be stored under the key. fromBundle finds
            // the key, reads null back and keeps null.
            result.putParcelable("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable?)
        }
        // A null mobileNumber is written as a present key with a null value. fromBundle therefore
        // returns null for it, not the empty-string default, which applies only when the key is
        // missing entirely.
        result.putString("mobileNumber", this.mobileNumber)
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable. If ProductItem implements neither, the method throws here, before screenName
        // and rootGroup are written.
        if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
            result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
            result.putSerializable("product", this.product as Serializable)
        } else {
            throw UnsupportedOperationException(ProductItem::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("screenName", this.screenName)
        // rootGroup follows the same rule as product: Parcelable first, then Serializable,
        // otherwise UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.putParcelable("rootGroup", this.rootGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.putSerializable("rootGroup", this.rootGroup as Serializable)
        } else {
            throw UnsupportedOperationException(GroupItem::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Mirrors toBundle with the same keys and branch order, so fromSavedStateHandle reads back
     * exactly what this writes.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
            result.set("subscription", this.subscription as Serializable?)
        }
        // As in toBundle, a null mobileNumber is stored under its key and comes back as null, not
        // as the empty-string default.
        result.set("mobileNumber", this.mobileNumber)
        if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
            result.set("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
            result.set("product", this.product as Serializable)
        } else {
            throw UnsupportedOperationException(ProductItem::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("screenName", this.screenName)
        if (Parcelable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.set("rootGroup", this.rootGroup as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GroupItem::class.java)) {
            result.set("rootGroup", this.rootGroup as Serializable)
        } else {
            throw UnsupportedOperationException(GroupItem::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrepaidTopUpPaymentFragmentArgs {
            // Setting the class loader lets bundle.get rebuild Parcelable values of the app's own
            // classes. Without it, the default loader may fail to find ProductItem, GroupItem or
            // Subscription when unmarshalling.
            bundle.setClassLoader(PrepaidTopUpPaymentFragmentArgs::class.java.getClassLoader())
            val __subscription : Subscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    // bundle.get returns an untyped value that is cast here. A value of a
                    // different type under this key fails with ClassCastException, not
                    // IllegalArgumentException.
                    __subscription = bundle.get("subscription") as Subscription?
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription = null
            }
            val __mobileNumber : String?
            if (bundle.containsKey("mobileNumber")) {
                // A present key always wins, even with a null value. For example, a Bundle holding
                // mobileNumber=null yields null, while a Bundle without the key yields "".
                __mobileNumber = bundle.getString("mobileNumber")
            } else {
                __mobileNumber = ""
            }
            val __product : ProductItem?
            if (bundle.containsKey("product")) {
                if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
                    // The value is read before any null check, so a present but null "product"
                    // reaches the check below instead of the missing-key branch.
                    __product = bundle.get("product") as ProductItem?
                } else {
                    throw UnsupportedOperationException(ProductItem::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A present key with a null value and an absent key both throw
                // IllegalArgumentException, but with different messages. Keys are validated in the
                // order subscription, mobileNumber, product, screenName, rootGroup, so the first
                // failure in that order is the one reported.
                if (__product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }

            val __screenName : String?
            if (bundle.containsKey("screenName")) {
                __screenName = bundle.getString("screenName")
                // getString returns null both for a stored null and for a non-String value, so
                // either case is rejected here.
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
                    throw UnsupportedOperationException(GroupItem::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__rootGroup == null) {
                    throw IllegalArgumentException("Argument \"rootGroup\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rootGroup\" is missing and does not have an android:defaultValue")
            }

            // Named arguments keep the mapping right regardless of parameter order. The smart
            // casts from the null checks above let the nullable locals pass as non-null
            // properties.
            return PrepaidTopUpPaymentFragmentArgs(
                product = __product,
                screenName = __screenName,
                rootGroup = __rootGroup,
                subscription = __subscription,
                mobileNumber = __mobileNumber
            )
        }

        /**
         * Same key order, defaults and errors as fromBundle, but with no class-loader step. The
         * typed get calls perform the casts, and their exception messages lack the trailing
         * period.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PrepaidTopUpPaymentFragmentArgs {
            val __subscription : Subscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    __subscription = savedStateHandle.get<Subscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription = null
            }
            val __mobileNumber : String?
            if (savedStateHandle.contains("mobileNumber")) {
                // As with the Bundle, a stored null stays null and only a missing key gives the
                // empty-string default.
                __mobileNumber = savedStateHandle.get<String?>("mobileNumber")
            } else {
                __mobileNumber = ""
            }
            val __product : ProductItem?
            if (savedStateHandle.contains("product")) {
                if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
                    __product = savedStateHandle.get<ProductItem?>("product")
                } else {
                    throw UnsupportedOperationException(ProductItem::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // product must be non-null once its key exists; otherwise construction below could
                // not proceed.
                if (__product == null) {
                    throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }

            val __screenName : String?
            if (savedStateHandle.contains("screenName")) {
                __screenName = savedStateHandle.get<String?>("screenName")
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
                    // A value of another type under "rootGroup" fails at this typed read rather
                    // than at the null check.
                    __rootGroup = savedStateHandle.get<GroupItem?>("rootGroup")
                } else {
                    throw UnsupportedOperationException(GroupItem::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__rootGroup == null) {
                    throw IllegalArgumentException("Argument \"rootGroup\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rootGroup\" is missing and does not have an android:defaultValue")
            }

            // Every required value here has passed its null check, so the constructor receives
            // non-null product, screenName and rootGroup.
            return PrepaidTopUpPaymentFragmentArgs(
                product = __product,
                screenName = __screenName,
                rootGroup = __rootGroup,
                subscription = __subscription,
                mobileNumber = __mobileNumber
            )
        }
    }
}
