package se.obrotra.refillsdk.modules.product.entity

/**
 * Holds the display and flag properties of a product's content. Because this is a data class,
 * equals, hashCode, toString and copy cover all of these properties, so two instances are equal
 * only when every field matches. No parameter has a default, so callers must pass every argument,
 * including explicit nulls. The five Boolean flags can never be null. actualAmount is a Float
 * while originalAmount is an Int.
 */
data class ContentProperties(
    /** Action button text */
    val action1TextKey: String?,
    /** Action button text */
    val action2TextKey: String?,
    /** Actual amount */
    val actualAmount: Float?,
    /** If product can be scheduled */
    val allowScheduled: Boolean,
    /** Auto Bonus */
    val autoBonus: Boolean,
    /** Auto Refill */
    val autoRefill: Boolean,
    /** Large background media */
    val backgroundLargeMediaKey: String?,
    /** Background media */
    val backgroundMediaKey: String?,
    /** Small background media */
    val backgroundSmallMediaKey: String?,
    /** Calls amount text */
    val callsAmountTextKey: String?,
    /** Campaign */
    val campaign: String?,
    /** Campaign Info text */
    val campaignInfoTextKey: String?,
    /** Company */
    val company: String?,
    /** Product code */
    val code: String?,
    /** Campaign Info Short text */
    val campaignInfoShortTextKey: String?,
    /** Campaign Text */
    val campaignTextKey: String?,
    /** Currency */
    val currency: String?,
    val category: String?,
    /** Data */
    val dataAmountTextKey: String?,
    /** Description */
    val descriptionTextKey: String?,
    val display: String?,
    val extra1MediaKey: String?,
    val extra2MediaKey: String?,
    val extra1TextKey: String?,
    val extra2TextKey: String?,
    val extra3TextKey: String?,
    /** Extra4Text */
    val extra4TextKey: String?,
    /** Graphics */
    val graphics: String?,
    /** Default */
    val default: String?,
    /** Icon media */
    val iconMediaKey: String?,
    /** Layout */
    val layout: String?,
    val name: String?,
    /** Original Amount */
    val originalAmount: Int?,
    /** Original Data */
    val originalDataAmountTextKey: String?,
    val pfmCategory: String?,
    /** SMS */
    val smsAmountTextKey: String?,
    /** Student Offer */
    val studentOffer: Boolean,
    /** SummaryText */
    val summaryTextKey: String?,
    /** Target group */
    val targetGroup: String?,
    val thumbnail: String?,
    /** Duration */
    val timeAmountTextKey: String?,
    /** Product Title */
    val titleTextKey: String?,
    /** Validate Security Number */
    val validateSecurityNumber: Boolean
)
