/*
 * Inflates a toolbar with a collapsible expanded-title area into an AppBarLayout. It applies the
 * initial setup from XML attributes and lets callers change it later through setup or the single
 * setters. String attributes that point at resources are looked up through a Koin-injected
 * StringsRepository. The layout editor uses plain resource text instead. The offset listener added
 * in init drives onVerticalScroll, which cross-fades the two titles and moves the end icon as the
 * bar collapses. The elevation, state-list animator and scroll flags are captured in init before
 * any toggle runs, so the shadow and collapse toggles can later restore them.
 */
package com.fennerel.commonUI.views

import android.animation.StateListAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes

import com.google.android.material.appbar.AppBarLayout
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.AppBarViewBinding
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.resolveColor
import com.fennerel.repository.StringsRepository

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlin.math.abs

class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppBarLayout(context, attrs), KoinComponent {

    private val binding: AppBarViewBinding
    private val stringsRepository by inject<StringsRepository>()

    private val rootViewsInitialLayoutHeight: Map<View, Int>

    /**
     * Zero serves as the default style attribute and style resource when reading attributes. It is
     * also the "no resource" sentinel in getStringFromRepository and setEndIconButtonIcon.
     */
    private var defaultInt = 0
    /**
     * Written by toggleExpandOnScroll and read on every offset change, so changing it takes effect
     * on the next scroll event.
     */
    private var expandable = false

    private val initialElevation: Float
    private val initialStateListAnimator: StateListAnimator?
    private val initialAppBarLayoutScrollFlags: Int
    private var hasShadow = false

    init {
        val inflater = LayoutInflater.from(context)
        binding = AppBarViewBinding.inflate(inflater, this, true)
        // Starts true so that toggleShadow(true) is a no-op that keeps the captured elevation,
        // while toggleShadow(false) really removes the shadow.
        hasShadow = true
        rootViewsInitialLayoutHeight = listOf(
            binding.actualToolbar,
            binding.expandedSpace,
            binding.expandedTitle
        ).associateWith {
            it.layoutParams.height
        }

        // Captured before toggleShadow runs in the try block below; if captured after a false
        // toggle, restoring would bring back 0 and null.
        initialElevation = elevation
        initialStateListAnimator = stateListAnimator
        // The flags from the layout are kept so toggleCollapsible(true) can restore them. The cast
        // requires the collapsing toolbar to be laid out directly in this AppBarLayout.
        initialAppBarLayoutScrollFlags =
            (binding.collapsingToolbarLayout.layoutParams as LayoutParams).scrollFlags

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AppBar,
            defaultInt,
            defaultInt
        )
        // recycle sits in finally so the TypedArray is released even if reading an attribute or
        // applying it throws.
        try {

            val expandOnScroll = typedArray.getBoolean(
                R.styleable.AppBar_abExpandOnScroll,
                true
            )
            val shadowEnabled = typedArray.getBoolean(
                R.styleable.AppBar_abShadowEnabled,
                true
            )
            val backgroundColor = typedArray.getColor(
                R.styleable.AppBar_abBackgroundColor,
                context.resolveColor(R.attr.foregroundColor)
            )
            // Null when the attribute is absent, which resolves to setTitle(String?) and clears
            // both titles.
            val title = typedArray.getStringFromRepository(R.styleable.AppBar_abTitle)

            val showBackButton = typedArray.getBoolean(
                R.styleable.AppBar_abShowBackButton,
                false
            )
            val showStartTextButton = typedArray.getBoolean(
                R.styleable.AppBar_abShowStartTextButton,
                false
            )
            val startTextButtonString = typedArray.getStringFromRepository(
                R.styleable.AppBar_abStartTextButtonString
            )
            val showEndTextButton = typedArray.getBoolean(
                R.styleable.AppBar_abShowEndTextButton,
                false
            )
            val endTextButtonString = typedArray.getStringFromRepository(
                R.styleable.AppBar_abEndTextButtonString
            )
            val showEndIcon = typedArray.getBoolean(
                R.styleable.AppBar_abShowEndIcon,
                false
            )
            val endIcon = typedArray.getDrawable(
                R.styleable.AppBar_abEndIcon
            )

            // Sets expandable before the offset listener exists, so the first scroll callback
            // already uses the XML value.
            toggleExpandOnScroll(expandOnScroll)
            toggleShadow(shadowEnabled)
            setBackgroundColor(backgroundColor)
            setTitle(title)
            binding.backButton.toggleVisibility(showBackButton)
            binding.startTextButton.toggleVisibility(showStartTextButton)
            // The layout's own text is kept unless the attribute supplies one; the end text and
            // end icon follow the same rule.
            startTextButtonString?.let { binding.startTextButton.text = it }
            binding.endTextButton.toggleVisibility(showEndTextButton)
            endTextButtonString?.let { binding.endTextButton.text = it }
            binding.endIconButton.toggleVisibility(showEndIcon)
            endIcon?.let { binding.endIconButton.setImageDrawable(it) }
        } finally {
            typedArray.recycle()
        }

