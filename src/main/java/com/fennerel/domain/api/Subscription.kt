/*
 * Holds one subscription, including nested child subscriptions and watches. It is decoded from
 * JSON by kotlinx.serialization, using custom serializers for the enum and timestamp fields, and
 * can be passed between Android components as a Parcelable. writeToParcel writes every constructor
 * field in a fixed sequence, and CREATOR.createFromParcel reads them back in exactly that
 * sequence, so the two must always be edited together. Nested subscriptions are written and read
 * by calling the same two methods recursively.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.GroupComponent
import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.kotlinx_serializer.CustomerTypeEnumSerializer
import com.fennerel.domain.kotlinx_serializer.NotActiveReasonSerializer
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import com.fennerel.domain.kotlinx_serializer.SubscriptionSuperTypeSerializer
import com.fennerel.domain.kotlinx_serializer.SubscriptionTypeSerializer
import com.fennerel.domain.kotlinx_serializer.UserRoleSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "aliasChosenByUser", "limitable", "icon" and "cancellable" map to differently
 * named properties. Fields without a default (supported, id, type, superType, customerType,
 * active, role) must be present in the input. Alias is the only constructor field that can be
 * reassigned after creation.
 */
@Serializable
data class Subscription(
        val supported: Boolean,
        val id: String,
        @Serializable(SubscriptionTypeSerializer::class)
        val type: SubscriptionType,
        @Serializable(SubscriptionSuperTypeSerializer::class)
        val superType: SubscriptionSuperType,
        val parents: List<String>? = null,
        val displayName: String? = null,
        @Serializable(CustomerTypeEnumSerializer::class)
        val customerType: CustomerTypeEnum,
        @SerialName("aliasChosenByUser")
        var alias: String? = null,
        val childSubscriptions: List<Subscription>? = null,
        val watches: List<Subscription>? = null,
        val address: Address? = null,
        @Serializable(OffsetDateTimeSerializer::class)
        val commitmentEnd: OffsetDateTime? = null,
        val cancelNoticePeriod: CancelNoticePeriod? = null,
        val active: Boolean,
        val immutable: Boolean? = null,
        @Serializable(UserRoleSerializer::class)
        val role: UserRole,
        val price: Price? = null,
        val hasHistory: Boolean = false,
        @SerialName("limitable")
        val isLimitable: Boolean = false,
        @SerialName("icon")
        val iconUrl: String? = null,
        val appLink: String? = null,
        val linkGroupKey: String? = null,
        @Serializable(NotActiveReasonSerializer::class)
        val notActiveReason: NotActiveReason? = null,
        val tvBoxSupport: Boolean? = null,
        val activationLink: String? = null,
        @SerialName("cancellable")
        val isCancellable: Boolean = false,
        val credentials: Credentials? = null,
        val mobilenumber: String? = null,
        @Serializable(OffsetDateTimeSerializer::class)
        val activationDate: OffsetDateTime? = null
) : Parcelable, GroupComponent {

    // These two GroupComponent properties live outside the constructor and are not written to the
    // parcel, so a copy rebuilt by CREATOR always has groupId null and addDivider true.
    override var groupId: Int? = null
    override var addDivider: Boolean = true

    // Just forwards to the GroupComponent default implementation.
    override fun itemId(): Int? = super.itemId()

    // Returns 0 to report that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Nullable values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enum fields are written by name and read back with valueOf, which throws if the name
        // does not match a constant. Plain Booleans are written as 1 or 0, and the reader treats
        // any non-zero value as true.
        out.run {
            writeInt(if (supported) 1 else 0)
            writeString(id)
            // Type writes itself with its own Parcelable code, while superType, customerType and
            // role are stored only as their enum names.
            type.writeToParcel(out, flags)
            writeString(superType.name)
            // If parents is null, the list is written so that createStringArrayList returns null
            // again, keeping null distinct from an empty list.
            writeStringList(parents)
            writeString(displayName)
            writeString(customerType.name)
            writeString(alias)
            // The layout is a presence flag, then a count, then each child's full record, one
            // after another. For example, two children write 1, 2, child one, child two, while
            // null writes only 0. An empty list writes 1, 0 and reads back as an empty list, not
            // null.
            childSubscriptions.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach {
                            it.writeToParcel(out, flags)
                        }
                    }
                }
            }
            watches.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(it.size)
                        it.forEach {
                            it.writeToParcel(out, flags)
                        }
                    }
                }
            }
            address.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            // OffsetDateTime goes through Java serialization. Null is accepted here and comes back
            // as null from readSerializable.
            writeSerializable(commitmentEnd)
            cancelNoticePeriod.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            writeInt(if (active) 1 else 0)
            // A nullable Boolean takes one int when null and two ints otherwise. Null writes 0,
            // false writes 1, 0, and true writes 1, 1.
            immutable.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
            }
            writeString(role.name)
            price.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            writeInt(if (hasHistory) 1 else 0)
            writeInt(if (isLimitable) 1 else 0)
            writeString(iconUrl)
            writeString(appLink)
            writeString(linkGroupKey)
            // The enum name is written only after the presence flag, so null never reaches valueOf
            // on the reading side.
            notActiveReason.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeString(it.name)
                    }
                }
            }
            tvBoxSupport.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(if (it) 1 else 0)
                    }
                }
            }
            writeString(activationLink)
            writeInt(if (isCancellable) 1 else 0)
            credentials.let {
                when (it) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(out, flags)
                    }
                }
            }
            writeString(mobilenumber)
            // This is the last value written, and createFromParcel must stop reading at the same
            // point. Any field added later needs to be appended to both methods in the same
            // position.
            writeSerializable(activationDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = object : Parcelable.Creator<Subscription> {
            // Kotlin evaluates named arguments in the order they are written at the call site.
            // That is why this argument list must mirror the write order exactly: each read
            // consumes the next value in the parcel.
            override fun createFromParcel(parcel: Parcel): Subscription {
                return parcel.run {
                    Subscription(
                            supported = readInt() != 0,
                            id = readString()!!,
                            type = SubscriptionType.CREATOR.createFromParcel(parcel),
                            superType = SubscriptionSuperType.valueOf(readString()!!),
                            parents = createStringArrayList(),
                            displayName = readString(),
                            customerType = CustomerTypeEnum.valueOf(readString()!!),
                            alias = readString(),
                            childSubscriptions = when (readInt()) {
                                // A flag of 0 means the list was null. Any other value means the
                                // count follows, and then that many nested records are read in
                                // order.
                                0 -> null
                                else -> {
                                    ArrayList<Subscription>().also { list ->
                                        val bundlesSize = readInt()
                                        for (i in 0 until bundlesSize) {
                                            // Each nested record is read by a recursive call that
                                            // consumes its whole field sequence before the next
                                            // sibling starts.
                                            list.add(Subscription.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                }
                            },
                            watches = when (readInt()) {
                                0 -> null
                                else -> {
                                    ArrayList<Subscription>().also { list ->
                                        val bundlesSize = readInt()
                                        for (i in 0 until bundlesSize) {
                                            list.add(Subscription.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                }
                            },
                            address = when (readInt()) {
                                0 -> null
                                else -> Address.CREATOR.createFromParcel(parcel)
                            },
                            commitmentEnd = readSerializable() as OffsetDateTime?,
                            cancelNoticePeriod = when (readInt()) {
                                0 -> null
                                else -> CancelNoticePeriod.CREATOR.createFromParcel(parcel)
                            },
                            active = readInt() != 0,
                            immutable = when (readInt()) {
                                0 -> null
                                else -> readInt() != 0
                            },
                            role = UserRole.valueOf(readString()!!),
                            price = when (readInt()) {
                                0 -> null
                                else -> Price.CREATOR.createFromParcel(parcel)
                            },
                            hasHistory = readInt() != 0,
                            isLimitable = readInt() != 0,
                            iconUrl = readString(),
                            appLink = readString(),
                            linkGroupKey = readString(),
                            notActiveReason = when (readInt()) {
                                0 -> null
                                else -> NotActiveReason.valueOf(readString()!!)
                            },
                            tvBoxSupport = when (readInt()) {
                                0 -> null
                                else -> readInt() != 0
                            },
                            activationLink = readString(),
                            isCancellable = readInt() != 0,
                            credentials = when (readInt()) {
                                0 -> null
                                else -> Credentials.CREATOR.createFromParcel(parcel)
                            },
                            mobilenumber = readString(),
                            activationDate = readSerializable() as OffsetDateTime?
                    )
                }
            }

            // Creates an array of the requested size with every element null, as
            // Parcelable.Creator expects.
            override fun newArray(size: Int): Array<Subscription?> {
                return arrayOfNulls(size)
            }
        }
    }
}
