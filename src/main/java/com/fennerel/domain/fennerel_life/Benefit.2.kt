package com.fennerel.domain.fennerel_life

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.AllowedOperationSerializer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Benefit(
    val id: String?=null,
    val name: String,
    val longName: String? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    @SerialName("subscriptionId")
    val appliesToSubscriptionId: String? = null,
    val activeSubscriptionId: String? = null,
    val title: String,
    @Serializable(with = AllowedOperationSerializer::class)
    val allowedOperation: AllowedOperation? = null,
    val nextLevelData: NextLevelData? = null,
    val nextLevelSpeed: NextLevelSpeed? = null,
    val nextLevelSubscription: NextLevelSubscription? = null,
    val images: ArrayList<String>? = null,
    val orderUrl: String? = null,
    val activeFor: String? = null,
    val activatedBySelf: Boolean = false,
    val ongoingOrder: Boolean = false,
    val discount: String? = null,

    private val isProcessingTransaction: Boolean = false,

    private val active: Boolean = false
) : Parcelable {

    /**
     * Computed from name on first access and never parceled.
     */
    @IgnoredOnParcel
    val type by lazy { BenefitType.fromString(name) }

    // Derived state, serialized but not parceled
    @IgnoredOnParcel
    val isActive: Boolean = active && !ongoingOrder

    /**
     * An ORDER operation alone is not enough; a transaction being processed blocks ordering.
     */
    @IgnoredOnParcel
    val canOrder: Boolean = allowedOperation == AllowedOperation.ORDER && !isProcessingTransaction

    /**
     * True only when the benefit is active with no ongoing order and the user did not activate it.
     */
    @IgnoredOnParcel
    val isActivatedByOtherFamilyMember: Boolean = isActive && !activatedBySelf

    /**
     * Once the benefit counts as active, a transaction still being processed no longer marks it as
     * in transaction.
     */
    @IgnoredOnParcel
    val isInTransaction: Boolean = !isActive && isProcessingTransaction
}
