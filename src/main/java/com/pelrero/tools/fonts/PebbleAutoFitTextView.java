/*
 * An AutofitTextView marked IPebbleText, so FontUtils gives it the Pebble font. The constructors
 * that receive attributes apply it after super; the context-only constructor leaves the default
 * typeface.
 */
package com.pelrero.tools.fonts;

import android.content.Context;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

public class PebbleAutoFitTextView extends AutofitTextView implements IPebbleText {

    public PebbleAutoFitTextView(Context context) {
        super(context);
    }

    public PebbleAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the view is fully built before its typeface is replaced.
        FontUtils.updateFont(this, context, attrs);
    }

    public PebbleAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.updateFont(this, context, attrs);
    }
}
