/*
 * Loads one subscription by id and wraps it in a SubscriptionSettings object. The settings also
 * carry the price-plan name produced by SubscriptionHelper. The repository's single result is
 * turned into an Observable that emits one settings item.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.SubscriptionHelper;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;

public class GetSubscriptionSettingsUseCase extends UseCase<SubscriptionSettings> {

  private final SubscriptionRepository subscriptionRepository;
  private final ProductRepository productRepository;
  private final SubscriptionHelper subscriptionHelper;

  @Inject public GetSubscriptionSettingsUseCase(UseCaseExecutor useCaseExecutor,
      PostExecutionThread postExecutionThread, SubscriptionRepository subscriptionRepository,
      ProductRepository productRepository, SubscriptionHelper subscriptionHelper) {
    super(useCaseExecutor, postExecutionThread);
    this.subscriptionRepository = subscriptionRepository;
    this.productRepository = productRepository;
    this.subscriptionHelper = subscriptionHelper;
  }

  @Override protected Observable<SubscriptionSettings> buildUseCaseObservable(Object... params) {
    // params[0] must be the subscription id as a String; otherwise a cast or index exception is
    // thrown when the observable is built.
    String subscriptionId = (String) params[0];
    // An error from getSubscription passes straight through, so no settings object is built for a
    // missing or failed lookup.
    return subscriptionRepository.getSubscription(subscriptionId).flatMap(subscription -> {
      SubscriptionSettings subscriptionSettings = new SubscriptionSettings();
      subscriptionSettings.setSubscription(subscription);
      // The helper gives the product name when it is non-empty, otherwise the subscription's own
      // name.
      subscriptionSettings.setSubscriptionPriceplanName(
          subscriptionHelper.getCurrentPricePlanName(subscription));
      return Single.just(subscriptionSettings);
    }).toObservable();
  }
}
