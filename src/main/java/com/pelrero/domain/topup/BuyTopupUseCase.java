/*
 * Turns a product id into one repository call that updates that product's active state, and hands
 * the resulting Product to the UseCase base class as an Observable, together with the executor and
 * post-execution thread it is built with.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class BuyTopupUseCase extends UseCase<Product> {

    protected ProductRepository productRepository;

    @Inject
    public BuyTopupUseCase(UseCaseExecutor useCaseExecutor,
                           PostExecutionThread postExecutionThread,
                           ProductRepository productRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.productRepository = productRepository;
    }

    @Override
    protected Observable<Product> buildUseCaseObservable(Object... params) {
        // params[0] must be the product id as a String; an empty params array throws
        // ArrayIndexOutOfBoundsException and any other type throws ClassCastException, before the
        // repository is touched.
        String productId = (String) params[0];

        return productRepository.updateProductActiveState(productId, true, false).toObservable();

    }

}
