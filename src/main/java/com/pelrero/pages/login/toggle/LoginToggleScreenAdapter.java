/*
 * Supplies one login-form page per login type, in the order of the list it is given. BASIC maps to
 * a BasicLoginFragment that receives the shared LoginModel and has dynamic content and title
 * hidden; BANKID maps to a BankIdLoginFragment with its title hidden. Pages are created in the
 * constructor, and getCount reports the size of the type list.
 */
package com.pelrero.pages.login.toggle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrero.domain.authentication.logintype.LoginTypeEnum;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.pages.login.LoginModel;
import com.pelrero.pages.login.bankid.BankIdLoginFragment;
import com.pelrero.pages.login.basic.BasicLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginToggleScreenAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments = new ArrayList<>();

    private List<LoginTypeEnum> loginTypes = new ArrayList<>();
    private final LoginModel loginModel;

    public LoginToggleScreenAdapter(@NonNull FragmentManager fm, @NonNull List<LoginTypeEnum> loginTypes, @Nullable LoginModel loginModel) {
        super(fm);
        this.loginTypes = loginTypes;
        this.loginModel = loginModel;
        fillAdapter();

    }

    /**
     * A type that matches neither case adds no page, which leaves fragments shorter than
     * loginTypes.
     */
    private void fillAdapter() {
        for (LoginTypeEnum loginType : loginTypes) {
            switch (loginType) {
                case BASIC:
                    fragments.add(BasicLoginFragment.newInstance(this.loginModel)
                            .showDynamicContent(false)
                            .showTitle(false));
                    break;
                case BANKID:
                    fragments.add(BankIdLoginFragment.newInstance()
                            .showTitle(false));
                    break;
            }
        }
    }


    @Override
    public int getCount() {
        return loginTypes.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // When there are fewer pages than types, fillAdapter runs again over the whole list and
        // appends its pages after the ones already present.
        if (fragments.size() < loginTypes.size()) {
            fillAdapter();
        }
        return fragments.get(position);
    }
}
