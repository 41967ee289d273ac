package com.pelrero.domain.service;

import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * Use case that changes one product's active flag and then announces the id of the resulting
 * Service to listeners of ServiceUpdatedSubjectDelegate.
 */
public class ChangeServiceActiveStatusUseCase extends UseCase<Service> {
    protected final ProductRepository productRepository;
    protected final ServiceUpdatedSubjectDelegate serviceUpdatedSubjectDelegate;
    protected final ServiceProductMapper serviceProductMapper;

    /**
     * Constructor for DI
     * @param useCaseExecutor
     * @param postExecutionThread
     */
    @Inject
    public ChangeServiceActiveStatusUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, ProductRepository productRepository, ServiceUpdatedSubjectDelegate serviceUpdatedSubjectDelegate, ServiceProductMapper serviceProductMapper) {
        super(useCaseExecutor, postExecutionThread);
        this.productRepository = productRepository;
        this.serviceUpdatedSubjectDelegate = serviceUpdatedSubjectDelegate;
        this.serviceProductMapper = serviceProductMapper;
    }

    /**
     * Changes the active state of a product and emits the id of the updated Service.
     * @param args contains (1) the product id and (2) the new active state
     * @return Observable of the updated Service
     */
    @Override
    protected Observable<Service> buildUseCaseObservable(Object... args) {
        // args[0] must be the product id String and args[1] a Boolean. Fewer args or other types
        // throw here, before any observable exists.
        String id = (String) args[0];
        boolean isActive = (boolean) args[1];

        // The third argument is always true from this use case.
        return productRepository.updateProductActiveState(id, isActive, true)
                .map((Function<Product, Service>) product -> {
                    // The id is emitted only after the repository call succeeds. On error, map is
                    // skipped and listeners hear nothing.
                    Service service = serviceProductMapper.toService(product);
                    serviceUpdatedSubjectDelegate.emit(service.getId());
                    return service;
                })
                .toObservable();
    }

}
