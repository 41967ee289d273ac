/*
 * Defines a serializable and parcelable transaction keyed by a setting category's name, with a
 * factory that opens a five-minute window starting now.
 */
package com.fennerel.domain.details_page

import android.os.Parcelable

import com.fennerel.domain.api.subscriptions.settings.SettingCategory

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SettingTransaction(override val id:String, override val transactionStartEpochMillis: Long, override
val transactionEndEpochMillis: Long): OrderTransaction, Parcelable {

    companion object {
        /**
         * The end is about 300000 ms after the start, because timePeriodMinutes reads the clock
         * twice.
         */
        fun new5minTransaction(setting: SettingCategory):SettingTransaction{
            val transaction = timePeriodMinutes(5L)
            return SettingTransaction(setting.name,transaction.first,transaction.second)
        }
    }

}
