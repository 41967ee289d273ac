package com.pelrero.domain.executor;

import io.reactivex.Scheduler;

/**
 * Thread abstraction created to change the execution context from any thread to any other thread.
 * Useful to execute the result of a background task in the UI thread for example.
 */
public interface PostExecutionThread {
    /**
     * Scheduler on which use case results are delivered to their observers.
     */
    Scheduler getScheduler();
}
