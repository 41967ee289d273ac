/*
 * Dagger factory that constructs a new ThreeDigitFormatter on every get() and then runs the
 * members injector over it. It needs no providers because the constructor takes no arguments.
 * create only wraps the injector in a new factory.
 */
package com.pelrero.domain.utils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ThreeDigitFormatter_Factory implements Factory<ThreeDigitFormatter> {
  private final MembersInjector<ThreeDigitFormatter> threeDigitFormatterMembersInjector;

  public ThreeDigitFormatter_Factory(
      MembersInjector<ThreeDigitFormatter> threeDigitFormatterMembersInjector) {  
    this.threeDigitFormatterMembersInjector = threeDigitFormatterMembersInjector;
  }

  @Override
  public ThreeDigitFormatter get() {
    return MembersInjectors.injectMembers(
        threeDigitFormatterMembersInjector, new ThreeDigitFormatter());
  }

  public static Factory<ThreeDigitFormatter> create(
      MembersInjector<ThreeDigitFormatter> threeDigitFormatterMembersInjector) {
    return new ThreeDigitFormatter_Factory(threeDigitFormatterMembersInjector);
  }
}
