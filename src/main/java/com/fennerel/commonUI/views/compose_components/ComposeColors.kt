/*
 * Defines the app's Compose color theme: one class with a named slot for each UI color, a light
 * instance, a dark instance, and composition locals that hand them to composables. Private
 * top-level Color constants form a palette, made of tonal scales plus light/dark pairs for each
 * component. lightColors and darkColors pass these constants to ComposeColors by position, so an
 * argument's place in the list decides which slot it fills. Top-level properties are initialized
 * in file order, so every constant must stay declared above the two instances that read it.
 * Composables read a theme from LocalColors or LocalColorsDark and can branch on its isLight flag.
 */
package com.fennerel.commonUI.views.compose_components

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Immutable holder of 113 Color slots plus isLight, which lightColors sets to true and darkColors
 * to false. No parameter has a default, so each construction must supply every slot. All slots
 * share the type Color, so two swapped positional arguments still compile and only show up as
 * wrong colors on screen. For example, the tenth argument fills disabledOnColor: grey500 in light
 * and grey400 in dark. This is a plain class, not a data class, so it has no copy(); building a
 * variant takes a full constructor call.
 */
class ComposeColors(
    val backgroundColor: Color,
    val secondaryBackgroundColor: Color,
    val foregroundColor: Color,
    val secondaryForegroundColor: Color,
    val activeBackgroundColor: Color,
    val titleColor: Color,
    val primaryBodyColor: Color,
    val secondaryBodyColor: Color,
    val inactiveBodyColor: Color,
    val disabledOnColor: Color,
    val linkColor: Color,
    val onPrimaryColor: Color,
    val onPrimaryVariantColor: Color,
    val onComplementaryColor: Color,
    val labelDisabledColor: Color,
    val inactiveColor: Color,
    val secondaryIconLinkColor: Color,
    val searchHighlightColor: Color,
    val onLightGraphicColor: Color,
    val onDarkGraphicColor: Color,
    val quickLinkIcon: Color,
    val specialOfferText: Color,
    val buttonOutlineDisabledColor: Color,
    val disabledBackgroundColor: Color,
    val buttonSecondaryFillColor: Color,
    val buttonTransactionalDefaultFillColor: Color,
    val buttonPrimaryFillActiveColor: Color,
    val buttonOutlineFillActiveColor: Color,
    val buttonTransactionFillActiveColor: Color,
    val buttonPrimaryFillDefaultColor: Color,
    val buttonOutlineFillDefaultColor: Color,
    val buttonOutlineFillDisabledColor: Color,
    val buttonOutlineStrokeDefaultColor: Color,
    val buttonOutlineStrokeDisabledColor: Color,
    val buttonTransactionDefaultContentColor: Color,
    val buttonPrimaryDefaultContentColor: Color,
    val inputStrokeColor: Color,
    val inputBackgroundColor: Color,
    val inputErrorColor: Color,
    val inputErrorFillColor: Color,
    val separatorColor: Color,
    val controlBackgroundColor: Color,
    val progressBackgroundColor: Color,
    val activeColor: Color,
    val mapClusterFillColor: Color,
    val mapStoreColor: Color,
    val iconBackgroundColor: Color,
    val specialOfferBackgroundColor: Color,
    val zebraRowColor: Color,
    val alertPrimaryErrorFill: Color,
    val alertPrimaryErrorAccent: Color,
    val alertPrimaryErrorContent: Color,
    val alertPrimaryAttentionFill: Color,
    val alertPrimaryAttentionAccent: Color,
    val alertPrimaryAttentionContent: Color,
    val alertPrimaryInfoFill: Color,
    val alertPrimaryInfoAccent: Color,
    val alertPrimaryInfoContent: Color,
    val alertPrimaryNeutralFill: Color,
    val alertPrimaryNeutralAccent: Color,
    val alertPrimaryNeutralContent: Color,
    val alertSecondaryErrorFill: Color,
    val alertSecondaryErrorAccent: Color,
    val alertSecondaryErrorContent: Color,
    val alertSecondaryAttentionFill: Color,
    val alertSecondaryAttentionAccent: Color,
    val alertSecondaryAttentionContent: Color,
    val alertSecondaryInfoFill: Color,
    val alertSecondaryInfoAccent: Color,
    val alertSecondaryInfoContent: Color,
    val alertSecondaryNeutralFill: Color,
    val alertSecondaryNeutralAccent: Color,
    val alertSecondaryNeutralContent: Color,
    val alertPrimaryBorder: Color,
    val formsTextFieldBackgroundErrorColor: Color,
    val formsTextFieldAssistiveTextErrorColor: Color,
    val formsTextfieldLabelDefaultColor: Color,
    val formsRadioFillActiveDefaultColor: Color,
    val formsRadioFillStrokeDefaultColor: Color,
    val formsTextFieldStrokeDefaultColor: Color,
    val formsTextFieldStrokeActiveColor: Color,
    val formsTextFieldBackgroundColor: Color,
    val buttonBorderlessColor: Color,
    val buttonBorderlessDisabledColor: Color,
    val progressNegativeColor: Color,
    val progressPositiveColor: Color,
    val progressInfoColor: Color,
    val cardHeaderIconPrimaryBackgroundColor: Color,
    val cardHeaderIconSecondaryBackgroundColor: Color,
    val cardHeaderIconInactiveBackgroundColor: Color,
    val cardHeaderIconInformationBackgroundColor: Color,
    val cardHeaderIconAttentionBackgroundColor: Color,
    val cardHeaderIconSecondary: Color,
    val buttonWhiteDefaultContentColor: Color,
    val buttonWhiteDefaultBackgroundColor: Color,
    val formsToggleBackgroundColor: Color,
    val formsToggleHandleColor: Color,
    val formsToggleBackgroundActiveColor: Color,
    val formsToggleHandleActiveColor: Color,
    val formToggleHandleActiveUnavailable: Color,
    val formToggleTrackUnavailable: Color,
    val subscriptionTagsHighlightBackgroundColor: Color,
    val subscriptionTagsHighlightBorderColor: Color,
    val subscriptionTagsHighlightContentColor: Color,
    val subscriptionTagsNeutralBackgroundColor: Color,
    val subscriptionTagsNeutralBorderColor: Color,
    val subscriptionTagsNeutralContentColor: Color,
    val loginBackgroundLoader: Color,
    val loginLogoBackgroundColor: Color,
    val activeListArrowColor: Color,
    val inactiveListArrowColor: Color,
    val consentBgGradient: Color,
    val instructionNumber: Color,
    val isLight: Boolean
)

