package com.fennerel.analyticsv2.events

import com.fennerel.domain.Session
import java.security.MessageDigest

/**
 * Identifies the login session in analytics without sending the session cookie itself: the SHA-256
 * (hex) of sessionID, or null without a session.
 */
internal val Session.analyticsSessionID: String?
    get() = sessionID?.let { id ->
        MessageDigest.getInstance("SHA-256").digest(id.toByteArray()).joinToString("") { "%02x".format(it) }
    }
