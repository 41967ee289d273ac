/*
 * Resolves string resource ids through Android Resources, passing null with the fallback text
 * "STRING_NOT_FOUND" to Texts.safe when the key is the -1 no-mapping value.
 */
package com.pelrero.application;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.pelrero.data.tools.Texts;
import com.pelrero.domain.localizations.IStringResources;

public class StringResources implements IStringResources {

    private final Resources resources;

    public StringResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    @NonNull
    public String getStringResoruce(@NonNull int key) {
        String strKey = null;
        // -1 is the value CategoryEnumStringResources returns for categories without a title;
        // skipping the lookup keeps Resources.getString from throwing on it. Any other unknown id
        // still throws from getString.
        if (key != -1) {
            strKey = resources.getString(key);
        }
        return Texts.safe(strKey, "STRING_NOT_FOUND");
    }
}
