/*
 * Binds the storage executor role to ThreadExecutor's inherited behaviour, as one scoped,
 * injectable instance.
 */
package com.pelrero.data.executor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StorageThreadExecutor extends ThreadExecutor implements StorageExecutor
{
    @Inject
    public StorageThreadExecutor()
    {
    }
}
