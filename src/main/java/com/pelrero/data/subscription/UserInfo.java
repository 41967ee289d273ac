/*
 * ORMLite table of user info; the repository sets the inherited id to the subscription's msisdn.
 */
package com.pelrero.data.subscription;

import android.support.annotation.Keep;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@Keep
public class UserInfo extends CustomerPartyInfo {

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
