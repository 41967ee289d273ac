package com.pelrero.domain.executor;

import java.util.concurrent.Executor;

/**
 * {@link Executor} that will execute various {@link com.pelrero.domain.interactor.UseCase}s.
 */
public interface UseCaseExecutor extends Executor {
}
