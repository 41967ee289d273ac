/*
 * A two-button row driven by a three-state machine held in currentState. onPostRenderView looks up
 * both button views and wires their clicks, and each click goes through setState, which applies
 * the matching view changes. A first main tap moves to ACTIVE and reports
 * mainButtonClicked(false), a second moves to LOADING and reports mainButtonClicked(true), and
 * cancel returns to INACTIVE. While LOADING both buttons ignore taps, so only an outside setState
 * call leaves that state.
 */
package com.pelrero.list.items.button;

import android.animation.LayoutTransition;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

/**
 * This view shows a main button (occupying the full width), and shows
 * a cancel button when the main button is clicked. After the cancel button is pressed
 * the main button is reset to its initial state.
 */
public abstract class CancelableButtonGroupListItem extends ListItem<CancelableButtonGroupListItem> {
    /**
     * Both views are null until onPostRenderView has run. The state setters use them directly, so
     * setState belongs after the first render.
     */
    private ViewGroup mainButtonView;
    private ViewGroup cancelButtonView;

    private final String mainButtonTitle;
    private final String mainButtonSecondaryTitle;
    private final String cancelButtonTitle;

    private OnStateChangeListener onStateChangeListener;

    /**
     * Starts INACTIVE and is written only by setActiveState and setStateLoading, so it matches the
     * last state applied to the views.
     */
    private State currentState = State.INACTIVE;

    public CancelableButtonGroupListItem(String mainButtonTitle, String mainButtonSecondaryTitle, String cancelButtonTitle, @NonNull Context context) {
        super(context);

        this.mainButtonTitle = mainButtonTitle;
        this.mainButtonSecondaryTitle = mainButtonSecondaryTitle;
        this.cancelButtonTitle = cancelButtonTitle;
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        mainButtonView = UI.id(view, R.id.mainButton);
        // The spinner is tinted once here, so it is already white whenever LOADING makes it
        // visible.
        UI.tintProgressBar(mainButtonView, R.id.progressIndicator, R.color.white_color, getContext());
        UI.text(mainButtonView, android.R.id.text1, mainButtonTitle);

        UI.click(mainButtonView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignoring taps in LOADING keeps a confirming tap from being sent again while the
                // work runs.
                if (currentState == State.LOADING) {
                    return;
                }

                // Example: a tap from INACTIVE shows cancel and the secondary title and reports
                // false. A tap while ACTIVE shows the spinner and reports true.
                if (currentState == State.INACTIVE) {
                    setState(State.ACTIVE);

                    mainButtonClicked(false);
                } else {
                    // The state changes before the callback, so a subclass that calls setState
                    // inside mainButtonClicked overrides LOADING instead of being overwritten by
                    // it.
                    setState(State.LOADING);

                    mainButtonClicked(true);
                }
            }
        });

        cancelButtonView = UI.id(view, R.id.cancelButton);
        UI.text(cancelButtonView, android.R.id.text1, cancelButtonTitle);
        UI.click(cancelButtonView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is blocked during LOADING as well. Otherwise it hides itself and restores
                // the main title before cancelClicked runs.
                if (currentState == State.LOADING) {
                    return;
                }

                setState(State.INACTIVE);

                cancelClicked();
            }
        });
    }

    /**
     * Public so subclasses can end LOADING. ACTIVE and INACTIVE share setActiveState, and LOADING
     * only adds the spinner and greys cancel.
     */
    public void setState(State state) {
        switch (state) {
            case ACTIVE:
                setActiveState(true);
                break;

            case INACTIVE:
                setActiveState(false);
                break;

            case LOADING:
                setStateLoading();
                break;
        }

        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChanged(state);
        }
    }

    private void setActiveState(boolean active) {
        // Start with a transition when the cancel button is shown/hidden
        UI.layoutTransition(mainButtonView, active ? new LayoutTransition() : null);

        // The spinner is hidden in both directions, which also clears it when a subclass leaves
        // LOADING through setState(ACTIVE) or setState(INACTIVE).
        UI.visibility(mainButtonView, R.id.progressIndicator, false);
        UI.visibility(cancelButtonView, active);

        if (active) {
            UI.text(mainButtonView, android.R.id.text1, mainButtonSecondaryTitle);
            // Activation restores cancel's enabled drawable and black text, undoing the disabled
            // look that LOADING applied.
            UI.backgroundDrawable(cancelButtonView, R.drawable.bg_bordered_rounded_corners_apptheme, getContext());
            UI.textColor(cancelButtonView, android.R.id.text1, R.color.black_color, getContext());
        } else {
            UI.text(mainButtonView, android.R.id.text1, mainButtonTitle);
        }

        currentState = active ? State.ACTIVE : State.INACTIVE;
    }

    private void setStateLoading() {
        // LOADING keeps cancel visible and the main title unchanged. Taps are stopped by the
        // listeners' state checks, not by disabling the views.
        UI.visibility(mainButtonView, R.id.progressIndicator, true);
        UI.backgroundDrawable(cancelButtonView, R.drawable.bg_bordered_rounded_corners_disabled, getContext());
        UI.textColor(cancelButtonView, android.R.id.text1, R.color.icon_grey_color, getContext());

        currentState = State.LOADING;
    }

    /**
     * activeState is false on the first tap, when the state is now ACTIVE, and true on the
     * confirming tap, when it is now LOADING.
     */
    public abstract void mainButtonClicked(boolean activeState);

    public abstract void cancelClicked();

    @Override
    protected int getListItemLayout() {
        return R.layout.cancelable_button_group_list_item;
    }

    public enum State {
        INACTIVE, ACTIVE, LOADING
    }

    public interface OnStateChangeListener {
        public abstract void onStateChanged(State state);
    }

}
