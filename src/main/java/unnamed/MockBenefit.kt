/*
 * Builds fixed Benefit and Benefits values with Swedish display text, for use as sample data.
 * mockBenefit turns a BenefitType into a Benefit whose name is the type's id. The per-type
 * builders call it and add next-level details through copy. The Benefits builders put those into
 * lists, with a change date relative to the current time, optional family names and a transaction
 * flag.
 */
package unnamed

import com.fennerel.domain.fennerel_life.AllowedOperation
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitType
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.NextLevelData
import com.fennerel.domain.fennerel_life.NextLevelSpeed

import java.time.OffsetDateTime

/**
 * Passes operation through as allowedOperation. The defaults give a benefit that is not
 * processing, is activated by self and has no activeFor value.
 */
fun mockBenefit(
    type: BenefitType,
    title: String,
    longDescription: String,
    active: Boolean,
    operation: AllowedOperation? = null,
    isProcessingTransaction: Boolean = false,
    activatedBySelf: Boolean = true,
    activeFor: String? = null,
) = Benefit(
    name = type.id,
    title = title,
    longDescription = longDescription,
    allowedOperation = operation,
    isProcessingTransaction = isProcessingTransaction,
    activatedBySelf = activatedBySelf,
    activeFor = activeFor,
    active = active,
)

/**
 * mockBenefit has no nextLevelData parameter, so that value is set with copy afterwards. For
 * example, calling with no arguments gives an inactive MORE_DATA benefit with a null operation and
 * next level "30" "Gb".
 */
fun mockBenefitMoreData(
    active: Boolean = false,
    canOrder: Boolean = false,
    isProcessing: Boolean = false,
) =
    mockBenefit(
        BenefitType.MORE_DATA,
        "Mer surf i mobilen",
        "Mer surf i mobilen innebär att du hopppar upp till nästa surfnivå på ditt abonnemang och behåller det pris du har idag.",
        active,
        operation = if (canOrder) {
            // canOrder = true gives ORDER, while false leaves allowedOperation null, so the
            // benefit offers no operation.
            AllowedOperation.ORDER
        } else {
            null
        },
        isProcessingTransaction = isProcessing,
    ).copy(nextLevelData = NextLevelData("30", "Gb"))

/**
 * Unlike the more-data builder this one cannot be marked processing, and nextLevelSpeed is added
 * through copy.
 */
fun mockBenefitFasterBroadband(active: Boolean = false, canOrder: Boolean = false) =
    mockBenefit(
        BenefitType.FASTER_BROADBAND,
        "Högre hastighet",
        "Få en högre hastighet på ditt bredband hemma för samma pris som du har idag.",
        active,
        operation = if (canOrder) {
            AllowedOperation.ORDER
        } else {
            null
        },
    ).copy(nextLevelSpeed = NextLevelSpeed("100", "200", "Mbit"))

/**
 * This is the only builder that exposes activatedBySelf and activeFor, which the family fixtures
 * below rely on.
 */
fun mockBenefitMobileBroadband(
    active: Boolean = false,
    canOrder: Boolean = false,
    activatedBySelf: Boolean = true,
    activeFor: String? = null,
) =
    mockBenefit(
        BenefitType.MOBILE_BROADBAND,
        "Mobilt bredband",
        "Få ett mobilt bredband med 30 GB surf (värde 199 kr/mån). " +
                "Simkortet kan du använda i en mobil router, surfplatta eller dator.",
        active,
        operation = if (canOrder) {
            AllowedOperation.ORDER
        } else {
            null
        },
        activatedBySelf = activatedBySelf,
        activeFor = activeFor,
    )

/**
 * changeDate is computed from OffsetDateTime.now() on every call, so it is 30 days before the call
 * and not a fixed instant.
 */
fun mockBenefits_1_active() =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(mockBenefitMobileBroadband(active = true)),
    )

fun mockBenefits_1_active_1_family() =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(mockBenefitMobileBroadband(active = true)),
        family = listOf("Carl"),
    )

/**
 * This is the only fixture that sets activeFor on its benefit, and it pairs that with a two-entry
 * family list.
 */
fun mockBenefits_1_active_2_family() =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(
            mockBenefitMobileBroadband(
                active = true,
                activatedBySelf = true,
                activeFor = "Philip",
            ),
        ),
        family = listOf("Carl", "Silvia"),
    )

/**
 * The family fixture the benefits tab previews show.
 */
val mockFamilyBenefits = mockBenefits_1_active_2_family()

/**
 * Same as the one-family fixture except that the family list has three entries.
 */
fun mockBenefits_1_active_3_family() =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(mockBenefitMobileBroadband(active = true)),
        family = listOf("Carl", "Silvia", "Victoria"),
    )

fun mockBenefits_1_active_2_inactive() =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(
            mockBenefitMobileBroadband(active = true),
            mockBenefitMoreData(canOrder = true),
            mockBenefitFasterBroadband(canOrder = true),
        ),
    )

/**
 * changeDate lies 30 days ahead, and neither inactive benefit passes canOrder, so both have a null
 * allowedOperation.
 */
fun mockBenefits_1_active_2_inactive_cannot_change(hasActiveTransaction: Boolean = false) =
    Benefits(
        changeDate = OffsetDateTime.now().plusDays(30),
        benefits = listOf(
            mockBenefitMobileBroadband(active = true),
            mockBenefitMoreData(),
            mockBenefitFasterBroadband(),
        ),
        hasActiveTransaction = hasActiveTransaction,
    )

/**
 * There is no active benefit, and both inactive ones can be ordered. hasActiveTransaction is
 * passed through unchanged.
 */
fun mockBenefits_0_active_2_inactive(hasActiveTransaction: Boolean = false) =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(
            mockBenefitMoreData(canOrder = true),
            mockBenefitFasterBroadband(canOrder = true),
        ),
        hasActiveTransaction = hasActiveTransaction,
    )

/**
 * hasActiveTransaction is always true here, and only the more-data benefit is marked as
 * processing.
 */
fun mockBenefits_0_active_2_inactive_processing() =
    Benefits(
        changeDate = OffsetDateTime.now().minusDays(30),
        benefits = listOf(
            mockBenefitMoreData(canOrder = true, isProcessing = true),
            mockBenefitFasterBroadband(canOrder = true),
        ),
        hasActiveTransaction = true,
    )
