/*
 * Builds a reusable list row that shows a title, detail text, top and bottom captions, start, end
 * and detail icons, an error area, a loading spinner and a status badge. The row can be set up
 * from XML attributes when it is constructed, or at runtime through setup. In the XML route, each
 * *Key attribute is looked up in the injected StringsRepository and wins over the literal text.
 * Both routes pass through updateStrings and the left-side and right-side updaters, which treat a
 * colour of -1 (defaultInt) as "leave unchanged". The enabled state doubles as the loading state:
 * the overridden setEnabled dims the contents and shows the spinner when the row is disabled, and
 * stopLinkSpinners re-enables rows in a RecyclerView.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.SimpleListItemBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SimpleListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), KoinComponent,
    GroupViewComponent {

    private val stringsRepository: StringsRepository by inject()
    /**
     * Declared before the init block, so the views already exist when init and the overridden
     * setEnabled reach them.
     */
    private val binding = SimpleListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Marks "no colour given". Attribute reads and setup defaults use -1, and every colour setter
     * is skipped when it sees this value. Because -1 is also opaque white as an ARGB int, these
     * parameters cannot apply white.
     */
    private val defaultInt: Int = -1
    private val defaultShowEndIcon = true
    private val defaultEndIcon = R.drawable.chevron_right
    /**
     * Despite its name, this holds the current setting: setup overwrites it and
     * getDividerMarginStart reads it.
     */
    private var defaultDividerMarginAlignedToTextStart = true
    private var defaultShowLoading = false
    private var defaultDetailIcon = false
    /**
     * toggleTextAndIcon applies this alpha to every text and icon view; the disabled value dims
     * the row while it is disabled or loading.
     */
    private val alphaEnabled = 1.0f
    private val alphaDisabled = 0.3f
    /**
     * Passed as the interval to setDebouncingOnClickListener for both the row and the end icon.
     */
    private val debounceInterval = 1000

    init {
        // The typed array is recycled in the finally block, so it is released even if a read or an
        // update below throws.
        val styledAttrs =
            context.theme.obtainStyledAttributes(attrs, R.styleable.SimpleListItem, -1, -1)

        try {
            val initial = defaultInt
            var title =
                styledAttrs.getString(R.styleable.SimpleListItem_sliTitle)
            val titleKey =
                styledAttrs.getString(R.styleable.SimpleListItem_sliTitleKey)
            val detail =
                styledAttrs.getString(R.styleable.SimpleListItem_sliDetail)
            val detailKey =
                styledAttrs.getString(R.styleable.SimpleListItem_sliDetailKey)
            val titleColor =
                styledAttrs.getColor(R.styleable.SimpleListItem_sliTitleColor, initial)
            val caption =
                styledAttrs.getString(R.styleable.SimpleListItem_sliCaption)
            val captionKey =
                styledAttrs.getString(R.styleable.SimpleListItem_sliCaptionKey)
            val captionColor =
                styledAttrs.getColor(R.styleable.SimpleListItem_sliCaptionColor, initial)
            val captionTop =
                styledAttrs.getString(R.styleable.SimpleListItem_sliCaptionTop)
            val captionTopKey =
                styledAttrs.getString(R.styleable.SimpleListItem_sliCaptionTopKey)
            val captionTopColor =
                styledAttrs.getColor(R.styleable.SimpleListItem_sliCaptionColor, initial)
            val startIcon =
                styledAttrs.getDrawable(R.styleable.SimpleListItem_sliStartIcon)
            val startIconColor =
                styledAttrs.getColor(
                    R.styleable.SimpleListItem_sliStartIconColor,
                    initial
                )
            val endIcon =
                styledAttrs.getDrawable(R.styleable.SimpleListItem_sliEndIcon)
            val detailIconColor =
                styledAttrs.getColor(
                    R.styleable.SimpleListItem_sliDetailIconColor,
                    initial
                )
            val showEndIcon =
                styledAttrs.getBoolean(
                    R.styleable.SimpleListItem_sliShowEndIcon,
                    defaultShowEndIcon
                )
            val showLoading =
                styledAttrs.getBoolean(
                    R.styleable.SimpleListItem_sliShowLoading,
                    defaultShowLoading
                )
            val errorMessage =
                styledAttrs.getString(R.styleable.SimpleListItem_sliErrorMessage)
            // When a key is set and the repository returns a value, that value replaces the
            // literal attribute. For example, if both sliTitleKey and sliTitle are set, the
            // repository string is shown. Detail, caption and captionTop follow the same key-first
            // rule.
            title = titleKey?.let { stringsRepository.getString(it) } ?: title
            val captionString = captionKey?.let { stringsRepository.getString(it) } ?: caption
            val captionTopString =
                captionTopKey?.let { stringsRepository.getString(it) } ?: captionTop

            updateStrings(
                title,
                detailKey?.let { stringsRepository.getString(it) } ?: detail,
                captionString,
                captionTopString
            )

            updateLeftSideIconsAndColors(
                icon = startIcon,
                iconTint = startIconColor,
                textColor = titleColor,
                captionColor = captionColor,
                captionTopColor = captionTopColor
            )


            // From XML, only the end icon, its visibility and the detail icon tint are read. The
            // end icon and detail text colours are passed as the -1 sentinel, so the layout's
            // colours stay, and the detail icon stays hidden.
            updateRightSideIconsAndColors(
                icon = endIcon,
                endIconColor = initial,
                detailColor = initial,
                showIcon = showEndIcon,
                detailIconColor = detailIconColor,
                showDetailIcon = defaultDetailIcon
            )

            // This assignment goes through the overridden setEnabled, so sliShowLoading=true
            // starts the row disabled, with dimmed contents and the spinner running.
            this.isEnabled = !showLoading

            // The resolved title is passed along so the title view is hidden only when there is no
            // title text to show beside the error.
            errorMessage?.let {
                configureErrorMessage(it, title)
            }
        } finally {
            styledAttrs.recycle()
        }
    }

    /**
     * A null title leaves the current title text in place, while a null detail, caption or
     * captionTop hides its view. Non-null values are set and shown, so a reused row keeps an
     * earlier title when it is passed null.
     */
    private fun updateStrings(
        title: String?,
        detail: String?,
        caption: String?,
        captionTop: String?
    ) {
        title?.let { binding.titleTextView.text = it }

        if (detail == null) {
            binding.detailTextView.hide()
        } else {
            binding.detailTextView.text = detail
            binding.detailTextView.show()
        }

        if (caption == null) {
            binding.captionTextView.hide()
        } else {
            binding.captionTextView.show()
            binding.captionTextView.text = caption
        }

        if (captionTop == null) {
            binding.captionTopTextView.hide()
        } else {
            binding.captionTopTextView.show()
            binding.captionTopTextView.text = captionTop
        }
    }

    /**
     * Pads the inflated binding root rather than this FrameLayout itself.
     */
    fun setPaddings(left: Int, top: Int, right: Int, bottom: Int) {
        binding.root.setPadding(left, top, right, bottom)
    }

    /**
     * The contents are dimmed or restored, and the spinner toggled, before the base View records
     * the state. Every isEnabled assignment in this class, including the one in stopLinkSpinners,
     * therefore also drives the loading display.
     */
    override fun setEnabled(enabled: Boolean) {
        toggleTextAndIcon(enabled)
        toggleProgress(!enabled)
        super.setEnabled(enabled)
    }

    private fun toggleTextAndIcon(enabled: Boolean) {
        val alpha = if (enabled) alphaEnabled else alphaDisabled
        with(binding) {
            captionTextView.alpha = alpha
            captionTopTextView.alpha = alpha
            detailTextView.alpha = alpha
            titleTextView.alpha = alpha
            endIconImageView.alpha = alpha
            leftIcon.alpha = alpha
        }
    }

    /**
     * Returns early when asked to show a spinner that is already animating, so a repeated call
     * does not restart the animation. Hiding always stops the animation and sets the view to GONE.
     */
    private fun toggleProgress(show: Boolean) {
        if (show && binding.progress.isAnimating) {
            return
        }
        binding.progress.apply {
            if (show) this.startAnimation() else this.stopAnimation()
            binding.progress.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * After the listener runs, the row is left disabled with the spinner running. It stays that
     * way until something sets isEnabled back to true, for example stopLinkSpinners.
     */
    fun setOnClickListenerWithProgress(clickListener: View.OnClickListener?) {
        binding.root.setOnClickListener {
            clickListener?.onClick(it)
            isEnabled = false
            toggleProgress(true)
            toggleTextAndIcon(false)
        }
    }

    fun setOnClickListenerWithDebounce(clickListener: View.OnClickListener?) {
        // A null listener clears the row's click, so a row without an action is not clickable.
        if (clickListener == null) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
            return
        }
        // Only a non-null listener reaches this point; it is wrapped through
        // setDebouncingOnClickListener using debounceInterval.
        binding.root.setDebouncingOnClickListener(debounceInterval) { clickListener.onClick(it) }
    }

    /**
     * Unlike setOnClickListenerWithDebounce, a null listener is not cleared here: the debouncing
     * wrapper is still installed and simply calls nothing.
     */
    fun setEndIconClickListenerWithDebounce(clickListener: View.OnClickListener?) {
        binding.endIconImageView.setDebouncingOnClickListener(debounceInterval) {
            clickListener?.onClick(
                it
            )
        }
    }

    /**
     * Applies only the values it is given. Dimensions are converted from dp only for the sides
     * that are set, colours equal to defaultInt are skipped, and a null captionTextStyle leaves
     * the caption's appearance alone. Nothing is reset, so a recycled row keeps colours and sizes
     * from an earlier call unless new values overwrite them.
     */
    private fun updateLeftSideIconsAndColors(
        icon: Drawable?,
        iconTint: Int,
        iconUrl: String? = null,
        iconDimensionsDp: SimpleListDataItem.DimensionsDp? = null,
        textColor: Int,
        captionColor: Int,
        captionTopColor: Int,
        captionTextStyle: Int? = null
    ) {
        if (iconDimensionsDp != null) {
            val leftIcon = binding.leftIcon
            val layoutParams = leftIcon.layoutParams
            iconDimensionsDp.heightDp?.let { height ->
                layoutParams.height = ScreenUtils.pxFromDpI(context, height)
            }
            iconDimensionsDp.widthDp?.let { width ->
                layoutParams.width = ScreenUtils.pxFromDpI(context, width)
            }
            // Reassigning the params object makes the view request a new layout with the changed
            // size.
            leftIcon.layoutParams = layoutParams
        }

        // A null drawable hides the icon, but a non-null iconUrl below shows it again with a
        // fade-in and loads the image, so a URL wins over a missing drawable.
        icon?.let {
            binding.leftIcon.show()
            binding.leftIcon.setImageDrawable(it)
        } ?: binding.leftIcon.hide()
        // The text appearance is set before the colours, so a caption colour passed together with
        // a style overrides the colour that comes from the appearance.
        captionTextStyle?.let {
            TextViewCompat.setTextAppearance(binding.captionTextView, captionTextStyle)
        }
        if (captionColor != defaultInt) binding.captionTextView.setTextColor(captionColor)
        if (captionTopColor != defaultInt) binding.captionTopTextView.setTextColor(captionTopColor)
        if (textColor != defaultInt) binding.titleTextView.setTextColor(textColor)
        if (iconTint != defaultInt) binding.leftIcon.setColorFilter(iconTint)

        if (iconUrl != null) {
            binding.leftIcon.showAndFadeIn()
            binding.leftIcon.loadUrl(iconUrl)
        }
    }

    /**
     * Mirrors the left-side updater for the end and detail icons. A null end icon falls back to
     * the chevron resource, so the end icon's drawable is replaced on every call. A null
     * detailIcon keeps the current drawable, and null or -1 colours are skipped.
     */
    private fun updateRightSideIconsAndColors(
        icon: Drawable? = null,
        iconDimensionsDp: SimpleListDataItem.DimensionsDp? = null,
        endIconColor: Int? = null,
        showIcon: Boolean,
        detailColor: Int? = null,
        detailIcon: Drawable? = null,
        showDetailIcon: Boolean = false,
        detailIconColor: Int
    ) {
        detailIcon?.let { binding.detailIcon.setImageDrawable(it) }
        // Visibility follows showDetailIcon even when no drawable is passed, so true shows
        // whichever drawable is already set.
        binding.detailIcon.toggleVisibility(showDetailIcon)

        icon?.let { binding.endIconImageView.setImageDrawable(it) }
            ?: binding.endIconImageView.setImageResource(defaultEndIcon)

        if (iconDimensionsDp != null) {
            val endIcon = binding.endIconImageView
            val layoutParams = endIcon.layoutParams
            iconDimensionsDp.heightDp?.let { height ->
                layoutParams.height = ScreenUtils.pxFromDpI(context, height)
            }
            iconDimensionsDp.widthDp?.let { width ->
                layoutParams.width = ScreenUtils.pxFromDpI(context, width)
            }
            endIcon.layoutParams = layoutParams
        }
        endIconColor?.let { if (it != defaultInt) binding.endIconImageView.setColorFilter(it) }
        if (detailIconColor != defaultInt) binding.detailIcon.setColorFilter(detailIconColor)
        detailColor?.let { if (it != defaultInt) binding.detailTextView.setTextColor(it) }
        binding.endIconImageView.toggleVisibility(showIcon)
    }

    /**
     * The runtime counterpart of the XML init. It applies text first, then both icon sides, then
     * the enabled or loading state, the error, divider alignment, text selection and the badge.
     * Unlike init, it clears any earlier error and sets the selection flags on every call, which
     * suits rows that are rebound.
     */
    fun setup(
        startIcon: Drawable? = null,
        startIconColor: Int = defaultInt,
        startIconUrl: String? = null,
        startIconDimensionsDp: SimpleListDataItem.DimensionsDp? = null,
        title: String?,
        titleColor: Int = defaultInt,
        caption: String? = null,
        captionStyle: Int? = null,
        captionColor: Int = defaultInt,
        captionTop: String? = null,
        captionTopColor: Int = defaultInt,
        detailIcon: Drawable? = null,
        showDetailIcon: Boolean = false,
        detail: String?,
        detailColor: Int = defaultInt,
        endIcon: Drawable? = null,
        endIconDimensionsDp: SimpleListDataItem.DimensionsDp? = null,
        endIconColor: Int = defaultInt,
        detailIconColor: Int = defaultInt,
        showEndIcon: Boolean = true,
        showLoading: Boolean = false,
        allowDetailsSelection: Boolean = false,
        errorMessage: String?,
        alignDividerToTextStart: Boolean = true,
        badgeText: Int? = null,
        badgeStateAnimated: Boolean? = false,
        shouldShowBadge: Boolean = false
    ) {
        // Applied immediately, before the icon, colour, error and badge changes below.
        updateStrings(title, detail, caption, captionTop)

        updateLeftSideIconsAndColors(
            icon = startIcon,
            iconTint = startIconColor,
            iconUrl = startIconUrl,
            iconDimensionsDp = startIconDimensionsDp,
            textColor = titleColor,
            captionColor = captionColor,
            captionTopColor = captionTopColor,
            captionTextStyle = captionStyle
        )


        updateRightSideIconsAndColors(
            icon = endIcon,
            iconDimensionsDp = endIconDimensionsDp,
            showIcon = showEndIcon,
            endIconColor = endIconColor,
            detailColor = detailColor,
            detailIcon = detailIcon,
            showDetailIcon = showDetailIcon,
            detailIconColor = detailIconColor
        )

        // As in init, showLoading=true disables the row and starts the spinner. False re-enables
        // the row and stops any spinner that a click started.
        this.isEnabled = !showLoading

        // Clears an earlier error and a hidden title before a new error is applied, so a reused
        // row does not keep a stale error.
        binding.errorContainer.hide()
        binding.titleTextView.show()

        errorMessage?.let {
            configureErrorMessage(it, title)
        }

        // getDividerMarginStart reads this to decide whether the divider lines up with the title
        // text after the icon or only with the title margin.
        this.defaultDividerMarginAlignedToTextStart = alignDividerToTextStart


        // Both flags are set on every call, so a row bound with selection enabled loses it when
        // rebound with the default false.
        binding.detailTextView.setTextIsSelectable(allowDetailsSelection)
        binding.detailTextView.setSelectAllOnFocus(allowDetailsSelection)

        // Badges shown through setup always use the INFORMATION state; other states need setBadge.
        setupBadge(shouldShowBadge, badgeText, BadgeView.State.INFORMATION, badgeStateAnimated)
    }

    /**
     * Hides the badge when it is not wanted. When it is wanted but badgeText or badgeStateAnimated
     * is null, the badge is left exactly as it was, neither shown nor hidden.
     */
    private fun setupBadge(shouldShowBadge: Boolean,
                           badgeText: Int?,
                           badgeState: BadgeView.State?,
                           badgeStateAnimated: Boolean?) {
        if (shouldShowBadge) {
            if (badgeText != null && badgeState != null && badgeStateAnimated != null) {
                setBadge(badgeText, badgeState, badgeStateAnimated)
            }
        } else {
            hideBadge()
        }
    }

    /**
     * The title is hidden only when it is null or empty, so an error that comes with a title shows
     * both. setup resets the title's visibility before calling this.
     */
    private fun configureErrorMessage(errorMessage: String, title: String?) {
        if(title.isNullOrEmpty()) binding.titleTextView.hide()
        binding.errorText.text = errorMessage
        binding.errorContainer.show()
    }

    fun setDetailText(detail: String) {
        binding.detailTextView.text = detail
        binding.detailTextView.show()
    }

    fun setCaptionBottomText(text: String) {
        binding.captionTextView.text = text
        binding.captionTextView.show()
    }

    fun setTitle(title: String) {
        binding.titleTextView.text = title
    }

    /**
     * Shows the badge, then sets its text and state; the animate flag is passed on to
     * BadgeView.setState.
     */
    fun setBadge(text: Int, state: BadgeView.State, animate: Boolean) {
        binding.statusBadge.show()
        binding.statusBadge.setText(text)
        binding.statusBadge.setState(state, animate)
    }

    fun hideBadge() {
        binding.statusBadge.hide()
    }

    /**
     * Sets the colour directly, without the -1 check that setup uses. With applyOnStartIcon, the
     * start icon is tinted with the same colour.
     */
    fun setTitleColor(color: Int, applyOnStartIcon: Boolean = false) {
        binding.titleTextView.setTextColor(color)
        if (applyOnStartIcon) binding.leftIcon.setColorFilter(color)
    }

    /**
     * Start inset for a divider under this row. With a visible start icon and alignment on, it
     * sums the title margin, the icon margin and the icon width: margins of 16 and 16 with a 24 px
     * icon give 56. Otherwise only the title's start margin counts, giving 16 in that example.
     * Layout params without margins add nothing.
     */
    override fun getDividerMarginStart(): Int {
        var marginStart = 0
        if (binding.leftIcon.visibility == View.VISIBLE && defaultDividerMarginAlignedToTextStart) {
            val titleLayoutParams = binding.titleTextView.layoutParams
            if (titleLayoutParams is ViewGroup.MarginLayoutParams) {
                marginStart += titleLayoutParams.marginStart
            }
            val leftIconLayoutParams = binding.leftIcon.layoutParams
            if (leftIconLayoutParams is ViewGroup.MarginLayoutParams) {
                marginStart += leftIconLayoutParams.marginStart
            }
            // getWidth returns the laid-out width, so before the first layout this adds 0.
            marginStart += binding.leftIcon.width
        } else {
            val titleLayoutParams = binding.titleTextView.layoutParams
            if (titleLayoutParams is ViewGroup.MarginLayoutParams) {
                marginStart += titleLayoutParams.marginStart
            }
        }

        return marginStart
    }

    companion object {

        /**
         * Walks only the RecyclerView's current children, so rows sitting in the recycle pool are
         * not touched. Each disabled SimpleListItem goes through setEnabled(true), which stops its
         * spinner and restores full alpha.
         */
        fun RecyclerView.stopLinkSpinners() {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                if (view is SimpleListItem && !view.isEnabled) {
                    view.isEnabled = true
                }
            }
        }
    }
}
