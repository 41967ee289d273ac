/*
 * Shows the start screen of the same-device login and passes button presses to
 * BankIdLoginPresenter. It also carries out the presenter's requests: launching the external app,
 * opening a store page, or navigating. Continue makes the presenter fetch a ticket, after which it
 * calls startBankIdApp with the ticket's token. When the app is launched, the fragment registers
 * itself on LoginActivity, so the activity result returns through onBankIdActivityResult to the
 * presenter. The continue button is disabled on click and enabled again on resume or on error.
 */
package com.pelrero.pages.login.bankid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.PackageConfig;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.login.LoginActivity;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.tools.fonts.RobotoTextView;

import java.util.Locale;

import javax.inject.Inject;

public class BankIdLoginFragment extends BaseFragment implements BankIdLoginView, BankIdResultListener {

    /**
     * Request code passed to startActivityForResult; the presenter ignores any result event whose
     * request code differs.
     */
    public static final int BANKID_RESULT = 0x10;
    private static final String BANKID_TYPE = "bankid";
    private static final String BANKID_PACKAGE = "com.bankid.bus";
    private static final String BANKID_URI_TEMPLATE = "bankid:///?autostarttoken=%s&redirect=null";
    private static final String MARKET_URI_TEMPLATE = "market://details?id=%s";
    private static final String WEB_URI_TEMPLATE = "https://play.google.com/store/apps/details?id=%s";

    @Inject
    BankIdLoginPresenter bankIdLoginPresenter;
    @Inject
    protected Navigator navigator;

    private Unbinder unbinder;
    private boolean mShowTitle = true;

    @BindView(R.id.about)
    protected RobotoTextView tvAbout;
    @BindView(R.id.appVersionName)
    protected RobotoTextView tvAppVersionName;
    @BindView(R.id.appVersionNumber)
    protected RobotoTextView tvAppVersionNumber;

    /**
     * The arguments bundle is empty but never null, so onCreateView calls
     * restoreModelFromArguments for instances made here.
     */
    public static BankIdLoginFragment newInstance() {
        Bundle arguments = new Bundle();
        BankIdLoginFragment fragment = new BankIdLoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter must know its view before the model is restored and before any click can
        // reach it.
        bankIdLoginPresenter.initialize(this);

        if (getArguments() != null) {
            bankIdLoginPresenter.restoreModelFromArguments(getArguments());
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding needs the inflated view, so it follows super.onCreateView; the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticket request the presenter may still have running.
        bankIdLoginPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("BankIdSameDevicePage", null);
    }

    @Override
    protected void setActionBarTitle(String title) {
        // The title argument is not used: on MainActivity the bar title is set to empty, and on
        // any other activity nothing happens.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setActionBarTitle("");
        }
    }

    /**
     * Fluent setter for the flag that buildLayout reads to show or hide the title view; it is read
     * nowhere else.
     */
    public BankIdLoginFragment showTitle(boolean show) {
        this.mShowTitle = show;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables continue after it was disabled on click, e.g. when the user comes back from
        // the external app or the store.
        UI.enable(getScreenView(), R.id.btn_continue, true);
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();
        View screenView = getScreenView();
        // The title text is cleared; only its visibility depends on mShowTitle.
        UI.text(screenView, R.id.rtv_title, null);
        UI.visibility(screenView, R.id.rtv_title, mShowTitle);
        UI.text(screenView, R.id.tv_content, getStringResoruce(R.string.Login_BankId_SameDevice_Content));
        UI.text(screenView, R.id.btn_continue, getStringResoruce(R.string.Login_BankId_SameDevice_ButtonLabel));
        // The other-device link is a composite view, so its label goes into its inner text1 child.
        UI.text(UI.id(screenView, R.id.btn_another_device), android.R.id.text1, getStringResoruce(R.string.Login_BankId_SameDevice_OtherDeviceLink));

        UI.text(tvAbout, R.string.morePage_about);
        UI.text(tvAppVersionName, getStringResoruce(R.string.morePage_appVersion) + " 7.3.5");
        UI.text(tvAppVersionNumber, getStringResoruce(R.string.morePage_versionNumber) + " 3563");

    }

    @OnClick(R.id.btn_continue)
    protected void continueClicked(View v) {
        // Disabled at once so repeated taps cannot start several ticket requests; onError and
        // onResume enable it again.
        UI.enable(v, false);
        bankIdLoginPresenter.onContinueClicked();
    }

    @OnClick(R.id.btn_another_device)
    protected void anotherDeviceClicked() {
        bankIdLoginPresenter.onAnotherDeviceClicked();
    }

    @Override
    public void onError() {
        UI.enable(getScreenView(), R.id.btn_continue, true);
    }

    @Override
    public void goToSupportPage() {
        navigator.navigateToSupportPageNonNested(getActivity());
    }

    @Override
    public boolean startBankIdApp(String autoStartToken) {
        // Explicit package plus a browsable view action and the auto-start URI; Locale.US keeps
        // the formatting independent of the device locale.
        final Intent intent = new Intent()
                .setPackage(BANKID_PACKAGE)
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setType(BANKID_TYPE)
                .setData(Uri.parse(String.format(Locale.US, BANKID_URI_TEMPLATE, autoStartToken)));

        // Launch only if some activity resolves the intent; otherwise fall back to the app's store
        // listing.
        if (PackageConfig.isAvailable(getActivity(), intent)) {

            ((LoginActivity) getActivity()).setBankIdResultListener(this);
            getActivity().startActivityForResult(intent, BANKID_RESULT);

            return true;

        } else {

            // Store listing for the package in an app-store handler if one resolves, else the same
            // listing opened as a web page.
            final Intent marketIntent = new Intent().setAction(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(String.format(Locale.US, MARKET_URI_TEMPLATE, BANKID_PACKAGE)));
            if (PackageConfig.isAvailable(getActivity(), marketIntent)) {

                getActivity().startActivity(marketIntent);

            } else {

                final Intent webIntent = new Intent().setAction(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(String.format(Locale.US, WEB_URI_TEMPLATE, BANKID_PACKAGE)));

                getActivity().startActivity(webIntent);
            }

            // False means no result is expected, so the presenter will not wait and the user must
            // press continue again.
            return false;
        }
    }

    @Override
    public void onBankIdActivityResult(@NonNull BankIdActivityResultEvent event) {
        bankIdLoginPresenter.bankIdResultReceived(event);
    }

    @Override
    public void goToBankIdStatusPollingPage(String sessionId) {
        navigator.navigateToBankIdStatusPollingPage(getActivity(), sessionId, false);
    }

    @Override
    public void goToBankIdOtherDevicePage() {
        navigator.navigateToBankIdOtherDevicePage(getActivity());
    }

    @Override
    public int getScreenLayout() {
        return R.layout.login_bankid_start;
    }

    /**
     * Left empty: loading calls from the presenter have no visible effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
