/*
 * Resolves an integer resource id to a string that is declared non-null.
 */
package com.pelrero.domain.localizations;

import android.support.annotation.NonNull;

public interface IStringResources {
	@NonNull
	String getStringResoruce(@NonNull int id);
}
