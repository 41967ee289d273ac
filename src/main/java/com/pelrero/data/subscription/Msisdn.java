/*
 * Represents a phone number, split into country code and local number plus a display form, filled
 * from JSON by Gson and cached in an ORMLite table under a caller-assigned string id. The getters
 * build the display and full international forms from those parts.
 */
package com.pelrero.data.subscription;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class Msisdn {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String FORMATTED_NUMBER = "formatted_number";
        String COUNTRY_CODE = "country_code";
        String LOCAL_NUMBER = "local_number";
    }

    @DatabaseField(columnName = Columns.ID, canBeNull = false, id = true)
    protected String id;

    @SerializedName("FormattedNumber")
    @DatabaseField(columnName = Columns.FORMATTED_NUMBER)
    protected String formattedNumber;

    @SerializedName("CountryCode")
    @DatabaseField(columnName = Columns.COUNTRY_CODE)
    protected String countryCode;

    @SerializedName("LocalNumber")
    @DatabaseField(columnName = Columns.LOCAL_NUMBER)
    protected String localNumber;

    @Override
    public String toString() {
        // Prints each field verbatim, including null values, which makes it suited to logs rather
        // than display.
        return "Msisdn{" +
                "id=" + id +
                ", formattedNumber='" + formattedNumber + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", localNumber='" + localNumber + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getFormattedNumber() {
        // Falls back to the raw local number when the server sends no formatted form; if both are
        // null, it returns null.
        return formattedNumber == null ? getLocalNumber() : formattedNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLocalNumber() {
        return localNumber;
    }

    public String getMsisdnWithCountryCode() {
        // Joins the two parts with no separator: country code "47" and local number "12345678"
        // give "4712345678". A missing part appears as the text null.
        return countryCode + localNumber;
    }

    public void setId(final String id) {
        this.id = id;
    }
}
