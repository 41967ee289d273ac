/*
 * Carries one flag telling the logout caller whether no users remain; it defaults to false.
 */
package com.pelrero.domain.subscription.settings;

public class LogoutResult {

    private boolean noMoreUsers;

    public void setNoMoreUsers(final boolean noMoreUsers) {
        this.noMoreUsers = noMoreUsers;
    }

    public boolean hasNoMoreUsers() {
        return noMoreUsers;
    }
}
