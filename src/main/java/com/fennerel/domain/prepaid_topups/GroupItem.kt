/*
 * Models one node of the top-up group tree and writes it into an Android Parcel by hand. A group
 * may hold child groups and products. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in exactly that order, recursing into child groups. Each
 * nullable list and the order field is preceded by a presence flag, so null and empty stay
 * distinct.
 */
package com.fennerel.domain.prepaid_topups

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class GroupItem(
  val id: String?,
  val title: String?,
  val description: String?,
  val summary: String?,
  val icon: String?,
  val groups: List<GroupItem>?,
  val products: List<ProductItem>?,
  val isRootGroup: Boolean = false,
  val order: Int? = null
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(summary)
    parcel.writeString(icon)
    // Writes 0 for null, otherwise 1 followed by the size and each child, so an empty list becomes
    // 1 then 0.
    if (groups == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(groups.size)
      for (item in groups) {
        item.writeToParcel(parcel, flags)
      }
    }
    if (products == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(products.size)
      for (item in products) {
        item.writeToParcel(parcel, flags)
      }
    }
    // The Boolean is stored as an int and restored on read with readInt() != 0.
    parcel.writeInt(if (isRootGroup) 1 else 0)
    if (order == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(order)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<GroupItem> {
    override fun createFromParcel(parcel: Parcel): GroupItem {
      // The arguments follow the write order, so reordering either side shifts every later read.
      return GroupItem(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
          null
        } else {
          // The range bound is read once when the loop starts, so the count is consumed before the
          // first child.
          ArrayList<GroupItem>().also { arrayList ->
            for (i in 0 until parcel.readInt()) {
              arrayList.add(CREATOR.createFromParcel(parcel))
            }
          }
        },
        if (parcel.readInt() == 0) {
          null
        } else {
          ArrayList<ProductItem>().also { arrayList ->
            for (i in 0 until parcel.readInt()) {
              arrayList.add(parcelableCreator<ProductItem>().createFromParcel(parcel))
            }
          }
        },
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) {
          null
        } else {
          parcel.readInt()
        }
      )
    }

    override fun newArray(size: Int): Array<GroupItem?> {
      return arrayOfNulls(size)
    }
  }
}
