/*
 * Clears all locally held data and emits the count returned by the user deletion.
 * deleteSubscriptions first runs five bulk deletes and combines their success flags. After that,
 * every account is fetched and deleted, and then every user is fetched and deleted, in that order.
 * Once the users are gone, an empty string is emitted to the current-subscription delegate and the
 * user-delete count is passed downstream.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.account.AccountRepository;
import com.pelrero.data.balance.BalanceRepository;
import com.pelrero.data.invoice.InvoiceRepository;
import com.pelrero.data.loadings.LoadingsRepository;
import com.pelrero.data.product.ProductRepository;
import com.pelrero.data.subscription.SubscriptionRepository;
import com.pelrero.data.user.UserRepository;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LogoutAllUsersUseCase extends UseCase<Integer> {

  private final CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate;
  private final UserRepository userRepository;
  private final AccountRepository accountRepository;
  private final SubscriptionRepository subscriptionRepository;
  private final BalanceRepository balanceRepository;
  private final InvoiceRepository invoiceRepository;
  private final LoadingsRepository loadingsRepository;
  private final ProductRepository productRepository;

  @Inject public LogoutAllUsersUseCase(UseCaseExecutor useCaseExecutor,
      PostExecutionThread postExecutionThread,
      CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate,
      UserRepository userRepository, AccountRepository accountRepository,
      SubscriptionRepository subscriptionRepository, BalanceRepository balanceRepository,
      InvoiceRepository invoiceRepository, LoadingsRepository loadingsRepository,
      ProductRepository productRepository) {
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

  @Override protected Observable<Integer> buildUseCaseObservable(Object... params) {
    // Account and user deletion start when the combined flag arrives, whatever its value. An error
    // in any earlier step stops the chain before these deletes run.
    return deleteSubscriptions().flatMapSingle(
        b -> accountRepository.getAllAccounts().flatMap(accountRepository::deleteAccounts)
            .flatMap(integer -> userRepository.getAllUsers())
            .flatMap(userRepository::deleteUsers)).map(integer -> {
      // The empty string is emitted only after the users are deleted, so listeners react after the
      // data is cleared.
      currentSubscriptionSubjectDelegate.emit("");
      return integer;
    });
  }

  /**
   * Gathers the five bulk deletes as Singles; none of them does any work until the merged result
   * is subscribed.
   */
  private Observable<Boolean> deleteSubscriptions() {
    List<Single<Boolean>> deletes = new ArrayList<>();
    deletes.add(balanceRepository.deleteAllBalances());
    deletes.add(invoiceRepository.deleteAllInvoices());
    deletes.add(loadingsRepository.deleteAllLoadings());
    deletes.add(productRepository.deleteAllProducts());
    deletes.add(subscriptionRepository.deleteAllSubscriptions());
    // Single.merge subscribes to every delete and may emit results in any completion order. reduce
    // starts at true and ANDs each flag, so four true results and one false give false. The result
    // is one Boolean, and any single error fails the whole step.
    return Single.merge(deletes).toObservable().reduce(true, (allDeleted, deleted) -> allDeleted && deleted).toObservable();
  }
}
