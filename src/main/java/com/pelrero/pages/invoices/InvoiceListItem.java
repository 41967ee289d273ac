/*
 * Shows one invoice as a two-text list row. The first text is a localized payment-status label,
 * the second is the due date, and a status icon and an arrow are set up after the view renders.
 * The row handles its own clicks and forwards each one to the listener the caller supplied, gated
 * by isEnabled.
 */
package com.pelrero.pages.invoices;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.invoice.PaymentStatusEnum;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.list.items.texts.AbstractTwoTextsListItem;

public class InvoiceListItem extends AbstractTwoTextsListItem<InvoiceListItem> implements AdapterView.OnItemClickListener {

    @NonNull
    private final AdapterView.OnItemClickListener onItemClickListenerDelegate;
    /**
     * Drawable id for the status icon; -1 means no icon, and onPostRenderView then leaves the icon
     * view untouched.
     */
    private int iconId = -1;
    @Nullable
    private final PaymentStatusEnum paymentStatus;

    public InvoiceListItem(@Nullable PaymentStatusEnum paymentStatus, @NonNull String dueDate, @NonNull Context context,
                           @NonNull IStringResources localizations,
                           @NonNull AdapterView.OnItemClickListener onItemClickLstener) {
        // The first text starts as null and is filled by updateStatus below; the due date becomes
        // the second text.
        super(null, dueDate, context);
        this.paymentStatus = paymentStatus;
        // updateStatus reads paymentStatus, so it must run after the assignment above.
        this.updateStatus(localizations);
        this.onItemClickListenerDelegate = onItemClickLstener;
    }

    private void updateStatus(IStringResources localizations) {
        String status = null;
        iconId = -1;
        // A null status, or any enum value not listed below, leaves status null and iconId at -1,
        // so the first text is set to null and no icon is applied.
        if (this.paymentStatus != null) switch (this.paymentStatus) {
            case PAYED:
                status = localizations.getStringResoruce(R.string.PAYED);
                iconId = R.drawable.vct_invoice_payed;
                break;
            case NOT_PAYED:
                status = localizations.getStringResoruce(R.string.NOT_PAYED);
                iconId = R.drawable.vct_invoice_not_payed;
                break;
            case LATE:
                status = localizations.getStringResoruce(R.string.LATE);
                iconId = R.drawable.vct_invoice_late;
                break;
        }
        setText1(status);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.invoice_list_item;
    }

    @Override
    public boolean isEnabled(boolean position) {
        return onItemClickListenerDelegate != null;
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        // isEnabled ignores its argument and only reports whether a click delegate is set; that
        // result drives the arrow's invisibility setting.
        UI.invisibility(view, R.id.arrow, isEnabled(false));

        // The icon is loaded and made visible only for a known status; otherwise the layout's own
        // visibility for that view stays.
        if (iconId != -1) {
            UI.vectorSrc(view, R.id.invoiceStatus, iconId, getContext());
            UI.visibility(view, R.id.invoiceStatus, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isEnabled(false))
            onItemClickListenerDelegate.onItemClick(parent, view, position, id);
    }
}
