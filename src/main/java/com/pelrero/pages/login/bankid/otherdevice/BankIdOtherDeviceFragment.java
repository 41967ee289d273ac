/*
 * Fragment that shows a social-security-number entry form with a continue button and forwards the
 * input to BankIdOtherDevicePresenter, acting as its BankIdOtherDeviceView. Each text change asks
 * the presenter to validate the current text, and so does any screen touch while continue is
 * disabled. The presenter answers through showSsnValidationResult, which sets the button's enabled
 * state and the field's error. Tapping continue hands the text to the presenter, which fetches a
 * polling ticket and then calls either goToBankIdStatusPollingPage with the session id or onError.
 * The presenter must be injected and given this view before any of these calls reach it.
 */
package com.pelrero.pages.login.bankid.otherdevice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.Texts;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.authentication.bankid.otherdevice.SsnValidationResult;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.navigation.Navigator;

import javax.inject.Inject;

public class BankIdOtherDeviceFragment extends BaseFragment implements BankIdOtherDeviceView {

    @Inject
    BankIdOtherDevicePresenter bankIdOtherDevicePresenter;

    @Inject
    Navigator navigator;

    private Unbinder unbinder;

    /**
     * Only onTextChanged acts: each keystroke sends the whole current text for validation, not
     * just the changed range.
     */
    private final TextWatcher onTextChange = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nothing to do
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            bankIdOtherDevicePresenter.validateSsnInput(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nothing to do
        }
    };

    /**
     * The empty Bundle makes getArguments non-null, so onCreateView always asks the presenter to
     * restore its model from these arguments.
     */
    public static BankIdOtherDeviceFragment newInstance() {
        Bundle args = new Bundle();
        BankIdOtherDeviceFragment fragment = new BankIdOtherDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is attached first because the presenter's callbacks write to its view field,
        // and a validation result reaching the presenter before this would meet a null view.
        bankIdOtherDevicePresenter.initialize(this);

        if (getArguments() != null) {
            bankIdOtherDevicePresenter.restoreModelFromArguments(getArguments());
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The binder is kept so onDestroyView can release the bindings tied to this view.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending ticket request so its subscriber no longer drives this fragment's
        // callbacks once the view is gone.
        bankIdOtherDevicePresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("BankIdOtherDevicePage", "Login - BankID SSN input");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();

        View screenView = getScreenView();

        UI.text(screenView, R.id.rtv_title, getStringResoruce(R.string.Login_BankId_OtherDevice_Header));
        UI.visibilityByText(UI.text(screenView, R.id.tv_content, getStringResoruce(R.string.Login_BankId_OtherDevice_Content)));

        UI.text(screenView, R.id.rtv_personal_id, getStringResoruce(R.string.Login_BankId_OtherDevice_SSN_Title));
        final String placeholder = getStringResoruce(R.string.Login_BankId_OtherDevice_SSN_Value);
        // The hint is the placeholder string set in italics over its full length, from index 0 to
        // placeholder.length().
        EditText ssnEt = UI.hint(screenView, R.id.et_personal_id, Texts.italic(placeholder, 0, placeholder.length()));
        // The watcher is attached only when the field is found; without it, keystrokes trigger no
        // validation.
        if (ssnEt != null) {
            ssnEt.addTextChangedListener(onTextChange);
        }

        Button continueBtn = (Button) UI.text(screenView, R.id.btn_continue, getStringResoruce(R.string.Login_BankId_OtherDevice_ButtonLabel));
        UI.click(continueBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SSN is read from the field at tap time, not cached from the watcher.
                final Pair uiItem = UI.text(getScreenView(), R.id.et_personal_id);
                bankIdOtherDevicePresenter.onContinueClicked(((CharSequence) uiItem.second).toString());
            }
        });
        // The listener returns forcedValidation's result, which is false in every branch, so the
        // touch is not consumed and normal touch handling continues.
        UI.touch(screenView, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return forcedValidation(v);
            }
        });

        // Runs the watcher once with empty text, so validating "" decides the initial button state
        // and error before the user types.
        onTextChange.onTextChanged("", 0, 0, 0);
    }

    /**
     * Re-validates the current field text only when the continue button under v is found and
     * disabled. For example, after the field is cleared the button is off, and the next touch
     * re-sends the text. If the first element of the field lookup is null, nothing is sent.
     */
    private boolean forcedValidation(View v) {
        final Button button = (Button) UI.id(v, R.id.btn_continue);
        if (button != null && !button.isEnabled()) {
            final Pair uiItem = UI.text(getScreenView(), R.id.et_personal_id);
            if (uiItem.first == null) {
                return false;
            }
            final String ssn = ((CharSequence) uiItem.second).toString();
            bankIdOtherDevicePresenter.validateSsnInput(ssn);
        }
        return false;
    }

    @Override
    public void goToBankIdStatusPollingPage(String sessionId) {
        navigator.navigateToBankIdStatusPollingPage(getActivity(), sessionId, true);
    }

    @Override
    public void disableContinueButton() {
        UI.enable(getScreenView(), R.id.btn_continue, false);
    }

    @Override
    public void enableContinueButton() {
        UI.enable(getScreenView(), R.id.btn_continue, true);
    }

    @Override
    public void showSsnValidationResult(SsnValidationResult validationResult) {
        // Continue is enabled exactly when isSuccess is true. For example, a result with success
        // and no error flag enables the button and clears any earlier message.
        UI.enable(getScreenView(), R.id.btn_continue, validationResult.isSuccess());

        EditText ssnEt = (EditText) UI.id(getScreenView(), R.id.et_personal_id);
        if (ssnEt != null) {
            // The error text appears only when isShowError is true; otherwise setError(null)
            // removes a message left from an earlier result.
            ssnEt.setError(validationResult.isShowError() ? getStringResoruce(R.string.Error_BankId_InvalidSSN) : null);
        }
    }

    @Override
    public void showLoading() {
        // Loading here only hides the soft keyboard; no progress indicator is shown.
        UI.hideKeyboard(getActivity());
    }

    @Override
    public void onError() {
        // The presenter calls this after hiding loading and re-enabling continue, and
        // forcedValidation then checks the whole screen.
        forcedValidation(getScreenView());
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int getScreenLayout() {
        return R.layout.login_bankid_otherdevice;
    }
}
