/*
 * Builds a fresh MainModel whose row list is mapped from the given subscriptions by
 * AvailableSubscriptionModelMapper. Selection, favorite and alias are left unset.
 */
package com.pelrero.pages.main;

import com.pelrero.data.subscription.Subscription;

import java.util.List;

import javax.inject.Inject;

public class MainModelMapper {

    private final AvailableSubscriptionModelMapper availableSubscriptionModelMapper;

    @Inject
    public MainModelMapper(AvailableSubscriptionModelMapper availableSubscriptionModelMapper) {
        this.availableSubscriptionModelMapper = availableSubscriptionModelMapper;
    }

    /**
     * An empty input gives a model with an empty list.
     */
    public MainModel mapTo(List<Subscription> subscriptions) {
        MainModel model = new MainModel();
        model.setAvailableSubscriptions(availableSubscriptionModelMapper.mapTo(subscriptions));

        return model;
    }
}