/**
 * Compose reads the number as 0xAARRGGBB. Here the alpha is 0x33 = 51/255 = 20%, which matches the
 * suffix; black60 (0x99 = 153), black80 (0xCC = 204) and black95 (0xF2 = 242) follow the same
 * rule. This literal fits in an Int, so the Int overload of Color is chosen, while literals with
 * alpha at or above 0x80 are Longs. Both overloads read the bits as ARGB.
 */
private val black20 = Color(0x33000000)
private val black60 = Color(0x99000000)
private val black80 = Color(0xCC000000)
/**
 * 0xDE = 222/255 ≈ 87.1%, so the suffix is the rounded percentage, not an exact one.
 */
private val black87 = Color(0xDE000000)
private val black95 = Color(0xF2000000)
private val black = Color(0xFF000000)
private val white = Color(0xFFFFFFFF)
/**
 * 0x0D = 13/255 ≈ 5.1% alpha over white RGB.
 */
private val white5 = Color(0x0DFFFFFF)
private val white60 = Color(0x99FFFFFF)
private val white80 = Color(0xCCFFFFFF)
private val white95 = Color(0xF2FFFFFF)
/**
 * Alpha 0 makes the color fully transparent whatever the RGB bits hold. buttonOutlineFillDefault
 * and its dark twin repeat this value as separate literals.
 */
private val transparent = Color(0x00000000)
/**
 * Lower numbers in this scale are lighter tints. purple100 fills iconBackgroundColor in both
 * themes, and purple700 fills mapClusterFillColor in both themes.
 */
private val purple100 = Color(0xFFF9EEFE)
private val purple200 = Color(0xFFF2DBFD)
/**
 * Used as searchHighlightColor in both themes. In dark it also replaces purple500 as linkColor.
 */
private val purple300 = Color(0xFFC86AF8)
private val purple400 = Color(0xFFAF3CE8)
/**
 * Light theme uses this for titleColor, linkColor, quickLinkIcon, activeColor and mapStoreColor.
 * Dark theme still passes it for activeColor and mapStoreColor, so editing it changes both themes.
 */
private val purple500 = Color(0xFF990AE3)
private val purple600 = Color(0xFF7907B3)
private val purple700 = Color(0xFF570580)
private val purple800 = Color(0xFF380354)
private val purple900 = Color(0xFF1F012F)
/**
 * Grey entries get darker as the number rises. Light theme uses grey200 for activeBackgroundColor,
 * controlBackgroundColor and buttonBorderlessDisabledColor. Dark theme uses it for titleColor,
 * primaryBodyColor and onPrimaryColor.
 */
private val grey100 = Color(0xFFFBFBFB)
private val grey200 = Color(0xFFF2F2F2)
/**
 * Passed by both themes for inputStrokeColor, separatorColor and progressBackgroundColor. Light
 * theme also uses it for labelDisabledColor, where dark uses grey700.
 */
private val grey300 = Color(0xFFCCCCCC)
private val grey400 = Color(0xFFA0A0A0)
private val grey500 = Color(0xFF6E6E6E)
private val grey600 = Color(0xFF5E5E5E)
private val grey700 = Color(0xFF4E4E4E)
/**
 * Same RGB as grey700 with alpha 0xF2 ≈ 95%.
 */
private val grey700_95 = Color(0xF24E4E4E)
private val grey800 = Color(0xFF303030)
private val grey900 = Color(0xFF222222)
/**
 * Alpha 0xBF = 191/255 ≈ 75%, over grey900's RGB.
 */
private val grey900_75 = Color(0xBF222222)
private val grey950 = Color(0xFF181818)
/**
 * Alpha 0xB3 = 179/255 ≈ 70%; grey950_95 uses 0xF2 ≈ 95% over the same RGB.
 */
private val grey950_70 = Color(0xB3181818)
private val grey950_95 = Color(0xF2181818)
/**
 * Green scale, lightest first, like the other hue scales.
 */
