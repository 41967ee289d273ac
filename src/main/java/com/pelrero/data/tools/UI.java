/*
 * Static helpers that wrap common View calls in null checks, so callers can chain lookups without
 * guarding each step. Most come in pairs: one takes the view directly, and the other takes a root
 * and an id, resolves the view with id() and delegates. Lookup results are cast to the type the
 * caller expects, so a view of another type shows up as a ClassCastException rather than as null.
 * Style groups the colour and theme helpers, and Layout groups the size and bounds helpers.
 */
package com.pelrero.data.tools;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Null-safe view helpers. Every method that takes a root and an id looks the view up under that
 * root; a null root or a missing view makes the call do nothing (and return null).
 */
public final class UI {

    /**
     * Throwing here also stops reflection from creating an instance, because the class is only a
     * namespace.
     */
    private UI() {
        throw new AssertionError("Not designed for instantiation.");
    }

    /// lookup

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T id(@Nullable View root, int id) {
        // The cast is unchecked and erased, so a view of the wrong type fails only where the
        // caller assigns or uses it, not here. A null root or an unknown id gives null.
        return root == null ? null : (T) root.findViewById(id);
    }

    public static boolean isVisible(@Nullable View view) {
        // INVISIBLE and GONE both count as not visible. Only the view's own flag is checked, not
        // whether its parents are shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the view was inflated from this layout, as recorded by {@link #tagType}.
     */
    public static boolean isType(@Nullable View view, @LayoutRes int layout) {
        // The tag is compared as a boxed Integer, so a tag that other code set to a String or any
        // other object never matches, and a view with no tag reads false.
        return view != null && Integer.valueOf(layout).equals(view.getTag());
    }

    public static void tagType(@Nullable View view, @LayoutRes int layout) {
        if (view != null) {
            // Overwrites any tag already on the view, so this cannot share a view with other plain
            // setTag uses.
            view.setTag(layout);
        }
    }

    /// visibility

    public static void visibility(@Nullable View view, boolean visible) {
        if (view != null) {
            // Hiding uses GONE rather than INVISIBLE, so the surrounding views move into the freed
            // space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void visibility(@Nullable View root, int id, boolean visible) {
        visibility(id(root, id), visible);
    }

    /**
     * Invisible views keep their space in the layout, unlike gone ones.
     */
    public static void invisibility(@Nullable View view, boolean invisible) {
        if (view != null) {
            // Passing false makes the view VISIBLE even if it was GONE before.
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static void invisibility(@Nullable View root, int id, boolean invisible) {
        invisibility(id(root, id), invisible);
    }

    public static void gone(@Nullable View view) {
        visibility(view, false);
    }

    public static void gone(@Nullable View root, int id) {
        visibility(root, id, false);
    }

    public static void show(@Nullable View view) {
        visibility(view, true);
    }

    /**
     * Shows the text view only while it has text.
     */
    public static void visibilityByText(@Nullable TextView textView) {
        if (textView != null) {
            // Null or zero-length text hides the view, while text made only of spaces keeps it
            // shown.
            visibility(textView, !TextUtils.isEmpty(textView.getText()));
        }
    }

    /// texts

    @Nullable
    public static TextView text(@Nullable TextView textView, @Nullable CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
        // Returns the same view, or null, so the call can be chained into another helper.
        return textView;
    }

    @Nullable
    public static TextView text(@Nullable TextView textView, int stringRes) {
        if (textView != null) {
            // setText(int) treats the value as a string resource id, so passing a number meant for
            // display throws Resources.NotFoundException unless it happens to match a resource.
            textView.setText(stringRes);
        }
        return textView;
    }

    @Nullable
    public static TextView text(@Nullable View root, int id, @Nullable CharSequence text) {
        // The explicit cast to TextView is checked here, so an id that resolves to a non-TextView
        // throws ClassCastException inside this call.
        return text((TextView) id(root, id), text);
    }

    @Nullable
    public static TextView text(@Nullable View root, int id, int stringRes) {
        return text((TextView) id(root, id), stringRes);
    }

    /**
     * Reads a text view: the view (null when missing) and its text ("" when missing).
     */
    @NonNull
    public static Pair<TextView, CharSequence> text(@Nullable View root, int id) {
        TextView textView = id(root, id);
        // A missing view and a null text both fall back to an empty CharSequence, so callers can
        // call toString() or length() without checks.
        CharSequence text = textView == null || textView.getText() == null ? "" : textView.getText();
        return new Pair<>(textView, text);
    }

    @Nullable
    public static TextView textFromHtml(@Nullable View root, int id, @Nullable String html) {
        // FROM_HTML_MODE_LEGACY separates block elements with two newlines, and this overload of
        // fromHtml needs API 24 or higher. A null html clears the text.
        return text(root, id, html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends TextView> T hint(@Nullable View root, int id, @Nullable CharSequence hint) {
        TextView textView = id(root, id);
        if (textView != null) {
            textView.setHint(hint);
        }
        // Returns the view cast to the caller's type. The cast is unchecked, so a mismatch appears
        // only where the result is used.
        return (T) textView;
    }

    /**
     * Shows the password as plain text, or masks it; the cursor stays at the end.
     */
    public static void password(@Nullable EditText editText, boolean displayed) {
        if (editText != null) {
            // A null transformation shows the raw characters, and the shared
            // PasswordTransformationMethod instance masks them again.
            editText.setTransformationMethod(displayed ? null : PasswordTransformationMethod.getInstance());
            // Places the cursor after the last character, e.g. at position 8 for an 8-character
            // password, so typing continues at the end.
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Runs the action when the keyboard's action key of this kind is pressed in the field.
     */
    public static void imeAction(@Nullable TextView textView, final int imeAction, @NonNull final Runnable action) {
        if (textView != null) {
            // Sets the IME option so that the keyboard offers this action key.
            textView.setImeOptions(imeAction);
            textView.setOnEditorActionListener((view, actionId, event) -> {
                // Other action ids return false, so TextView's own handling runs for them. The
                // matching id is consumed, so its default behaviour, such as closing the keyboard
                // on Done, is skipped.
                if (actionId == imeAction) {
                    action.run();
                    return true;
                }
                return false;
            });
        }
    }

    public static void textColor(@Nullable View root, int id, int colorRes, @NonNull Context context) {
        TextView textView = id(root, id);
        if (textView != null) {
            // colorRes is looked up as a colour resource through ContextCompat, so a ready ARGB
            // value passed here fails to resolve; Style.textColor takes ready colours.
            textView.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }

    /// listeners and state

    @Nullable
    public static <T extends View> T click(@Nullable T view, @Nullable View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        // Generic in the view's type, so a caller can set the listener and keep using the concrete
        // view. A null listener clears the previous one but leaves the view clickable.
        return view;
    }

    @Nullable
    public static <T extends View> T click(@Nullable View root, int id, @Nullable View.OnClickListener listener) {
        // T is inferred from the assignment at the call site, so the lookup result is cast without
        // a check.
        T view = id(root, id);
        return click(view, listener);
    }

    public static void touch(@Nullable View view, @Nullable View.OnTouchListener listener) {
        if (view != null) {
            view.setOnTouchListener(listener);
        }
    }

    public static void enable(@Nullable View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void enable(@Nullable View root, int id, boolean enabled) {
        enable(id(root, id), enabled);
    }

    @Nullable
    public static CompoundButton check(@Nullable CompoundButton button, @Nullable CompoundButton.OnCheckedChangeListener listener) {
        if (button != null) {
            // A null listener detaches the current one. Attach the listener after calling
            // checked() if the initial state must not fire the callback.
            button.setOnCheckedChangeListener(listener);
        }
        return button;
    }

    @Nullable
    public static CompoundButton check(@Nullable View root, int id, @Nullable CompoundButton.OnCheckedChangeListener listener) {
        return check((CompoundButton) id(root, id), listener);
    }

    public static void checked(@Nullable CompoundButton button, boolean checked) {
        if (button != null) {
            // setChecked notifies any listener set through check(), even when called from code,
            // and does nothing when the state is already the same.
            button.setChecked(checked);
        }
    }

    public static void refreshing(@Nullable SwipeRefreshLayout layout, boolean refreshing) {
        if (layout != null) {
            // Setting true from code shows the indicator without firing the layout's refresh
            // listener.
            layout.setRefreshing(refreshing);
        }
    }

    public static void rotation(@Nullable View root, int id, float degrees) {
        View view = id(root, id);
        if (view != null) {
            // Rotation is in degrees around the view's pivot, which defaults to its centre, and it
            // does not change the layout bounds.
            view.setRotation(degrees);
        }
    }

    public static void layoutTransition(@Nullable ViewGroup viewGroup, @Nullable LayoutTransition transition) {
        if (viewGroup != null) {
            // A null transition turns off animated layout changes for this group.
            viewGroup.setLayoutTransition(transition);
        }
    }

    public static void scrollTo(@Nullable View root, int id, int x, int y) {
        View view = id(root, id);
        // NestedScrollView does not extend ScrollView, so it needs its own branch. Both scroll
        // types animate to the target, any other view jumps there at once, and a missing view is
        // ignored.
        if (view instanceof ScrollView) {
            ((ScrollView) view).smoothScrollTo(x, y);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).smoothScrollTo(x, y);
        } else if (view != null) {
            view.scrollTo(x, y);
        }
    }

    /// keyboard and focus

    public static void hideKeyboard(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            // When nothing has focus, the decor view stands in, because hiding the keyboard needs
            // a window token from this window.
            focused = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags of 0 hide the keyboard whether it was opened explicitly or implicitly.
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Gives the focused view its focus again, so it is brought back into sight.
     */
    public static void refocus(@Nullable Activity activity) {
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (focused != null) {
            focused.clearFocus();
            // Focus is cleared before it is requested, so the request is a real focus change
            // rather than one made on a view that already holds focus.
            focused.requestFocus();
        }
    }

    /// images and backgrounds

    public static void image(@Nullable View root, int id, @DrawableRes int drawableRes) {
        ImageView imageView = id(root, id);
        if (imageView != null) {
            // Uses the platform loader; vectorSrc() goes through AppCompatResources instead.
            imageView.setImageResource(drawableRes);
        }
    }

    @Nullable
    public static Drawable vectorDrawable(@DrawableRes int drawableRes, @NonNull Context context) {
        // The result is nullable, and a null clears the image or the background wherever it is
        // applied.
        return AppCompatResources.getDrawable(context, drawableRes);
    }

    public static void vectorSrc(@Nullable ImageView imageView, @DrawableRes int drawableRes, @NonNull Context context) {
        if (imageView != null) {
            imageView.setImageDrawable(vectorDrawable(drawableRes, context));
        }
    }

    public static void vectorSrc(@Nullable View root, int id, @DrawableRes int drawableRes, @NonNull Context context) {
        vectorSrc((ImageView) id(root, id), drawableRes, context);
    }

    public static void backgroundColor(@Nullable View view, int colorRes, @NonNull Context context) {
        if (view != null) {
            // Resolves colorRes through ContextCompat on each call and replaces any background
            // drawable with a plain colour.
            view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        }
    }

    public static void backgroundColor(@Nullable View root, int id, int colorRes, @NonNull Context context) {
        backgroundColor(id(root, id), colorRes, context);
    }

    public static void backgroundDrawable(@Nullable View view, @DrawableRes int drawableRes, @NonNull Context context) {
        if (view != null) {
            // Replaces the whole background, including any ripple or shape set in XML.
            view.setBackground(vectorDrawable(drawableRes, context));
        }
    }

    public static void backgroundDrawable(@Nullable View root, int id, @DrawableRes int drawableRes, @NonNull Context context) {
        backgroundDrawable(id(root, id), drawableRes, context);
    }

    public static void tintBackground(@Nullable View view, int colorRes, @NonNull Context context) {
        if (view != null) {
            // Tints the existing background instead of replacing it, so its shape stays.
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
        }
    }

    public static void tintProgressBar(@Nullable View root, int id, int colorRes, @NonNull Context context) {
        ProgressBar progressBar = id(root, id);
        if (progressBar != null) {
            // Only the indeterminate drawable is tinted, so a determinate bar's progress keeps its
            // colour.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)));
        }
    }

    /**
     * Helpers that take ready colours and theme attributes.
     */
    public static final class Style {

        private Style() {
            throw new AssertionError("Not designed for instantiation.");
        }

        /**
         * The value of a theme attribute, or null when the theme does not define it.
         */
        @Nullable
        public static TypedValue resolve(@NonNull Context context, int attr) {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs set to true, references are followed to their final value. A false
            // result means the theme lacks the attribute.
            return context.getTheme().resolveAttribute(attr, typedValue, true) ? typedValue : null;
        }

        /**
         * The colour of a theme attribute, or the fallback when the theme does not define one.
         */
        @ColorInt
        public static int resolveColor(@NonNull Context context, int attr, @ColorInt int fallback) {
            TypedValue typedValue = resolve(context, attr);
            if (typedValue == null) {
                return fallback;
            }
            // A colour given as a resource, such as an @color entry or a selector, is read through
            // ContextCompat, which returns the default colour of a selector.
            if (typedValue.resourceId != 0) {
                return ContextCompat.getColor(context, typedValue.resourceId);
            }
            // Otherwise only inline colour literals in the theme qualify, and any other type, e.g.
            // a dimension, falls back.
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return typedValue.data;
            }
            return fallback;
        }

        public static void textColor(@Nullable TextView textView, @ColorInt int color) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }

        public static void backgroundColor(@Nullable View view, @ColorInt int color) {
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }

        public static void underline(@Nullable TextView textView) {
            if (textView != null) {
                // ORs the flag in, so other paint flags such as anti-aliasing stay set and
                // repeated calls change nothing.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    /**
     * Helpers for sizes and positions.
     */
    public static final class Layout {

        private Layout() {
            throw new AssertionError("Not designed for instantiation.");
        }

        public static void update(@Nullable View view, @NonNull ViewGroup.LayoutParams layoutParams) {
            if (view != null) {
                // Replaces the params wholesale, so they need to be of the type the parent's
                // layout expects.
                view.setLayoutParams(layoutParams);
            }
        }

        public static void update(@Nullable View root, int id, @NonNull ViewGroup.LayoutParams layoutParams) {
            update(id(root, id), layoutParams);
        }

        public static void width(@Nullable View view, int width) {
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A view not yet attached to a parent may have null params, and then the width is
                // left unchanged. setLayoutParams is called again so that the change triggers a
                // new layout.
                if (layoutParams != null) {
                    layoutParams.width = width;
                    view.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * The view and its bounds in the coordinates of the root; an empty rectangle when missing.
         */
        @NonNull
        public static Pair<View, Rect> rect(@Nullable View root, int id) {
            View view = id(root, id);
            Rect rect = new Rect();
            // A root that is not a ViewGroup, or a missing view, leaves the rectangle at 0,0,0,0.
            // For example, a 100-pixel-tall child placed 40 pixels below the root's top, with no
            // scroll, comes back with top 40 and bottom 140.
            if (view != null && root instanceof ViewGroup) {
                view.getDrawingRect(rect);
                ((ViewGroup) root).offsetDescendantRectToMyCoords(view, rect);
            }
            return new Pair<>(view, rect);
        }
    }
}
