/*
 * Dagger factory for MainModelMapper. It keeps a provider of the AvailableSubscriptionModelMapper
 * dependency. Each get asks that provider for a mapper and builds a new MainModelMapper around it;
 * create is a static shortcut for the constructor.
 */
package com.pelrero.pages.main;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModelMapper_Factory implements Factory<MainModelMapper> {
  private final Provider<AvailableSubscriptionModelMapper> availableSubscriptionModelMapperProvider;

  public MainModelMapper_Factory(
      Provider<AvailableSubscriptionModelMapper> availableSubscriptionModelMapperProvider) {
    this.availableSubscriptionModelMapperProvider = availableSubscriptionModelMapperProvider;
  }

  @Override
  public MainModelMapper get() {
    // Nothing is cached here, so two calls return two different MainModelMapper objects.
    return new MainModelMapper(availableSubscriptionModelMapperProvider.get());
  }

  public static Factory<MainModelMapper> create(
      Provider<AvailableSubscriptionModelMapper> availableSubscriptionModelMapperProvider) {
    return new MainModelMapper_Factory(availableSubscriptionModelMapperProvider);
  }
}
