/*
 * Dagger scope for ActivityComponent; scoped bindings are cached once per component instance.
 */
package com.fennerel.selfservice.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
