/*
 * Hosts the add-number flow: it binds the layout, attaches a navigation host running the
 * add-number graph, and routes the app bar's back button to that graph's back stack, while a
 * ResultLiveData comes from Koin.
 */
package com.fennerel.app.views.add_number

import androidx.navigation.fragment.NavHostFragment
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityAddNumberBinding
import com.fennerel.app.views.home.InternalNavigation
import org.koin.android.ext.android.inject

class AddNumberActivity : BaseActivity(), InternalNavigation {

    companion object {
        const val ADD_USER_RESULT = 1002
    }

    private lateinit var binding: ActivityAddNumberBinding
    override fun getLayout(): Int = R.layout.activity_add_number

    override fun initializer() {
        binding = ActivityAddNumberBinding.bind(boundView)
        // commitNow attaches the host synchronously under the "AddNumber" tag, so it is in place
        // before initializer returns.
        val navHostFragment = NavHostFragment.create(R.navigation.navigation_graph_add_number)
        supportFragmentManager.beginTransaction()
            .add(R.id.nav_host_container, navHostFragment, "AddNumber")
            .commitNow()

        binding.appBar.setBackButtonListener {
            navHostFragment.navController.popBackStack()
        }
    }

    /**
     * Koin resolves this lazily on first access, not at activity creation.
     */
    val result: ResultLiveData by inject()
}
