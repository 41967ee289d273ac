/*
 * Looks up per-service details from a subscription's typeName string: an Android app package name,
 * a support LinkKey and an icon drawable ID. The three methods share no state and can be called in
 * any order. Names not listed get null from the first two methods and a fallback icon from the
 * third.
 */
package com.fennerel.domain.vas

import android.content.Context
import com.fennerel.app.v2.R
import com.fennerel.commonUI.resolveAttributeDrawableID
import com.fennerel.domain.LinkKey
import com.fennerel.domain.SubscriptionType

object OldVasMappings {

    fun getAppPackageName(type: SubscriptionType) : String? {
        // Matching uses exact, case-sensitive string equality, so any other spelling falls to the
        // else branch.
        return when (type.typeName) {
            "READLY" -> "com.readly.client"
            "STORYTEL" -> "grit.storytel.app"
            "SPOTIFY" -> "com.spotify.music"
            "SAFE" -> "com.fsecure.ms.tswsa"
            "XBOX_GAME_PASS" -> "com.gamepass"
            "FENNEREL_ID_PROTECTION" -> "com.fsecure.idp.teliaswe"
            "FENNEREL_CLOUD" -> "com.fennerel.cloud"
            "HBOMAX" -> "com.hbo.hbonow"
            else -> null
        }
    }

    /**
     * HBOMAX has a package name above but no support link here, so it yields null.
     */
    fun getVASSupportLink(type: SubscriptionType) : LinkKey? {
        return when (type.typeName) {
            "READLY" -> LinkKey.SUPPORT_VAS_READLY
            "STORYTEL" -> LinkKey.SUPPORT_VAS_STORYTEL
            "SPOTIFY" -> LinkKey.SUPPORT_VAS_SPOTIFY
            "SAFE" -> LinkKey.SUPPORT_VAS_SAFE
            "XBOX_GAME_PASS" -> LinkKey.SUPPORT_VAS_XBOX
            "FENNEREL_ID_PROTECTION" -> LinkKey.SUPPORT_VAS_PROTECTION
            "FENNEREL_CLOUD" -> LinkKey.SUPPORT_VAS_CLOUD
            else -> null
        }
    }

    /**
     * This never returns null: unmatched names, HBOMAX among them, get mobile_pebble. Only
     * XBOX_GAME_PASS uses context, resolving the R.attr.xbox_logo theme attribute.
     */
    fun getVasIcon(type: SubscriptionType, context: Context) : Int {
        return when (type.typeName) {
            "READLY" -> R.drawable.readly_pebble
            "STORYTEL" -> R.drawable.ic_storytel
            "SPOTIFY" -> R.drawable.spotify_pebble
            "SECURITY_PACKAGE" -> R.drawable.ic_id_protection
            "SAFE" -> R.drawable.fennerel_safe_pebble
            "XBOX_GAME_PASS" -> context.resolveAttributeDrawableID(R.attr.xbox_logo)
            "FENNEREL_ID_PROTECTION" -> R.drawable.ic_id_protection
            "FENNEREL_CLOUD" -> R.drawable.cloud_pebble
            else -> R.drawable.mobile_pebble
        }
    }

}
