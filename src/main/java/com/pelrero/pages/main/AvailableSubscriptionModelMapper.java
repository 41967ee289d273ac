/*
 * Turns Subscription records into AvailableSubscriptionModel rows. The list form builds a fresh
 * row per subscription. Both that path and updateModel go through one private update step, so new
 * rows and in-place refreshes set their fields the same way.
 */
package com.pelrero.pages.main;

import com.pelrero.data.subscription.CustomerTypeEnum;
import com.pelrero.data.subscription.Subscription;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AvailableSubscriptionModelMapper {

    @Inject
    public AvailableSubscriptionModelMapper() {
    }

    /**
     * The output keeps the input's size and order; an empty input gives an empty list.
     */
    public List<AvailableSubscriptionModel> mapTo(List<Subscription> subscriptions) {
        List<AvailableSubscriptionModel> models = new ArrayList<>();

        for(Subscription subscription: subscriptions) {
            models.add(mapTo(subscription));
        }
        return models;
    }

    private AvailableSubscriptionModel mapTo(Subscription subscription) {
        return update(new AvailableSubscriptionModel(), subscription);
    }

    /**
     * Writes the fields onto the given row and returns that same instance. A null customer info
     * gives UNKNOWN and a null color gives "GREEN".
     */
    private AvailableSubscriptionModel update(AvailableSubscriptionModel model, Subscription subscription) {
        model.setName(subscription.getFormattedPhoneNumber());
        model.setSubscriptionName(subscription.getName());
        model.setMsisdn(subscription.getPhone());

        if (subscription.getCustomerInfo() != null)
            model.setCustomerType(subscription.getCustomerInfo().getCustomerType());
        else
            model.setCustomerType(CustomerTypeEnum.UNKNOWN);

        // Fall back to a default color when none is given
        if (subscription.getColor() != null)
            model.setColor(subscription.getColor());
        else
            model.setColor("GREEN");

        model.setCustomerName(subscription.getUserName());
        model.setPrepaid(subscription.isPrePaid());
        model.setFavorite(subscription.getFavorite());

        // There is no else branch: a null alias leaves the nickname the row already had, which
        // matters when an existing row is refreshed.
        if (subscription.getAlias() != null)
            model.setNickName(subscription.getAlias());

        return model;
    }

    /**
     * Changes and returns the caller's row, so lists holding that row see the update without being
     * rebuilt.
     */
    public AvailableSubscriptionModel updateModel(AvailableSubscriptionModel model, Subscription subscription) {
        return update(model, subscription);
    }

}
