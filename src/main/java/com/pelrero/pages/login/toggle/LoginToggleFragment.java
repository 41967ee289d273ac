/*
 * Shows the login-method screen: a ToggleView with two labelled buttons sits above a ViewPager
 * whose pages are the login forms for the available login types. When the view is created, the
 * presenter restores the LoginModel from the fragment arguments and attaches to this view.
 * buildLayout then links the toggle to the pager, hides the toggle, fills an optional info message
 * and asks the presenter for the login types. The presenter answers through
 * displayLoginTypesInView, which builds the adapter and shows the toggle only when more than one
 * page exists. onDestroyView releases the presenter's subscription and the view bindings.
 */
package com.pelrero.pages.login.toggle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.cms.location.Location;
import com.pelrero.data.cms.location.Locations;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.authentication.logintype.LoginTypeEnum;
import com.pelrero.domain.brand.Brand;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.pages.login.LoginModel;

import java.util.List;

import javax.inject.Inject;

public class LoginToggleFragment extends BaseFragment implements LoginToggleView {
    public static final String IS_LOGGED_IN = "IS_LOGGED_IN";

    private Unbinder unbinder;

    @Inject
    protected Brand brand;

    @Inject
    protected LoginTogglePresenter loginTogglePresenter;

    private LoginToggleScreenAdapter mAdapter;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Hides the soft keyboard on every page change, so a keyboard opened for one login
            // form does not stay over the next one.
            UI.hideKeyboard(getActivity());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The optional model is written into the argument bundle through its own saveInstanceState. A
     * null model still yields a non-null empty bundle, so onCreateView always hands the presenter
     * some arguments.
     */
    public static LoginToggleFragment newInstance(@Nullable LoginModel model) {
        Bundle parameters = new Bundle();
        if (model != null) {
            model.saveInstanceState(parameters);
        }
        LoginToggleFragment fragment = new LoginToggleFragment();
        fragment.setArguments(parameters);
        return fragment;
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter's model is restored before initialize attaches this view;
        // displayLoginTypesInView later passes that same model to the adapter.
        if (getArguments() != null) {
            loginTogglePresenter.restoreModelFromArguments(getArguments());
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, root);
        loginTogglePresenter.initialize(this);
        return root;
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter's login-type use case before the bindings are released.
        loginTogglePresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public int getScreenLayout() {
        return R.layout.login_toggle_auth;
    }

    @Override
    public PageCode getPageCode() {
        // The page id is also the key that generateInfoMessage uses to look up the info text.
        return new PageCode("LoginTogglePage", "Login - Method selection");
    }

    /**
     * The toggle is linked to the pager before the login types are requested, so its page listener
     * is in place by the time the adapter arrives in displayLoginTypesInView.
     */
    @Override
    protected void buildLayout() {
        super.buildLayout();
        View fragment = getScreenView();
        ViewPager pager = UI.id(fragment, R.id.vp_sections);
        ToggleView selectedSection = UI.id(fragment, R.id.tg_sections);
        if (selectedSection != null) {
            selectedSection.setButton1Text(getStringResoruce(R.string.Login_Auth_BankId));
            selectedSection.setButton2Text(getStringResoruce(R.string.Login_Auth_Basic));
            selectedSection.setViewPager(pager);
        }
        // The toggle stays hidden until displayLoginTypesInView knows how many pages there are.
        UI.visibility(selectedSection, false);
        generateInfoMessage(fragment);
        // Returns nothing; it starts the asynchronous request, and the result comes back through
        // displayLoginTypesInView.
        loginTogglePresenter.getLoginTypeFragmentPagerAdapter();
    }

    /**
     * Looks up a text-category location for this page's id. The info container is shown only when
     * that location exists and has a non-empty title; otherwise the container is hidden.
     */
    private void generateInfoMessage(@NonNull final View fragment) {
        Location loginInfoMessage = Locations.getLocation(getPageCode().id(), CategoryEnum.TEXT, null);
        if (loginInfoMessage != null && !TextUtils.isEmpty(loginInfoMessage.getTitle())) {
            UI.text(fragment, android.R.id.text1, loginInfoMessage.getTitle());
            UI.visibility(fragment, R.id.info_container, true);
        } else {
            UI.visibility(fragment, R.id.info_container, false);
        }
    }

    @Override
    public void displayLoginTypesInView(List<LoginTypeEnum> loginTypes) {
        // The adapter is built from the received types plus the presenter's model. For example,
        // [BANKID, BASIC] gives a count of 2, so the toggle is shown; a single type keeps it
        // hidden.
        mAdapter = new LoginToggleScreenAdapter(getChildFragmentManager(), loginTypes, this.loginTogglePresenter.getModel());
        View fragment = getScreenView();
        ViewPager pager = UI.id(fragment, R.id.vp_sections);
        ToggleView selectedSection = UI.id(fragment, R.id.tg_sections);
        UI.visibility(selectedSection, mAdapter.getCount() > 1);
        if (pager != null) {
            // Any selection change the toggle makes while the adapter is being set snaps the strip
            // into place instead of sliding it.
            selectedSection.animateToggling(false); // turn off animation while setting the adapter
            pager.setAdapter(mAdapter);
            selectedSection.animateToggling(true); // turn animation on again
            pager.addOnPageChangeListener(onPageChangeListener);
        }
    }
}