private val green100 = Color(0xFFF3FFF9)
private val green200 = Color(0xFFD9FFEB)
private val green300 = Color(0xFF40FF9F)
private val green400 = Color(0xFF00F37A)
private val green500 = Color(0xFF00D066)
private val green600 = Color(0xFF00A552)
/**
 * red100 and red500 are passed by both themes as inputErrorColor and inputErrorFillColor, in that
 * order.
 */
private val red100 = Color(0xFFFFF5F9)
private val red200 = Color(0xFFFFE0EB)
private val red300 = Color(0xFFFF6699)
private val red400 = Color(0xFFFF3377)
/**
 * progressNegative values, formsTextFieldAssistiveTextError and the secondary error accents hold
 * this same RGB as their own literals, so editing red500 does not move them.
 */
private val red500 = Color(0xFFE4175C)
private val red600 = Color(0xFFBF134D)
private val orange100 = Color(0xFFFFF7EB)
private val orange200 = Color(0xFFFFEDD0)
private val orange300 = Color(0xFFFFD06B)
private val orange400 = Color(0xFFFFB84D)
/**
 * alertSecondaryAttentionAccent values repeat this RGB as separate literals.
 */
private val orange500 = Color(0xFFFF9B00)
private val orange600 = Color(0xFFDD8804)
private val blue100 = Color(0xFFEDF8FF)
private val blue200 = Color(0xFFD4EEFF)
private val blue300 = Color(0xFF73C7FF)
private val blue400 = Color(0xFF40B2FF)
/**
 * progressInfo values and the secondary info accents repeat this RGB as separate literals.
 */
private val blue500 = Color(0xFF0099FF)
private val blue600 = Color(0xFF0082D9)

private val loginSwitcherStartColorText = Color(0xFFF2F2F2)
/**
 * Alpha 0xB3 ≈ 70% over grey700's RGB.
 */
private val loginSwitcherStartColorBackground = Color(0xB34E4E4E)
/**
 * Passed as specialOfferText in both themes. The dark theme has no variant of its own here.
 */
private val specialOfferTextColor = Color(0xFF3F005E)
/**
 * Passed as specialOfferBackgroundColor in both themes. badge_SpecialOffer_Background_Light and
 * cardHeaderIconSecondaryLight hold the same value separately.
 */
private val specialOfferBackground = Color(0xFFEDC8FF)
private val pushNotificationIconColor = Color(0xFFBC52F3)
/**
 * Fills the final Color slot, instructionNumber, in both themes. The value equals
 * formsToggleBackgroundActiveDark.
 */
private val instructionNumberBackground = Color(0xFF6D02A3)

/**
 * Holds red100's value as its own literal. Only the light theme passes it; dark passes
 * formsTextFieldBackgroundErrorDark.
 */
private val formsTextFieldBackgroundError = Color(0xFFFFF5F9)
private val formsTextFieldBackgroundErrorDark = Color(0xFF2C181F)
/**
 * The light error text matches red500's value, and its dark twin below matches red300's value,
 * giving a lighter red on dark fields.
 */
private val formsTextFieldAssistiveTextError = Color(0xFFE4175C)
private val formsTextFieldAssistiveTextErrorDark = Color(0xFFFF6699)

/**
 * These form pairs copy palette values as literals. The trailing comment names the source entry,
 * but the value will not follow if that entry changes.
 */
private val formsTextfieldLabelDefaultLight = Color(0xFF6E6E6E) // grey500
private val formsTextfieldLabelDefaultDark = Color(0xFFA0A0A0) // grey400

private val formsRadioFillActiveDefault = Color(0xFF990AE3) // purple500
private val formsRadioFillActiveDefaultDark = Color(0xFFC86AF8) // purple300

private val formsRadioFillStrokeDefault = Color(0xFF6E6E6E) // grey500
private val formsRadioFillStrokeDefaultDark = Color(0xFFA0A0A0) // grey400

private val formsTextFieldStrokeDefault = Color(0xFFA0A0A0) // grey400
/**
 * The dark stroke sits outside the grey scale, between grey800 and grey700.
 */
private val formsTextFieldStrokeDefaultDark = Color(0xFF404040)

private val formsTextFieldStrokeActive = Color(0xFF990AE3) // purple 500
private val formsTextFieldStrokeActiveDark = Color(0xFFC86AF8) // purple300

private val formsTextFieldBackground = Color(0xFFFFFFFF) // white
/**
 * Dark field background holds grey950's value; the light one holds white's.
 */
private val formsTextFieldBackgroundDark = Color(0xFF181818)

/**
 * For the active and information badges, light and dark swap text and background. For example,
 * 0xFF00572A is the light text and the dark background, while 0xFFCCEFDD is the light background
 * and the dark text.
 */
private val badge_StatusActive_Text_Light = Color(0xFF00572A)
private val badge_StatusActive_Background_Light = Color(0xFFCCEFDD)
private val badge_StatusInformation_Text_Light = Color(0xFF003D66)
private val badge_StatusInformation_Background_Light = Color(0xFFCBEFFF)
private val badge_SpecialOffer_Background_Light = Color(0xFFEDC8FF)
private val badge_SpecialOffer_Text_Light = Color(0xFF3F005E)

