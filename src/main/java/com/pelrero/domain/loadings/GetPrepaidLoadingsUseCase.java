/*
 * Loads one subscription and then its loadings, and emits them as a single PrepaidLoadings through
 * the base UseCase machinery. The subscription lookup runs first and supplies the formatted phone
 * number. Only after it succeeds does the loadings request start for the same id, filling in the
 * loadings and their last-updated time. An error from either repository ends the stream with that
 * error, and no partial result is emitted.
 */
package com.pelrero.domain.loadings;

import com.pelrero.data.loadings.Loadings;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.utils.Formatting;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import javax.inject.Inject;

public class GetPrepaidLoadingsUseCase extends UseCase<PrepaidLoadings> {

	private final SubscriptionRepository subscriptionRepository;

	private final LoadingsRepository loadingsRepository;

	private final Formatting formatting;

	private final SubscriptionHelper subscriptionHelper;

	@Inject
	public GetPrepaidLoadingsUseCase(UseCaseExecutor useCaseExecutor,
			PostExecutionThread postExecutionThread,
			SubscriptionRepository subscriptionRepository,
			LoadingsRepository loadingsRepository, Formatting formatting,
			SubscriptionHelper subscriptionHelper) {
		super(useCaseExecutor, postExecutionThread);
		this.subscriptionRepository = subscriptionRepository;
		this.loadingsRepository = loadingsRepository;
		this.formatting = formatting;
		this.subscriptionHelper = subscriptionHelper;
	}

	/**
	 * params[0] must be the String subscription id and params[1] a Boolean refresh flag. A missing
	 * element throws ArrayIndexOutOfBoundsException, a wrong type throws ClassCastException, and a
	 * null Boolean throws NullPointerException when it is unboxed.
	 */
	@Override
	protected Observable<PrepaidLoadings> buildUseCaseObservable(
			Object... params) {
		final String subscriptionId = (String) params[0];
		final boolean refresh = (Boolean) params[1];



		// The Single chain is converted with toObservable because buildUseCaseObservable must
		// return an Observable. The inner loadings request is nested inside flatMap so that it can
		// reach the subscription's phone number.
		return subscriptionRepository.getSubscription(subscriptionId)
				.flatMap(new Function<Subscription, Single<PrepaidLoadings>>() {

					@Override
					public Single<PrepaidLoadings> apply(Subscription subscription) {
						// The result object is created once for each subscription emission and
						// captured by the inner map, so that step mutates and returns this same
						// instance.
						final PrepaidLoadings prepaidLoadings = new PrepaidLoadings();
						prepaidLoadings.setFormattedPhone(subscription.getFormattedPhoneNumber());

						return loadingsRepository.getLoadings(subscriptionId, refresh)
								.map(new Function<Loadings, PrepaidLoadings>() {
									@Override
									public PrepaidLoadings apply(Loadings loadings) {

										prepaidLoadings.setLoadings(loadings);
										// The timestamp is copied out of the Loadings object so
										// callers can read it directly from the PrepaidLoadings.
										prepaidLoadings.setLastUpdated(loadings.getLastUpdated());

										return prepaidLoadings;
									}
								});
					}
				}).toObservable();

	}
}
