/*
 * Loads a user by msisdn and reports that user's name together with the formatted phone numbers of
 * their other subscriptions. Subscriptions from every account are flattened in order, the one
 * whose phone equals the msisdn is dropped, and the rest are collected into a single list.
 * Scheduling is left to the UseCase base, which receives the executor and post-execution thread.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.SubscriptionHelper;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

public class GetConnectedSubscriptionsUseCase extends UseCase<ConnectedSubscriptions> {

    private final UserRepository userRepository;
    private final SubscriptionHelper subscriptionHelper;

    @Inject public GetConnectedSubscriptionsUseCase(UseCaseExecutor useCaseExecutor,
            PostExecutionThread postExecutionThread, UserRepository userRepository,
            SubscriptionHelper subscriptionHelper) {
        super(useCaseExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.subscriptionHelper = subscriptionHelper;
    }

    @Override protected Observable<ConnectedSubscriptions> buildUseCaseObservable(Object... params) {
        // params[0] must be the msisdn as a String; an empty params array or a non-String first
        // element throws before any repository call.
        String msisdn = (String) params[0];
        // concatMap keeps account order and then subscription order within each account. Example:
        // phones A and B with msisdn A gives a list holding only B's formatted number. toList
        // always emits one list, empty when nothing remains.
        return userRepository.getUserByMsisdn(msisdn)
                .flatMapObservable(user -> Observable.fromIterable(user.getAccounts()).concatMap(
                        account -> Observable.fromIterable(account.getSubscriptions())).filter(
                        subscription -> !subscription.getPhone().equals(msisdn)).map(
                        Subscription::getFormattedPhoneNumber).toList().toObservable().switchIfEmpty(
                        Observable.just(new ArrayList<>())).map(subscriptionList -> {
                    // Built once for the user, after the list is complete, so the username and the
                    // list always come from the same lookup.
                    ConnectedSubscriptions connectedSubscriptions = new ConnectedSubscriptions();
                    connectedSubscriptions.setUsername(user.getUsername());
                    connectedSubscriptions.setConnectedSubscriptionList(subscriptionList);
                    return connectedSubscriptions;
                }));
    }

}
