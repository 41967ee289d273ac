/*
 * Two-button switch kept in step with a ViewPager. A selection strip (ll_selection) slides under
 * the active button, and the button texts swap between the theme color and white. Clicks on a
 * button and page changes of the attached pager both end in setCurrentItem, which moves the pager
 * and steps mActiveButton toward the target, sliding or snapping the strip according to
 * animateToggling. Child views are looked up the first time text is set or layout runs. onMeasure
 * records half the width and corrects the strip's position; onLayout resizes the strip to that
 * half width.
 */
package com.pelrero.pages.login.toggle;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

@Keep
public class ToggleView extends RelativeLayout {
    public static final int LAYOUT_ID = R.layout.section_toggle_auth2;
    /**
     * Duration in milliseconds for both the strip slide and the text color fades.
     */
    public static final int ANIMATE_DURATION = 350;

    private View.OnClickListener mListener;
    private ViewPager mViewPager;

    private TextView mButton1;
    private TextView mButton2;

    private LinearLayout mSelection;

    /**
     * Index of the highlighted button; it starts at 0, so the left button begins selected.
     */
    private int mActiveButton;
    /**
     * Half of the measured width; stays -1 until the first onMeasure.
     */
    private int mHalfWidth = -1;

    /**
     * Unselected buttons use the theme color and the selected one uses white.
     */
    private final int mNormalColor;
    private final int mSelectedColor;

