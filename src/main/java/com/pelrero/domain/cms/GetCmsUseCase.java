/*
 * Fetches the CMS configuration and publishes parts of it to process-wide holders before passing
 * the same response downstream. The application section replaces ApplicationConfig's instance. A
 * location section, when present, replaces the Locations instance under the name "Application".
 * Subscribers therefore see both holders updated by the time they receive the response.
 */
package com.pelrero.domain.cms;

import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.cms.CmsConfiguration;
import com.pelrero.data.cms.CmsConfigurationRepository;
import com.pelrero.data.cms.location.Locations;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetCmsUseCase extends UseCase<CmsConfiguration> {

	private final CmsConfigurationRepository cmsConfigurationRepository;

	@Inject
	public GetCmsUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread,
			CmsConfigurationRepository cmsConfigurationRepository) {
		super(useCaseExecutor, postExecutionThread);
		this.cmsConfigurationRepository = cmsConfigurationRepository;
	}

	@Override
	protected Observable<CmsConfiguration> buildUseCaseObservable(Object... args) {
		return cmsConfigurationRepository.getCmsConfiguration()
				.map(response -> {
					if (response != null) {
						ApplicationConfig.updateInstance(response.application);

						// A response without a location section leaves whatever Locations instance
						// was set before in place.
						if (response.location != null) {
							Locations.updateInstance(new Locations(response.location).setName("Application"));
						}
					}
					return response;
				}).toObservable();
	}

}
