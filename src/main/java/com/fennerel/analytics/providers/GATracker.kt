package com.fennerel.analytics.providers

/**
 * This class provides the wrapper for GA tracker
 *
 * @property tracker this the actual GA tracker
 */
class GATracker(private val tracker: com.google.android.gms.analytics.Tracker) : Tracker {
    /**
     * The tracker starts disabled, and every call is ignored until setEnabled(true).
     */
    private var isEnabled = false
    private val UNKNOWN_VALUE = "unknown"

    /**
     * Sets key and value for event
     *
     * @param key   key which used to set value
     * @param value value to set
     */
    override fun set(key: String?, value: String?) {
        if (!isEnabled) return

        // A pair with a null key or null value is dropped without notice.
        if (key != null && value != null) {
            tracker.set(key, value)
        }
    }

    /**
     * Sets the route name which appeared at application
     *
     * @param screenName the view name
     */
    override fun setScreenName(screenName: String?) {
        if (!isEnabled) return

        // A null screen name is replaced with "unknown" rather than skipped.
        tracker.setScreenName(screenName ?: UNKNOWN_VALUE)
    }

    /**
     * This method is used for sending events by provides 'map' of properties
     *
     * @param params map which used for send event
     */
    override fun send(params: Map<String, String>?) {
        if (!isEnabled) return

        // Null params are ignored.
        if (params != null)
            tracker.send(params)
    }

    /**
     * This will be used as a flag of disabled/enabled GA service
     *
     * @return true/false
     */
    override fun isEnabled(): Boolean = isEnabled

    /**
     * This method used to change enable/disable flag
     *
     * @param isEnabled value of enable/disable flag of analytics
     */
    override fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }
}
