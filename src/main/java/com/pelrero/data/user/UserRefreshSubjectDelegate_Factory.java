/*
 * Stateless singleton factory: get returns a new UserRefreshSubjectDelegate each call, and create
 * returns the single enum instance.
 */
package com.pelrero.data.user;

import dagger.internal.Factory;

public enum UserRefreshSubjectDelegate_Factory implements Factory<UserRefreshSubjectDelegate> {
  INSTANCE;

  @Override
  public UserRefreshSubjectDelegate get() {
    return new UserRefreshSubjectDelegate();
  }

  public static Factory<UserRefreshSubjectDelegate> create() {
    return INSTANCE;
  }
}
