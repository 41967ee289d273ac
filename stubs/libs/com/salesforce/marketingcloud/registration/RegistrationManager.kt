// Stand-in for the Salesforce Marketing Cloud SDK's registration manager (marketingcloudsdk, not served by
// any registry): attributes and the contact key are kept in memory; no registration is sent.
package com.salesforce.marketingcloud.registration

class RegistrationManager internal constructor() {
    private val attributes = mutableMapOf<String, String>()

    @Volatile
    var contactKey: String? = null
        internal set

    fun getAttributes(): Map<String, String> = synchronized(attributes) { attributes.toMap() }

    fun edit(): Editor = Editor()

    /** Collects changes; commit() applies them all at once. */
    inner class Editor internal constructor() {
        private val pending = mutableMapOf<String, String>()
        private var pendingContactKey: String? = null

        fun setAttribute(key: String, value: String): Editor = apply { pending[key] = value }
        fun setContactKey(key: String): Editor = apply { pendingContactKey = key }

        fun commit(): Boolean {
            synchronized(attributes) { attributes.putAll(pending) }
            pendingContactKey?.let { contactKey = it }
            return true
        }
    }
}
