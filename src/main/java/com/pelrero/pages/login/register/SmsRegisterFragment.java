/*
 * Shows the SMS account-creation screen and forwards its two clicks to SmsRegisterPresenter, which
 * calls back into goToGeneratedSmsPage or goToLoginPage to navigate. Dagger fills the presenter
 * and navigator through performInjection. onCreateView binds the click handlers with ButterKnife
 * and hands this fragment to the presenter as its view, and onDestroyView destroys the presenter
 * and then unbinds. buildLayout sets every label's text from string resources.
 */
package com.pelrero.pages.login.register;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.navigation.Navigator;
import com.pelrero.tools.fonts.FontUtils;

import javax.inject.Inject;

/**
 * UI for creating account with text message
 */
public class SmsRegisterFragment extends BaseFragment implements SmsRegisterView
{
    @Inject
    SmsRegisterPresenter smsRegisterPresenter;
    @Inject
    Navigator navigator;

    @NonNull
    public static SmsRegisterFragment newInstance()
    {
        // The bundle is empty; this screen takes no page-specific values.
        Bundle arguments = new Bundle();

        SmsRegisterFragment fragment = new SmsRegisterFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private Unbinder unbinder;

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroyView, which detaches the click listeners this call
        // installs.
        unbinder = ButterKnife.bind(this, view);
        // Registers this fragment as the presenter's SmsRegisterView; both presenter click
        // handlers call back through it to navigate.
        smsRegisterPresenter.initialize(this);
        return view;
    }

    @Override
    protected void performInjection(ActivityComponent injector)
    {
        injector.inject(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The presenter is destroyed first, then the click bindings are released.
        smsRegisterPresenter.destroy();
        unbinder.unbind();
    }

    @NonNull
    @Override
    public PageCode getPageCode()
    {
        return new PageCode("SmsRegisterPage", "Login - Create account");
    }

    @Override
    public String getPageTitle()
    {
        // Returns null, so this page supplies no title text.
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @LayoutRes
    @Override
    public int getScreenLayout()
    {
        return R.layout.register_sms;
    }

    @Override
    protected void buildLayout()
    {
        super.buildLayout();

        // All the text lookups below search this screen view by the ids used in the register_sms
        // layout.
        View screenView = getScreenView();

        UI.text(screenView, R.id.rtv_register_title, getStringResoruce(R.string.REGISTER));

        UI.text(screenView, R.id.rtv_register_guidelines_1, getStringResoruce(R.string.SMS_REGISTER_GUIDELINES_1));
        UI.text(screenView, R.id.rtv_register_guidelines_2, getStringResoruce(R.string.SMS_REGISTER_GUIDELINES_2));
        UI.text(screenView, R.id.rtv_register_example, getStringResoruce(R.string.SMS_REGISTER_EXAMPLE));
        UI.text(screenView, R.id.rtv_register_confirmed, getStringResoruce(R.string.SMS_REGISTER_CONFIRMED));

        UI.text(screenView, R.id.btn_login, getStringResoruce(R.string.LOGIN));

        // UI.text returns the TextView it filled, which lets the send-to label be underlined and
        // switched to the bold font after its text is set.
        TextView sendTo = UI.text(screenView, R.id.rtv_send_to, getStringResoruce(R.string.SMS_SEND_TO));
        UI.Style.underline(sendTo);
        FontUtils.updateFont(sendTo, getActivity(), FontUtils.FONT_BOLD);
    }

    @OnClick(R.id.rtv_send_to)
    protected void onSmsButtonClick()
    {
        smsRegisterPresenter.smsButtonClicked();
    }

    @OnClick(R.id.btn_login)
    protected void onLoginButtonClick()
    {
        smsRegisterPresenter.loginButtonClicked();
    }

    @Override
    public void goToGeneratedSmsPage()
    {
        // The target number and the message body both come from localized strings, so changing
        // either is a resource change. The navigator opens a pre-composed SMS with these values.
        String smsNumber = localizations.getStringResoruce(R.string.SMS_SEND_TO_NUMBER);
        String smsBody = localizations.getStringResoruce(R.string.smsRegisterPage_generatedSms_body);
        navigator.navigateToPreComposedSms(getActivity(), smsNumber, smsBody);
    }

    @Override
    public void goToLoginPage()
    {
        navigator.navigateToLoginPage(getActivity(), null);
    }
}
