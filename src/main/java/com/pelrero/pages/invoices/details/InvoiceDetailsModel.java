/*
 * Holds one invoice's display values for the details screen. The four @State fields survive a save
 * and restore through Icepick, while dueDate and totalAmount are not saved and are filled only by
 * the mapper.
 */
package com.pelrero.pages.invoices.details;

import android.os.Bundle;

import com.pelrero.domain.invoice.PaymentStatusEnum;
import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class InvoiceDetailsModel implements Model {

    @State
    protected String id;

    @State
    protected String paymentReference;

    @State
    protected PaymentStatusEnum paymentStatus;

    @State
    protected String paymentReceiver;

    private String dueDate;

    private String totalAmount;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPaymentStatus(PaymentStatusEnum paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
    public PaymentStatusEnum getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }
    public String getPaymentReference() {
        return paymentReference;
    }

    public void setPaymentReceiver(String paymentReceiver) {
        this.paymentReceiver = paymentReceiver;
    }

    public String getPaymentReceiver() {
        return paymentReceiver;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        Icepick.saveInstanceState(this, bundle);
    }

    /**
     * Restores into this same object and returns it. Fields with no saved value are left as they
     * were when the bundle is null.
     */
    @Override
    public Model restoreInstanceState(Bundle bundle) {
        Icepick.restoreInstanceState(this, bundle);
        return this;
    }
}
