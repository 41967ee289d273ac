/*
 * Shows the BankID waiting screen and hands the polling work to its presenter. newInstance packs
 * the session id and the same-or-other-device flag into the argument bundle through the model.
 * onCreateView restores that model into the presenter, clears the stored user data and then starts
 * polling with initialize. buildLayout picks the title and body text by the device flag, and the
 * presenter later calls back goBack or goToOverviewPage. onDestroyView stops polling before the
 * view bindings are released.
 */
package com.pelrero.pages.login.bankid.statuspolling;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.common.Session;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.navigation.Navigator;

import javax.inject.Inject;

public class BankIdStatusPollingFragment extends BaseFragment implements BankIdStatusPollingView {

    @Inject
    BankIdStatusPollingPresenter bankIdStatusPollingPresenter;

    private Unbinder unbinder;

    @Inject
    Navigator navigator;

    /**
     * A null sessionId leaves the arguments bundle empty, so no model state is written and the
     * device flag is dropped as well.
     */
    public static BankIdStatusPollingFragment newInstance(String sessionId, boolean fromOtherDevice) {
        Bundle arguments = new Bundle();
        if (sessionId != null) {
            BankIdStatusPollingModel bankIdStatusPollingModel = new BankIdStatusPollingModel();
            bankIdStatusPollingModel.setSessionId(sessionId);
            bankIdStatusPollingModel.setFromOtherDevice(fromOtherDevice);

            // The model writes its fields into the same bundle that is later given to
            // setArguments, so the presenter can read them back with restoreModelFromArguments.
            bankIdStatusPollingModel.saveInstanceState(arguments);
        }

        BankIdStatusPollingFragment fragment = new BankIdStatusPollingFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View basicView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, basicView);
        if (getArguments() != null) {
            // The model must be restored before initialize below, since initialize passes the
            // model's session id to the polling use case.
            bankIdStatusPollingPresenter.restoreModelFromArguments(getArguments());
        }

        Session.getInstance(getContext()).clearUserData();

        bankIdStatusPollingPresenter.initialize(this);

        return basicView;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the presenter here unsubscribes the polling use case, so no result reaches a
        // view whose bindings are released on the next line.
        bankIdStatusPollingPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public int getScreenLayout() {
        return R.layout.login_bankid_progress;
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("BankIdLoadingPage", "Login - BankID loading");
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();

        View screenView = getScreenView();

        // A null model, or a flag of false, shows the same-device texts.
        BankIdStatusPollingModel model = bankIdStatusPollingPresenter.getModel();
        if (model != null && model.isFromOtherDevice()) {
            UI.text(screenView, R.id.rtv_title, getStringResoruce(R.string.bankIdPollingPage_otherDevice_header));
            UI.text(screenView, R.id.tv_content, getStringResoruce(R.string.bankIdPollingPage_otherDevice_content));
        } else {
            UI.text(screenView, R.id.rtv_title, getStringResoruce(R.string.bankIdPollingPage_sameDevice_header));
            UI.text(screenView, R.id.tv_content, getStringResoruce(R.string.bankIdPollingPage_sameDevice_content));
        }

        UI.visibilityByText(UI.text(screenView, R.id.rtv_message, getStringResoruce(R.string.Login_BankId_Loading_Message)));
    }

    @Override
    public void goBack() {
        navigator.goBack(getActivity());
    }

    @Override
    public void goToOverviewPage(Subscription subscription) {
        navigator.navigateToMainActivity(getActivity(), subscription);
    }


}
