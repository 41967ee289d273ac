/*
 * Remote source contract: raw configuration JSON as a String, plus its checksum.
 */
package com.pelrero.data.cms;

import io.reactivex.Single;

public interface CmsConfigurationService {

    Single<String> getCmsConfiguration();
    Single<CmsChecksum> getCmsChecksum();
}
