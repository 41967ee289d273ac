package com.pelrero.list.items.invoices;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

/**
 * LabeledValueListItem enhanced with a Copy button which can be used to copy
 * the item's value to clipboard.
 */
public class CopiableLabeledValueListItem extends LabeledValueListItem {

    /**
     * Values for the available layouts.
     */
    public enum LayoutType {
        REGULAR,
        GREY
    }

    private final String copyNotificationMessage;
    private final LayoutType layoutType;
    private OnCopyListener onCopyListener;

    /**
     * A simple constructor which needs to be given all the data that will be in use.
     * @param label The label.
     * @param value The text value that will be copied to clipboard when the button is pressed.
     * @param copyNotificationMessage The message that a small popup will display when copy is executed.
     * @param layoutType See {@link CopiableLabeledValueListItem.LayoutType}
     * @param context
     */
    public CopiableLabeledValueListItem(String label, String value, String copyNotificationMessage, LayoutType layoutType, @NonNull Context context, OnCopyListener onCopy) {
        super(label, value, context);
        this.copyNotificationMessage = copyNotificationMessage;
        this.layoutType = layoutType;
        // The listener may be null, and the click handler checks for that before notifying it.
        this.onCopyListener = onCopy;
    }

    @Override
    protected int getListItemLayout() {
        // Any type other than GREY, REGULAR included, uses the default layout. A null layoutType
        // makes this switch throw NullPointerException.
        switch(layoutType)
        {
            case GREY:
                return R.layout.v5_copiable_invoice_info_row_list_item_grey;
            default:
                return R.layout.v5_copiable_invoice_info_row_list_item;
        }

    }

    /**
     * Binds the click event of the Copy button.
     * @param view The view to which list item was rendered.
     */
    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
        UI.click( UI.id(view, R.id.btn_copy), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read from getText2() when the button is clicked, not when the view
                // is bound.
                copyToClipboard(getText2().toString());
                // The toast is pushed down by the theme's action bar height. If the theme has no
                // such attribute, the default of 0 puts it at the top edge.
                TypedArray ta = getContext().getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
                int actionBarHeight = (int) ta.getDimension(0, 0);
                // The TypedArray is recycled once its single value has been read.
                ta.recycle();
                Toast t = Toast.makeText(getContext(), copyNotificationMessage, Toast.LENGTH_LONG);
                t.setGravity(Gravity.TOP, 0, actionBarHeight);
                t.show();

                // The listener is called after the clipboard write and the toast, and it gets the
                // same text that was copied.
                if(onCopyListener!=null)
                    onCopyListener.onCopy(getText2().toString());
            }
        });
    }

    /**
     * Copies a text to clipboard.
     * @param text The text to copy.
     */
    private void copyToClipboard(@NonNull String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        // The new clip replaces whatever the primary clip held before.
        clipboard.setPrimaryClip(clip);
    }

    public interface OnCopyListener{
        void onCopy(String copiedText);
    }
}
