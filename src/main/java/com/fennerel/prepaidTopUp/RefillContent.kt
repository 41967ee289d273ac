/*
 * Lets catalog mapping look up text and URLs by key.
 */
package com.fennerel.prepaidTopUp

interface RefillContent {
    fun getText(key: String?): String?
    fun getURL(key: String?): String?
}
