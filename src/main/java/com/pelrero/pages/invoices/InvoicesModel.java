/*
 * Holds the invoices page state: the invoice list, a last-updated time and a prepaid flag. Only
 * the two @State fields go through Icepick in saveInstanceState and restoreInstanceState; the
 * invoice list is never written to the bundle.
 */
package com.pelrero.pages.invoices;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

import java.util.List;

public class InvoicesModel implements Model {

    List<InvoiceInfoModel> invoices;

    @State
    protected long lastUpdated = 0;

    @State
    protected boolean isPrepaid;

    @Override
    public void saveInstanceState(Bundle outStateMainObject) {
        Icepick.saveInstanceState(this, outStateMainObject);
    }

    @Override
    public Model restoreInstanceState(Bundle mainState) {
        Icepick.restoreInstanceState(this, mainState);
        // Restores into this instance and returns it rather than a new model.
        return this;
    }

    public List<InvoiceInfoModel> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceInfoModel> invoices) {
        this.invoices = invoices;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public boolean isPrepaid() {
        return isPrepaid;
    }

    public void setPrepaid(boolean prepaid) {
        isPrepaid = prepaid;
    }
}
