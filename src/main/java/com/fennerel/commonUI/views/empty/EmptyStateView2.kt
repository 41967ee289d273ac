/*
 * Fills an inflated layout with an optional image, tint, title, body and action button, setting
 * each part up only when its argument is passed to setup. No part is ever hidden here, so a later
 * setup call with a null argument keeps what an earlier call put there. stopButtonSpinner enables
 * the button again after a progress-style click.
 */
package com.fennerel.commonUI.views.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting

import com.fennerel.commonUI.databinding.EmptyStateView2Binding
import com.fennerel.commonUI.extensions.show

class EmptyStateView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout joins this FrameLayout during construction.
     * It is exposed so tests can reach the child views.
     */
    @VisibleForTesting
    val binding: EmptyStateView2Binding =
        EmptyStateView2Binding.inflate(LayoutInflater.from(context), this, true)

    fun setup(
        @DrawableRes imageRes: Int? = null,
        @StringRes titleRes: Int? = null,
        @StringRes messageRes: Int? = null,
        @StringRes buttonRes: Int? = null,
        @ColorInt iconColor: Int? = null,
        buttonAction: (() -> Unit)? = null,
        showSpinnerOnClick: Boolean = false
    ) {
        imageRes?.let {
            binding.image.show()
            binding.image.setImageResource(imageRes)
        }

        iconColor?.let {
            binding.image.setColorFilter(iconColor)
        }
        titleRes?.let {
            binding.title.show()
            binding.title.setCmsText(titleRes)
        }
        messageRes?.let {
            binding.body.show()
            binding.body.setCmsText(messageRes)
        }
        // Text and action must both be non-null; either one alone leaves the button untouched.
        if (buttonRes != null && buttonAction != null) {
            binding.button.show()
            binding.button.setCmsText(buttonRes)
            if (showSpinnerOnClick) {
                binding.button.setOnClickListenerWithProgress {
                    buttonAction()
                }
            } else {
                binding.button.setOnClickListener {
                    buttonAction()
                }
            }
        }
    }

    /**
     * Only enables the button again; the click listener stays in place.
     */
    fun stopButtonSpinner() = binding.button.setEnabled(true)
}
