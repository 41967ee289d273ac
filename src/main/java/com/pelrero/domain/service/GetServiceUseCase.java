package com.pelrero.domain.service;

import android.text.TextUtils;

import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads one Service and, for roaming-week services, notes which conflicting service is already
 * active.
 */
public class GetServiceUseCase extends UseCase<Service> {
	protected ProductRepository productRepository;
	protected final ServiceProductMapper serviceProductMapper;

	/**
	 * Constructor for DI
	 *
	 * @param useCaseExecutor
	 * @param postExecutionThread
	 */
	@Inject
	public GetServiceUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, ProductRepository productRepository, ServiceProductMapper serviceProductMapper) {
		super(useCaseExecutor, postExecutionThread);
		this.productRepository = productRepository;
		this.serviceProductMapper = serviceProductMapper;
	}

	/**
	 * Gets a single Service by its ID and checks it against mutually exclusive services
	 *
	 * @param args contains two parameter: (1) accountId and (2) Service ID (product ID)
	 * @return Observable Service
	 */
	@Override
	protected Observable<Service> buildUseCaseObservable(Object... args) {
		// args[0] is the account id, used only for the exclusion check. args[1] is the id passed
		// to getProduct.
		String accountId = (String) args[0];
		String serviceId = (String) args[1];

		return productRepository.getProduct(serviceId)
				.flatMapObservable((Function<Product, Observable<Service>>) product -> {
					Service service = serviceProductMapper.toService(product);
					return checkIfServiceIsMutuallyExcluded(accountId, service);
				});
	}

	/**
	 * Check if the service can be activated when there is a mutually exclusive service already activated
	 * @param accountId the billing account id
	 * @param service to check
	 * @return The service, with the name of the active mutually excluding service set if there is one
	 */
	private Observable<Service> checkIfServiceIsMutuallyExcluded(String accountId, Service service) {
		// The config list is read on every call, so changes to ApplicationConfig apply to the next
		// lookup.
		List<String> mutuallyExclusiveRoamingWeekServices = ApplicationConfig.getInstance().getMutuallyExclusiveRoamingWeekServices();

		// Only an inactive service whose productId is in the configured list needs checking.
		// Active or unlisted services are emitted unchanged.
		if(!service.isActive() && mutuallyExclusiveRoamingWeekServices.contains(service.getProductId())) {
			return productRepository.getProducts(accountId, false)
					.flatMapObservable(products -> Observable.fromIterable(products.getProducts()))
					.map(product -> {
						// Every emission is the same service object. The first active listed
						// product sets its name, the filter lets that through, and first() stops
						// there.
						if(product.isActive() && mutuallyExclusiveRoamingWeekServices.contains(product.getProductId()))
							service.setMutuallyExcludingService(product.getName());

						return service;
					})
					.filter(s -> !TextUtils.isEmpty(s.getMutuallyExcludingService()))
					.first(service)
					.toObservable();
		}
		else
			return Observable.just(service);
	}
}
