package com.pelrero.domain.subscription.settings;

import java.util.List;

/**
 * The user a subscription belongs to and the formatted numbers of that user's other subscriptions.
 */
public class ConnectedSubscriptions {

    private String username;
    private List<String> connectedSubscriptionList;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<String> getConnectedSubscriptionList() {
        return connectedSubscriptionList;
    }

    public void setConnectedSubscriptionList(List<String> connectedSubscriptionList) {
        this.connectedSubscriptionList = connectedSubscriptionList;
    }
}