private val badge_StatusActive_Text_Dark = Color(0xFFCCEFDD)
private val badge_StatusActive_Background_Dark = Color(0xFF00572A)
private val badge_StatusInformation_Text_Dark = Color(0xFFCCEBFF)
private val badge_StatusInformation_Background_Dark = Color(0xFF003D66)
/**
 * Unlike the light special-offer pair, the dark background here does not reuse
 * specialOfferBackground.
 */
private val badge_SpecialOffer_Background_Dark = Color(0xFF7D00BD)
private val badge_SpecialOffer_Text_Dark = Color(0xFFF9EEFE)

private val badge_Progress_InProcessAnimationStripe_Light = Color(0xFFBEEBFF)
private val badge_Progress_InProcessAnimationStripe_Dark = Color(0xFF004675)

private val zebraRowLight = Color(0xFFF5F5F5)
private val zebraRowDark = Color(0xFF2B2B2B)

private val fennerelLifeBannerTitleLight = Color(0xFFC030BD)
private val fennerelLifeBannerTitleDark = Color(0xFFFF40DA)
/**
 * Light tray alpha 0x80 = 128/255 ≈ 50% white; dark tray alpha 0x26 = 38/255 ≈ 15% black.
 */
private val fennerelLifeBannerIconTrayBackgroundLight = Color(0x80FFFFFF)
private val fennerelLifeBannerIconTrayBackgroundDark = Color(0x26000000)

/**
 * First argument of each theme, backgroundColor. The light value equals grey200's value, and
 * lightColors also passes it into the loginBackgroundLoader slot.
 */
private val backgroundColorLight = Color(0xFFF2F2F2)
private val backgroundColorDark = Color(0xFF181819)
private val secondaryBackgroundColorLight = Color(0xFFE2E1E6)
/**
 * Opaque black, darker than backgroundColorDark, filling the second slot in the dark theme.
 */
private val secondaryBackgroundColorDark = Color(0xFF000000)

/**
 * Both themes get the same grey400 value for inactiveColor, even though they use separate
 * constants.
 */
private val inactiveColorLight = Color(0xFFA0A0A0) // grey400
private val inactiveColorDark = Color(0xFFA0A0A0) // grey400

/**
 * Passed by both themes as disabledBackgroundColor, the 24th argument.
 */
private val buttonPrimaryFillUnavailable = Color(0xFF737373)
/**
 * Light value for the fourth slot, secondaryForegroundColor. The dark theme passes
 * secondaryForegroundColorDark.
 */
private val secondaryForeground = Color(0xFFF5F5FA)
private val secondaryForegroundColorDark = Color(0xFF383838)

/**
 * Each transactional and primary button pair holds identical light and dark values. Separate
 * constants let one theme change without touching the other.
 */
private val buttonTransactionalDefaultFill = Color(0xFF008641)
private val buttonTransactionalDefaultFillDark = Color(0xFF008641)
private val buttonPrimaryFillActive = Color(0xFF7307AA)
private val buttonPrimaryFillActiveDark = Color(0xFF7307AA)

/**
 * Same values as buttonOutlineStrokeDefault and its dark twin, so fill-active and stroke-default
 * look alike until one is edited.
 */
private val buttonOutlineFillActive = Color(0xFF990AE3) // purple500
private val buttonOutlineFillActiveDark = Color(0xFFC86AF8) // purple300

private val buttonTransactionFillActive = Color(0xFF006431)
private val buttonTransactionFillActiveDark = Color(0xFF006431)
private val buttonPrimaryFillDefault = Color(0xFF990AE3)
private val buttonPrimaryFillDefaultDark = Color(0xFF990AE3)
/**
 * Alpha 0 leaves the outline button's default fill transparent in both themes.
 */
private val buttonOutlineFillDefault = Color(0x00000000)
private val buttonOutlineFillDefaultDark = Color(0x00000000)
/**
 * The disabled outline fill matches grey200 in light and grey800 in dark.
 */
private val buttonOutlineFillDisabled = Color(0xFFF2F2F2)
private val buttonOutlineFillDisabledDark = Color(0xFF303030)
private val buttonOutlineStrokeDefault = Color(0xFF990AE3)
private val buttonOutlineStrokeDefaultDark = Color(0xFFC86AF8)
private val buttonOutlineStrokeDisabled = Color(0xFF6E6E6E) // grey500
private val buttonOutlineStrokeDisabledDark = Color(0xFFA0A0A0) // grey400
/**
 * Both themes put white content on primary and transactional buttons.
 */
private val buttonTransactionDefaultContent = Color(0xFFFFFFFF)
private val buttonTransactionDefaultContentDark = Color(0xFFFFFFFF)
private val buttonPrimaryDefaultContent = Color(0xFFFFFFFF)
private val buttonPrimaryDefaultContentDark = Color(0xFFFFFFFF)
/**
 * The white button has no dark pair: both themes pass this and buttonWhiteDefaultBackground into
 * the 94th and 95th slots.
 */
private val buttonWhiteDefaultContent = Color(0xFF222222) // grey900
private val buttonWhiteDefaultBackground = Color(0xFFFFFFFF)

/**
 * The switch's off state: the track is drawn at 38% alpha, and a white handle on the white row
 * would not show, so the light theme's off handle is grey.
 */
