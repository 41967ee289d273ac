/*
 * An AutofitTextView marked IRobotoText. When built with attributes, FontUtils reads the Roboto
 * family attribute and applies the matching Roboto file, with regular as the default.
 */
package com.pelrero.tools.fonts;

import android.content.Context;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

public class RobotoAutoFitTextView extends AutofitTextView implements IRobotoText {
    public RobotoAutoFitTextView(Context context) {
        super(context);
    }

    public RobotoAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Font lookup needs attrs to read the family. Without a family set, the regular file is
        // used.
        FontUtils.updateFont(this, context, attrs);
    }

    public RobotoAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.updateFont(this, context, attrs);
    }
}
