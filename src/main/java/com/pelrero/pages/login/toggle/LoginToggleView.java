/*
 * Callback through which the presenter hands the available login types to the screen.
 */
package com.pelrero.pages.login.toggle;

import com.pelrero.domain.authentication.logintype.LoginTypeEnum;
import com.pelrero.mvp.View;

import java.util.List;

public interface LoginToggleView extends View {

    void displayLoginTypesInView(List<LoginTypeEnum> loginTypes);
}