private val formsToggleBackgroundLight = Color(0xFF6E6E6E) // grey500
/**
 * Off-state track for the dark theme. Per the note above, the track is drawn at reduced alpha, so
 * the drawn shade is lighter than this value.
 */
private val formsToggleBackgroundDark = Color(0xFF595959)
/**
 * Goes into formsToggleHandleColor, the 97th argument.
 */
private val formsToggleHandleLight = Color(0xFFA0A0A0) // grey400
private val formsToggleHandleDark = Color(0xFFFFFFFF) // white
/**
 * Active track: a pale purple in light and a deep purple in dark. The active handle below keeps
 * purple500's value in light.
 */
private val formsToggleBackgroundActiveLight = Color(0xFFE4B6FB)
private val formsToggleBackgroundActiveDark = Color(0xFF6D02A3)
private val formsToggleHandleActiveLight = Color(0xFF990AE3)
private val formsToggleHandleActiveDark = Color(0xFFC461F7)
/**
 * Both themes pass this pair into the parameter named formToggleTrackUnavailable, the 101st
 * argument.
 */
private val formsToggleBackgroundUnavailableLight = Color(0xFFB2B2B2)
private val formsToggleBackgroundUnavailableDark = Color(0xFF4C4C4C)
private val formsToggleHandleUnavailableLight = Color(0xFFE5E5E5)
private val formsToggleHandleUnavailableDark = Color(0xFFB2B2B2)
/**
 * Same value in both themes. It fills formToggleHandleActiveUnavailable, which comes just before
 * the track slot in the constructor.
 */
private val formsToggleHandleActiveUnavailableLight = Color(0xFF876299)
private val formsToggleHandleActiveUnavailableDark = Color(0xFF876299)

/**
 * Same values as cardHeaderIconSecondaryBackground below, but these feed cardHeaderIconSecondary,
 * the 93rd argument, rather than the 89th.
 */
private val cardHeaderIconSecondaryLight = Color(0xFFEDC8FF)
private val cardHeaderIconSecondaryDark = Color(0xFF643A7A)
/**
 * Every progress pair is identical across themes. Negative matches red500, positive matches
 * buttonTransactionalDefaultFill, and info matches blue500, each as a separate literal.
 */
private val progressNegativeLight = Color(0xFFE4175C)
private val progressNegativeDark = Color(0xFFE4175C)
private val progressPositiveLight = Color(0xFF008641)
private val progressPositiveDark = Color(0xFF008641)
private val progressInfoLight = Color(0xFF0099FF)
private val progressInfoDark = Color(0xFF0099FF)

/**
 * The five card-header backgrounds fill arguments 88 to 92 in declaration order.
 */
private val cardHeaderIconPrimaryBackgroundLight = Color(0xFF7800B4)
private val cardHeaderIconPrimaryBackgroundDark = Color(0xFF5E0092)
private val cardHeaderIconSecondaryBackgroundLight = Color(0xFFEDC8FF)
private val cardHeaderIconSecondaryBackgroundDark = Color(0xFF643A7A)
private val cardHeaderIconInactiveBackgroundLight = Color(0xFFE2E1E6)
private val cardHeaderIconInactiveBackgroundDark = Color(0xFF383838)
/**
 * The information and attention backgrounds repeat the primary alert fill values: for example,
 * 0xFFA6DBFF is alertPrimaryInfoFillLight and 0xFF003D66 is alertPrimaryInfoFillDark.
 */
private val cardHeaderIconInformationBackgroundLight = Color(0xFFA6DBFF)
private val cardHeaderIconInformationBackgroundDark = Color(0xFF003D66)
private val cardHeaderIconAttentionBackgroundLight = Color(0xFFFFDCA6)
private val cardHeaderIconAttentionBackgroundDark = Color(0xFF663E00)

/**
 * The light highlight content repeats cardHeaderIconPrimaryBackgroundLight, and the dark border
 * repeats cardHeaderIconPrimaryBackgroundDark.
 */
private val subscriptionTagsHighlightBackgroundLight = Color(0xFFFBF0FF)
private val subscriptionTagsHighlightBackgroundDark = Color(0xFF30004B)
private val subscriptionTagsHighlightBorderLight = Color(0xFFF6E4FE)
private val subscriptionTagsHighlightBorderDark = Color(0xFF5E0092)
private val subscriptionTagsHighlightContentLight = Color(0xFF7800B4)
private val subscriptionTagsHighlightContentDark = Color(0xFFEDC8FF)

/**
 * Neutral tag content uses grey900's value in light and grey200's value in dark, so text contrasts
 * with each theme's background.
 */
private val subscriptionTagsNeutralBackgroundLight = Color(0xFFF2F2F7)
private val subscriptionTagsNeutralBackgroundDark = Color(0xFF333333)
private val subscriptionTagsNeutralBorderLight = Color(0xFFDADADE)
private val subscriptionTagsNeutralBorderDark = Color(0xFF4C4C4C)
private val subscriptionTagsNeutralContentLight = Color(0xFF222222)
private val subscriptionTagsNeutralContentDark = Color(0xFFF2F2F2)

