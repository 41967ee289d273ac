/*
 * Splits a list of invoice models by payment status into a paid bucket and an unpaid bucket, so
 * the page can show each group in its own section. The split happens once in the constructor, and
 * the accessors and checks only read the two buckets.
 */
package com.pelrero.pages.invoices;

import com.pelrero.domain.invoice.PaymentStatusEnum;

import java.util.ArrayList;
import java.util.List;

class InvoiceList {

    private final List<InvoiceInfoModel> paidInvoices = new ArrayList<>();
    private final List<InvoiceInfoModel> unPaidInvoices = new ArrayList<>();

    /**
     * A null list leaves both buckets empty. Every status other than PAYED, including a null
     * status, lands in the unpaid bucket, and input order is kept within each bucket.
     */
    public InvoiceList(List<InvoiceInfoModel> invoiceInfoModelList) {
        if(invoiceInfoModelList != null){
            for (InvoiceInfoModel invoice : invoiceInfoModelList) {
                if (invoice.getPaymentStatus() == PaymentStatusEnum.PAYED) {
                    paidInvoices.add(invoice);
                } else {
                    unPaidInvoices.add(invoice);
                }
            }
        }
    }

    public List<InvoiceInfoModel> unpaid() {
        return unPaidInvoices;
    }

    public List<InvoiceInfoModel> paid() {
        return paidInvoices;
    }

    public boolean hasUnPaidInvoices(){
        return !unpaid().isEmpty();
    }

    public boolean hasPaidInvoices(){
        return !paid().isEmpty();
    }
}
