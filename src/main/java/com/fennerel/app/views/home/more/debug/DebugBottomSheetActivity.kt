/*
 * Hosts a generic bottom sheet that shows the public debug navigation graph, passed by resource id
 * under "navGraphId". The activity finishes once the sheet's view model reports that the sheet was
 * dismissed.
 */
package com.fennerel.app.views.home.more.debug

import android.os.Bundle
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetDialog
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DebugBottomSheetActivity : BaseActivity(R.layout.debug_bottom_sheet_activity) {
  override fun initializer() {
    val genericBottomSheetDialog = GenericBottomSheetDialog().apply {
      arguments = Bundle().apply {
        putInt("navGraphId", R.navigation.navigation_graph_public_debug)
      }
    }
    // A sheet restored with the recreated activity is already on screen.
    if (supportFragmentManager.fragments.none { it is GenericBottomSheetDialog })
      genericBottomSheetDialog.show(supportFragmentManager, null)

    // Only a true value finishes the activity; a false value is ignored.
    getViewModel<GenericBottomSheetDialogViewModel>().dismissed.observe(this)
    {
      if(it) finish()
    }
  }
}
