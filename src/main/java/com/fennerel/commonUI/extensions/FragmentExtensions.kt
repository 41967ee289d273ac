/*
 * Pops the navigation back stack after a delay, posted to the main looper.
 */
package com.fennerel.commonUI.extensions

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

fun Fragment.closeFragmentAfter(duration : Long = 3000L) : Boolean{
    return Handler(Looper.getMainLooper()).postDelayed({
        // runCatching discards any exception, such as findNavController failing once the fragment
        // has no NavController.
        runCatching {
                findNavController().popBackStack()
        }
    }, duration)
}
