/*
 * Keeps per-session login data. A single instance, bound to the application context, stores the
 * username in the default shared preferences and the password in a separate store built by
 * SharedPreferenceFactory. Static fields hold the current customer type, subscription name,
 * logged-in user count and subscription count. These fields are shared across the process, filled
 * by the setters or by setValuesFromASubscriptionsList, and set back to defaults by reset.
 * clearUserData reads the logged-in count and wipes the local database through LocalDatabase only
 * when that count is zero.
 */
package com.pelrero.data.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fennerel.commonCore.preferences.SharedPreferenceFactory;
import com.pelrero.data.subscription.Subscription;

import java.util.List;

/**
 * Provide methods to get and set some session specific fields
 */

public class Session {

    private final Context context;
    /**
     * Built lazily by getPasswordPreferences; read it only through that method.
     */
    private SharedPreferences passwordPreferences;
    private static final String SAVED_USERNAME = "SAVED_USERNAME";
    private static final String SAVED_PASSWORD = "SAVED_PASSWORD";
    private static final String PASSWORD_PREFERENCES = "SessionPasswordPreferences";

    private static Session instance;
    private static String customerType = "";
    private static String subscriptionName = "";
    /**
     * Gate for clearUserData; it starts at 0 and goes back to 0 on reset.
     */
    private static int numberLoggedInUsers;
    private static int numberSubscriptions;

    /**
     * Only the first call's context is used; once the instance exists, later context arguments are
     * ignored.
     */
    public static Session getInstance(Context context) {
        if (instance == null) {
            // Holding the application context rather than the caller's keeps a short-lived context
            // such as an activity from being retained by the singleton.
            context = context.getApplicationContext();
            instance = new Session(context);
        }
        return instance;
    }

    private Session(Context context) {
        this.context = context;
    }

    /**
     * Does nothing while the logged-in count is above zero, so the count must be set before this
     * is called.
     */
    public void clearUserData() {
        if (getNumberLoggedInUsers() == 0) {
            Log.d(getClass().getName(), "Resetting user data from local database");
            LocalDatabase localDatabase = new LocalDatabase(context);
            localDatabase.resetUserData();
        }
    }

    public void setUsername(String username) {
        // apply writes to disk asynchronously, but getUsername sees the new value at once.
        getSharedPreferences(context).edit().putString(SAVED_USERNAME, username).apply();
    }

    public String getUsername() {
        return getSharedPreferences(context).getString(SAVED_USERNAME, null);
    }

    /**
     * The password is kept in the encrypted store; one stored in plain text by an earlier version
     * is still read until the next save or removal takes it away.
     */
    public void setPassword(String password) {
        // The new store is written before the legacy key is removed, so a read between the two
        // steps still finds a password.
        getPasswordPreferences().edit().putString(SAVED_PASSWORD, password).apply();
        getSharedPreferences(context).edit().remove(SAVED_PASSWORD).apply();
    }

    public String getPassword() {
        // The legacy default-preferences value is passed as the fallback. The separate store wins,
        // then the legacy key, then null.
        return getPasswordPreferences().getString(SAVED_PASSWORD, getSharedPreferences(context).getString(SAVED_PASSWORD, null));
    }

    public void removePassword() {
        getPasswordPreferences().edit().remove(SAVED_PASSWORD).apply();
        getSharedPreferences(context).edit().remove(SAVED_PASSWORD).apply();
    }

    public static void setNumberSubscriptions(int numberSubscriptions) {
        Session.numberSubscriptions = numberSubscriptions;
    }

    public static int getNumberSubscriptions() {
        return numberSubscriptions;
    }

    public static void setNumberLoggedInUsers(int numberLoggedInUsers) {
        Session.numberLoggedInUsers = numberLoggedInUsers;
    }

    public static int getNumberLoggedInUsers() {
        return numberLoggedInUsers;
    }

    public static void setCustomerType(String customerType) {
        Session.customerType = customerType;
    }

    public static String getCustomerType() {
        return customerType;
    }

    public static void setSubscriptionName(String subscriptionName) {
        Session.subscriptionName = subscriptionName;
    }

    public static String getSubscriptionName() {
        return subscriptionName;
    }

    /**
     * A null or empty list leaves every value as it was. Only the first subscription supplies the
     * customer type and name. For example, a list of three sets the count to 3 and reads element
     * 0.
     */
    public static void setValuesFromASubscriptionsList(List<Subscription> subscriptionList) {
        if (subscriptionList != null) {
            if (subscriptionList.size() > 0) {
                Session.setNumberSubscriptions(subscriptionList.size());

                // When the first subscription has no customer info, the previous customer type is
                // kept.
                if (subscriptionList.get(0).getCustomerInfo() != null)
                    Session.setCustomerType(subscriptionList.get(0).getCustomerInfo().getCustomerType().toString());

                Session.setSubscriptionName(subscriptionList.get(0).getName());
            }
        }
    }

    /**
     * Only the static fields are reset; the saved username and password stay in preferences.
     */
    public static void reset() {
        customerType = "";
        subscriptionName = "";
        numberLoggedInUsers = 0;
        numberSubscriptions = 0;
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * synchronized so concurrent first calls build a single store object.
     */
    private synchronized SharedPreferences getPasswordPreferences() {
        if (passwordPreferences == null) {
            passwordPreferences = new SharedPreferenceFactory(context, PASSWORD_PREFERENCES).build();
        }
        return passwordPreferences;
    }


}
