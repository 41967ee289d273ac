/*
 * Lets Dagger build AnalyticsHelper: each get() takes a Tracker from the provider and constructs a
 * new helper, with no null check and no caching.
 */
package com.pelrero.analytics;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<Tracker> trackerProvider;

  public AnalyticsHelper_Factory(Provider<Tracker> trackerProvider) {  
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AnalyticsHelper get() {  
    return new AnalyticsHelper(trackerProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<AnalyticsHelper> create(Provider<Tracker> trackerProvider) {  
    return new AnalyticsHelper_Factory(trackerProvider);
  }
}
