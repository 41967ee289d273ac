/*
 * Gson model of the checksum reply, compared with the stored checksum before refetching.
 */
package com.pelrero.data.cms;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CmsChecksum {

    @SerializedName("checksum")
    protected String checksum;

    public String getChecksum() {
        return checksum;
    }
}
