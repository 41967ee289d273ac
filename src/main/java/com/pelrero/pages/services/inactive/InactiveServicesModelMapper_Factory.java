/*
 * Supplies InactiveServicesModelMapper instances to Dagger by taking a ServiceInfoModelMapper from
 * the held provider and passing it to the constructor.
 */
package com.pelrero.pages.services.inactive;

import com.pelrero.pages.services.ServiceInfoModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InactiveServicesModelMapper_Factory implements Factory<InactiveServicesModelMapper> {
  private final Provider<ServiceInfoModelMapper> serviceInfoModelMapperProvider;

  public InactiveServicesModelMapper_Factory(
      Provider<ServiceInfoModelMapper> serviceInfoModelMapperProvider) {
    this.serviceInfoModelMapperProvider = serviceInfoModelMapperProvider;
  }

  @Override
  public InactiveServicesModelMapper get() {
    return new InactiveServicesModelMapper(serviceInfoModelMapperProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider in a new factory.
   */
  public static Factory<InactiveServicesModelMapper> create(
      Provider<ServiceInfoModelMapper> serviceInfoModelMapperProvider) {
    return new InactiveServicesModelMapper_Factory(serviceInfoModelMapperProvider);
  }
}
