/*
 * Dagger factory whose single enum constant is returned by create() and builds a new
 * ServiceInfoModelMapper on each get() call.
 */
package com.pelrero.pages.services;

import dagger.internal.Factory;

public enum ServiceInfoModelMapper_Factory implements Factory<ServiceInfoModelMapper> {
	INSTANCE;

	@Override
	public ServiceInfoModelMapper get() {
		return new ServiceInfoModelMapper();
	}

	public static Factory<ServiceInfoModelMapper> create() {
		return INSTANCE;
	}
}
