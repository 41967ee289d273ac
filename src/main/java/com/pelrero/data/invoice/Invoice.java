/*
 * Represents one invoice: Gson fills the fields from the web response keys, ORMLite stores them in
 * the invoice table, and a foreign reference ties each row to its parent Invoices record. The
 * primary key does not come from the JSON; it must be set with setId before the row is saved, and
 * the repository builds it from the msisdn and the invoice id. Dates are kept as the raw strings
 * received, and money values as BigDecimal.
 */
package com.pelrero.data.invoice;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

@DatabaseTable
@Keep
public class Invoice
{
    @SerializedName("CustomerId")
    @DatabaseField(columnName = Columns.CUSTOMERID)
    protected String customerId;

    /**
     * Calculated primary key
     */
    @DatabaseField(columnName = Columns.ID, id = true, canBeNull = false)
    protected String id;

    @SerializedName("@id")
    @DatabaseField(columnName = Columns.INVOICE_ID)
    protected String invoiceId;

    @SerializedName("PaymentReference")
    @DatabaseField(columnName = Columns.PAYMENT_REFERENCE)
    protected String paymentReference;

    @SerializedName("DisplayDate")
    @DatabaseField(columnName = Columns.DISPLAYDATE)
    protected String displayDate;

    @SerializedName("DueDate")
    @DatabaseField(columnName = Columns.DUEDATE)
    protected String dueDate;

    @SerializedName("InvoiceDate")
    @DatabaseField(columnName = Columns.INVOICEDATE)
    protected String invoiceDate;

    /**
     * The BigDecimal amounts stay null when their keys are absent; only getTotal substitutes zero.
     */
    @SerializedName("SubTotal")
    @DatabaseField(columnName = Columns.SUBTOTAL)
    protected BigDecimal subTotal;

    @SerializedName("Total")
    @DatabaseField(columnName = Columns.TOTAL)
    protected BigDecimal total;

    @SerializedName("Vat")
    @DatabaseField(columnName = Columns.VAT)
    protected BigDecimal vat;

    /**
     * Primitive boolean, so a missing key or column reads as false.
     */
    @SerializedName("Payed")
    @DatabaseField(columnName = Columns.PAYED)
    protected boolean payed;

    /**
     * The column holds only the parent's id; foreignAutoRefresh makes ORMLite load the full parent
     * Invoices row whenever an invoice is read.
     */
    @DatabaseField(columnName = Columns.INVOICES_FK, foreign = true, foreignAutoRefresh = true)
    protected Invoices invoices;

    public String getCustomerId()
    {
        return customerId;
    }

    public void setCustomerId(String customerId)
    {
        this.customerId = customerId;
    }

    public String getPaymentReference()
    {
        return paymentReference;
    }

    public void setPaymentReference(String paymentReference)
    {
        this.paymentReference = paymentReference;
    }

    public String getDisplayDate()
    {
        return displayDate;
    }

    public void setDisplayDate(String displayDate)
    {
        this.displayDate = displayDate;
    }

    public String getDueDate()
    {
        return dueDate;
    }

    public void setDueDate(String dueDate)
    {
        this.dueDate =
                dueDate;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Must be set before createOrUpdate, because id = true makes this the key the DAO matches on;
     * for msisdn "123" and invoice id "A7" the repository sets "123/A7".
     */
    public void setId(String id)
    {
        this.id = id;
    }

    public String getInvoiceDate()
    {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate)
    {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceId()
    {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId)
    {
        this.invoiceId = invoiceId;
    }

    public BigDecimal getSubTotal()
    {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal)
    {
        this.subTotal = subTotal;
    }

    @NonNull
    public BigDecimal getTotal()
    {
        // Lazily replaces a null total with zero and keeps it in the field, so the @NonNull
        // contract holds and a later save writes 0 instead of null.
        if (total == null)
        {
            total = BigDecimal.ZERO;
        }
        return total;
    }

    public void setTotal(BigDecimal total)
    {
        this.total = total;
    }

    public BigDecimal getVat()
    {
        return vat;
    }

    public void setVat(BigDecimal vat)
    {
        this.vat = vat;
    }

    public boolean isPayed()
    {
        return payed;
    }

    public void setPayed(boolean payed)
    {
        this.payed = payed;
    }

    public Invoices getInvoices()
    {
        return invoices;
    }

    public void setInvoices(Invoices invoices)
    {
        this.invoices = invoices;
    }

    /**
     * Column names shared by the table mapping and by repository queries.
     */
    public interface Columns extends BaseColumns
    {
        String CUSTOMERID = "customerId";
        /**
         * Calculated primary key: msisdn and invoiceId joined by "/"
         */
        String ID = _ID;
        /**
         * Differs from the field name, so queries on the server invoice id must use this constant.
         */
        String INVOICE_ID = "invoice_id";
        String PAYMENT_REFERENCE = "paymentReference";
        String DISPLAYDATE = "displayDate";
        String DUEDATE = "dueDate";
        String INVOICEDATE = "invoiceDate";
        String SUBTOTAL = "subTotal";
        String TOTAL = "total";
        String VAT = "vat";
        String PAYED = "payed";
        /**
         * Foreign column that holds the parent Invoices key, which the parent's eager collection
         * uses to find its children.
         */
        String INVOICES_FK = "invoices_fk";
    }
}
