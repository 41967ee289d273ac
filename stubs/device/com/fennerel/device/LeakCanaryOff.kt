// Device stand-in: LeakCanary as a release build carries it (its no-op form): install() watches nothing. Under
// Robolectric the screens a run has closed stay reachable from the run itself, so the real watcher would take each one
// for a leak and dump the heap. Registered with @Config(shadows = [LeakCanaryOff::class]) by the older program's runs.
package com.fennerel.device

import android.app.Application
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(LeakCanary::class)
class LeakCanaryOff {
    companion object {
        @JvmStatic
        @Implementation
        fun install(application: Application): RefWatcher = RefWatcher.DISABLED
    }
}
