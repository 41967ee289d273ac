/*
 * Extension helpers that classify subscriptions, format their numbers and build display strings
 * from their fields. The type checks compare type.typeEnum, superType, role or customerType with
 * fixed values, and the list helpers run the same tests across a collection. Display text is
 * chosen per type: mobile kinds go through getDisplayNumber and getFormatNumber, while others fall
 * back to the raw id or the street. getLimitsChildrenPairs matches limits to a parent and its
 * children by id. Two mock builders return fixed sample subscriptions.
 */
@file:JvmName("SubscriptionKt")

package com.fennerel.domain.api

import com.fennerel.domain.SubscriptionSuperType
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.extensions.toDateString

/**
 * Returns the first subscription with this exact id, or null if none matches.
 */
fun List<Subscription>.find(id: String): Subscription? =
    find { it.id == id }

/**
 * distinct keeps the first occurrence of each type, so the result follows the list order.
 */
fun List<Subscription>.getTypes(): List<SubscriptionType> =
    map { it.type }.distinct()

fun List<Subscription>.has(type: SubscriptionType.Type) =
    any { it.type.typeEnum == type }

fun Subscription.isPostpaid() =
    this.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID

val Subscription.isMobileBroadband: Boolean
    get() = this.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND

/**
 * True for non-VAS subscriptions that either have at least one child or are a connection; a null
 * child list counts as no children.
 */
fun Subscription.isHinkiHink() =
    superType != SubscriptionSuperType.VAS &&
            (childSubscriptions?.isNotEmpty() ?: false || isConnection())

// A connection has at least one parent other than itself
fun Subscription.isConnection() =
    parents?.any { it != id } ?: false

fun Subscription.isParent() = childSubscriptions?.isNotEmpty() ?: false

val Subscription.isUser: Boolean
    get() = this.role == UserRole.USER

val Subscription.isPrivate: Boolean
    get() = this.customerType == CustomerTypeEnum.PRIVATE

fun Subscription.isLandLine() = superType == SubscriptionSuperType.LANDLINE

fun Subscription.isVAS() = superType == SubscriptionSuperType.VAS

fun Subscription.getDisplayNumber(): String {
    val number = this.id
    return number.getFormatNumber()
}

/**
 * Replaces a leading "467" with "07", then groups 10-character results as 6+2+2 and 14-character
 * results as 6+3+3+2, and finally inserts "-" after the third character. Example: "46701234567"
 * becomes "0701234567", then "070123 45 67", then "070-123 45 67". Strings of other lengths are
 * not grouped but still get the dash.
 */
fun String.getFormatNumber(): String {
    val regexSwedishCountryCode = Regex("^467")
    val formatUntilNumber = 10
    val formatDoubleUntilNumber = 14
    var number = regexSwedishCountryCode.replace(this, "07") // Number do not come with leading zero that we need

    number = if (number.length == formatUntilNumber) {
        listOf(
            number.substring(0, 6), // 07X XXX
            number.substring(6, 8), // XX
            number.substring(8) // XX
        ).joinToString(separator = " ")
    } else if (number.length == formatDoubleUntilNumber) {
        listOf(
            number.substring(0, 6), // 07X XXX
            number.substring(6, 9), // XXX
            number.substring(9, 12), // XXX
            number.substring(12) // XX
        ).joinToString(separator = " ")
    } else {
        number
    }

    number = StringBuilder(number)
        .insert(3, "-") // Add "-" in placement 3
        .toString()
    return number
}

/**
 * Prefers the alias, then the display name, and only then the formatted number.
 */
fun Subscription.getNameOrID() = this.alias ?: this.displayName ?: getDisplayNumber()

/**
 * Gives only the number of units as text, with no unit, or null when there is no notice period.
 */
val Subscription.noticePeriod: String?
    get() = this.cancelNoticePeriod?.let {
        it.numberOfUnits.toString()
    }

/**
 * Null when there is no commitment end date.
 */
val Subscription.binding: String?
    get() = this.commitmentEnd?.let {
        it.toDateString()
    }

/**
 * Returns a list of pairs (Subscription, Limit)
 * for the current subscription and each of its children
 */
