/*
 * Loads balance information for the model's msisdn and passes the result to the view. The fragment
 * must call restoreModelFromArguments and initialize before loadBalanceDetails, because the load
 * reads the model and the result is handed to the view. Results arrive in a private subscriber
 * whose errors go to the shared default handler. destroy unsubscribes the use case to stop the
 * pending subscription.
 */
package com.pelrero.pages.overview.subscription.balance;

import android.os.Bundle;

import com.pelrero.domain.balance.BalanceInformation;
import com.pelrero.domain.balance.GetBalanceInformationUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class BalanceDetailsPresenter extends Presenter<BalanceDetailsView, BalanceDetailsModel> {

    private final BalanceDetailsModelMapper balanceDetailsModelMapper;
    private GetBalanceInformationUseCase getBalanceInformationUseCase;

    @Inject
    public BalanceDetailsPresenter(GetBalanceInformationUseCase getBalanceInformationUseCase, BalanceDetailsModelMapper balanceDetailsModelMapper){
        this.getBalanceInformationUseCase = getBalanceInformationUseCase;
        this.balanceDetailsModelMapper = balanceDetailsModelMapper;
    }


    @Override
    public void destroy() {
        getBalanceInformationUseCase.unsubscribe();
    }

    @Override
    public void initialize(BalanceDetailsView view) {
        this.view = view;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // A new empty model is filled from the arguments, which hold the msisdn written by the
        // fragment's newInstance.
        restoreModelInstanceState(arguments, new BalanceDetailsModel());
    }

    public void loadBalanceDetails(){
        // Each load gets a new subscriber, and the msisdn comes from whichever model is current,
        // restored or mapped.
        getBalanceInformationUseCase.execute(new GetBalanceInformationSubscriber(), model.getMsisdn());
    }


    private final class GetBalanceInformationSubscriber extends DefaultSubscriber<BalanceInformation> {

        public GetBalanceInformationSubscriber() {
            // Errors are routed to a DefaultErrorHandler bound to this presenter, and onError
            // below only delegates to the parent.
            super(new DefaultErrorHandler(BalanceDetailsPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(BalanceInformation balanceInformation) {
            super.onNext(balanceInformation);

            showBalanceDetailsInView(balanceInformation);
        }
    }


    private void showBalanceDetailsInView(BalanceInformation balanceInformation) {
        // The mapped model replaces the old one, and generateEntryItems reads it through getModel.
        // The mapper leaves msisdn unset, so it is carried over for the next load.
        String msisdn = model.getMsisdn();
        model = balanceDetailsModelMapper.mapTo(balanceInformation);
        model.setMsisdn(msisdn);
        view.renderBalanceDetailsInView(model);
    }
}
