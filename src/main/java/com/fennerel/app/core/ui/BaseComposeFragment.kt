/*
 * Gives fragments a shared layout with one Compose host view, so subclasses only implement
 * createComposeComponent.
 */
package com.fennerel.app.core.ui

import android.view.View
import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentComposeViewBinding
import com.fennerel.commonUI.views.compose_components.ComposeTheme

abstract class BaseComposeFragment: BaseFragment(R.layout.fragment_compose_view) {

    lateinit var baseBinding: FragmentComposeViewBinding

    override fun preCreated(view: View) {
        super.preCreated(view)
        // baseBinding is assigned only here, so reading it before preCreated runs throws; the
        // content lambda is installed right after binding.
        baseBinding = FragmentComposeViewBinding.bind(boundView)
        // Subclasses supply content through createComposeComponent, always wrapped in
        // FennerelMaterialTheme.
        baseBinding.compose.setContent {
            ComposeTheme.FennerelMaterialTheme {
                createComposeComponent()
            }
        }

    }
    @Composable
    abstract fun createComposeComponent()

}
