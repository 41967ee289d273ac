/*
 * Holds one process-wide, size-bounded key-value cache that is shared through `instance`.
 */
package com.fennerel.domain

import androidx.collection.LruCache

class SessionManagement {

    companion object {
        @JvmField val instance = SessionManagement()

        fun getInstance() = instance
    }

    /**
     * With the default entry size of one, at most 2048 entries are kept before the least recently
     * used ones are evicted.
     */
    val cache = LruCache<String, Any>(2048)

    fun save(key: String, t: Any) {
        cache.put(key, t)
    }

    inline fun <reified T> retrieve(key: String): T? {
        // Because T is reified, a stored value of another type throws ClassCastException rather
        // than returning null.
        return if (cache[key] != null) cache[key] as T else null
    }

    fun remove(key: String) {
        cache.remove(key)
    }

    fun reset() {
        cache.evictAll()
    }

}
