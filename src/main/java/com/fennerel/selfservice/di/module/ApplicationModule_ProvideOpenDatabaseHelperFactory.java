/*
 * Supplies the OpenDatabaseHelper type that the invoice, disturbance and loadings repository
 * factories take as input, building it through ApplicationModule.provideOpenDatabaseHelper from a
 * Context.
 */
package com.fennerel.selfservice.di.module;

import android.content.Context;

import com.pelrero.data.orm.OpenDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOpenDatabaseHelperFactory implements Factory<OpenDatabaseHelper> {
  private final ApplicationModule module;

  /**
   * Resolved only inside get(), so the Context is read when the helper is built rather than when
   * this factory is created.
   */
  private final Provider<Context> applicationContextProvider;

  public ApplicationModule_ProvideOpenDatabaseHelperFactory(ApplicationModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public OpenDatabaseHelper get() {
    // A null helper from the module throws NullPointerException here instead of being handed to
    // the repositories.
    return Preconditions.checkNotNull(
        module.provideOpenDatabaseHelper(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenDatabaseHelper> create(ApplicationModule module, Provider<Context> applicationContextProvider) {    
    return new ApplicationModule_ProvideOpenDatabaseHelperFactory(module, applicationContextProvider);
  }
}