private val subscriptionTagsInfoBackgroundLight = Color(0x00000000)
private val subscriptionTagsInfoBackgroundDark = Color(0x00000000)
private val subscriptionTagsInfoBorderLight = Color(0x00000000)
private val subscriptionTagsInfoBorderDark = Color(0x00000000)
private val subscriptionTagsInfoContentLight = Color(0x00000000)
private val subscriptionTagsInfoContentDark = Color(0x00000000)

/**
 * Reads backgroundColorLight, declared higher up. File-order initialization is what lets this
 * alias see the value.
 */
private val loginBackgroundLoaderLight = backgroundColorLight
private val loginBackgroundLoaderDark = Color(0xFF3D3D40)
/**
 * Fills loginLogoBackgroundColor, the 109th argument.
 */
private val loginLogoBackgroundColorLight = Color(0xFFE5E5E5)
private val loginLogoBackgroundColorDark = Color(0xFF252525)

/**
 * Primary alerts invert between themes. For example, the light error fill 0xFFF6AEC6 reappears as
 * the dark accent, and the dark content becomes white.
 */
private val alertPrimaryErrorFillLight = Color(0xFFF6AEC6)
private val alertPrimaryErrorAccentLight = Color(0xFF890E37)
private val alertPrimaryErrorContentLight = Color(0xFF5B0925)
private val alertPrimaryErrorFillDark = Color(0xFF990000)
private val alertPrimaryErrorAccentDark = Color(0xFFF6AEC6)
private val alertPrimaryErrorContentDark = Color(0xFFFFFFFF)

/**
 * Same inversion: the light fill 0xFFFFDCA6 is the dark accent, and the light content 0xFF663E00
 * is the dark fill.
 */
private val alertPrimaryAttentionFillLight = Color(0xFFFFDCA6)
private val alertPrimaryAttentionAccentLight = Color(0xFF995D00)
private val alertPrimaryAttentionContentLight = Color(0xFF663E00)
private val alertPrimaryAttentionFillDark = Color(0xFF663E00)
private val alertPrimaryAttentionAccentDark = Color(0xFFFFDCA6)
private val alertPrimaryAttentionContentDark = Color(0xFFFFEBCC)

/**
 * Info follows the pattern: 0xFFA6DBFF is both the light fill and the dark accent, and 0xFF003D66
 * is both the light content and the dark fill.
 */
private val alertPrimaryInfoFillLight = Color(0xFFA6DBFF)
private val alertPrimaryInfoAccentLight = Color(0xFF007ACC)
private val alertPrimaryInfoContentLight = Color(0xFF003D66)
private val alertPrimaryInfoFillDark = Color(0xFF003D66)
private val alertPrimaryInfoAccentDark = Color(0xFFA6DBFF)
private val alertPrimaryInfoContentDark = Color(0xFFCCEBFF)

/**
 * Neutral accents and content copy grey500/grey900 in light and grey400/grey200 in dark. Only the
 * fills are new values.
 */
private val alertPrimaryNeutralFillLight = Color(0xFFE0E0E5)
private val alertPrimaryNeutralAccentLight = Color(0xFF6E6E6E) // grey500
private val alertPrimaryNeutralContentLight = Color(0xFF222222) // grey900
private val alertPrimaryNeutralFillDark = Color(0xFF3B3B3B)
private val alertPrimaryNeutralAccentDark = Color(0xFFA0A0A0) // grey400
private val alertPrimaryNeutralContentDark = Color(0xFFF2F2F2) // grey200

/**
 * A secondary fill is its accent's RGB at low alpha. Light error fill alpha 0x0D ≈ 5% over
 * 0xE4175C.
 */
private val alertSecondaryErrorFillLight = Color(0x0DE4175C)
private val alertSecondaryErrorAccentLight = Color(0xFFE4175C)
private val alertSecondaryErrorContentLight = Color(0xFF5B0925)
/**
 * Dark error fill uses alpha 0x1A = 26/255 ≈ 10%, twice the 0x0D used by the other translucent
 * secondary fills.
 */
private val alertSecondaryErrorFillDark = Color(0x1AE4175C)
private val alertSecondaryErrorAccentDark = Color(0xFFE4175C)
private val alertSecondaryErrorContentDark = Color(0xFFF6AEC6)

private val alertSecondaryAttentionFillLight = Color(0x0DFF9B00)
private val alertSecondaryAttentionAccentLight = Color(0xFFFF9B00)
private val alertSecondaryAttentionContentLight = Color(0xFF663E00)
/**
 * The attention fill keeps the same 5% alpha in both themes, so it shows over whatever background
 * lies beneath.
 */
private val alertSecondaryAttentionFillDark = Color(0x0DFF9B00)
private val alertSecondaryAttentionAccentDark = Color(0xFFFF9B00)
private val alertSecondaryAttentionContentDark = Color(0xFFFFEBCC)

private val alertSecondaryInfoFillLight = Color(0x0D0099FF)
private val alertSecondaryInfoAccentLight = Color(0xFF0099FF)
private val alertSecondaryInfoContentLight = Color(0xFF003D66)
/**
 * As with attention, the dark info fill equals the light one.
 */
private val alertSecondaryInfoFillDark = Color(0x0D0099FF)
private val alertSecondaryInfoAccentDark = Color(0xFF0099FF)
private val alertSecondaryInfoContentDark = Color(0xFFCCEBFF)

/**
 * Neutral secondary fills are opaque greys, unlike the translucent error, attention and info
 * fills.
 */
