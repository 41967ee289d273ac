/*
 * Binds the repository executor role to ThreadExecutor's inherited behaviour, as one scoped,
 * injectable instance.
 */
package com.pelrero.data.executor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RepositoryThreadExecutor extends ThreadExecutor implements RepositoryExecutor
{
    @Inject
    public RepositoryThreadExecutor()
    {
    }
}
