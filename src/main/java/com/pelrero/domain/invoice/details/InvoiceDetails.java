/*
 * Holds the data for one invoice's detail view and is filled by GetInvoiceDetailsUseCase. Most
 * values arrive ready for display: the total is already a currency string and the status is
 * already decided. The due date stays the raw string from the invoice.
 */
package com.pelrero.domain.invoice.details;

import com.pelrero.domain.invoice.PaymentStatusEnum;

public class InvoiceDetails {

    private String id;
    private PaymentStatusEnum paymentStatus;
    private String paymentReference;
    private String paymentReceiver;
    /**
     * The raw due-date string. The use case parses it only to decide the payment status.
     */
    private String dueDate;
    /**
     * Already formatted with its currency by the use case. No numeric amount is kept here.
     */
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

}
