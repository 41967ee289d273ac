/*
 * Looks up one product by id and maps it into a Topup. The repository result is turned into an
 * Observable so that the UseCase base class can run it on the executor and post-execution thread
 * passed to the constructor.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetTopupUseCase extends UseCase<Topup> {


    protected ProductRepository productRepository;

    @Inject
    public GetTopupUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread,
                           ProductRepository productRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.productRepository = productRepository;
    }

    @Override
    protected Observable<Topup> buildUseCaseObservable(Object... params) {
        // The first parameter must be a String product id; without one, the array access or the
        // cast throws before getProduct is called.
        String productId = (String) params[0];
        return productRepository.getProduct(productId)
                .map(this::toTopup)
                .toObservable();
    }

    /**
     * Copies the display and pricing fields one to one; the proactive and reactive flags are not
     * set here, unlike the list mapping in GetTopupsUseCase.
     */
    private Topup toTopup(Product product) {
        Topup topup = new Topup();
        topup.setId(product.getId());
        topup.setProductId(product.getProductId());
        topup.setName(product.getName());
        topup.setActivationFee(product.getActivationFee());
        topup.setPrice(product.getPrice());
        topup.setImageUrl(product.getPictureURL());
        topup.setIconUrl(product.getIconUrl());
        topup.setDescription(product.getLongDescription());
        topup.setShortDescription(product.getShortDescription());
        return topup;
    }

}
