package com.pelrero.domain.service;

import android.support.annotation.NonNull;

import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.ProductTypeEnum;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Lists inactive services and proactive top-ups for one account. All of them must be orderable.
 */
public class GetInactiveServicesUseCase extends UseCase<Services> {
    protected ProductRepository productRepository;
    protected final ServiceProductMapper serviceProductMapper;

    /**
     * Constructor for DI
     *
     * @param useCaseExecutor
     * @param postExecutionThread
     */
    @Inject
    public GetInactiveServicesUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, ProductRepository productRepository, ServiceProductMapper serviceProductMapper) {
        super(useCaseExecutor, postExecutionThread);
        this.productRepository = productRepository;
        this.serviceProductMapper = serviceProductMapper;
    }

    /**
     * Gets all the inactive Services. Adds them to a Services object
     * and returns them
     *
     * @param args contains one String with accountId
     * @return Observable Services holding the inactive services.
     */
    @Override
    protected Observable<Services> buildUseCaseObservable(Object... args) {
        // args[0] must be the account id String. Other args are ignored.
        String accountId = (String) args[0];

        // Each subscription gets a fresh Services holder, which the inner chain fills. toList
        // waits for completion, so the holder is emitted exactly once, and still once (empty) when
        // no product matches.
        return Observable.just(new Services())
                .concatMap(servicesHolder ->
                        getInactiveServiceProducts(servicesHolder, accountId)
                                .map(product -> addServiceToServices(servicesHolder, serviceProductMapper.toService(product)))
                                .toList()
                                .toObservable()
                                .map(services -> servicesHolder));
    }

    protected Observable<Product> getInactiveServiceProducts(Services servicesHolder, String accountId) {
        // false is passed where GetServicesUseCase passes its forceUpdate flag.
        return productRepository.getProducts(accountId, false)
                .flatMapObservable(productList -> {
                    // Store the potential error with the services list as well
                    servicesHolder.setFailure(productList.getFailure());

                    return Observable.fromIterable(productList.getProducts());
                })
                .filter(product -> (product.getType() == ProductTypeEnum.SERVICE || product.getType() == ProductTypeEnum.TOPUP
                        && product.isProactive()) // only services and proactive top-ups
                        && !product.isActive() // remove active products
                        && product.isOrderable()); // keep only orderable products
    }

    @NonNull
    private Service addServiceToServices(Services servicesHolder, Service service) {
        servicesHolder.addInactiveService(service);
        return service;
    }
}
