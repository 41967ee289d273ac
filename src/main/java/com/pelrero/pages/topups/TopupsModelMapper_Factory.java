/*
 * Builds TopupsModelMapper for Dagger from a provider of TopupModelMapper.
 */
package com.pelrero.pages.topups;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopupsModelMapper_Factory implements Factory<TopupsModelMapper> {
  private final Provider<TopupModelMapper> topupModelMapperProvider;

  public TopupsModelMapper_Factory(Provider<TopupModelMapper> topupModelMapperProvider) {  
    this.topupModelMapperProvider = topupModelMapperProvider;
  }

  @Override
  public TopupsModelMapper get() {  
    // Each get makes a new mapper and asks the provider for its dependency again.
    return new TopupsModelMapper(topupModelMapperProvider.get());
  }

  /**
   * Static factory method that wraps the constructor.
   */
  public static Factory<TopupsModelMapper> create(
      Provider<TopupModelMapper> topupModelMapperProvider) {  
      return new TopupsModelMapper_Factory(topupModelMapperProvider);
  }
}
