/*
 * Dagger factory that builds a new ServicesModelMapper on each get(), taking its
 * ServiceInfoModelMapper from the stored provider at that moment.
 */
package com.pelrero.pages.services;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModelMapper_Factory implements Factory<ServicesModelMapper> {
	private final Provider<ServiceInfoModelMapper> serviceInfoModelMapperProvider;

	public ServicesModelMapper_Factory(
			Provider<ServiceInfoModelMapper> serviceInfoModelMapperProvider) {
		this.serviceInfoModelMapperProvider = serviceInfoModelMapperProvider;
	}

	@Override
	public ServicesModelMapper get() {
		// If the provider is ServiceInfoModelMapper_Factory, each mapper built here gets its own
		// new ServiceInfoModelMapper.
		return new ServicesModelMapper(serviceInfoModelMapperProvider.get());
	}

	public static Factory<ServicesModelMapper> create(
			Provider<ServiceInfoModelMapper> serviceInfoModelMapperProvider) {
		return new ServicesModelMapper_Factory(serviceInfoModelMapperProvider);
	}
}
