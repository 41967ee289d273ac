/*
 * Holds the result for the invoice list of one subscription and is filled by GetInvoicesUseCase.
 * Besides the list, it implements Failable to carry the repository's error, and it keeps the
 * last-update timestamp and the prepaid flag.
 */
package com.pelrero.domain.invoice;

import com.pelrero.data.common.Failable;

import java.util.List;

public class InvoicesInfo implements Failable {

    /**
     * Package-visible, unlike the other fields. The setter stores the list reference it is given.
     */
    List<InvoiceInfo> invoiceInfoList;
    private Throwable failure;
    private long lastUpdated;
    /**
     * Stays false until GetInvoicesUseCase sets it from the subscription.
     */
    private boolean prepaid;

    public List<InvoiceInfo> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    public void setInvoiceInfoList(List<InvoiceInfo> invoiceInfoList) {
        this.invoiceInfoList = invoiceInfoList;
    }

    @Override
    public void setFailure(Throwable failure) {
        this.failure = failure;
    }

    @Override
    public Throwable getFailure() {
        return failure;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public boolean isPrepaid() {
        return prepaid;
    }

    public void setPrepaid(boolean prepaid) {
        this.prepaid = prepaid;
    }
}
