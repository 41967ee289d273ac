/*
 * Mutable holder passed between the login form and the request. It has plain getters and setters
 * and does no validation of its own.
 */
package com.pelrero.data.authentication;

import android.support.annotation.Keep;

/**
 * Body of the basic login request. The two validity flags are set by the local check before the
 * login and are not sent.
 */
@Keep
public class Credentials {

    private String username;
    private String password;
    /**
     * Sent with the request alongside username and password, and false until set.
     */
    private boolean savePassword;

    /**
     * Both flags default to true, so an instance that was never checked reads as valid until a
     * check sets one to false.
     */
    private transient boolean validUsername = true;
    private transient boolean validPassword = true;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isSavePassword() {
        return savePassword;
    }

    public void setSavePassword(boolean savePassword) {
        this.savePassword = savePassword;
    }

    public boolean isValidUsername() {
        return validUsername;
    }

    public void setValidUsername(boolean validUsername) {
        this.validUsername = validUsername;
    }

    public boolean isValidPassword() {
        return validPassword;
    }

    public void setValidPassword(boolean validPassword) {
        this.validPassword = validPassword;
    }
}
