/*
 * Adapts the refill SDK's ContentService to the RefillContent interface by passing each key, null
 * included, straight through.
 */
package com.fennerel.prepaidTopUp

import se.obrotra.refillsdk.modules.content.ContentService

class RefillContentSDK (
        private val contentService : ContentService,
) : RefillContent {

    override fun getText(key: String?): String? {
        return contentService.getText(key)
    }

    override fun getURL(key: String?): String? {
        return contentService.getURL(key)
    }

}
