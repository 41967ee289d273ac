// Device stand-in: the older program's process as a phone starts it. Its package declared one content provider of
// its own libraries (Picasso's, which hands Picasso.get() its context); the shared manifest's other providers belong
// to the app's libraries (Firebase, WorkManager), which the older program does not carry, so they are not started.
package com.fennerel.device

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric

object LegacyProcess {
    private val providers = setOf("com.squareup.picasso.PicassoProvider")

    /** Creates the older program's content providers from the manifest, as its process starts. */
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            ?.filter { it.name in providers }
            ?.forEach { p ->
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(p.name) as Class<ContentProvider>).create(p)
            }
    }
}
