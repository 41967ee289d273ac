package com.fennerel.app.core.custom.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The status animation's loading loop. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LottieAnimationStatusViewTest {

    /** The loading segment is the marker "load". */
    private val animation = """{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":10,"h":10,"layers":[],
        "markers":[{"tm":0,"cm":"load","dr":10}]}"""

    @Test
    fun `while the status stays loading, each loop plays the loading segment once more`() {
        val view = LottieAnimationStatusView(ApplicationProvider.getApplicationContext())
        view.setComposition(LottieCompositionFactory.fromJsonStringSync(animation, null).value!!)
        // the view shows on screen, so each start plays at once
        view.drawable.setVisible(true, false)
        view.startPair = Pair("load", "load")
        var starts = 0
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) { starts++ }
        })

        view.start()
        // the loading segment comes to its end four times
        repeat(4) { (view.drawable as LottieDrawable).endAnimation() }

        assertEquals("starts after 4 loops", 5, starts)
    }
}