private val alertSecondaryNeutralFillLight = Color(0xFFF0F0F5)
private val alertSecondaryNeutralAccentLight = Color(0xFF6E6E6E) // grey500
private val alertSecondaryNeutralContentLight = Color(0xFF222222) // grey900
private val alertSecondaryNeutralFillDark = Color(0xFF262626)
private val alertSecondaryNeutralAccentDark = Color(0xFFA0A0A0) // grey400
private val alertSecondaryNeutralContentDark = Color(0xFFF2F2F2) // grey200

/**
 * 0x0D ≈ 5% alpha black, passed by lightColors. darkColors passes the 5% white variant below, so a
 * change here affects only the light theme.
 */
private val alertPrimaryBorderLight = Color(0x0D000000)
/**
 * Same bits as white5, but declared separately, so editing white5 leaves this border unchanged.
 */
private val alertPrimaryBorderDark = Color(0x0DFFFFFF)

/**
 * Fills inactiveBodyColor, the ninth argument, between secondaryBodyColor and disabledOnColor.
 */
private val inactiveBodyColorLight = Color(0xFF757575)
private val inactiveBodyColorDark = Color(0xFF8C8C8C)
/**
 * The active arrows repeat grey500/grey400, and the inactive arrows below fill the 111th argument.
 */
private val activeListArrowColorLight = Color(0xFF6E6E6E) // grey500
private val activeListArrowColorDark = Color(0xFFA0A0A0) // grey400
private val inactiveListArrowColorLight = Color(0xFFB6B6B6)
private val inactiveListArrowColorDark = Color(0xFF636363)

/**
 * Fills consentBgGradient, the 112th argument, just before instructionNumber.
 */
private val consentBgGradientLight = Color(0xFFF5E0FF)
private val consentBgGradientDark = Color(0xFF29003E)

// Arguments follow the parameter order of ComposeColors
val lightColors = ComposeColors(
    backgroundColorLight,
    secondaryBackgroundColorLight,
    white,
    secondaryForeground,
    grey200,
    purple500,
    grey900,
    grey500,
    inactiveBodyColorLight,
    grey500,
    purple500,
    white,
    white,
    grey900,
    grey300,
    inactiveColorLight,
    grey400,
    purple300,
    grey900,
    white,
    purple500,
    specialOfferTextColor,
    grey500,
    buttonPrimaryFillUnavailable,
    white,
    buttonTransactionalDefaultFill,
    buttonPrimaryFillActive,
    buttonOutlineFillActive,
    buttonTransactionFillActive,
    buttonPrimaryFillDefault,
    buttonOutlineFillDefault,
    buttonOutlineFillDisabled,
    buttonOutlineStrokeDefault,
    buttonOutlineStrokeDisabled,
    buttonTransactionDefaultContent,
    buttonPrimaryDefaultContent,
    grey300,
    white,
    red100,
    red500,
    grey300,
    grey200,
    grey300,
    purple500,
    purple700,
    purple500,
    purple100,
    specialOfferBackground,
    zebraRowLight,

    alertPrimaryErrorFillLight,
    alertPrimaryErrorAccentLight,
    alertPrimaryErrorContentLight,
    alertPrimaryAttentionFillLight,
    alertPrimaryAttentionAccentLight,
    alertPrimaryAttentionContentLight,
    alertPrimaryInfoFillLight,
    alertPrimaryInfoAccentLight,
    alertPrimaryInfoContentLight,
    alertPrimaryNeutralFillLight,
    alertPrimaryNeutralAccentLight,
    alertPrimaryNeutralContentLight,
    alertSecondaryErrorFillLight,
    alertSecondaryErrorAccentLight,
    alertSecondaryErrorContentLight,
    alertSecondaryAttentionFillLight,
    alertSecondaryAttentionAccentLight,
    alertSecondaryAttentionContentLight,
    alertSecondaryInfoFillLight,
    alertSecondaryInfoAccentLight,
    alertSecondaryInfoContentLight,
    alertSecondaryNeutralFillLight,
    alertSecondaryNeutralAccentLight,
    alertSecondaryNeutralContentLight,
    alertPrimaryBorderLight,

    formsTextFieldBackgroundError,
    formsTextFieldAssistiveTextError,
    formsTextfieldLabelDefaultLight,
    formsRadioFillActiveDefault,
    formsRadioFillStrokeDefault,
    formsTextFieldStrokeDefault,
    formsTextFieldStrokeActive,
    formsTextFieldBackground,
    white,
    grey200,
    progressNegativeLight,
    progressPositiveLight,
    progressInfoLight,
    cardHeaderIconPrimaryBackgroundLight,
    cardHeaderIconSecondaryBackgroundLight,
    cardHeaderIconInactiveBackgroundLight,
    cardHeaderIconInformationBackgroundLight,
    cardHeaderIconAttentionBackgroundLight,
    cardHeaderIconSecondaryLight,
    buttonWhiteDefaultContent,
    buttonWhiteDefaultBackground,
    formsToggleBackgroundLight,
    formsToggleHandleLight,
    formsToggleBackgroundActiveLight,
    formsToggleHandleActiveLight,
    formsToggleHandleActiveUnavailableLight,
    formsToggleBackgroundUnavailableLight,
    subscriptionTagsHighlightBackgroundLight,
    subscriptionTagsHighlightBorderLight,
    subscriptionTagsHighlightContentLight,
    subscriptionTagsNeutralBackgroundLight,
    subscriptionTagsNeutralBorderLight,
    subscriptionTagsNeutralContentLight,

    backgroundColorLight,
    loginLogoBackgroundColorLight,
    activeListArrowColorLight,
    inactiveListArrowColorLight,
    consentBgGradientLight,
    instructionNumberBackground,
    true
)

