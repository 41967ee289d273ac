/*
 * Parent record for one msisdn's invoice data, filled by Gson from JSON and stored by ORMLite. It
 * owns eager foreign collections of Invoice and Payment rows and a foreign reference to a payable
 * Amount. Its primary key is assigned by the repository, not read from the JSON. The collection
 * getters create an empty list on first access when none was loaded, so callers can iterate
 * without null checks.
 */
package com.pelrero.data.invoice;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.common.Updateable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable
@Keep
public class Invoices extends Updateable
{
    /**
     * eager = true loads all child invoices whenever the parent is read, finding them through
     * their invoices_fk column.
     */
    @SerializedName("Invoice")
    @ForeignCollectionField(eager = true)
    protected Collection<Invoice> invoices;

    /**
     * Column stores only the primary key of payableAmount
     */
    @SerializedName("PayableAmount")
    @DatabaseField(columnName = Columns.AMOUNT, foreign = true, foreignAutoRefresh = true, foreignColumnName = Amount.Columns.ID)
    protected Amount payableAmount;

    /**
     * Loaded eagerly in the same way as the invoices whenever the parent is read.
     */
    @SerializedName("Payment")
    @ForeignCollectionField(eager = true)
    protected Collection<Payment> payment;

    /**
     * Set to the msisdn before saving; id = true makes createOrUpdate match on it.
     */
    @DatabaseField(columnName = Columns.ID, id = true, canBeNull = false)
    protected String id;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @NonNull
    public Collection<Invoice> getInvoices()
    {
        // The list created here is a plain ArrayList, not an ORMLite foreign collection, so items
        // added to it are not written to the database by that alone.
        if (invoices == null)
        {
            invoices = new ArrayList<>();
        }
        return invoices;
    }

    public Amount getPayableAmount()
    {
        return payableAmount;
    }

    @NonNull
    public Collection<Payment> getPayment()
    {
        // Same lazy empty-list rule as getInvoices.
        if (payment == null)
        {
            payment = new ArrayList<>();
        }
        return payment;
    }

    public interface Columns extends BaseColumns
    {
        String AMOUNT = "amount";
        /**
         * Reuses Android's standard _id column name for the msisdn key.
         */
        String ID = _ID;
    }
}
