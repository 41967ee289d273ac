/*
 * Exposes location status and fixes as LiveData, fed by the fused location provider.
 * requestLocationUpdates checks fine-location permission before registering a callback, while
 * forceRequestLocationUpdates registers one without checking. The callback turns availability
 * changes and results into LocationWithStatus values. The current callback is kept in one field,
 * so re-registering replaces it and stop removes it.
 */
package com.fennerel.commonCore.providers.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.fennerel.commonCore.extensions.hasPermission

class LocationProvider(val context: Context) : LiveData<LocationWithStatus>() {


    private var locationCallback: LocationCallback? = null
    private val fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val intervalTime = 5000L // 5 seconds
    private val waitingTime = 1000L // 1 second


    fun requestLocationUpdates(onNoPermissionGranted: () -> Unit) {
        if (context.hasPermission(ACCESS_FINE_LOCATION)) {
            detectGPSAndPublishUpdates()
        } else {
            onNoPermissionGranted()
        }
    }

    fun forceRequestLocationUpdates() {
        detectGPSAndPublishUpdates()
    }

    /**
     * Permission lint is suppressed here because forceRequestLocationUpdates reaches this method
     * without any permission check.
     */
    @SuppressLint("MissingPermission")
    private fun detectGPSAndPublishUpdates() {
        // Each call removes the previously registered callback before registering a new one.
        locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
        val callback = object : LocationCallback() {
            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                if (!locationAvailability.isLocationAvailable) {
                    postValue(LocationWithStatus(LocationStatus.NO_GPS_ENABLED))
                } else {
                    postValue(LocationWithStatus(LocationStatus.STARTED))
                }
            }

            override fun onLocationResult(location: LocationResult) {
                super.onLocationResult(location)
                // postValue hands values to the main thread, and LiveData delivers only the latest
                // value pending at that moment, so observers may see NEW_LOCATION without the
                // STARTED posted just before it.
                postValue(LocationWithStatus(LocationStatus.STARTED))
                val lastLocation = location.lastLocation
                // A fix whose latitude or longitude is exactly 0.0 is not published, and only
                // STARTED is posted for that result.
                if (lastLocation?.latitude != 0.0 && lastLocation?.longitude != 0.0) {
                    postValue(LocationWithStatus(LocationStatus.NEW_LOCATION, lastLocation))
                }
            }
        }
        locationCallback = callback

        // Callbacks run on the main looper, so they never overlap one another.
        fusedLocationProviderClient.requestLocationUpdates(
            buildLocationRequest(),
            callback,
            Looper.getMainLooper()
        )
    }

    /**
     * Asks for high accuracy, with both the interval and the fastest interval at 5000 ms, so
     * updates come about every 5 seconds; a maxWaitTime below the interval means results are not
     * batched.
     */
    private fun buildLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = intervalTime
            fastestInterval = intervalTime
            maxWaitTime = waitingTime
        }
    }

    /**
     * Returns null if no callback was ever registered.
     */
    fun stop(): Task<Void>? = locationCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
}
