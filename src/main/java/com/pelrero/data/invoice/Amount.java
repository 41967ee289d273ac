/*
 * Holds a money amount and its currency, filled by Gson from JSON and stored by ORMLite under a
 * database-generated integer key; the getters turn missing values into defaults.
 */
package com.pelrero.data.invoice;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.tools.Texts;

@DatabaseTable
@Keep
public class Amount
{
    @SerializedName("Amount")
    @DatabaseField(columnName = Columns.AMOUNT)
    protected Double amount;

    @SerializedName("Currency")
    @DatabaseField(columnName = Columns.CURRENCY)
    protected String currency;

    /**
     * With generatedId the database assigns the key on insert, so a freshly parsed object reads 0
     * until it is saved.
     */
    @DatabaseField(columnName = Columns.ID, generatedId = true, canBeNull = false)
    protected int id;

    public Integer getId()
    {
        return id;
    }

    public Double getAmount()
    {
        // A null amount, absent from the JSON or the column, reads as 0.0, so callers never unbox
        // null.
        return amount != null ? amount : 0;
    }

    public String getCurrency()
    {
        return Texts.safe(currency);
    }

    public interface Columns extends BaseColumns
    {
        String AMOUNT = "amount";
        String CURRENCY = "currency";
        /**
         * Reuses Android's standard _id column name.
         */
        String ID = _ID;
    }
}
