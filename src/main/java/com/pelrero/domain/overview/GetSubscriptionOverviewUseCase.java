/*
 * Builds one SubscriptionOverview for a subscription id by chaining three lookups in order: the
 * subscription, its balance, and then its products. The balance is attached to the subscription
 * before conversion, so helper-derived fields such as days until refill and the last-updated text
 * can be computed from it. The products are narrowed to reactive top-ups and converted into Topup
 * objects that are stored on the overview. Each step starts only after the previous one succeeds,
 * and an error at any point terminates the stream.
 */
package com.pelrero.domain.overview;

import android.support.annotation.NonNull;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.product.Product;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.product.Products;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.topup.Topup;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetSubscriptionOverviewUseCase extends UseCase<SubscriptionOverview> {

	private final BalanceRepository balanceRepository;
	private final ProductRepository productRepository;
	private final SubscriptionHelper subscriptionHelper;
	private final BalanceHelper balanceHelper;
	SubscriptionRepository subscriptionRepository;

	@Inject
	public GetSubscriptionOverviewUseCase(UseCaseExecutor useCaseExecutor,
                                          PostExecutionThread postExecutionThread,
                                          SubscriptionRepository subscriptionRepository,
                                          BalanceRepository balanceRepository,
                                          ProductRepository productRepository,
                                          SubscriptionHelper subscriptionHelper,
                                          BalanceHelper balanceHelper) {
		super(useCaseExecutor, postExecutionThread);
		this.balanceRepository = balanceRepository;
		this.productRepository = productRepository;
		this.subscriptionRepository = subscriptionRepository;
		this.subscriptionHelper = subscriptionHelper;
		this.balanceHelper = balanceHelper;
	}

	/**
	 * params[0] must be the String subscription id; any further elements are ignored.
	 */
	@Override
	protected Observable<SubscriptionOverview> buildUseCaseObservable(Object... params) {
		// Captures the outer instance so the nested anonymous Function can call getTopups.
		final GetSubscriptionOverviewUseCase self = this;
		final String subscriptionId = (String) params[0];
		return subscriptionRepository.getSubscription(subscriptionId)
				.flatMap(new Function<Subscription, Single<SubscriptionOverview>>() {
					@Override
					public Single<SubscriptionOverview> apply(final Subscription subscription) {
						// The steps are nested rather than chained so that the subscription and
						// the balance both stay in scope for building the overview.
						return balanceRepository.getBalance(subscriptionId)
								.flatMap(new Function<Balance, Single<SubscriptionOverview>>() {
									@Override
									public Single<SubscriptionOverview> apply(Balance balance) {
										// This mutates the Subscription emitted by the repository.
										// toSubsciptionOverview reads the balance back from it,
										// and without this line the days-left and last-updated
										// fields would never be set.
										subscription.setBalance(balance);
										return self.getTopups(subscriptionId)
												.flatMap(new Function<List<Product>, Single<? extends SubscriptionOverview>>() {
													@Override
													public Single<? extends SubscriptionOverview> apply(List<Product> topUps) {
														// The overview is built only after the top-ups
														// arrive, so the subscription it holds already
														// carries its balance.
														SubscriptionOverview subscriptionOverview = toSubsciptionOverview(subscription);
														subscriptionOverview.setTopups(toTopupsList(topUps));
														return Single.just(subscriptionOverview);
													}
												});
									}
								});
					}
				}).toObservable();
	}

	/**
	 * Flattens the Products into single Product emissions and keeps only those that are both a
	 * top-up and reactive. It then collects them back into one list in their original order. If
	 * nothing passes the filter, toList emits an empty list rather than an error.
	 */
	@NonNull
	private Single<List<Product>> getTopups(String subscriptionId) {
		return productRepository
				.getProducts(subscriptionId, false)
				.flatMapObservable(new Function<Products, ObservableSource<Product>>() {
					@Override
					public ObservableSource<Product> apply(Products products) {
						return Observable.fromIterable(products.getProducts());
					}
				})
				.filter(new Predicate<Product>() {
					@Override
					public boolean test(Product product) {
						return product.isTopup() && product.isReactive();
					}
				})
				.toList();
	}

	/**
	 * Produces exactly one Topup per product, in input order. An empty input gives an empty list.
	 */
	private List<Topup> toTopupsList(List<Product> topUps) {
		List<Topup> result = new ArrayList<>();
		for (Product product : topUps) {
			result.add(toTopup(product));
		}

		return result;
	}

	/**
	 * The field names differ between the two types: the picture URL becomes imageUrl and the long
	 * description becomes description.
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

		return topup;
	}

	/**
	 * The days-left and last-updated fields are set only when a balance is present. Otherwise the
	 * days-left value keeps its int default of 0 and the last-updated text stays null. The
	 * subscription's failure is copied across so callers can see it beside the data.
	 */
	private SubscriptionOverview toSubsciptionOverview(Subscription subscription) {
		SubscriptionOverview subscriptionOverview = new SubscriptionOverview();
		subscriptionOverview.setSubscriptionOwner(subscription.getFullTopName());
		String subscriptionName = subscriptionHelper.getCurrentPricePlanName(subscription);
		subscriptionOverview.setSubscriptionName(subscriptionName);
		subscriptionOverview.setFormattedPhoneNumber(subscription.getFormattedPhoneNumber());

		Balance balance = subscription.getBalance();
		if (balance != null) {
			// A null result from the helper is stored as -1 by the setter. For example, null
			// becomes -1 and 5 stays 5.
			Integer daysUntilBillingPeriodEnds = balanceHelper.getDaysUntilDataRefill(balance);

			subscriptionOverview.setDaysLeftUntilDataRefill(daysUntilBillingPeriodEnds);
			subscriptionOverview.setLastUpdatedDate(balanceHelper.getFormattedLastUpdatedDate(balance));
		}
		subscriptionOverview.setSubscription(subscription);
		subscriptionOverview.setFailure(subscription.getFailure());

		return subscriptionOverview;
	}

	private Single<SubscriptionOverview> checkIfRoamingBlockingServicesActive(
			String subscriptionId, final SubscriptionOverview subscriptionOverview) {
		ApplicationConfig instance = ApplicationConfig.getInstance();

		final List<String> roamingBlockingServices = instance
				.getRoamingBlockingServices();
		final List<String> roamingVoiceBlockingServices = instance
				.getRoamingVoiceBlockingServices();

		return productRepository
				.getProducts(subscriptionId, false)
				.flatMapObservable(
						new Function<Products, ObservableSource<Product>>() {
							@Override
							public ObservableSource<Product> apply(Products products) {
								return Observable.fromIterable(products
										.getProducts());
							}
						}).map(new Function<Product, SubscriptionOverview>() {

					@Override
					public SubscriptionOverview apply(Product product) {
						String productId = product.getProductId();

						if (product.isActive()) {
							if (roamingBlockingServices.contains(productId)) {
								subscriptionOverview
										.setRoamingBlockingServiceName(product
												.getName());
							} else if (roamingVoiceBlockingServices
									.contains(productId)) {
								subscriptionOverview
										.setRoamingVoiceBlockingServiceName(product
												.getName());
							}
						}

						return subscriptionOverview;
					}
				}).last(subscriptionOverview);
	}
}
