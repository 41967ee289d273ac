// Device stand-in: the location and maps parts of Google Play services as a phone has them. The client libraries
// reach both through the Play services app (a location service and a maps module loaded from it), which a phone made
// here does not carry; under these shadows (@Config(shadows = [...])) the fused location is the phone's own last fix
// (LocationManager) and the map is a blank view that never loads tiles. Nothing is sent anywhere. The program runs give
// the phone a fix of its own (PhoneLocation).
package com.fennerel.device

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Tasks
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.reflect.Proxy

/** The phone's own position: location on, and each location provider's fix at the `device.location` setting. */
object PhoneLocation {
    /** Where the phone is unless the setting says otherwise: Stockholm, "latitude,longitude". */
    const val DEFAULT = "59.3326,18.0649"

    fun fix(context: Context, position: String = System.getProperty("device.location") ?: DEFAULT) {
        val (latitude, longitude) = position.split(',').map { it.trim().toDouble() }
        val locations = shadowOf(context.applicationContext.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)) {
            locations.setProviderEnabled(provider, true)
            locations.simulateLocation(Location(provider).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
        }
    }
}

/** The fused location: the phone's latest fix from its location providers, none while location is off. */
@Implements(LocationServices::class)
class PlayServicesLocation {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fused(context)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = fused(activity)

        private fun fused(context: Context): FusedLocationProviderClient {
            val locationManager = context.applicationContext.getSystemService(LocationManager::class.java)!!
            val type = FusedLocationProviderClient::class.java
            return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "getCurrentLocation", "getLastLocation" -> Tasks.forResult(lastFix(locationManager))
                    // Updates: the phone's latest fix, handed to the callback on the caller's looper (none while location is off).
                    "requestLocationUpdates" -> {
                        val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
                        val looper = args?.firstOrNull { it is Looper } as Looper? ?: Looper.getMainLooper()
                        lastFix(locationManager)?.let { fix -> if (callback != null) Handler(looper).post { callback.onLocationResult(LocationResult.create(listOf(fix))) } }
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> Tasks.forResult<Void>(null)
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "fused location of the phone"
                    else -> throw UnsupportedOperationException("${method.name} is not played by the phone")
                }
            } as FusedLocationProviderClient
        }

        @Suppress("MissingPermission")
        private fun lastFix(locationManager: LocationManager): Location? =
            if (!locationManager.isLocationEnabled) null
            else locationManager.allProviders.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }
}

/** The map view: blank; the map never becomes ready, so nothing is drawn on it and no tiles are fetched. */
@Implements(MapView::class)
class PlayServicesMapView : ShadowViewGroup() {
    @Implementation fun onCreate(savedInstanceState: Bundle?) {}
    @Implementation fun onStart() {}
    @Implementation fun onResume() {}
    @Implementation fun onPause() {}
    @Implementation fun onStop() {}
    @Implementation fun onDestroy() {}
    @Implementation fun onLowMemory() {}
    @Implementation fun onSaveInstanceState(outState: Bundle) {}
    @Implementation fun getMapAsync(callback: OnMapReadyCallback) {}
}

/** Camera moves: each update only carries where it asks the camera to go (a blank map has no camera to move). */
@Implements(CameraUpdateFactory::class)
class PlayServicesCameraUpdates {
    companion object {
        private fun update(target: Any): CameraUpdate =
            CameraUpdate::class.java.getDeclaredConstructor(IObjectWrapper::class.java)
                .apply { isAccessible = true }
                .newInstance(ObjectWrapper.wrap(target))

        @JvmStatic
        @Implementation
        fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = update(CameraPosition.fromLatLngZoom(latLng, zoom))

        @JvmStatic
        @Implementation
        fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = update(bounds)
    }
}
