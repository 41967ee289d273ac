/*
 * Supplies a DatetimeDiffFormatter by combining a Formatting instance and an IStringResources
 * source through ApplicationModule.provideDateTimeDiffFormatter. Both inputs arrive as providers
 * and are resolved only inside get().
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.tools.DatetimeDiffFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDateTimeDiffFormatterFactory implements Factory<DatetimeDiffFormatter> {
  private final ApplicationModule module;

  /**
   * Resolved on each get(), so each formatter may receive a different Formatting unless the
   * provider is scoped.
   */
  private final Provider<Formatting> formattingProvider;

  private final Provider<IStringResources> localizedProvider;

  public ApplicationModule_ProvideDateTimeDiffFormatterFactory(ApplicationModule module,
      Provider<Formatting> formattingProvider, Provider<IStringResources> localizedProvider) {
    this.module = module;
    this.formattingProvider = formattingProvider;
    this.localizedProvider = localizedProvider;
  }

  @Override
  public DatetimeDiffFormatter get() {
    // Formatting is resolved before the string resources, matching the module method's parameter
    // order. A null formatter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDateTimeDiffFormatter(formattingProvider.get(), localizedProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatetimeDiffFormatter> create(ApplicationModule module, Provider<Formatting> formattingProvider, Provider<IStringResources> localizedProvider) {    
    return new ApplicationModule_ProvideDateTimeDiffFormatterFactory(module, formattingProvider, localizedProvider);
  }
}
