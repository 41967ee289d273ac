/*
 * Contract for obtaining the CMS configuration as one asynchronous value.
 */
package com.pelrero.data.cms;

import io.reactivex.Single;

public interface CmsConfigurationRepository {

    Single<CmsConfiguration> getCmsConfiguration();
}
