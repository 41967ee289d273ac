/*
 * Serves the CMS configuration through a checksum-gated cache. It first fetches the remote
 * checksum. If that equals the checksum saved in private SharedPreferences, it deserializes the
 * saved JSON and does not download the configuration. Otherwise it downloads the raw JSON, parses
 * it, and saves both the JSON and the new checksum in one commit.
 */
package com.pelrero.data.cms;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.tools.GsonUtil;

import io.reactivex.Single;

import javax.inject.Inject;

public class CmsConfigurationDataRepository extends DataRepository implements CmsConfigurationRepository {

    private static final String CMS_PREFERENCES_NAME = "CMS_PREFERENCES";
    private static final String CMS_CHECKSUM_KEY = "CMS_CHECKSUM_KEY";
    private static final String CMS_KEY = "CMS_KEY";

    private final CmsConfigurationService cmsConfigurationService;
    /**
     * Holds two entries: CMS_KEY, the raw configuration JSON, and CMS_CHECKSUM_KEY, the checksum
     * that came with that JSON.
     */
    private final SharedPreferences cmsPreferences;

    @Inject
    public CmsConfigurationDataRepository(CmsConfigurationService cmsConfigurationService, Context appContext,
                                          RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);

        this.cmsConfigurationService = cmsConfigurationService;
        this.cmsPreferences = appContext.getSharedPreferences(CMS_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Single<CmsConfiguration> getCmsConfiguration() {
        return subscribeOnRepositoryExecutor(
                cmsConfigurationService.getCmsChecksum()
                .flatMap(cmsChecksum -> {
                    // On first run nothing is stored, so this is null and the download path is
                    // taken. Example: stored "abc" with remote "abc" reads the cache, while remote
                    // "abd" triggers a refresh.
                    String currentChecksum = cmsPreferences.getString(CMS_CHECKSUM_KEY, null);
                    if (currentChecksum != null && currentChecksum.equals(cmsChecksum.getChecksum())) {
                        // Cache hit: only the checksum request went over the network.
                        return Single.just(
                                GsonUtil.<CmsConfiguration>fromJson(cmsPreferences.getString(CMS_KEY, null),
                                                CmsConfiguration.class));
                    }

                    // The remote checksum is passed along so it is saved only together with the
                    // JSON it belongs to.
                    return refreshCmsConfigurationFromService(cmsChecksum.getChecksum());
                })
        );
    }

    private Single<CmsConfiguration> refreshCmsConfigurationFromService(String newChecksum) {
        // The map step writes to disk with commit(), which blocks until the write finishes. For
        // that reason the download is wrapped with subscribeOnStorageExecutor.
        return subscribeOnStorageExecutor(
                cmsConfigurationService.getCmsConfiguration().map(cmsConfigurationJson -> {
                            if (cmsConfigurationJson != null) {
                                // Parsing comes before the writes. A failure thrown while parsing
                                // therefore leaves the previous JSON and checksum in place.
                                CmsConfiguration cmsConfig = GsonUtil.fromJson(cmsConfigurationJson, CmsConfiguration.class);
                                SharedPreferences.Editor editor = cmsPreferences.edit();
                                editor.putString(CMS_KEY, cmsConfigurationJson);
                                // The checksum is written in the same edit as the JSON. The pair
                                // stays consistent for the next comparison in getCmsConfiguration.
                                editor.putString(CMS_CHECKSUM_KEY, newChecksum);
                                // commit() writes synchronously and applies both puts together.
                                editor.commit();
                                return cmsConfig;
                            } else {
                                return null;
                            }
                        }
                )
        );
    }
}
