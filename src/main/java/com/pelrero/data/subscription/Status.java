package com.pelrero.data.subscription;

import android.support.annotation.Keep;

/**
 * Response of the alias update; the app reads nothing from it.
 */
@Keep
public class Status {
}
