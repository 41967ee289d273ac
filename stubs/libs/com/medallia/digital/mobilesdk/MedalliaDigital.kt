// Stand-in for the Medallia Digital feedback SDK (not served by any registry): init, custom parameters and
// showForm, written from the app's callers. It keeps everything on the device and sends nothing.
package com.medallia.digital.mobilesdk

import android.app.Application
import android.os.Handler
import android.os.Looper

object MedalliaDigital {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val customParameters = mutableMapOf<String, Any?>()
    private var application: Application? = null

    /** Remembers the application; the token is not checked against any server. */
    @JvmStatic
    fun init(application: Application, apiToken: String, callback: MDResultCallback?) {
        if (apiToken.isBlank()) {
            mainHandler.post { callback?.onError(MDExternalError(MDExternalError.NOT_INITIALIZED, "empty api token")) }
            return
        }
        this.application = application
        mainHandler.post { callback?.onSuccess() }
    }

    @JvmStatic
    fun setCustomParameter(name: String, value: Any?) {
        synchronized(customParameters) { customParameters[name] = value }
    }

    /** The parameters a form shown now would carry. */
    @JvmStatic
    fun getCustomParameters(): Map<String, Any?> = synchronized(customParameters) { customParameters.toMap() }

    /**
     * There is no form server here: the form counts as shown (and closed at once) when the SDK was
     * initialised and a form id is given; otherwise the callback gets the error.
     */
    @JvmStatic
    fun showForm(formId: String, callback: MDResultCallback?) {
        val error = when {
            application == null -> MDExternalError(MDExternalError.NOT_INITIALIZED, "SDK not initialised")
            formId.isBlank() -> MDExternalError(MDExternalError.FORM_NOT_FOUND, "no form id")
            else -> null
        }
        mainHandler.post {
            if (error == null) callback?.onSuccess() else callback?.onError(error)
        }
    }
}

interface MDResultCallback {
    fun onSuccess()
    fun onError(error: MDExternalError)
}

class MDExternalError(val errorCode: Int, val message: String? = null) {
    override fun toString(): String = "MDExternalError(errorCode=$errorCode, message=$message)"

    companion object {
        const val NOT_INITIALIZED = 1
        const val FORM_NOT_FOUND = 2
    }
}
