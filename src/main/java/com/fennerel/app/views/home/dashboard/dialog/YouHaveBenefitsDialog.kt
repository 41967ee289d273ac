/*
 * Builds a title-less popup that shows the title and body text, uses a dark header image when the
 * dark theme is active, and offers a read-more button and a close button. Constructing it reports
 * one view to each of the two analytics calls. All setup runs in the init block in a fixed order:
 * window feature and blur first, then inflation in bindView, then sizing, then showData and
 * setupListeners. Both of those last two read the binding that bindView assigns. Read-more
 * dismisses the popup and then forwards the click to the caller's listener, while close only
 * dismisses.
 */
package com.fennerel.app.views.home.dashboard.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.fennerel.analytics.compose.sendAnalyticsView
import com.fennerel.analytics.models.fennerelView
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DialogYouHaveBenefitsBinding
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.extensions.dialogDim
import com.fennerel.commonUI.extensions.setBlurBehindRadiusCompat

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class YouHaveBenefitsDialog(context: Context, onClick: View.OnClickListener) : Dialog(context),
    KoinComponent {
    /**
     * Assigned in bindView; reading it earlier throws, so showData and setupListeners must run
     * after bindView.
     */
    lateinit var binding: DialogYouHaveBenefitsBinding

    /**
     * Koin resolves this lazily, on first access, which happens in bindView when the dim amount is
     * set.
     */
    val theme by inject<ThemeManager>()

    init {
        sendAnalyticsView(fennerelView {
            name = "Fennerel Life - Available goodie popup"
        })
        sendAnalytics2Screen(
            Screenv2("popup_available_goodie_fennerel_life")
        )
        // Must come before setContentView in bindView, because the platform rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            setBlurBehindRadiusCompat(context.pxFromDp(6))
        }
        val displayMetrics = context.resources.displayMetrics
        // Full screen width in pixels, so the popup spans edge to edge while its height follows
        // the content.
        val dialogWidth = displayMetrics.widthPixels.toInt()
        // A transparent window background means only the inflated layout draws, over the blurred
        // and dimmed backdrop.
        requireNotNull(window).setBackgroundDrawableResource(android.R.color.transparent)

        bindView()
        // After the content view: the window's decor, made there, sets a floating window to wrap its content.
        requireNotNull(window).setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        showData()
        setupListeners(onClick)
    }
    private fun bindView() {
        binding = DialogYouHaveBenefitsBinding.inflate(layoutInflater)
        this.setContentView(binding.root)
        window?.let {
            // The dim strength comes from the theme manager for this context, not from the
            // platform default.
            it.attributes?.dimAmount = theme.dialogDim(context)
        }
    }
    private fun showData(){
        binding.titleView.setCmsText(R.string.benefits_popup_in_home_title)
        binding.body.setCmsText(R.string.benefits_popup_in_home_body)
        // Only the dark theme changes the image; otherwise the header keeps whatever image the
        // layout sets.
        if (theme.isCurrentThemeDark(context)) {
            binding.headerImage.setImageResource(R.drawable.benefits_popup_dark)
        }
    }
    private fun setupListeners(onClick: View.OnClickListener){
        binding.btnReadMore.setOnClickListener {
            // The popup is dismissed first, so the caller's handler runs with the popup already
            // closing.
            dismiss()
            onClick.onClick(it)
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }
}
