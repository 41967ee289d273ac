/*
 * Hosts the soccer juggling game in a full-screen activity. It applies the injected locale to its
 * base context and loads the game's Koin module while it lives. On a fresh start it adds a
 * navigation host fragment that carries the launching intent's extras. The module is loaded in
 * onCreate and unloaded in onDestroy, so game dependencies can be resolved only between those two
 * calls.
 */
package com.fennerel.soccerJuggle.views

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.fennerel.commonCore.LocaleManager
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.di.soccerJuggleModule

import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class SoccerJuggleActivity : FragmentActivity() {

    var highScore = 0
        /**
         * The setter drops any value that is not above the current one, so highScore never
         * decreases.
         */
        set (value) { if (value > field) field = value }

    private val localeManager: LocaleManager by inject()

    /**
     * attachBaseContext runs before onCreate, so the lazy LocaleManager is resolved here from a
     * Koin context that must already exist. That happens before soccerJuggleModule is loaded.
     */
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(localeManager.setLocale(newBase))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.soccer_juggle_activity)
        enterFullScreen()
        loadKoinModules(soccerJuggleModule)

        // On recreation the fragment manager restores the host itself, so it is added only on a
        // fresh start. commitNow attaches it synchronously.
        if (savedInstanceState == null) NavHostFragment.create(R.navigation.navigation_graph_soccer_juggle, intent.extras).also {
            supportFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment, it, "SoccerGame")
                .commitNow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the load in onCreate.
        unloadKoinModules(soccerJuggleModule)
    }

    private fun enterFullScreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN + View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_IMMERSIVE
        // From Android P on, content may extend into display cutouts on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android R on, the insets controller hides the system bars. Older versions use
            // FLAG_FULLSCREEN instead.
            window.insetsController?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }
}
