/*
 * An order status change is tied to a subscription id and a start/end time window, and can be sent
 * both through kotlinx serialization and as an Android Parcelable. new30minTransaction builds one
 * whose window comes from timePeriodMinutes(30). writeToParcel and Creator must read and write
 * fields in the same order: id, start, end, status name.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.details_page.OrderTransaction
import com.fennerel.domain.details_page.timePeriodMinutes
import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusTransaction(
    override val id: String,
    override val transactionStartEpochMillis: Long,
    override val transactionEndEpochMillis: Long,
    val status: OrderStatusEnum
) : OrderTransaction, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(transactionStartEpochMillis)
        parcel.writeLong(transactionEndEpochMillis)
        parcel.writeString(status.name)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Android parcel framework needs in order
         * to rebuild instances.
         */
        @JvmField
        val CREATOR = Creator()

        /**
         * The transaction id reuses the subscription id, so every transaction built for one
         * subscription carries the same id.
         */
        fun new30minTransaction(subscription: Subscription, orderStatus: OrderStatusEnum): OrderStatusTransaction {
            val (transactionStartEpochMillis, transactionEndEpochMillis) = timePeriodMinutes(30)
            return OrderStatusTransaction(
                id = subscription.id,
                status = orderStatus,
                transactionStartEpochMillis = transactionStartEpochMillis,
                transactionEndEpochMillis = transactionEndEpochMillis
            )
        }
    }

    class Creator : Parcelable.Creator<OrderStatusTransaction> {
        override fun createFromParcel(parcel: Parcel) = OrderStatusTransaction(
            id = parcel.readString()!!,
            transactionStartEpochMillis = parcel.readLong(),
            transactionEndEpochMillis = parcel.readLong(),
            status = OrderStatusEnum.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<OrderStatusTransaction>(size)
    }
}
