package com.fennerel.app.core.dialogs

import android.os.Parcel
import android.os.Parcelable

/**
 * Button callbacks for a dialog, passed around as a Parcelable.
 */
interface Actions : Parcelable {
   fun positive()

   fun negative() {}
   override fun describeContents(): Int = 0
   /**
    * Writes no fields, so no implementation state goes into the parcel.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
   }
}
