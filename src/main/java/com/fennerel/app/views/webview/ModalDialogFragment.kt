/*
 * Shows a web page in a cancelable dialog anchored to the bottom of the screen. onCreateDialog
 * picks a dark or light dialog style, onCreateView inflates the layout and adds a
 * HybridWebViewFragment as a child with this fragment's navigation arguments, and onStart sizes
 * the window.
 */
package com.fennerel.app.views.webview

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentModalDialogBinding
import com.fennerel.commonUI.ThemeManager
import org.koin.android.ext.android.inject

/**
 * Modal dialog to display a web page
 */
class ModalDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views between
     * those calls.
     */
    private var _binding: FragmentModalDialogBinding? = null
    private val args: ModalDialogFragmentArgs by navArgs()
    private val themeManager: ThemeManager by inject()
    /**
     * Lazy because requireContext only works once attached. It is first read in onStart and then
     * cached for this instance, while onCreateDialog queries the theme afresh each time.
     */
    private val isDarkTheme by lazy { themeManager.isCurrentThemeDark(requireContext()) }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Full width and 90% of the screen height, truncated to whole pixels; for example,
            // heightPixels of 2400 gives 2160.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (resources.displayMetrics.heightPixels * 0.9).toInt())
            setGravity(Gravity.BOTTOM)

            // Tint the navigation bar only on API 31 and below
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                setNavigationBarColor(ContextCompat.getColor(
                    context,
                    if (isDarkTheme) R.color.grey900 else R.color.grey300)
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppCompatDialog(
            requireContext(),
            if (themeManager.isCurrentThemeDark(requireContext()))
                R.style.ModalDialog_Dark
            else
                R.style.ModalDialog_Light
        ).also {
            // The title feature is removed here, before the dialog's content is set, when window
            // features can still be requested.
            it.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back press and a tap outside the window both dismiss the dialog.
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentModalDialogBinding.inflate(inflater, container, false)
            .also { _binding = it }

        // This fragment's own arguments become the child's arguments. The commit is asynchronous,
        // so the child is attached after this method returns.
        childFragmentManager.beginTransaction()
            .add(
                binding.fragmentContainer.id,
                HybridWebViewFragment::class.java,
                args.toBundle()
            )
            .commit()

        @Suppress("RedundantValueArgument")
        binding.root.setFitsSystemWindows(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
