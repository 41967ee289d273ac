/*
 * Builds the list of login methods offered to the user from the injected brand's settings and
 * emits it once through the shared use-case machinery.
 */
package com.pelrero.domain.authentication.logintype;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetAvailableLoginTypesUseCase extends UseCase<List<LoginTypeEnum>> {

  private final Brand brand;

  @Inject
  public GetAvailableLoginTypesUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, Brand brand) {
    super(useCaseExecutor, postExecutionThread);
    this.brand = brand;
  }

  @Override
  protected Observable<List<LoginTypeEnum>> buildUseCaseObservable(Object... params) {
    // Observable.just takes a value that is already computed, so the list is built when this
    // observable is created, not when it is subscribed to.
    return Observable.just(getAvailableLoginTypes());
  }

  private List<LoginTypeEnum> getAvailableLoginTypes() {
    List<LoginTypeEnum> loginTypes = new ArrayList<>();

    // With BankID allowed the result is [BANKID, BASIC], otherwise only [BASIC]; CALLAUTH is never
    // added here.
    if (brand.isBankIdAllowed()) {
      loginTypes.add(LoginTypeEnum.BANKID);
    }

    loginTypes.add(LoginTypeEnum.BASIC);
    return loginTypes;
  }
}
