/*
 * Gson root of the CMS configuration JSON. Its onPostProcessing hook from
 * GsonUtil.DeserializeCallback forwards the call to every Location in the list.
 */
package com.pelrero.data.cms;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.pelrero.data.cms.location.Location;
import com.pelrero.data.tools.GsonUtil;

import java.util.List;

@Keep
public class CmsConfiguration implements GsonUtil.DeserializeCallback {

    @SerializedName(ApplicationConfigTags.APPLICATION) public ApplicationConfig application;
    @SerializedName("location") public List<Location> location;

    @Override
    public void onPostProcessing() {
        // An absent "location" array leaves the field null, so there is nothing to forward to.
        if (location == null) {
            return;
        }

        for (Location loc : location) {
            loc.onPostProcessing();
        }
    }
}
