/*
 * A TextView marked IPebbleText. When inflated with attributes it gets the Pebble font from assets
 * through FontUtils; the context-only constructor applies no font. Attribute values play no part
 * in picking the Pebble file.
 */
package com.pelrero.tools.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom font TextView
 * Applies the Pebble Typeface loaded from asset folder.
 */
public class PebbleTextView extends TextView implements IPebbleText {

    //region Constructors
    public PebbleTextView(Context context) {
        // No attributes are passed here, so the font is never applied.
        super(context);
    }

    public PebbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.updateFont(this, context, attrs);
    }

    public PebbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.updateFont(this, context, attrs);
    }
}
