package com.fennerel.app.push

import android.net.Uri

/**
 * Represents an item for deep linking.
 *
 * @property deepLink The deep link associated with this item.
 * @property uri The URI associated with the deep link.
 */
data class DeepLinkItem(val deepLink: DeepLink, val uri: Uri?)
