/*
 * Shows the theme radio group with the current theme pre-checked, and on button press shows a
 * loader and asks the hosting BaseActivity to apply the chosen Theme. The current theme comes from
 * the navigation arguments, and its value is used as the child index in the radio group, so the
 * child order must match those values.
 */
package com.fennerel.app.views.home.more

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.radiobutton.MaterialRadioButton
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentMoreSelectThemeBinding
import com.fennerel.commonUI.Theme
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.showAndFadeIn

class MoreSelectThemeFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_more_select_theme
    private lateinit var binding: FragmentMoreSelectThemeBinding
    private val args: MoreSelectThemeFragmentArgs by navArgs()

    override fun created(view: View) {
        super.created(view)
        binding = FragmentMoreSelectThemeBinding.bind(boundView)

        // If the value is past the last child, getChildAt returns null. In that case, or when the
        // child is not a MaterialRadioButton, the as? cast fails and no button is checked.
        val radioButtonIndex = binding.themes.getChildAt(args.currentTheme.value)
        (radioButtonIndex as? MaterialRadioButton)?.isChecked = true
        binding.button.setDebouncingOnClickListener {
            binding.loader.showAndFadeIn()
            // Any checked id other than light or dark maps to DEVICE_DEFAULT. This includes -1,
            // which is returned when no button is checked.
            val theme = when(binding.themes.checkedRadioButtonId) {
                R.id.light -> Theme.LIGHT
                R.id.dark -> Theme.DARK
                else -> Theme.DEVICE_DEFAULT
            }
            (activity as? BaseActivity)?.updateTheme(theme)
        }

        // The back button pops this destination without applying any theme.
        binding.toolbar.setBackButtonListener {
            findNavController().navigateUp()
        }
    }
}
