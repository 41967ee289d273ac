/*
 * Loads a subscription together with its SIM card data by id and wraps it in a
 * SubscriptionSettings object. Unlike the plain settings use case, it does not set a price-plan
 * name.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetSubscriptionSettingsWithSimCardUseCase extends UseCase<SubscriptionSettings> {

  private final SubscriptionRepository subscriptionRepository;
  private final ProductRepository productRepository;

  @Inject public GetSubscriptionSettingsWithSimCardUseCase(UseCaseExecutor useCaseExecutor,
      PostExecutionThread postExecutionThread, SubscriptionRepository subscriptionRepository,
      ProductRepository productRepository) {
    super(useCaseExecutor, postExecutionThread);
    this.subscriptionRepository = subscriptionRepository;
    this.productRepository = productRepository;
  }

  @Override protected Observable<SubscriptionSettings> buildUseCaseObservable(Object... params) {
    // params[0] must be the subscription id as a String.
    String subscriptionId = (String) params[0];
    // flatMapObservable turns the single repository result into an Observable of exactly one
    // settings item; a repository error ends the stream with no item.
    return subscriptionRepository.getSubscriptionWithSimCard(subscriptionId).flatMapObservable(
        subscription -> {
          SubscriptionSettings subscriptionSettings = new SubscriptionSettings();
          subscriptionSettings.setSubscription(subscription);
          return Observable.just(subscriptionSettings);
        });
  }
}
