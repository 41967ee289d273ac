/*
 * Singleton executor for use cases that takes its thread handling from ThreadExecutor and is built
 * through an injectable no-argument constructor.
 */
package com.pelrero.domain.executor;

import com.pelrero.data.executor.ThreadExecutor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UseCaseThreadExecutor extends ThreadExecutor implements UseCaseExecutor {
    @Inject
    public UseCaseThreadExecutor() {
        super();
    }
}
