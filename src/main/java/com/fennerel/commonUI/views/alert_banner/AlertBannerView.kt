/*
 * Shows a coloured alert message with an optional dismiss button, set up from XML attributes at
 * inflation and later through overloaded set methods. The init block reads type, text and
 * dismissibility from the styled attributes and applies each one through the same setters that
 * callers use. Text given as a resource reference is fetched as HTML from StringsRepository under
 * its entry name, not read from app resources. A BannerType picks the background drawable and the
 * theme attributes for the message, icon and dismiss colours.
 */
package com.fennerel.commonUI.views.alert_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.AlertBannerViewBinding
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.getThemeColor
import com.fennerel.commonUI.resolveColor
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlertBannerView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    KoinComponent {

    private val stringsRepository: StringsRepository by inject()

    private val defaultType = BannerType.INFO.value
    private val defaultDismissible = true
    private val defaultTextResourceID = -1

    private val binding = AlertBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The TypedArray is recycled in the finally below, even if a lookup throws.
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.AlertBannerView,
            0, 0
        )

        try {
            val alertTypeValue =
                ta.getInt(R.styleable.AlertBannerView_alertBannerType, defaultType)
            set(BannerType.fromValue(alertTypeValue))

            val text = ta.getString(R.styleable.AlertBannerView_alertBannerText)
            // getResourceId returns the -1 default when the attribute holds literal text rather
            // than a reference, so -1 means plain text.
            val textResourceID = ta.getResourceId(R.styleable.AlertBannerView_alertBannerText, -1)
            // if the text is a resource reference, look up the HTML string for its entry name in stringsRepository; otherwise use the raw text
            if (textResourceID != -1) {
                // The entry name is the bare resource name, without package or type, and it is
                // used as the repository key.
                val resourceKey = resources.getResourceEntryName(textResourceID)
                if (resourceKey == null) {
                    set(text)
                } else {
                    set(stringsRepository.getHTMLString(resourceKey))
                }
            } else {
                set(text)
            }

            val dismissible =
                ta.getBoolean(R.styleable.AlertBannerView_alertBannerDismissible, defaultDismissible)
            set(dismissible)
        } finally {
            ta.recycle()
        }
    }

    /**
     * Only shows or hides the exit button; called with no argument, it shows it.
     */
    fun set(dismissible: Boolean = defaultDismissible) {
        binding.exit.toggleVisibility(dismissible)
    }

    fun setButtonText(text: String) {
        binding.exit.text = text
    }

    /**
     * Same effect as set(dismissible), but without a default argument.
     */
    fun setButtonVisibility(enabled: Boolean) {
        binding.exit.toggleVisibility(enabled)
    }

    /**
     * Maps a type to a background and three theme colour attributes; the last three when
     * expressions have no else and cover every BannerType, so a new type must be added to each of
     * them.
     */
    fun set(alertBannerType: BannerType) {
        val background = when (alertBannerType) {
            BannerType.INFO -> R.drawable.alert_info_background
            BannerType.INFO_SECONDARY -> R.drawable.alert_info_secondary_background
            BannerType.ERROR -> R.drawable.alert_error_background
            BannerType.WARNING -> R.drawable.alert_warning_background
            BannerType.NEUTRAL -> R.drawable.alert_neutral_background
            BannerType.UNKNOWN -> R.drawable.alert_info_background
            else -> R.color.transparent
        }

        // ERROR_SECONDARY and WARNING_SECONDARY reach the else branch above, so their root gets
        // R.color.transparent instead of a banner drawable.
        binding.root.setBackgroundResource(background)

        val themeThemeColorString = when (alertBannerType) {
            BannerType.INFO -> R.attr.alertInfoContentColor
            BannerType.INFO_SECONDARY -> R.attr.alertInfoSecondaryContentColor
            BannerType.ERROR -> R.attr.alertErrorContentColor
            BannerType.WARNING -> R.attr.alertAttentionContentColor
            BannerType.NEUTRAL -> R.attr.alertNeutralContentColor
            BannerType.UNKNOWN -> R.attr.alertInfoContentColor
            BannerType.ERROR_SECONDARY -> R.attr.alertWarningSecondaryContentColor
            BannerType.WARNING_SECONDARY -> R.attr.alertAttentionSecondaryContentColor
        }

        binding.message.setTextColor(resolveColor(context, themeThemeColorString))

        val iconContentColor = when (alertBannerType) {
            BannerType.INFO -> R.attr.alertInfoContentColor
            // INFO_SECONDARY tints its icon with the fill colour, while its message uses the
            // content colour.
            BannerType.INFO_SECONDARY -> R.attr.alertInfoSecondaryFillColor
            BannerType.ERROR -> R.attr.alertErrorContentColor
            BannerType.WARNING -> R.attr.alertAttentionContentColor
            BannerType.NEUTRAL -> R.attr.alertNeutralIconColor
            BannerType.UNKNOWN -> R.attr.alertInfoContentColor
            BannerType.ERROR_SECONDARY -> R.attr.alertWarningSecondaryIconColor
            BannerType.WARNING_SECONDARY -> R.attr.alertAttentionSecondaryIconColor
        }

        // The icon tint is a colour state list from getThemeColor, while the text colours come
        // from resolveColor.
        binding.image.setImageTintList(getThemeColor(context, iconContentColor))

        val dismissColorString = when (alertBannerType) {
            BannerType.INFO -> R.attr.alertInformationDismissColor
            BannerType.INFO_SECONDARY -> R.attr.alertInfoSecondaryContentColor
            BannerType.ERROR -> R.attr.alertErrorDismissColor
            BannerType.WARNING -> R.attr.alertAttentionDismissColor
            BannerType.NEUTRAL -> R.attr.alertNeutralIconColor
            BannerType.UNKNOWN -> R.attr.alertInformationDismissColor
            BannerType.ERROR_SECONDARY -> R.attr.alertWarningSecondaryContentColor
            BannerType.WARNING_SECONDARY -> R.attr.alertAttentionSecondaryContentColor
        }

        binding.exit.setTextColor(resolveColor(context, dismissColorString))
    }

    /**
     * A null message clears the text.
     */
    fun set(message: CharSequence?) {
        binding.message.text = message
    }

    /**
     * This overload treats the Int as a string resource ID, which setText resolves.
     */
    fun set(message: Int) {
        binding.message.setText(message)
    }

    /**
     * Replaces any earlier exit listener; a click only runs exitAction and does not hide the
     * banner itself.
     */
    fun set(exitAction: () -> Unit) {
        binding.exit.setOnClickListener {
            exitAction()
        }
    }

    fun setIcon(iconRes: Int) {
        binding.image.setImageResource(iconRes)
    }
}
