/*
 * Gives invoice receivers their own ORMLite table over the CustomerPartyInfo fields, with
 * accessors reading and writing the inherited id directly.
 */
package com.pelrero.data.subscription;

import android.support.annotation.Keep;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class InvoiceReceiver extends CustomerPartyInfo {

    @Override
    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

}
