/*
 * A full-screen status screen inflated from FullscreenTransactionViewBinding. It has a loader
 * driven through loading, success, failed and animation calls, an image that can take the loader's
 * place, title and body text, and a close button. The @StringRes overloads resolve text through a
 * StringsRepository injected by Koin rather than through the Context.
 */
package com.fennerel.commonUI.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.fennerel.commonUI.databinding.FullscreenTransactionViewBinding
import com.fennerel.commonUI.extensions.toggleVisibilityWithAnim
import com.fennerel.repository.StringsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FullscreenTransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
): FrameLayout(context, attrs), KoinComponent {

    /**
     * attachToRoot is true, so the layout becomes this FrameLayout's child during construction and
     * binding is usable right away.
     */
    val binding: FullscreenTransactionViewBinding = FullscreenTransactionViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val stringRepository: StringsRepository by inject()

    fun startAnimation() {
        binding.loader.startAnimation()
    }

    fun setAnimationEndListener(listener: AnimatedProgressView.AnimationEndListener) {
        binding.loader.animationListener = listener
    }

    fun loading() {
        binding.loader.loading()
    }

    fun success() {
        binding.loader.success()
    }

    fun failed() {
        binding.loader.failed()
    }

    fun updateTitle(title: String) {
        binding.statusTitle.setText(title)
    }

    fun updateBody(body: String) {
        binding.statusBody.setText(body)
    }

    fun updateBody(body: Spanned) {
        binding.statusBody.setText(body)
    }

    fun updateTitle(@StringRes resId: Int) {
        binding.statusTitle.setText(stringRepository.getString(resId))
    }

    fun updateBody(@StringRes resId: Int) {
        binding.statusBody.setText(stringRepository.getString(resId))
    }

    fun setCloseButtonVisibility(visible: Boolean) {
        binding.closeButton.toggleVisibilityWithAnim(visible)
    }

    fun setOnCloseListener(action: () -> Unit) {
       // Each call replaces the previous listener, and the action runs on every tap.
       binding.closeButton.setOnClickListener {
           action()
       }
    }

    fun toggleIcon(enable: Boolean) {
        // true shows the image and hides the loader, and false does the reverse.
        binding.image.toggleVisibilityWithAnim(enable)
        binding.loader.toggleVisibilityWithAnim(!enable)
    }

    fun setIconDrawable(drawable: Drawable) {
        binding.image.setImageDrawable(drawable)
    }

    fun stop() {
        binding.loader.stopAnimation()
    }
}
