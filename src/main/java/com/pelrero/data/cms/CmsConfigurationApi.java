/*
 * Retrofit endpoints for the full configuration, returned as a raw body, and for its checksum.
 * Both send clientType=android.
 */
package com.pelrero.data.cms;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CmsConfigurationApi {

    String CMS = "cms";
    String CMS_CHECKSUM = "cms/checksum";
    /**
     * Concatenated onto each path as a query string. Both URLs are therefore relative paths
     * resolved against the Retrofit base URL.
     */
    String CLIENT_TYPE_ANDROID = "?clientType=android";

    @GET(CMS + CLIENT_TYPE_ANDROID)
    Call<ResponseBody> getCmsConfiguration();

    @GET(CMS_CHECKSUM + CLIENT_TYPE_ANDROID)
    Call<CmsChecksum> getCmsChecksum();
}
