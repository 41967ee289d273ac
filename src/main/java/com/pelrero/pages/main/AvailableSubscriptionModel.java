/*
 * Holds one row of the subscription picker: display number, raw msisdn, subscription name, color,
 * customer name and type, prepaid and favorite flags, and an optional nickname.
 * AvailableSubscriptionModelMapper fills a row from a Subscription. MainPresenter finds rows by
 * msisdn to pick the selected one. When a name update arrives, the presenter rewrites the same row
 * object in place, so every list that holds the row sees the change.
 */
package com.pelrero.pages.main;

import android.os.Bundle;

import com.pelrero.data.subscription.CustomerTypeEnum;
import com.pelrero.mvp.Model;

public class AvailableSubscriptionModel implements Model {

    /**
     * The mapper sets "GREEN" when the subscription has no color, so mapped rows never have a null
     * color.
     */
    private String color;
    /**
     * This is the lookup key: MainPresenter calls equals on it when matching rows, so it must be
     * non-null for those lookups.
     */
    private String msisdn;
    private String subscriptionName;

    /**
     * Set from the formatted phone number, not from the subscription's name; that goes to
     * subscriptionName.
     */
    private String name;
    private boolean isPrepaid;
    private String customerName;
    private boolean isFavorite;
    /**
     * Set only when the subscription has an alias, so a refresh without an alias keeps the earlier
     * nickname.
     */
    private String nickName;

    /**
     * UNKNOWN when the subscription has no customer info; the presenter calls toString on it.
     */
    private CustomerTypeEnum customerType;

    @Override
    public void saveInstanceState(Bundle outState) {

    }

    @Override
    public Model restoreInstanceState(Bundle savedState) {
        return null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isPrepaid() {
        return isPrepaid;
    }

    public void setPrepaid(boolean prepaid) {
        isPrepaid = prepaid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public CustomerTypeEnum getCustomerType() {
        return customerType;
    }

    public void setCustomerType(CustomerTypeEnum customerType) {
        this.customerType = customerType;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }
}
