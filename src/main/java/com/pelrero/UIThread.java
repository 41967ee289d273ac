package com.pelrero;

import android.os.Handler;
import android.os.Looper;

import com.pelrero.domain.executor.PostExecutionThread;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * MainThread (UI Thread) implementation based on a {@link Scheduler} that posts each task to the
 * main looper.
 */
@Singleton
public class UIThread implements PostExecutionThread {

    private final Scheduler scheduler;

    @Inject
    public UIThread() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        this.scheduler = Schedulers.from(mainHandler::post);
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }
}
