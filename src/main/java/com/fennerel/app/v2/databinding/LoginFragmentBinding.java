/*
 * Binds the login_fragment layout, a CoordinatorLayout holding plain views plus four sub-layouts,
 * each wrapped in its own binding class. bind walks the ids in field order. For a plain view it
 * only checks presence; for a sub-layout it first finds that sub-layout's root by id, then calls
 * the matching class's bind, which checks the nested children. Only when every lookup succeeds is
 * the binding built, so callers can use each field, nested ones included, without null checks.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;
import com.fennerel.commonUI.views.alert_banner.AlertBannersView;

public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatImageView backgroundImage;

    /**
     * A nested binding rather than a view. Its root is the view with id bankID in this layout and
     * is reachable as bankID.getRoot().
     */
    @NonNull
    public final LoginBankIdBinding bankID;

    @NonNull
    public final LoginBankIdOtherDeviceBinding bankIDOtherDevice;

    /**
     * Also a nested binding. Its sheetRoot field and getRoot() are the same view found by id
     * bottomSheet here.
     */
    @NonNull
    public final LoginSwitcherBottomSheetBinding bottomSheet;

    @NonNull
    public final AlertBannersView cmsAlerts;

    @NonNull
    public final AlertBannerView errorNumberAlert;

    @NonNull
    public final FrameLayout loginContainer;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LoginNumberBinding numberLogin;

    @NonNull
    public final ConstraintLayout numberLoginContainer;

    @NonNull
    public final AlertBannerView numberLoginInfoBanner;

    /**
     * Takes views and bindings that were already checked. It is private, so bind is the only way
     * to build an instance.
     */
    private LoginFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatImageView backgroundImage, @NonNull LoginBankIdBinding bankID,
            @NonNull LoginBankIdOtherDeviceBinding bankIDOtherDevice,
            @NonNull LoginSwitcherBottomSheetBinding bottomSheet,
            @NonNull AlertBannersView cmsAlerts, @NonNull AlertBannerView errorNumberAlert,
            @NonNull FrameLayout loginContainer, @NonNull ImageView logo,
            @NonNull LoginNumberBinding numberLogin, @NonNull ConstraintLayout numberLoginContainer,
            @NonNull AlertBannerView numberLoginInfoBanner) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.bankID = bankID;
        this.bankIDOtherDevice = bankIDOtherDevice;
        this.bottomSheet = bottomSheet;
        this.cmsAlerts = cmsAlerts;
        this.errorNumberAlert = errorNumberAlert;
        this.loginContainer = loginContainer;
        this.logo = logo;
        this.numberLogin = numberLogin;
        this.numberLoginContainer = numberLoginContainer;
        this.numberLoginInfoBanner = numberLoginInfoBanner;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. When a plain view or sub-layout root is missing, the break
        // leaves id pointing at it, and the throw below reports it.
        int id;
        missingId: {
            id = R.id.backgroundImage;
            AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.bankID;
            // Found as a plain View because only its subtree is needed. The nested bind casts it
            // to ConstraintLayout and checks its own children.
            View bankID = ViewBindings.findChildViewById(rootView, id);
            if (bankID == null) {
                break missingId;
            }
            // A failure inside the nested bind throws from there, naming the nested id instead of
            // bankID. For example, if that subtree lacks its button, the message ends in
            // id/loginBankID, and the outer ids after this point are never checked.
            LoginBankIdBinding bindingBankID = LoginBankIdBinding.bind(bankID);

            id = R.id.bankIDOtherDevice;
            View bankIDOtherDevice = ViewBindings.findChildViewById(rootView, id);
            if (bankIDOtherDevice == null) {
                break missingId;
            }
            LoginBankIdOtherDeviceBinding bindingBankIDOtherDevice = LoginBankIdOtherDeviceBinding.bind(bankIDOtherDevice);

            id = R.id.bottomSheet;
            View bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            // Same pattern as bankID. LoginSwitcherBottomSheetBinding.bind also reuses this found
            // view as its own sheetRoot field.
            LoginSwitcherBottomSheetBinding bindingBottomSheet = LoginSwitcherBottomSheetBinding.bind(bottomSheet);

            id = R.id.cmsAlerts;
            AlertBannersView cmsAlerts = ViewBindings.findChildViewById(rootView, id);
            if (cmsAlerts == null) {
                break missingId;
            }

            id = R.id.errorNumberAlert;
            AlertBannerView errorNumberAlert = ViewBindings.findChildViewById(rootView, id);
            if (errorNumberAlert == null) {
                break missingId;
            }

            id = R.id.loginContainer;
            FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.numberLogin;
            View numberLogin = ViewBindings.findChildViewById(rootView, id);
            if (numberLogin == null) {
                break missingId;
            }
            // The last nested bind. A missing child here, such as id/savePassword, aborts before
            // numberLoginContainer and numberLoginInfoBanner are checked.
            LoginNumberBinding bindingNumberLogin = LoginNumberBinding.bind(numberLogin);

            id = R.id.numberLoginContainer;
            ConstraintLayout numberLoginContainer = ViewBindings.findChildViewById(rootView, id);
            if (numberLoginContainer == null) {
                break missingId;
            }

            id = R.id.numberLoginInfoBanner;
            AlertBannerView numberLoginInfoBanner = ViewBindings.findChildViewById(rootView, id);
            if (numberLoginInfoBanner == null) {
                break missingId;
            }

            // The root cast to CoordinatorLayout happens only after every lookup. A root of
            // another type throws ClassCastException here.
            return new LoginFragmentBinding((CoordinatorLayout) rootView, backgroundImage,
                    bindingBankID, bindingBankIDOtherDevice, bindingBottomSheet,
                    cmsAlerts, errorNumberAlert, loginContainer,
                    logo, bindingNumberLogin, numberLoginContainer,
                    numberLoginInfoBanner);
        }
        // Reached only through a break, so id is the first absent plain view or sub-layout root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
