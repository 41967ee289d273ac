/*
 * Binds the login_bank_id layout: a ConstraintLayout root holding an alert banner and a button,
 * exposed as public final fields. Both inflate overloads end in bind. bind looks up each child by
 * id and builds the binding only if both are found; otherwise it throws, naming the first missing
 * id. LoginFragmentBinding also calls bind on a view found inside its own layout.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.commonUI.views.FennerelButton;
import com.fennerel.commonUI.views.alert_banner.AlertBannerView;

public final class LoginBankIdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView bankIdErrorAlertBanner;

    @NonNull
    public final FennerelButton loginBankID;

    private LoginBankIdBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlertBannerView bankIdErrorAlertBanner, @NonNull FennerelButton loginBankID) {
        this.rootView = rootView;
        this.bankIdErrorAlertBanner = bankIdErrorAlertBanner;
        this.loginBankID = loginBankID;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBankIdBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout_ attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBankIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_bank_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBankIdBinding bind(@NonNull View rootView) {
        // id is set before each lookup. After a break out of the labeled block, it therefore still
        // holds the id that was not found.
        int id;
        missingId: {
            id = R.id.bankIdErrorAlertBanner;
            // findChildViewById searches the children of rootView, not rootView itself. The result
            // is assigned to the declared type, so a view of another class throws
            // ClassCastException.
            AlertBannerView bankIdErrorAlertBanner = ViewBindings.findChildViewById(rootView, id);
            if (bankIdErrorAlertBanner == null) {
                break missingId;
            }

            id = R.id.loginBankID;
            FennerelButton loginBankID = ViewBindings.findChildViewById(rootView, id);
            if (loginBankID == null) {
                break missingId;
            }

            return new LoginBankIdBinding((ConstraintLayout) rootView, bankIdErrorAlertBanner,
                    loginBankID);
        }
        // getResourceName gives the full resource name. For example, when the banner is present
        // but the button is absent, the message ends in id/loginBankID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
