/*
 * Dagger factory that builds a LoadingsDataRepository on each get() from six providers. It asks
 * each constructor provider for a value, passes the values in constructor order, and then runs the
 * members injector on the new instance. Nothing is cached here, so each get() constructs a new
 * repository.
 */
package com.pelrero.data.loadings;

import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoadingsDataRepository_Factory implements Factory<LoadingsDataRepository> {
    /**
     * Applied after construction; it handles any field or method injection the class declares.
     */
    private final MembersInjector<LoadingsDataRepository> loadingsDataRepositoryMembersInjector;
    /**
     * Each provider is queried once per get() call.
     */
    private final Provider<OpenDatabaseHelper> openDatabaseHelperProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<UsageInfoService> usageInfoServiceProvider;
    private final Provider<RepositoryExecutor> repositoryExecutorProvider;
    private final Provider<StorageExecutor> storageExecutorProvider;

    public LoadingsDataRepository_Factory(MembersInjector<LoadingsDataRepository> loadingsDataRepositoryMembersInjector, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<UserRepository> userRepositoryProvider, Provider<UsageInfoService> usageInfoServiceProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {  
        this.loadingsDataRepositoryMembersInjector = loadingsDataRepositoryMembersInjector;
        this.openDatabaseHelperProvider = openDatabaseHelperProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.usageInfoServiceProvider = usageInfoServiceProvider;
        this.repositoryExecutorProvider = repositoryExecutorProvider;
        this.storageExecutorProvider = storageExecutorProvider;
    }

    @Override
    public LoadingsDataRepository get() {  
        // Provider order must match the constructor's parameter order, because the database
        // helper, user repository, usage service and both executors are passed by position.
        return MembersInjectors.injectMembers(loadingsDataRepositoryMembersInjector, new LoadingsDataRepository(openDatabaseHelperProvider.get(), userRepositoryProvider.get(), usageInfoServiceProvider.get(), repositoryExecutorProvider.get(), storageExecutorProvider.get()));
    }

    /**
     * Static entry point for wiring the factory. It only stores the providers, so no dependency is
     * requested until get() is called.
     */
    public static Factory<LoadingsDataRepository> create(MembersInjector<LoadingsDataRepository> loadingsDataRepositoryMembersInjector, Provider<OpenDatabaseHelper> openDatabaseHelperProvider, Provider<UserRepository> userRepositoryProvider, Provider<UsageInfoService> usageInfoServiceProvider, Provider<RepositoryExecutor> repositoryExecutorProvider, Provider<StorageExecutor> storageExecutorProvider) {  
        return new LoadingsDataRepository_Factory(loadingsDataRepositoryMembersInjector, openDatabaseHelperProvider, userRepositoryProvider, usageInfoServiceProvider, repositoryExecutorProvider, storageExecutorProvider);
    }
}