        // AppBarLayout reports 0 when fully expanded and down to minus the total scroll range when
        // collapsed, which is why onVerticalScroll takes abs of the offset.
        addOnOffsetChangedListener { _, verticalOffset ->
            onVerticalScroll(verticalOffset)
        }
    }

    /**
     * Example: expandedSpace height 200 and toolbar 56 give a collapseRange of 144. An offset of
     * -72 gives fraction 0.5, so the expanded title alpha is (0.5-0.7)/0.3, clamped to 0. The
     * toolbar title alpha is (1-0.5-0.2)/0.8 = 0.375. The expanded title fades out while fraction
     * drops from 1 to 0.7, and the toolbar title fades in from 0.8 down to 0.
     */
    private fun onVerticalScroll(verticalOffset: Int) {
        binding.expandedTitle.toggleVisibility(expandable)
        // The end position is the toolbar's vertical centre measured from the top of the expanded
        // space. The start position is the expanded title's text baseline.
        val titleEndPosition = binding.expandedSpace.height - (binding.actualToolbar.height / 2f)
        val titleStartPosition = binding.expandedTitle.top + binding.expandedTitle.baseline.toFloat()
        if (expandable) {
            val collapseRange = binding.expandedSpace.height - binding.actualToolbar.height
            val fraction = 1f - abs(verticalOffset) / collapseRange.toFloat()

            binding.expandedTitle.alpha = ((fraction - 0.7f) / 0.3f).coerceIn(0f, 1f)
            binding.title.alpha = ((1 - fraction - (1 - 0.8f)) / 0.8f).coerceIn(0f, 1f)
            // Linear interpolation: at fraction 0 the icon is centred on the toolbar, and at
            // fraction 1 its bottom, less its bottom padding, sits on the expanded title's
            // baseline.
            binding.endIconButton.y = (1 - fraction) * (titleEndPosition - (binding.endIconButton.height / 2f)) + fraction * (titleStartPosition - binding.endIconButton.height + binding.endIconButton.paddingBottom)
            binding.expandedSpace.alpha = fraction
        } else {
            // Without expansion the icon stays vertically centred in the toolbar, and the toolbar
            // title stays fully opaque.
            binding.endIconButton.y = (binding.actualToolbar.height - binding.endIconButton.height) / 2f
            binding.title.alpha = 1f
        }
    }

    /**
     * Each argument left null leaves that part unchanged. If both are given, titleString wins over
     * titleResId because it is applied second. The end icon tint defaults to an attribute, not
     * null, so every call retints the icon unless null is passed explicitly. The attribute is
     * resolved against the theme.
     */
    fun setup(
        showShadow: Boolean? = null,
        expandOnScroll: Boolean? = null,
        @StringRes
        titleResId: Int? = null,
        titleString: String? = null,
        titleIconUrl: String? = null,
        showBackButton: Boolean? = null,
        backButtonListener: (() -> Unit)? = null,
        @DrawableRes
        backButtonIconResId: Int? = null,
        showStartTextButton: Boolean? = null,
        @StringRes
        startTextButtonStringResId: Int? = null,
        startTextButtonListener: (() -> Unit)? = null,
        showEndTextButton: Boolean? = null,
        @StringRes
        endTextButtonStringResId: Int? = null,
        showEndIconButton: Boolean? = null,
        @DrawableRes
        endIconButtonResId: Int? = null,
        @AttrRes
        endIconButtonTintResId: Int? = R.attr.primaryBodyColor,
        endButtonListener: (() -> Unit)? = null,
    ) {
        showShadow?.let { toggleShadow(it) }
        expandOnScroll?.let { toggleExpandOnScroll(it) }
        titleResId?.let { setTitle(it) }
        titleString?.let { setTitle(it) }
        titleIconUrl?.let { setTitleIconFromUrl(it) }
        showBackButton?.let { binding.backButton.toggleVisibility(it) }
        backButtonListener?.let { setBackButtonListener(backButtonListener) }
        backButtonIconResId?.let { setBackButtonResId(it) }
        showStartTextButton?.let { binding.startTextButton.toggleVisibility(it) }
        startTextButtonStringResId?.let { binding.startTextButton.setCmsText(it) }
        startTextButtonListener?.let { setStartTextButtonListener(it) }

        showEndTextButton?.let { binding.endTextButton.toggleVisibility(it) }
        endTextButtonStringResId?.let { binding.endTextButton.setCmsText(it) }

        showEndIconButton?.let { binding.endIconButton.toggleVisibility(it) }
        endIconButtonResId?.let { binding.endIconButton.setImageResource(it) }
        endIconButtonTintResId?.let {
            binding.endIconButton.imageTintList =
                context.resolveColor(it).let { tintColor ->
                    ColorStateList.valueOf(
                        tintColor
                    )
                }
        }
        endButtonListener?.let { setEndButtonListener(it) }
    }


    fun toggleBackIcon(visible: Boolean) {
        binding.backButton.toggleVisibility(visible)
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    fun isBackButtonVisible(): Boolean {
        return binding.backButton.visibility == VISIBLE
    }

    fun toggleEndIcon(visible: Boolean) {
        binding.endIconButton.toggleVisibility(visible)
    }

    /**
     * Both titles get the same text so the scroll cross-fade never shows two different strings.
     */
    fun setTitle(title: String?) {
        binding.title.text = title
        binding.expandedTitle.text = title
    }

    /**
     * Takes the widest side widget and the current paddings, then applies that width to both sides
     * so the title stays centred clear of the buttons. Example: back button 48 and end icon 40
     * plus a 16 end margin give 56 on each side. Including the current paddings means the padding
     * never shrinks. The first entry is the start text button's width, despite its variable name.
     */
    private fun adjustTitlePaddingsIfNeeded() {
        val titleString = binding.title.text
        if (!titleString.isNullOrEmpty() && binding.titleStartIcon.visibility != VISIBLE) {
            val endTextButtonWidth = binding.startTextButton.width
            val buttonWidth = listOf(
                endTextButtonWidth,
                binding.titleStartIcon.width,
                binding.backButton.width,
                binding.endTextButton.width + ((binding.endTextButton.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0),
                binding.endIconButton.width + ((binding.endIconButton.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0),
                binding.title.paddingStart,
                binding.title.paddingEnd
            ).max()

            // Once the max includes the applied padding, later draws pass the same values again,
            // so the repeated calls from onDraw settle.
            binding.title.setPadding(
                buttonWidth,
                binding.title.paddingTop,
                buttonWidth,
                binding.title.paddingBottom
            )
        }
    }

    fun setTitle(@StringRes titleResId: Int) {
        binding.title.setCmsText(titleResId)
        binding.expandedTitle.setCmsText(titleResId)
    }

    /**
     * A resource id of 0 is ignored and the current image is kept.
     */
    fun setEndIconButtonIcon(@DrawableRes titleIcon: Int) {
        if (titleIcon != defaultInt) {
            binding.endIconButton.setImageResource(titleIcon)
        }
    }

    /**
     * A null drawable keeps the current image.
     */
    fun setEndIconButtonIcon(endIcon: Drawable?) {
        endIcon?.let {
            binding.endIconButton.setImageDrawable(it)
        }
    }

    fun setBackButtonListener(action: () -> Unit) {
        binding.backButton.setDebouncingOnClickListener { action() }
    }

    @SuppressLint("ResourceType")
    private fun setBackButtonResId(@DrawableRes resId: Int) {
        binding.backButton.setImageResource(resId)
        // The tint is reset to primaryBodyColor after every icon change, so a custom back icon is
        // always tinted.
        binding.backButton.imageTintList =
            ColorStateList.valueOf(context.resolveColor(R.attr.primaryBodyColor))
    }

    /**
     * One action is bound to both the end icon and the end text button.
     */
    fun setEndButtonListener(action: () -> Unit) {
        binding.endIconButton.setDebouncingOnClickListener { action() }
        binding.endTextButton.setDebouncingOnClickListener { action() }
    }

    fun setStartTextButtonListener(action: () -> Unit) {
        binding.startTextButton.setDebouncingOnClickListener { action() }
    }

    fun getEndIconButton(): ImageView {
        return binding.endIconButton
    }

    fun getTitle(): String {
        return binding.title.text.toString()
    }

    /**
     * Null hides the icon without clearing its image. While the icon is visible,
     * adjustTitlePaddingsIfNeeded skips its work.
     */
    fun setTitleIconFromUrl(url: String?) {
        binding.titleStartIcon.toggleVisibility(url != null)
        url?.let {
            binding.titleStartIcon.loadUrl(it)
        }
    }

    fun setTitleIcon(drawable: Drawable?) {
        binding.titleStartIcon.toggleVisibility(drawable != null)
        drawable?.let { binding.titleStartIcon.setImageDrawable(it) }
    }

    /**
     * If the attribute references a resource, the id is resolved through the repository. In the
     * layout editor, or when the attribute holds a literal or is missing, TypedArray.getString is
     * used, which returns null for a missing attribute. Because inject is lazy, the editor path
     * never resolves the repository.
     */
    private fun TypedArray.getStringFromRepository(@StyleableRes resId: Int): String? {
        val stringId = getResourceId(resId, defaultInt)
        return if (isInEditMode || stringId == defaultInt) {
            getString(resId)
        } else {
            stringsRepository.getString(stringId)
        }
    }

    /**
     * This only controls the title animation and the expanded views; whether the bar actually
     * scrolls is set by toggleCollapsible.
     */
    fun toggleExpandOnScroll(enable: Boolean) {
        expandable = enable
        binding.expandedTitle.toggleVisibility(enable)
        binding.expandedSpace.toggleVisibility(enable)
    }

    /**
     * Enabling restores the flags captured in init, and disabling pins the bar with
     * SCROLL_FLAG_NO_SCROLL. Changing the params in place does not trigger a layout pass, hence
     * the explicit requestLayout, which runs only when the flag actually changes.
     */
    fun toggleCollapsible(enable: Boolean) {
        val prevFlag =
            (binding.collapsingToolbarLayout.layoutParams as LayoutParams).scrollFlags
        val newFlag = if (enable) initialAppBarLayoutScrollFlags else LayoutParams.SCROLL_FLAG_NO_SCROLL

        if (prevFlag != newFlag) {
            (binding.collapsingToolbarLayout.layoutParams as LayoutParams).scrollFlags =
                if (enable) initialAppBarLayoutScrollFlags else LayoutParams.SCROLL_FLAG_NO_SCROLL
            binding.collapsingToolbarLayout.requestLayout()
        }
    }

    /**
     * Returning early on an unchanged state keeps repeated calls from overwriting the captured
     * values.
     */
    fun toggleShadow(enable: Boolean) {
        if (hasShadow == enable) return

        hasShadow = enable
        if (enable) {
            elevation = initialElevation
            stateListAnimator = initialStateListAnimator
        } else {
            elevation = 0f
            stateListAnimator = null
        }
    }

    /**
     * Padding is recalculated on each draw because the button widths it uses are only known after
     * layout.
     */
    override fun onDraw(canvas: Canvas) {
        adjustTitlePaddingsIfNeeded()
    }
}
