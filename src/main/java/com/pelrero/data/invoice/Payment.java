/*
 * ORMLite table row and Gson model for one payment. The JSON PaymentDate and Amount fields map
 * onto columns, the row id is generated by the database, and the invoices link exists only in
 * storage.
 */
package com.pelrero.data.invoice;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class Payment {

    @DatabaseField(columnName = Columns.ID, generatedId = true, canBeNull = false)
    protected int id;

    @SerializedName("PaymentDate")
    @DatabaseField(columnName = Columns.PAYMENTDATE)
    protected String paymentDate;

    /**
     * Stored as a foreign key on the referenced row's _id column, and loaded in full whenever a
     * Payment is read.
     */
    @SerializedName("Amount")
    @DatabaseField(columnName = Columns.AMOUNT, foreign = true, foreignAutoRefresh = true, foreignColumnName = Columns.ID)
    protected Amount amount;

    @DatabaseField(columnName = Columns.INVOICES_FK, foreign = true, foreignAutoRefresh = false)
    protected Invoices invoices;

    public Integer getId() {
        return id;
    }

    public interface Columns extends BaseColumns {
        final String ID = "_id";
        final String PAYMENTDATE = "paymentdate";
        final String AMOUNT = "amount";
        final String INVOICES_FK = "invoices_fk";
    }

}
