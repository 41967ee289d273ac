package com.pelrero.domain.invoice;

/**
 * One invoice as listed on the invoices page: its id, payment status and due date.
 */
public class InvoiceInfo {

    private String id;
    private PaymentStatusEnum paymentStatus;
    private String dueDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PaymentStatusEnum getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(PaymentStatusEnum paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
