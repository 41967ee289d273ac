/*
 * Supplies ServiceProductMapper to Dagger.
 */
package com.pelrero.domain.service;

import com.pelrero.domain.utils.Formatting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceProductMapper_Factory implements Factory<ServiceProductMapper> {
  private final Provider<Formatting> formattingProvider;

  public ServiceProductMapper_Factory(Provider<Formatting> formattingProvider) {
    this.formattingProvider = formattingProvider;
  }

  @Override
  public ServiceProductMapper get() {
    // Each call builds a new mapper with the Formatting the provider returns at that moment.
    return new ServiceProductMapper(formattingProvider.get());
  }

  public static Factory<ServiceProductMapper> create(Provider<Formatting> formattingProvider) {
    return new ServiceProductMapper_Factory(formattingProvider);
  }
}
