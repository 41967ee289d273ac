/*
 * Builds the topup view for one subscription into a single Topups object that is filled in as data
 * arrives. The subscription is fetched first; a prepaid one ends the chain with only the
 * subscription and the prepaid flag set. For a postpaid one the products are fetched, active
 * blocking services are noted, reactive TOPUP products become the list, and the first of them
 * becomes the highlighted topup.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.ProductTypeEnum;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class GetTopupsUseCase extends UseCase<Topups> {

    private final ProductRepository productRepository;
    private final SubscriptionRepository subscriptionRepository;

    @Inject
    public GetTopupsUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread,
                            SubscriptionRepository subscriptionRepository, ProductRepository productRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.productRepository = productRepository;
        this.subscriptionRepository = subscriptionRepository;
    }

    @Override
    protected Observable<Topups> buildUseCaseObservable(Object... params) {
        String subscriptionId = (String) params[0];

        // Observable.just captures this one Topups instance when the observable is built, so each
        // subscription to the returned Observable mutates and emits that same object.
        return Observable.just(new Topups()) // We pass an empty Topups object so we always return a BO
                .concatMap(topups -> subscriptionRepository.getSubscription(subscriptionId) // Make our subscriptions call
                        .flatMap(subscription  -> { // Get the subscription object in the return if successful
                            topups.setSubscription(subscription);
                            // Anything not post-paid counts as prepaid and returns at once, so
                            // topupList, highlightedTopup and failure stay null.
                            if (!subscription.isPostPaid()) {
                                topups.setPrepaid(true);
                                return Single.just(topups);
                            }
                            return getTopups(subscriptionId, topups); // If postpaid get list of topups
                        })
                        .toObservable());
    }

    private Single<Topups> getTopups(String subscriptionId, Topups topups) {
        ApplicationConfig config = ApplicationConfig.getInstance();
        List<String> topupBlockingServices = config.getTopupBlockingServices();
        List<String> roamingTopupBlockingServices = config.getRoamingTopupBlockingServices();

        return productRepository.getProducts(subscriptionId, false)
                .flatMapObservable(products -> {
                    // The failure reported with the products, possibly null, is stored on Topups
                    // while the products still flow on, so the list is built anyway.
                    topups.setFailure(products.getFailure());
                    return Observable.fromIterable(products.getProducts());
                })
                .map(product -> checkIfProductIsTopupBlockingService(product, topups, topupBlockingServices,roamingTopupBlockingServices))
                .filter(topup -> topup.getType() == ProductTypeEnum.TOPUP && topup.isReactive())
                .map(this::toTopup)
                .toList()
                .map(list -> {
                    topups.setTopupList(list);
                    topups.setHighlightedTopup(getHighlightedTopup(list));
                    return topups;
                });
    }

    /**
     * Returns the product unchanged; its only effect is to store the name of an active product
     * whose id is in the domestic blocking list, and with several matches the last one in stream
     * order wins.
     */
    private Product checkIfProductIsTopupBlockingService(Product product, Topups topups, List<String> topupBlockingServices,
                                                         List<String> roamingTopupBlockingServices) {

        String id = product.getProductId();

        if (product.isActive() && topupBlockingServices.contains(id)) {
            topups.setBlockingDomesticServiceName(product.getName());
        }

        return product;
    }

    private Topup getHighlightedTopup(List<Topup> topups) {
        // toList gives an empty list when no product passes the filter, which yields no highlight.
        if (topups == null || topups.size() == 0) {
            return null;
        }
        // Every item here passed the isReactive filter, so the first topup in repository order is
        // returned.
        if (!topups.get(0).isReactive()) {
            return null;
        }
        return topups.get(0);
    }

    /**
     * Also copies the proactive and reactive flags, which the single-topup mapping leaves unset.
     */
    private Topup toTopup(Product product) {
        Topup topup = new Topup();
        topup.setId(product.getId());
        topup.setProductId(product.getProductId());
        topup.setName(product.getName());
        topup.setPrice(product.getPrice());
        topup.setIconUrl(product.getIconUrl());
        topup.setImageUrl(product.getPictureURL());
        topup.setDescription(product.getLongDescription());
        topup.setShortDescription(product.getShortDescription());
        topup.setProactive(product.isProactive());
        topup.setReactive(product.isReactive());
        topup.setActivationFee(product.getActivationFee());
        return topup;
    }

}
