/*
 * Expandable section that offers up to three top-ups, each as a selector tile, with the current
 * choice's description, price and a buy button. The constructor trims the list and picks a default
 * selection. Each render rebuilds the tiles and binds the header (which toggles the content) and
 * the buy button. Tapping a tile runs updateSelectedTopupInformation, which keeps
 * selectedTopupPosition and selectedTopup in step and animates both the highlight overlay and the
 * description. The buy button reports whichever top-up is selected at the moment of the tap.
 */
package com.pelrero.list.items.overview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.topup.Topup;
import com.pelrero.list.adapters.ListItem;

import java.util.List;

public class ReactiveTopupSectionListItem extends ListItem<ReactiveTopupSectionListItem> {

    private final String reactiveTopupsHeader;
    private final String reactiveTopupsDescription;
    private final String topupsListHeader;
    private final String reactiveTopupsListButtonBuy;

    /**
     * Holds at most three entries after construction. Its indexes match the children of the
     * selector container, and selectedTopupPosition indexes both.
     */
    private List<Topup> reactiveTopups;
    private int selectedTopupPosition;
    private Topup selectedTopup;
    /**
     * Tracks whether the content is expanded; it starts collapsed and changes only in
     * toggleContentVisbility.
     */
    private boolean isContentVisible;
    private final BuyReactiveTopupListener buyReactiveTopupListener;

    public ReactiveTopupSectionListItem(@NonNull Context context, @NonNull IStringResources strigResources,
                                        @NonNull List<Topup> reactiveTopups, @NonNull BuyReactiveTopupListener buyReactiveTopupListener) {
        super(context);
        // subList gives a view of the caller's list limited to its first three entries.
        if (reactiveTopups.size() > 3) {
            reactiveTopups = reactiveTopups.subList(0, 3);
        }
        isContentVisible = false;
        this.reactiveTopups = reactiveTopups;
        // With three top-ups the middle one (index 1) is preselected; otherwise index 0. An empty
        // list makes the get on the next line throw IndexOutOfBoundsException, so at least one
        // top-up is required.
        this.selectedTopupPosition = reactiveTopups.size() == 3 ? 1 : 0;
        this.selectedTopup = reactiveTopups.get(this.selectedTopupPosition);

        reactiveTopupsHeader = strigResources.getStringResoruce(R.string.topups_header);
        reactiveTopupsDescription = strigResources.getStringResoruce(R.string.topups_description);
        topupsListHeader = strigResources.getStringResoruce(R.string.topups_list_header);
        reactiveTopupsListButtonBuy = strigResources.getStringResoruce(R.string.topups_buttonBuy);
        this.buyReactiveTopupListener = buyReactiveTopupListener;
    }

    /**
     * Does nothing if the layout has no selector container or the list is empty. The container is
     * cleared first so a repeated render does not stack duplicate tiles. The update then runs with
     * the current position, which takes its no-animation branch.
     */
    private void initializeTopupSelectors(View root) {
        LinearLayout topupSelectorContainer = (LinearLayout) UI.id(root, R.id.topupSelectorContainer);
        if (topupSelectorContainer != null) {
            if (reactiveTopups != null && reactiveTopups.size() > 0) {
                topupSelectorContainer.removeAllViews();
                inflateTopupSelectors(root, topupSelectorContainer);
                updateSelectedTopupInformation(root, topupSelectorContainer, selectedTopupPosition, reactiveTopups.get(selectedTopupPosition));
            }
        }
    }