// Arguments follow the parameter order of ComposeColors
val darkColors = ComposeColors(
    backgroundColorDark,
    secondaryBackgroundColorDark,
    grey900,
    secondaryForegroundColorDark,
    grey800,
    grey200,
    grey200,
    grey400,
    inactiveBodyColorDark,
    grey400,
    purple300,
    grey200,
    grey900,
    grey900,
    grey700,
    inactiveColorDark,
    grey500,
    purple300,
    grey900,
    white,
    white,
    specialOfferTextColor,
    grey800,
    buttonPrimaryFillUnavailable,
    grey950,
    buttonTransactionalDefaultFillDark,
    buttonPrimaryFillActiveDark,
    buttonOutlineFillActiveDark,
    buttonTransactionFillActiveDark,
    buttonPrimaryFillDefaultDark,
    buttonOutlineFillDefaultDark,
    buttonOutlineFillDisabledDark,
    buttonOutlineStrokeDefaultDark,
    buttonOutlineStrokeDisabledDark,
    buttonTransactionDefaultContentDark,
    buttonPrimaryDefaultContentDark,
    grey300,
    white,
    red100,
    red500,
    grey300,
    grey200,
    grey300,
    purple500,
    purple700,
    purple500,
    purple100,
    specialOfferBackground,
    zebraRowDark,

    alertPrimaryErrorFillDark,
    alertPrimaryErrorAccentDark,
    alertPrimaryErrorContentDark,
    alertPrimaryAttentionFillDark,
    alertPrimaryAttentionAccentDark,
    alertPrimaryAttentionContentDark,
    alertPrimaryInfoFillDark,
    alertPrimaryInfoAccentDark,
    alertPrimaryInfoContentDark,
    alertPrimaryNeutralFillDark,
    alertPrimaryNeutralAccentDark,
    alertPrimaryNeutralContentDark,
    alertSecondaryErrorFillDark,
    alertSecondaryErrorAccentDark,
    alertSecondaryErrorContentDark,
    alertSecondaryAttentionFillDark,
    alertSecondaryAttentionAccentDark,
    alertSecondaryAttentionContentDark,
    alertSecondaryInfoFillDark,
    alertSecondaryInfoAccentDark,
    alertSecondaryInfoContentDark,
    alertSecondaryNeutralFillDark,
    alertSecondaryNeutralAccentDark,
    alertSecondaryNeutralContentDark,
    alertPrimaryBorderDark,

    formsTextFieldBackgroundErrorDark,
    formsTextFieldAssistiveTextErrorDark,
    formsTextfieldLabelDefaultDark,
    formsRadioFillActiveDefaultDark,
    formsRadioFillStrokeDefaultDark,
    formsTextFieldStrokeDefaultDark,
    formsTextFieldStrokeActiveDark,
    formsTextFieldBackgroundDark,
    white,
    grey200,
    progressNegativeDark,
    progressPositiveDark,
    progressInfoDark,
    cardHeaderIconPrimaryBackgroundDark,
    cardHeaderIconSecondaryBackgroundDark,
    cardHeaderIconInactiveBackgroundDark,
    cardHeaderIconInformationBackgroundDark,
    cardHeaderIconAttentionBackgroundDark,
    cardHeaderIconSecondaryDark,
    buttonWhiteDefaultContent,
    buttonWhiteDefaultBackground,
    formsToggleBackgroundDark,
    formsToggleHandleDark,
    formsToggleBackgroundActiveDark,
    formsToggleHandleActiveDark,
    formsToggleHandleActiveUnavailableDark,
    formsToggleBackgroundUnavailableDark,
    subscriptionTagsHighlightBackgroundDark,
    subscriptionTagsHighlightBorderDark,
    subscriptionTagsHighlightContentDark,
    subscriptionTagsNeutralBackgroundDark,
    subscriptionTagsNeutralBorderDark,
    subscriptionTagsNeutralContentDark,

    loginBackgroundLoaderDark,
    loginLogoBackgroundColorDark,
    activeListArrowColorDark,
    inactiveListArrowColorDark,
    consentBgGradientDark,
    instructionNumberBackground,
    false
)

/**
 * staticCompositionLocalOf gives lightColors to any read with no CompositionLocalProvider above
 * it. Providing a new value recomposes the provider's whole content, not only the composables that
 * read it, so this local suits values that rarely change.
 */
val LocalColors: ProvidableCompositionLocal<ComposeColors> = staticCompositionLocalOf { lightColors }
/**
 * A separate local whose default is darkColors. Providing LocalColors does not change what
 * LocalColorsDark returns, so a reader of this local gets darkColors unless a provider sets it
 * directly.
 */
val LocalColorsDark: ProvidableCompositionLocal<ComposeColors> = staticCompositionLocalOf { darkColors }
