/*
 * Logs out the user who owns a given phone number by deleting that user's whole stored tree,
 * starting from the leaves. buildUseCaseObservable looks the user up, and deleteUser walks the
 * user's accounts. deleteAccounts walks each account's subscriptions, and deleteSubscriptions
 * removes the records kept for each subscription's number and then the subscription itself. Each
 * level deletes its own entity only after every deletion beneath it has completed. The result
 * reports whether any users are left, and the shared current-subscription delegate is notified
 * when none are.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.account.Account;
import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.User;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class LogoutConnectedSubscriptionsUseCase extends UseCase<LogoutResult> {

    private final CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate;
    private final UserRepository userRepository;
    private final AccountRepository accountRepository;
    private final SubscriptionRepository subscriptionRepository;
    private final BalanceRepository balanceRepository;
    private final InvoiceRepository invoiceRepository;
    private final LoadingsRepository loadingsRepository;
    private final ProductRepository productRepository;

    @Inject
    public LogoutConnectedSubscriptionsUseCase(final UseCaseExecutor useCaseExecutor,
                                               final PostExecutionThread postExecutionThread,
                                               final CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate,
                                               final UserRepository userRepository,
                                               final AccountRepository accountRepository,
                                               final SubscriptionRepository subscriptionRepository,
                                               final BalanceRepository balanceRepository,
                                               final InvoiceRepository invoiceRepository,
                                               final LoadingsRepository loadingsRepository,
                                               final ProductRepository productRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.currentSubscriptionSubjectDelegate = currentSubscriptionSubjectDelegate;
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.balanceRepository = balanceRepository;
        this.invoiceRepository = invoiceRepository;
        this.loadingsRepository = loadingsRepository;
        this.productRepository = productRepository;
    }

    @Override
    protected Observable<LogoutResult> buildUseCaseObservable(final Object... args) {
        // The phone number must be the first argument; a call with no arguments, or with a first
        // argument that is not a String, throws here before any deletion starts.
        final String msisdn = (String) args[0];
        return userRepository.getUserByMsisdn(msisdn).flatMapObservable(this::deleteUser);
    }

    /**
     * The per-account counts collected by toList are discarded. The list only makes the chain wait
     * until every account is gone before the user is deleted and the remaining users are reloaded.
     */
    private Observable<LogoutResult> deleteUser(final User user) {
        return Observable.just(user)
                .map(User::getAccounts)
                .flatMap(this::deleteAccounts)
                .toList()
                .flatMap(integers -> userRepository.deleteUser(user)
                        .flatMap(integer -> userRepository.getAllUsers())
                        .map(users -> {
                            final LogoutResult result = new LogoutResult();
                            // A null user list counts as empty, so the result flag and the
                            // delegate treat both cases the same way.
                            final boolean noMoreUsers =
                                    users == null || users.isEmpty();
                            if (noMoreUsers) {
                                // Emits an empty string through the shared delegate only when the
                                // last user has been removed; otherwise the delegate is left
                                // untouched.
                                currentSubscriptionSubjectDelegate.emit("");
                            }
                            result.setNoMoreUsers(noMoreUsers);
                            return result;
                        }))
                .toObservable();
    }

    /**
     * Emits one count, the one returned by the account repository. With an empty collection,
     * toList still emits an empty list rather than completing without a value, so deleteAccounts
     * is still called with that empty collection.
     */
    private Observable<Integer> deleteAccounts(final Collection<Account> accounts) {
        return Observable.fromIterable(accounts)
                .map(Account::getSubscriptions)
                .flatMap(this::deleteSubscriptions)
                .toList()
                .flatMap(integers -> accountRepository.deleteAccounts(accounts))
                .toObservable();
    }

    /**
     * For each subscription, runs five deletions keyed by its phone number or by the subscription
     * itself, then sums every count into one total. With no subscriptions, reduce emits its seed
     * of 0. For example, two subscriptions that each remove 1 balance, 3 invoices, 0 loadings, 2
     * products and 1 subscription give 7 apiece, so the method emits 14.
     */
    private Observable<Integer> deleteSubscriptions(final Collection<Subscription> subscriptions) {
        return Observable.fromIterable(subscriptions)
                .flatMap(subscription -> {
                    final List<Single<Integer>> singlesToMerge = new ArrayList<>();
                    singlesToMerge.add(balanceRepository.deleteBalanceForMsisdn(subscription.getPhone()));
                    singlesToMerge.add(invoiceRepository.deleteInvoicesForMsisdn(subscription.getPhone()));
                    singlesToMerge.add(loadingsRepository.deleteLoadingsForMsisdn(subscription.getPhone()));
                    singlesToMerge.add(productRepository.deleteProductsForMsisdn(subscription.getPhone()));
                    singlesToMerge.add(subscriptionRepository.deleteSubscription(subscription));
                    // Single.merge subscribes to all five deletions instead of chaining them, so
                    // their counts arrive in completion order; the sum is the same either way.
                    return Single.merge(singlesToMerge)
                            .toObservable();
                })
                .reduce(0, (sumCount, count) -> sumCount + count)
                .toObservable();
    }
}