    private void inflateTopupSelectors(@NonNull final View root, @NonNull final LinearLayout topupSelectorContainer) {
        // The weight sum equals the tile count and each tile has weight 1, so the tiles share the
        // width equally. With 3 top-ups, each tile gets a third.
        topupSelectorContainer.setWeightSum(reactiveTopups.size());
        for (final Topup topup : reactiveTopups) {
            View topupSelector = View.inflate(getContext(), R.layout.reactive_topup_selector, null);
            topupSelectorContainer.addView(topupSelector, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            // The position is read right after the add. Because the container was emptied first,
            // it equals the top-up's index in the list. It is captured final for the click
            // handler.
            final int selectorPosition = topupSelectorContainer.getChildCount() - 1;

            // Only the selected tile shows its overlay; every other tile's overlay is hidden.
            UI.invisibility(topupSelector, R.id.selectedOverlay, selectorPosition != selectedTopupPosition);
            UI.text(topupSelector, R.id.rtv_topupName, topup.getName());

            ImageView topupIcon = (ImageView) UI.id(topupSelector, R.id.topupIcon);
            // The icon loads through Picasso only when both the ImageView and the URL exist;
            // otherwise the tile keeps its layout image.
            if (topupIcon != null && topup.getIconUrl() != null) {
                Picasso.get().load(topup.getIconUrl()).into(topupIcon);
            }

            UI.click(topupSelector, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSelectedTopupInformation(root, topupSelectorContainer, selectorPosition, topup);
                }
            });
        }
    }

    /**
     * The old position is read before the fields are overwritten, because it is needed to find the
     * old tile and to compute the slide distance. For example, moving from 1 to 2 gives
     * positionDelta -1, so the text animates forward and the overlay slides one tile to the right.
     * With an unchanged position, the description is set without animation.
     */
    private void updateSelectedTopupInformation(@NonNull View root, @NonNull final LinearLayout topupSelectorContainer,
                                                int selectedTopupPosition, @NonNull Topup selectedTopup) {
        int oldSelectedTopupPosition = this.selectedTopupPosition;
        this.selectedTopupPosition = selectedTopupPosition;
        this.selectedTopup = selectedTopup;

        View oldSelectedTopupSelector = topupSelectorContainer.getChildAt(oldSelectedTopupPosition);

        if (oldSelectedTopupPosition != selectedTopupPosition) {
            int positionDelta = oldSelectedTopupPosition - selectedTopupPosition;
            View newSelectedTopupSelector = topupSelectorContainer.getChildAt(selectedTopupPosition);
            animateTextChange(root, R.id.rtv_topupDescription, this.selectedTopup.getDescription(), positionDelta < 0);
            animateOverlayChange(oldSelectedTopupSelector, newSelectedTopupSelector, R.id.selectedOverlay, positionDelta);
        } else {
            UI.text(root, R.id.rtv_topupDescription, this.selectedTopup.getDescription());
        }

        // The price is written on every call, whether or not the selection changed.
        UI.text(root, R.id.rtv_topupPrice, this.selectedTopup.getPrice());
    }

    /**
     * Slides the old overlay by -positionDelta tile widths over 250 ms. Since the tiles are equal
     * width, it lands on the new tile; going from 0 to 2, for instance, moves it two widths right.
     * At the end the old overlay is hidden and reset to zero translation, and the new one is
     * shown, so the sliding view is reused. If either overlay is missing, nothing changes.
     */
    private void animateOverlayChange(View oldSelectedTopupSelector, View newSelectedTopupSelector, int overlayId, int positionDelta) {
        final View oldOverlayView = UI.id(oldSelectedTopupSelector, overlayId);
        final View newOverlayView = UI.id(newSelectedTopupSelector, overlayId);
        if (oldOverlayView != null && newOverlayView != null) {
            oldOverlayView.animate().translationXBy(-positionDelta * oldOverlayView.getWidth()).setDuration(250)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    UI.invisibility(oldOverlayView, true);
                    oldOverlayView.setTranslationX(0);
                    UI.invisibility(newOverlayView, false);
                }
            });
        }
    }

    /**
     * Runs in two 125 ms phases. First the text slides half the content width in dir while fading
     * to 0. Then the new text is set, jumped to the opposite side and slid back to 0 while fading
     * in. With forward true, dir is -1: the old text leaves left and the new text enters from the
     * right. The layout must contain R.id.content, because its width is read with no null check.
     */
    private void animateTextChange(@NonNull View root, @NonNull int textId, @Nullable final String text, boolean forward) {
        final int dir = forward ? -1 : 1;
        final View content = UI.id(root, R.id.content);
        final TextView textView = (TextView) UI.id(root, textId);

        if (textView != null) {
            final int direction = dir;
            textView.animate().translationXBy(dir * content.getWidth() * 0.5f).alpha(0).setDuration(125)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    UI.text(textView, text);
                    textView.setTranslationX(-direction * 0.5f * content.getWidth());
                    textView.animate().translationX(0).alpha(1).setDuration(125)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            textView.setTranslationX(0);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onPostRenderView(@NonNull final View root) {
        // Selectors are built before the static texts and click handlers; the handlers read the
        // fields at tap time, not at render time.
        super.onPostRenderView(root);

        initializeTopupSelectors(root);

        UI.text(root, R.id.rtv_reactiveTopupsHeader, reactiveTopupsHeader);
        UI.text(root, R.id.rtv_reactiveTopupsDescription, reactiveTopupsDescription);
        UI.text(root, R.id.rtv_topupListHeader, topupsListHeader);
        UI.text(root, R.id.btn_buy, reactiveTopupsListButtonBuy);

        UI.click(root, R.id.header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleContentVisbility(root);
            }
        });

        UI.click(root, R.id.btn_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyReactiveTopupListener.buyReactiveTopupClicked(getSelectedTopup());
            }
        });
    }

    /**
     * The new visibility is the negation of the flag before it flips. For example, with the flag
     * false, the content is shown, the up arrow is set and the flag becomes true.
     */
    private void toggleContentVisbility(View root) {
        UI.visibility(root, R.id.content, !isContentVisible);
        UI.image(root, R.id.headerArrow, isContentVisible ? R.drawable.ic_keyboard_arrow_down_white_24dp : R.drawable.ic_keyboard_arrow_up_white_24dp);
        isContentVisible = !isContentVisible;
    }

    public Topup getSelectedTopup() {
        return selectedTopup;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.reactive_topup_section;
    }

    /**
     * The row itself is disabled in the list; all interaction goes through the header, tile and
     * buy-button click handlers.
     */
    @Override
    public boolean isEnabled(boolean includeSeparators) {
        return false;
    }

    /**
     * Receives the top-up selected when the buy button is tapped.
     */
    public interface BuyReactiveTopupListener {
        void buyReactiveTopupClicked(Topup selectedTopup);
    }

}