fun Subscription.getLimitsChildrenPairs(
    limits: List<Limit>
): List<Pair<Subscription, Limit?>> {
    // The parent's pair always comes first, followed by one pair per child in child order. A child
    // with no matching limit gets null. If several limits share an id, the first one wins. A null
    // child list gives just the parent pair.
    val result = mutableListOf<Pair<Subscription, Limit?>>()
    // parent
    val parentLimit =
        limits.firstOrNull { it.id == this.id }
    result.add(this to parentLimit)
    // children
    this.childSubscriptions?.forEach {
        val limit =
            limits.firstOrNull { limit -> limit.id == it.id }
        result.add(it to limit)
    }
    return result
}

val Subscription.typeSimpleName: String
    get() = type.simpleName

/**
 * Covers the three mobile types; isVoice is the same check without MOBILE_BROADBAND.
 */
fun Subscription.isMobile() =
    this.type.typeEnum == SubscriptionType.Type.MOBILE_BROADBAND ||
            this.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID ||
            this.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID

fun Subscription.isVoice(): Boolean {
    return this.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_PREPAID ||
            this.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID
}

val Subscription.isOwner: Boolean
    get() = this.role == UserRole.OWNER

val Subscription.description: String?
    get() {
        // The when has no else branch, so as a returned value it must list every Type. Mobile
        // types show the formatted number, and fixed-line types show the street, which may be
        // null.
        return when (type.typeEnum) {
            SubscriptionType.Type.FENNEREL_PLAY,
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID,
            SubscriptionType.Type.MOBILE_BROADBAND,
            SubscriptionType.Type.MOBILE_VOICE_PREPAID -> getDisplayNumber()
            SubscriptionType.Type.EMAIL,
            SubscriptionType.Type.WATCH,
            SubscriptionType.Type.LANDLINE_MOBILE -> id
            SubscriptionType.Type.BAS,
            SubscriptionType.Type.VOIP,
            SubscriptionType.Type.BROADBAND,
            SubscriptionType.Type.BROADBAND_XDSL,
            SubscriptionType.Type.BROADBAND_FIBER,
            SubscriptionType.Type.TV,
            SubscriptionType.Type.BROADBAND_FIXED_MOBILE,
            SubscriptionType.Type.PUBLIC_WIFI -> address?.street
            SubscriptionType.Type.SECURITY_PACKAGE,
            SubscriptionType.Type.BETTER_WIFI,
            SubscriptionType.Type.SMART_WIFI_PLUS,
            SubscriptionType.Type.OTHER -> null // No description
        }
    }

/**
 * Only the type can be changed. superType stays MOBILE whatever type is passed.
 */
fun mockSubscriptionPostpaid(
    type: SubscriptionType.Type = SubscriptionType.Type.MOBILE_VOICE_POSTPAID
) = Subscription(
    supported = true,
    id = "46701740605",
    type = type.toSubscriptionType(),
    superType = SubscriptionSuperType.MOBILE,
    displayName = "Fennerel mobil 15GB",
    alias = "Alias mobil 15GB",
    address = Address(
        street = "Exempelgatan 1",
        postalCode = "12345",
        city = "Exempelstad",
        country = "Sverige"
    ),
    customerType = CustomerTypeEnum.PRIVATE,
    role = UserRole.OWNER,
    active = true
)

fun mockSubscriptionBroadband(
    type: SubscriptionType.Type = SubscriptionType.Type.BROADBAND_FIBER
) = Subscription(
    supported = true,
    id = "xyz789",
    type = type.toSubscriptionType(),
    superType = SubscriptionSuperType.BROADBAND,
    displayName = "Fennerel fiber 100/100 Gb",
    alias = "Alias mobil 15GB",
    address = Address(
        street = "Exempelgatan 1",
        postalCode = "12345",
        city = "Exempelstad",
        country = "Sverige"
    ),
    customerType = CustomerTypeEnum.PRIVATE,
    role = UserRole.OWNER,
    active = true
)

fun List<Subscription>.containsPostPaid(): Boolean {
    return this.any { subscription -> subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID }
}

/**
 * Only BROADBAND_FIBER counts; BROADBAND, BROADBAND_XDSL and other fixed types do not.
 */
fun List<Subscription>.containsFixedBroadband(): Boolean {
    return this.any { subscription -> subscription.type.typeEnum == SubscriptionType.Type.BROADBAND_FIBER }
}
