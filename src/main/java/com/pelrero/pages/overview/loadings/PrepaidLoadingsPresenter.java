/*
 * Loads the prepaid top-ups for the model's number through a use case and passes the results to
 * the attached view. initialize must run before any load, because loading calls back into the
 * view. The model must also be restored from the arguments first, so that its msisdn is set.
 * Results arrive in GetPrepaidLoadingsSubscriber, which copies them into the model before asking
 * the view to render, and destroy unsubscribes the use case.
 */
package com.pelrero.pages.overview.loadings;

import android.os.Bundle;
import android.util.Log;

import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.loadings.GetPrepaidLoadingsUseCase;
import com.pelrero.domain.loadings.PrepaidLoadings;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class PrepaidLoadingsPresenter extends Presenter<PrepaidLoadingsView, PrepaidLoadingsModel> {

  private final GetPrepaidLoadingsUseCase getPrepaidLoadingsUseCase;


  @Inject
  public PrepaidLoadingsPresenter(GetPrepaidLoadingsUseCase getPrepaidLoadingsUseCase) {
    this.getPrepaidLoadingsUseCase = getPrepaidLoadingsUseCase;
  }

  @Override
  public void initialize(PrepaidLoadingsView view) {
    this.view = view;
  }

  @Override
  public void destroy() {
    getPrepaidLoadingsUseCase.unsubscribe();
  }

  @Override
  public void restoreModelFromArguments(Bundle bundle) {
    // A new, empty model is passed in for the base class to fill from the bundle.
    restoreModelInstanceState(bundle, new PrepaidLoadingsModel());
  }

  public void loadPrepaidLoadings() {
    getPrepaidLoadings(false);
  }

  public void refreshPrepaidLoadings() {
    getPrepaidLoadings(true);
  }

  /**
   * refresh is forwarded to the use case and also decides whether the progress bar is shown; a
   * swipe refresh relies on the swipe spinner instead.
   */
  public void getPrepaidLoadings(boolean refresh) {
    // Only show the progress bar on the initial load
    if (!refresh) {
      view.showLoading();
    }
    getPrepaidLoadingsUseCase.execute(new GetPrepaidLoadingsSubscriber(), model.getMsisdn(), refresh);
  }

  /**
   * The model is updated before rendering, because the view builds its rows from the presenter's
   * model rather than from the argument.
   */
  private void showPrepaidLoadings(PrepaidLoadings prepaidLoadings) {
    model.setFormattedPhone(prepaidLoadings.getFormattedPhone());
    model.setLoadings(prepaidLoadings.getLoadings());
    model.setLastUpdated(prepaidLoadings.getLastUpdated());
    view.renderPrepaidLoadings(model);
  }

  private final class GetPrepaidLoadingsSubscriber extends DefaultSubscriber<PrepaidLoadings> {

    public GetPrepaidLoadingsSubscriber() {
      super(new DefaultErrorHandler(PrepaidLoadingsPresenter.this));
    }

    @Override
    public void onComplete() {
      super.onComplete();
      view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
      // After the default error handler runs, the indicators are hidden and the stack trace is
      // logged.
      super.onError(throwable);
      view.hideLoading();
      Loggers._lifecycle.info(Log.getStackTraceString(throwable));
    }

    @Override
    public void onNext(PrepaidLoadings prepaidLoadings) {
      super.onNext(prepaidLoadings);
      showPrepaidLoadings(prepaidLoadings);
    }
  }
}
