/*
 * Dagger factory for DatetimeDiffFormatter. It holds providers for the Formatting and
 * string-resource dependencies and builds a new formatter from their current values on every
 * get(). create() wraps both providers in a factory.
 */
package com.pelrero.tools;

import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.Formatting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatetimeDiffFormatter_Factory implements Factory<DatetimeDiffFormatter> {
  private final Provider<Formatting> formattingProvider;
  private final Provider<IStringResources> localizedProvider;

  public DatetimeDiffFormatter_Factory(
      Provider<Formatting> formattingProvider, Provider<IStringResources> localizedProvider) {
    this.formattingProvider = formattingProvider;
    this.localizedProvider = localizedProvider;
  }

  @Override
  public DatetimeDiffFormatter get() {
    // Both providers are asked again on every call, so each get() yields a separately constructed
    // formatter.
    return new DatetimeDiffFormatter(formattingProvider.get(), localizedProvider.get());
  }

  public static Factory<DatetimeDiffFormatter> create(
      Provider<Formatting> formattingProvider, Provider<IStringResources> localizedProvider) {
    return new DatetimeDiffFormatter_Factory(formattingProvider, localizedProvider);
  }
}
