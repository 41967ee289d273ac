package com.pelrero.domain.service;

import android.support.annotation.NonNull;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.ProductTypeEnum;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Loads all SERVICE products for an account and sorts them into active and inactive lists on one
 * Services holder.
 */
public class GetServicesUseCase extends UseCase<Services> {
    protected ProductRepository productRepository;
    protected final ServiceProductMapper serviceProductMapper;

    /**
     * Constructor for DI
     *
     * @param useCaseExecutor
     * @param postExecutionThread
     */
    @Inject
    public GetServicesUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, ProductRepository productRepository, ServiceProductMapper serviceProductMapper) {
        super(useCaseExecutor, postExecutionThread);
        this.productRepository = productRepository;
        this.serviceProductMapper = serviceProductMapper;
    }

    /**
     * Get subscriptions for a billing account via the repository and sorts them into correct spot (active / inactive).
     * Adds them to a Services object and returns them
     *
     * @param args contains two parameter; (1) accountId and (2) forceUpdate flag
     * @return Observable Services sorted into active and inactive.
     */
    @Override
    protected Observable<Services> buildUseCaseObservable(Object... args) {
        // args[0] must be the account id String and args[1] a Boolean, otherwise a cast throws.
        String accountId = (String) args[0];
        boolean forceUpdate = (boolean) args[1];

        // Each subscription gets a fresh holder. toList waits for all products, then the filled
        // holder is emitted once, even when empty.
        return Observable.just(new Services())
                .concatMap(servicesHolder ->
                        productRepository.getProducts(accountId, forceUpdate)
                                .flatMapObservable(productList -> {
                                    // Store the timestamp and potential error with the services list as well
                                    servicesHolder.setLastUpdated(productList.getLastUpdated());
                                    // Timestamp and failure are copied before filtering, so they
                                    // survive when no product is a SERVICE.
                                    servicesHolder.setFailure(productList.getFailure());

                                    // Top-ups are excluded here, unlike
                                    // GetInactiveServicesUseCase.
                                    return Observable.fromIterable(productList.getProducts())
                                            .filter(product -> product.getType() == ProductTypeEnum.SERVICE);
                                })
                                .map(product -> addServiceToServices(servicesHolder, serviceProductMapper.toService(product)))
                                .toList()
                                .toObservable()
                                .map(services -> servicesHolder));
    }

    @NonNull
    private Service addServiceToServices(Services servicesHolder, Service service) {
        // Active services are kept even if unsubscribing is not allowed. Inactive ones are kept
        // only if subscribing is allowed, as derived by ServiceProductMapper; the rest are dropped
        // from the holder.
        if (service.isActive()) {
            servicesHolder.addActiveService(service);
        } else if (service.isChangesToActiveStatusAllowed()) {
                servicesHolder.addInactiveService(service);
        }
        return service;
    }
}
