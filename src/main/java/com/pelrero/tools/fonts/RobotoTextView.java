package com.pelrero.tools.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom font TextView
 * Reads font data as xml attribute and applies this to the Typeface loaded from asset folder.
 */
public class RobotoTextView extends TextView implements IRobotoText {

    //region Constructors
    public RobotoTextView(Context context) {
        // Instances created from code keep the platform default typeface.
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the Roboto family attribute from attrs; without one the regular face is applied.
        FontUtils.updateFont(this, context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.updateFont(this, context, attrs);
    }
}