    /**
     * When false, setCurrentItem snaps the strip instead of sliding it; LoginToggleFragment turns
     * this off while it sets the pager adapter.
     */
    private boolean animateToggling = true;

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNormalColor = ContextCompat.getColor(context, R.color.apptheme_color);
        mSelectedColor = ContextCompat.getColor(context, R.color.white_color);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = ContextCompat.getColor(context, R.color.apptheme_color);
        mSelectedColor = ContextCompat.getColor(context, R.color.white_color);
    }

    /**
     * Finds the strip and both buttons under root and routes button clicks through onClick.
     */
    protected void initialize(@NonNull View root) {
        mSelection = UI.id(root, R.id.ll_selection);
        mButton1 = UI.click(root, R.id.tv_button1, onClick);
        mButton2 = UI.click(root, R.id.tv_button2, onClick);
    }

    public ToggleView setButton1Text(CharSequence text) {
        // Child views are looked up on first use, because these setters can be called before the
        // first layout.
        if (mButton1 == null) {
            initialize(this);
        }
        UI.text(mButton1, text);
        return this;
    }

    public ToggleView setButton2Text(CharSequence text) {
        if (mButton1 == null) {
            initialize(this);
        }
        UI.text(mButton2, text);
        return this;
    }

    public ToggleView setClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Ignores null and the pager that is already attached. Otherwise it moves the page listener
     * from the old pager to the new one, so only one pager drives this toggle.
     */
    public ToggleView setViewPager(@Nullable ViewPager viewPager) {
        if (viewPager != null && viewPager != mViewPager) {
            if (mViewPager != null) {
                mViewPager.removeOnPageChangeListener(onViewPager);
            }
            mViewPager = viewPager;
            mViewPager.addOnPageChangeListener(onViewPager);
        }
        return this;
    }

    /**
     * The pager is moved first, then mActiveButton steps one position at a time toward item, with
     * one slide or snap per step. For example, going from 0 to 1 runs a single animateToggleRight.
     * When the pager's page actually changes, its onPageSelected re-enters this method with the
     * same item and that nested call does the stepping, so the outer call then finds nothing left
     * to do.
     */
    public ToggleView setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item, true);
        }
        if (item != mActiveButton) {
            while (item > mActiveButton) {
                mActiveButton++;
                if (animateToggling) {
                    animateToggleRight();
                } else {
                    setToggleRight();
                }
            }
            while (item < mActiveButton) {
                mActiveButton--;
                if (animateToggling) {
                    animateToggleLeft();
                } else {
                    setToggleLeft();
                }
            }

        }
        return this;
    }

    public void animateToggling(boolean stateAnimate) {
        animateToggling = stateAnimate;
    }

    /**
     * Slides the strip from its current offset back to 0 while the colors fade so that button1
     * turns white. For example, an offset of 300 at interpolatedTime 0.5 gives 150.
     */
    protected void animateToggleLeft() {
        final float currentPosition = mSelection.getTranslationX();

        animateTextColor(mButton2, mSelectedColor, mNormalColor);
        animateTextColor(mButton1, mNormalColor, mSelectedColor);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                mSelection.setTranslationX(currentPosition - interpolatedTime * currentPosition);
                requestLayout();
            }
        };
        animation.setDuration(ANIMATE_DURATION);
        this.startAnimation(animation);
    }

    /**
     * Interpolates between the two ARGB colors and applies each frame's value as the text color.
     */
    private void animateTextColor(final TextView textView, int startColor, int endColor) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(ANIMATE_DURATION);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                UI.Style.textColor(textView, (Integer) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
    }

    /**
     * Slides the strip from 0 to the left edge of button2. Unlike the leftward slide, it starts
     * from 0 rather than from the current offset. For example, a left edge of 300 at
     * interpolatedTime 0.5 gives 150.
     */
    protected void animateToggleRight() {
        final int newPosition = mButton2.getLeft();

        animateTextColor(mButton1, mSelectedColor, mNormalColor);
        animateTextColor(mButton2, mNormalColor, mSelectedColor);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                mSelection.setTranslationX(newPosition * interpolatedTime);
                requestLayout();
            }
        };
        animation.setDuration(ANIMATE_DURATION);
        startAnimation(animation);
    }

    /**
     * Instant versions of the slides, used when animateToggling is false.
     */
    protected void setToggleRight() {
        final int newPosition = mButton2.getLeft();

        UI.Style.textColor(mButton1, mNormalColor);
        UI.Style.textColor(mButton2, mSelectedColor);

        mSelection.setTranslationX(newPosition);
    }

    protected void setToggleLeft() {

        final float currentPosition = mSelection.getTranslationX();

        UI.Style.textColor(mButton2, mNormalColor);
        UI.Style.textColor(mButton1, mSelectedColor);

        mSelection.setTranslationX(0);
    }

    /*
    Listeners
     */

    private final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatchOnClick(v);
        }
    };

    /**
     * A click on the button that is already active does nothing and reaches no listener. Otherwise
     * the toggle moves and the outside listener is told.
     */
    protected void dispatchOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button1:
                if (mActiveButton != 0) {
                    setCurrentItem(0);
                    raiseClick(v);
                }
                break;
            case R.id.tv_button2:
                if (1 != mActiveButton) {
                    setCurrentItem(1);
                    raiseClick(v);
                }
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSelectionWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Half the measured width is both the strip width and the right-hand offset; for example,
        // 720 px gives 360.
        mHalfWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
        checkTogglePosition();
    }

    /**
     * Runs after every measure and snaps the strip back if it is on the wrong half: with the left
     * button active, x must not exceed 0; with the right button active, x must be at least the
     * half width.
     */
    private void checkTogglePosition() {
        if (mSelection == null) {
            return;
        }

        if (mActiveButton == 0 && mSelection.getX() > 0) {
            mSelection.setTranslationX(0);
        } else if (mActiveButton == 1 && mSelection.getX() < mHalfWidth) {
            mSelection.setTranslationX(mHalfWidth);
        }
    }

    /**
     * The outside listener, if one is set, hears only of user clicks that changed the selection,
     * not of page swipes.
     */
    protected void raiseClick(View view) {
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    private final ViewPager.OnPageChangeListener onViewPager = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Resizes the strip to half the view width whenever button1's width or the strip's width
     * differs from it, then requests another layout. Once all three match, no further layout is
     * requested. For example, with a half width of 360, button1 at 360 and the strip at 0, the
     * strip is set to 360.
     */
    protected void updateSelectionWidth() {
        if (mButton1 == null) {
            initialize(this);
        }
        if (mButton1 != null) {
            int width = mButton1.getWidth();
            if (width != mSelection.getWidth() || mHalfWidth != width) {
                UI.Layout.width(mSelection, mHalfWidth);
                requestLayout();
            }
        }
    }
}
