/*
 * Publishes network connectivity as LiveData holding CONNECTED or NOT_CONNECTED. When it gains an
 * active observer, it registers a default-network callback on Android N and later, or a
 * CONNECTIVITY_CHANGE broadcast receiver on older versions. When it has no active observers left,
 * it unregisters the same listener. Both listeners report through postValue, so updates can come
 * from outside the main thread. Registration failures are reported through Logx, and
 * unregistration failures are sent to the analytics tracker as an error event.
 */
package com.fennerel.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import androidx.lifecycle.LiveData
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.commons.appErrorEvent
import com.fennerel.analytics.models.sendTo
import com.fennerel.commonCore.logx.Logx

class ConnectivityDetector(
    private val context: Context,
    private val tracker: AnalyticService
) : LiveData<ConnectivityDetector.ConnectivityModel>() {

    enum class ConnectivityModel {
        CONNECTED,
        NOT_CONNECTED
    }

    private var connectivityManager: ConnectivityManager? = null
    private val TAG = "ConnectivityDetector"
    override fun onActive() {
        super.onActive()
        // Stored in the field so onInactive unregisters the callback through the same manager.
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // The branch must match the one taken in onInactive, so each listener is removed the
            // same way it was added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } else {
                val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(networkReceiver, intentFilter)
            }
        } catch (e: Exception) {
            //log e
            Logx.eReport(e)
        }
    }

    override fun onInactive() {
       super.onInactive()
        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } else {
                context.unregisterReceiver(networkReceiver)
            }
        }catch (ex:Throwable){
            appErrorEvent(ex.stackTraceToString()).sendTo(tracker)
        }

    }

    /**
     * ConnectivityManager calls these on a system thread, and postValue may be called from any
     * thread.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            postValue(ConnectivityModel.CONNECTED)
        }

        override fun onLost(network: Network) {
            postValue(ConnectivityModel.NOT_CONNECTED)
        }
    }
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without extras there is no networkInfo to read, so the broadcast is ignored.
            if (intent.getExtras() == null) return
            if ((intent.getExtras()!!["networkInfo"] as NetworkInfo).isConnectedOrConnecting) {
                // A connected network of any type other than Wi-Fi, mobile or VPN posts nothing,
                // which leaves the previous value in place.
                when ((intent.getExtras()!!["networkInfo"] as NetworkInfo).type) {
                    ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_VPN -> postValue(
                        ConnectivityModel.CONNECTED
                    )
                }
            } else postValue(ConnectivityModel.NOT_CONNECTED)
        }
    }

}
