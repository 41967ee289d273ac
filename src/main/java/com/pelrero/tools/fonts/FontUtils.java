/*
 * Picks an asset font file for a text view and applies it as its typeface. Roboto family names
 * such as "sans-serif-light" map to Roboto TTF file names, with regular as the fallback.
 * IRobotoText views read the family from the Roboto styleable attribute, and IPebbleText views
 * always get the Pebble file. updateFont first checks a static cache. On a miss it tries the asset
 * root, then the "fonts/" subfolder, and caches whatever loads.
 */
package com.pelrero.tools.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selfservice.component.R;

import java.util.WeakHashMap;

public final class FontUtils {

    //region Fonts

    public static final String FONT_REGULAR = getRobotoTtfByFamily("sans-serif");
    public static final String FONT_THIN = getRobotoTtfByFamily("sans-serif-thin");
    public static final String FONT_LIGHT = getRobotoTtfByFamily("sans-serif-light");
    public static final String FONT_MEDIUM = getRobotoTtfByFamily("sans-serif-medium");
    public static final String FONT_BOLD = getRobotoTtfByFamily("sans-serif-bold");
    public static final String FONT_ITALIC = getRobotoTtfByFamily("sans-serif-italic");

    /**
     * A file name used as is, not passed through the family mapping.
     */
    public static final String PEBBLE = "Pebble_Rg.ttf";

    //endregion Fonts

    //region Text
    private static final WeakHashMap<String, Typeface> sCachedFonts = new WeakHashMap<>();
    //endregion Text

    //region Methods

    @Nullable
    private static String getFontName(@Nullable View view, @Nullable Context context, @Nullable AttributeSet attrs) {

        String fontName = null;
        // The Roboto branch needs a context to read attributes, while the Pebble branch does not.
        // Any other view gets null, which updateFont treats as nothing to do.
        if (context != null && view instanceof IRobotoText) {

            final TypedArray styledAttributes = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.Roboto,
                    0,
                    0);
            // Index 0 is the first attribute in the Roboto styleable. If it is unset the result is
            // null, which the mapping below turns into the regular file.
            String font = styledAttributes.getString(0);
            // The TypedArray is recycled right after the read because it is not used again.
            styledAttributes.recycle();
            fontName = getRobotoTtfByFamily(font);
        } else if (view instanceof IPebbleText) {
            fontName = PEBBLE;
        }

        return fontName;
    }


    private static String getRobotoTtfByFamily(String font) {
        // Null or unknown families fall back to regular. For example, "serif" gives
        // "Roboto-Regular.ttf".
        String fontName = "Roboto-Regular.ttf";

        if ("sans-serif".equals(font)) {
            fontName = "Roboto-Regular.ttf";
        } else if ("sans-serif-thin".equals(font)) {
            fontName = "Roboto-Thin.ttf";
        } else if ("sans-serif-light".equals(font)) {
            fontName = "Roboto-Light.ttf";
        } else if ("sans-serif-medium".equals(font)) {
            fontName = "Roboto-Medium.ttf";
        } else if ("sans-serif-bold".equals(font)) {
            fontName = "Roboto-Bold.ttf";
        } else if ("sans-serif-italic".equals(font)) {
            fontName = "Roboto-Italic.ttf";
        }

        return fontName;
    }

    /**
     * Resolves the file name from the view type and attributes, then defers to the name-based
     * overload.
     */
    public static void updateFont(@Nullable TextView view, @Nullable Context context, @Nullable AttributeSet attrs) {
        String fontName = getFontName(view, context, attrs);
        updateFont(view, context, fontName);
    }

    public static void updateFont(@Nullable TextView view, @Nullable Context context, @Nullable String fontName) {
        if (view == null || context == null || TextUtils.isEmpty(fontName))
            return;

        // The cache is a WeakHashMap keyed by the font name string. An entry can vanish once no
        // strong reference to its key remains, and a miss then simply reloads the font from
        // assets.
        Typeface font = sCachedFonts.get(fontName);

        if (font == null) {
            try {
                // Opening and closing the asset stream checks that the file exists at the asset
                // root before building the typeface. Any failure is swallowed so the subfolder
                // attempt can run.
                context.getAssets().open(fontName).close();
                font = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Throwable t) {
                // Don't care about this, we've not found the font in main assets
            }
        }

        if (font == null) {
            // For example, "Pebble_Rg.ttf" becomes "fonts/Pebble_Rg.ttf".
            String fontPath = "fonts/" + fontName;

            try {
                font = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (Throwable t) {
                // Don't care about this, we've not found the font in folder fonts from assets
            }
        }

        // If neither location loads, the view keeps its current typeface and nothing is cached. A
        // cache hit is put back under the same key.
        if (font != null) {
            view.setTypeface(font);
            sCachedFonts.put(fontName, font);
        }
    }
    //endregion Methods
}
