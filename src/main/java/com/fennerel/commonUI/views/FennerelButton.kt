/*
 * Builds a button view that creates a MaterialButton from a style picked in XML and places it
 * under an inflated layout that also holds a progress indicator. The init block reads the custom
 * attributes once: it checks the style, builds the button, then adds the icon and sets the enabled
 * state and text. Text given as a string resource is looked up in StringsRepository by the
 * resource's entry name. A click set through setOnClickListenerWithProgress hides the text and
 * icon and shows the progress, and setEnabled(true) undoes this.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.fennerel.commonUI.R
import com.fennerel.commonUI.databinding.FennerelButtonLayoutBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * defStyleAttr holds a style resource, not an attribute; it is the fallback style when tbStyle is
 * not set in XML.
 */
class FennerelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.FennerelButtonFilledPurple
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Injected lazily, so the repository is first resolved when text is looked up.
     */
    private val stringsRepository: StringsRepository by inject()

    /**
     * Inflated and attached to this view before the init block runs, so binding.root and
     * binding.progress are ready when the button is added.
     */
    private val binding =
        FennerelButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val defaultStyle = defStyleAttr
    private val defaultEnabled = true
    /**
     * -1f and -1 are "not set" markers; addIcon only overrides the style's icon size or gravity
     * when a value differs from them.
     */
    private val defaultIconSize = -1f
    private val defaultInt = -1
    /**
     * Child index used by addView: 0 puts the button first in binding.root, so it is drawn beneath
     * the layout's other children, such as the progress view.
     */
    private var inBackground = 0
    private val visibleScale = 1f
    private val visibleAlpha = 255
    private val invisibleScale = 0f
    private val invisibleAlpha = 0
    private val defaultTextResourceID = -1

    lateinit var button: MaterialButton
        private set

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FennerelButton,
            defaultInt,
            defaultInt
        )

        try {
            val style =
                a.getResourceId(R.styleable.FennerelButton_tbStyle, defaultStyle)

            // Throws IllegalArgumentException for any style outside the allowed list, so inflating
            // the view fails.
            validate(style)

            // The style is applied both as a theme wrapper and as the third constructor argument.
            button = MaterialButton(ContextThemeWrapper(context, style), null, style)
                .also { btn -> binding.root.addView(btn, inBackground) }

            button.setCornerRadiusResource(R.dimen.FennerelButtonRadius)
            button.textAlignment = View.TEXT_ALIGNMENT_CENTER

            //Centrera text vertikalt
            button.includeFontPadding = false
            // Keeps the style's left and right padding and only clears the vertical padding.
            button.setPadding(button.paddingLeft, 0, button.paddingRight, 0)

            val iconId = a.getResourceId(R.styleable.FennerelButton_tbIcon, -1)
            val shouldTintIcon =
                a.getBoolean(R.styleable.FennerelButton_tbShouldTintIcon, true)
            val iconGravity =
                a.getInt(R.styleable.FennerelButton_tbIconGravity, defaultInt)
            val iconSize =
                a.getDimension(R.styleable.FennerelButton_tbIconSize, defaultIconSize)

            if (iconId != -1) addIcon(iconId, shouldTintIcon, iconGravity, iconSize)

            // Goes through the overridden setEnabled, so enabling here also hides the progress
            // view.
            isEnabled = a.getBoolean(R.styleable.FennerelButton_tbEnabled, defaultEnabled)

            val titleFromXml = a.getString(R.styleable.FennerelButton_tbText)

            // Gives -1 when tbText is a literal string, which then goes to setText as is; a
            // reference such as @string/login_title gives its id, and "login_title" becomes the
            // repository key.
            val stringResId = a.getResourceId(R.styleable.FennerelButton_tbText, -1)

            if (stringResId != defaultTextResourceID) {
                val stringResIdName = resources.getResourceEntryName(stringResId)
                if (stringResIdName == null) {
                    setText(titleFromXml)
                } else {
                    // The layout editor does not use the repository; it shows the Android string
                    // or a placeholder instead.
                    if (!isInEditMode) {
                        button.text = stringsRepository.getString(stringResIdName)
                    } else {
                        // Use the Android resource if it can be loaded, else a placeholder text
                        val androidResourceString =
                            runCatching { context.getString(stringResId) }.getOrNull()
                        button.text = androidResourceString ?: "Button Text"
                    }
                }
            } else setText(titleFromXml)
        } finally {
            // Runs even when validate throws, so the TypedArray is always recycled.
            a.recycle()
        }
    }

    fun setCmsText(resId: Int) {
        button.text = stringsRepository.getString(resId)
    }

    fun setText(text: String?) {
        button.text = text
    }

    fun getTitle(): String = button.text.toString()

    /**
     * Changes only the width; the button has layout params because addView gave it some.
     */
    fun wrapContent() {
        val layoutParams = button.layoutParams
        layoutParams.width = LayoutParams.WRAP_CONTENT
        button.layoutParams = layoutParams
    }

    fun addIcon(icon: Int, shouldTintIcon: Boolean, gravity: Int, size: Float) {
        // The return inside this inline lambda leaves addIcon, so a drawable that cannot be loaded
        // leaves the current icon unchanged.
        ContextCompat.getDrawable(context, icon).also { iconDrawable ->
            if (iconDrawable != null) {
                // Copying the text color list makes the icon follow the text color in each state,
                // such as disabled.
                if (shouldTintIcon) button.iconTint = button.textColors
                else //Remove any tint that may have come from style
                    button.iconTint = null
                button.icon = iconDrawable
            } else {
                return
            }

            if (size != defaultIconSize) button.iconSize = size.toInt()

            if (gravity != defaultInt) button.iconGravity = gravity
        }
    }

    /**
     * Disabling only stops clicks; enabling also stops the progress animation and brings back the
     * text and icon. The super call keeps the frame's own state in step.
     */
    override fun setEnabled(enabled: Boolean) {
        button.isEnabled = enabled
        if (enabled) {
            toggleProgressView(false)
            toggleTextAndIcon(true)
        }
        super.setEnabled(enabled)
    }

    override fun setOnClickListener(clickListener: OnClickListener?) {
        // The listener goes on both views, so a click on the inner button or on the frame reaches
        // it.
        button.setOnClickListener(clickListener)
        super.setOnClickListener(clickListener)
    }

    fun setOnClickListenerWithProgress(clickListener: OnClickListener?) {
        // The caller's listener runs first, then the button disables itself and shows progress
        // until setEnabled(true) is called.
        button.setOnClickListener {
            clickListener?.onClick(it)
            //disable click
            this@FennerelButton.isEnabled = false
            toggleTextAndIcon(false)
            toggleProgressView(true)
        }
        // The frame gets the plain listener, so clicks on the frame do not start the progress.
        super.setOnClickListener(clickListener)
    }

    private fun toggleTextAndIcon(visible: Boolean) {
        val (scale, alpha) = when (visible) {
            true -> visibleScale to visibleAlpha
            false -> invisibleScale to invisibleAlpha
        }
        // The text is hidden with a zero horizontal scale and the compound drawables (the icon)
        // with alpha 0, not by visibility, so the button keeps its size.
        button.textScaleX = scale
        button.compoundDrawables.filterNotNull().forEach { it.alpha = alpha }
    }

    fun toggleProgressView(show: Boolean) {
        if (show) {
            binding.progress.showAndFadeIn()
            binding.progress.startAnimation()
        } else {
            binding.progress.stopAnimation()
            binding.progress.hide()
        }
    }

    private fun validate(style: Int) {
        require(
                style == R.style.FennerelButtonFilledPurple
                        || style == R.style.FennerelButtonFilledGreen
                        || style == R.style.FennerelButtonNotFilled
                        || style == R.style.FennerelButtonBorderless
                        || style == R.style.FennerelButtonBorderlessSmall
                        || style == R.style.FennerelButtonNotFilledSmall
                        || style == R.style.FennerelButtonBorderlessLightGrey
                        || style == R.style.FennerelButtonFilledPurpleSmall
                        || style == R.style.FennerelButtonBorderless_AlwaysWhite
                        || style == R.style.FennerelButtonBorderlessSmall_AlwaysWhite
        ) { "Not a valid style." }
    }
}
