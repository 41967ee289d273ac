/*
 * Maps a customer's id and type from JSON with Gson and stores them in an ORMLite table keyed by a
 * caller-assigned string id. isPrivate is the only derived value.
 */
package com.pelrero.data.subscription;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class CustomerInfo {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String CUSTOMERID = "CustomerId";
        String CUSTOMERTYPE = "CustomerType";
    }

    /**
     * Not generated and non-null, so setId must be called before the row is saved.
     */
    @DatabaseField(columnName = Columns.ID, canBeNull = false, id = true)
    protected String id;

    @DatabaseField(columnName = Columns.CUSTOMERID)
    @SerializedName("CustomerId")
    protected String customerId;

    @DatabaseField(columnName = Columns.CUSTOMERTYPE)
    @SerializedName("CustomerType")
    protected CustomerTypeEnum customerType;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public CustomerTypeEnum getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CustomerTypeEnum customerType) {
        this.customerType = customerType;
    }

    public String getId() {
        return id;
    }

    public boolean isPrivate() {
        // Putting the constant first makes a null customerType give false rather than a
        // NullPointerException; BUSINESS and UNKNOWN also give false.
        return CustomerTypeEnum.PRIVATE.equals(customerType);
    }

    public void setId(String id) {
        this.id = id;
    }

}
