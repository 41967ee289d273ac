/*
 * Carries a nullable array of CharityOrganization into the refund charity screen, writing it to a
 * Bundle or a SavedStateHandle and reading it back under the one key "charities". Both readers
 * require that key to be present, though its value may be null, and throw IllegalArgumentException
 * when it is absent.
 */
package com.fennerel.app.views.home.invoice.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fennerel.domain.api.CharityOrganization

data class RefundCharityOrganizationFragmentArgs(
  val charities: Array<CharityOrganization>?
   ) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("charities", this.charities)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("charities", this.charities)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RefundCharityOrganizationFragmentArgs {
            // Setting this class loader lets the bundle rebuild the CharityOrganization
            // parcelables when it is read.
            bundle.setClassLoader(RefundCharityOrganizationFragmentArgs::class.java.getClassLoader())
            val __charities : Array<CharityOrganization>?
            if (bundle.containsKey("charities")) {
                // getParcelableArray returns Array<Parcelable>, so each element is cast into a new
                // typed array of the same size; an element of another type throws
                // ClassCastException.
                __charities = bundle.getParcelableArray("charities")?.let { Array<CharityOrganization>(it.size) { i ->
                    it[i] as CharityOrganization
                } } 
            } else {
                throw IllegalArgumentException("Required argument \"charities\" is missing and does not have an android:defaultValue")
            }
            return RefundCharityOrganizationFragmentArgs(__charities)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RefundCharityOrganizationFragmentArgs {
            val __charities : Array<CharityOrganization>?
            if (savedStateHandle.contains("charities")) {
                // Same cast as the Bundle path, done through map and toTypedArray; a stored null
                // stays null.
                __charities = savedStateHandle.get<Array<Parcelable>?>("charities")?.map { it as CharityOrganization }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"charities\" is missing and does not have an android:defaultValue")
            }
            return RefundCharityOrganizationFragmentArgs(__charities)
        }
    }
}
