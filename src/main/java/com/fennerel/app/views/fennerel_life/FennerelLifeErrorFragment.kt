/*
 * Shows an error screen whose back button passes control to the hosting activity's back handling.
 */
package com.fennerel.app.views.fennerel_life

import android.view.View
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelLifeErrorFragmentBinding

class FennerelLifeErrorFragment : BaseFragment() {
  private lateinit var binding: FennerelLifeErrorFragmentBinding

  public override fun getLayout(): Int = R.layout.fennerel_life_error_fragment

  public override fun created(view: View) {
    super.created(view)
    binding = FennerelLifeErrorFragmentBinding.bind(boundView)
    // If the fragment is no longer attached, activity is null and a tap does nothing.
    binding.backButton.setOnClickListener { activity?.onBackPressed() }
  }
}
