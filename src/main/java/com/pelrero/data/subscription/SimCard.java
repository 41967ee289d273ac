/*
 * Stores a SIM card's form factor, number and PUK as strings, filled from JSON by Gson and saved
 * in an ORMLite table under a caller-assigned string id, and inherits from Updateable. Of the
 * three data fields, only the PUK has a getter.
 */
package com.pelrero.data.subscription;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.common.Updateable;

@DatabaseTable
@Keep
public class SimCard extends Updateable {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String FORM_FACTOR = "formfactor";
        String NUMBER = "number";
        String PUK = "puk";
    }

    @DatabaseField(columnName = Columns.ID, canBeNull = false, id = true)
    protected String id;

    @DatabaseField(columnName = Columns.FORM_FACTOR)
    @SerializedName("SimCardFormType")
    protected String formfactor;

    @DatabaseField(columnName = Columns.NUMBER)
    @SerializedName("Number")
    protected String number;

    @DatabaseField(columnName = Columns.PUK)
    @SerializedName("Puk")
    protected String puk;

    public String getId() {
        return id;
    }

    public String getPuk() {
        return puk;
    }

    public void setId(String id) {
        this.id = id;
    }

}
