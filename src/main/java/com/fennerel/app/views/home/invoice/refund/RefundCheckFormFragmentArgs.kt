/*
 * Carries the four arguments of RefundCheckFormFragment between navigation destinations,
 * converting them to and from a Bundle or a SavedStateHandle under the fixed keys
 * "charityOrganization", "bank", "account" and "contactInfo". toBundle and toSavedStateHandle
 * write every key even when its value is null, and fromBundle and fromSavedStateHandle in turn
 * require every key to be present, so values written by one side of a pair are read back by the
 * other. Each field is stored as Parcelable when its declared class implements Parcelable,
 * otherwise as Serializable, and an UnsupportedOperationException is thrown when it implements
 * neither. Only contactInfo must be non-null when read back.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.Bank
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.BankAccount
import com.fennerel.domain.api.CharityOrganization
import java.io.Serializable

/**
 * charityOrganization, bank and account may each be null; a null is stored and restored as an
 * explicit null entry rather than an absent key.
 */
data class RefundCheckFormFragmentArgs(
  val charityOrganization: CharityOrganization?,
  val bank: Bank?,
  val account: BankAccount?,
  val contactInfo: ContactInfo
) : NavArgs {
  /**
   * The suppression covers the casts from the declared field types to Parcelable or Serializable,
   * which the checker cannot prove; each cast runs only on the branch whose isAssignableFrom test
   * showed the class implements that interface.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not on the value, so the branch is fixed per type;
    // Parcelable is tried first, so a class implementing both is always written with
    // putParcelable.
    if (Parcelable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
      // The nullable cast lets a null charityOrganization through, and putParcelable then records
      // the key with a null value, which fromBundle accepts.
      result.putParcelable("charityOrganization", this.charityOrganization as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
      result.putSerializable("charityOrganization", this.charityOrganization as Serializable?)
    } else {
      throw UnsupportedOperationException(CharityOrganization::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Bank::class.java)) {
      result.putParcelable("bank", this.bank as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bank::class.java)) {
      result.putSerializable("bank", this.bank as Serializable?)
    } else {
      throw UnsupportedOperationException(Bank::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(BankAccount::class.java)) {
      result.putParcelable("account", this.account as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BankAccount::class.java)) {
      result.putSerializable("account", this.account as Serializable?)
    } else {
      throw UnsupportedOperationException(BankAccount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // contactInfo is written the same way as the other three, but its cast is non-null because the
    // property can never hold null.
    if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.putParcelable("contactInfo", this.contactInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.putSerializable("contactInfo", this.contactInfo as Serializable)
    } else {
      throw UnsupportedOperationException(ContactInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The returned Bundle always holds all four keys, which is what fromBundle checks for.
    return result
  }

  /**
   * Mirrors toBundle key for key, storing the same values into a SavedStateHandle so
   * fromSavedStateHandle can read them back; the same type checks and exceptions apply.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
      result.set("charityOrganization", this.charityOrganization as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
      result.set("charityOrganization", this.charityOrganization as Serializable?)
    } else {
      throw UnsupportedOperationException(CharityOrganization::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Bank::class.java)) {
      result.set("bank", this.bank as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Bank::class.java)) {
      result.set("bank", this.bank as Serializable?)
    } else {
      throw UnsupportedOperationException(Bank::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(BankAccount::class.java)) {
      result.set("account", this.account as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BankAccount::class.java)) {
      result.set("account", this.account as Serializable?)
    } else {
      throw UnsupportedOperationException(BankAccount::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.set("contactInfo", this.contactInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
      result.set("contactInfo", this.contactInfo as Serializable)
    } else {
      throw UnsupportedOperationException(ContactInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RefundCheckFormFragmentArgs {
      // Sets this class's loader on the bundle so app-defined Parcelable types can be unmarshalled
      // when the values are read; without it, reading a parcelled bundle can fail to find those
      // classes.
      bundle.setClassLoader(RefundCheckFormFragmentArgs::class.java.classLoader)
      val __charityOrganization : CharityOrganization?
      if (bundle.containsKey("charityOrganization")) {
        // This repeats the type check only to reject a class that implements neither interface;
        // the read itself is the same for both cases.
        if (Parcelable::class.java.isAssignableFrom(CharityOrganization::class.java) ||
            Serializable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
          // bundle.get returns the stored object untyped, and the cast to CharityOrganization?
          // passes null through; a value of another type under this key makes the cast throw
          // ClassCastException.
          __charityOrganization = bundle.get("charityOrganization") as CharityOrganization?
        } else {
          throw UnsupportedOperationException(CharityOrganization::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"charityOrganization\" is missing and does not have an android:defaultValue")
      }
      val __bank : Bank?
      if (bundle.containsKey("bank")) {
        if (Parcelable::class.java.isAssignableFrom(Bank::class.java) ||
            Serializable::class.java.isAssignableFrom(Bank::class.java)) {
          __bank = bundle.get("bank") as Bank?
        } else {
          throw UnsupportedOperationException(Bank::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue")
      }
      val __account : BankAccount?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(BankAccount::class.java) ||
            Serializable::class.java.isAssignableFrom(BankAccount::class.java)) {
          __account = bundle.get("account") as BankAccount?
        } else {
          throw UnsupportedOperationException(BankAccount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      // contactInfo is read as nullable first so that a present-but-null entry reaches the
      // dedicated check below.
      val __contactInfo : ContactInfo?
      if (bundle.containsKey("contactInfo")) {
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          __contactInfo = bundle.get("contactInfo") as ContactInfo?
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
      }
      // Example: a bundle with all four keys where contactInfo maps to null passes the containsKey
      // check above but stops here with IllegalArgumentException.
      if (__contactInfo == null) {
        throw IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.")
      }
      // Reaching this point means all four keys were present and contactInfo is non-null, so the
      // constructor's non-null parameter is satisfied.
      return RefundCheckFormFragmentArgs(__charityOrganization, __bank, __account, __contactInfo)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RefundCheckFormFragmentArgs {
      val __charityOrganization : CharityOrganization?
      if (savedStateHandle.contains("charityOrganization")) {
        if (Parcelable::class.java.isAssignableFrom(CharityOrganization::class.java) ||
            Serializable::class.java.isAssignableFrom(CharityOrganization::class.java)) {
          __charityOrganization = savedStateHandle.get<CharityOrganization?>("charityOrganization")
        } else {
          throw UnsupportedOperationException(CharityOrganization::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"charityOrganization\" is missing and does not have an android:defaultValue")
      }
      val __bank : Bank?
      if (savedStateHandle.contains("bank")) {
        if (Parcelable::class.java.isAssignableFrom(Bank::class.java) ||
            Serializable::class.java.isAssignableFrom(Bank::class.java)) {
          __bank = savedStateHandle.get<Bank?>("bank")
        } else {
          throw UnsupportedOperationException(Bank::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue")
      }
      val __account : BankAccount?
      if (savedStateHandle.contains("account")) {
        if (Parcelable::class.java.isAssignableFrom(BankAccount::class.java) ||
            Serializable::class.java.isAssignableFrom(BankAccount::class.java)) {
          __account = savedStateHandle.get<BankAccount?>("account")
        } else {
          throw UnsupportedOperationException(BankAccount::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      val __contactInfo : ContactInfo?
      if (savedStateHandle.contains("contactInfo")) {
        if (Parcelable::class.java.isAssignableFrom(ContactInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactInfo::class.java)) {
          __contactInfo = savedStateHandle.get<ContactInfo?>("contactInfo")
        } else {
          throw UnsupportedOperationException(ContactInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue")
      }
      // A handle that maps "contactInfo" to null ends here, matching fromBundle's behaviour for
      // the same input.
      if (__contactInfo == null) {
        throw IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value")
      }
      return RefundCheckFormFragmentArgs(__charityOrganization, __bank, __account, __contactInfo)
    }
  }
}
