/*
 * Repository for graph usage data, created by dependency injection. It keeps a database helper, a
 * user repository and a usage info service, and hands the two executors to its DataRepository base
 * class. Callers reach it through the GraphDataRepository interface.
 */
package com.pelrero.data.balance.graphdata;

import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.usageinfo.UsageInfoService;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class GraphDataDataRepository extends DataRepository implements GraphDataRepository {
    private static final int CACHING_TIME_MINUTES = 60;

    private final OpenDatabaseHelper openDatabaseHelper;
    private final UserRepository userRepository;
    private final UsageInfoService usageInfoService;

    /**
     * All collaborators come in through the constructor. The executors go to DataRepository before
     * the other fields are assigned, because super must be the first statement in a Java
     * constructor.
     */
    @Inject
    public GraphDataDataRepository(OpenDatabaseHelper openDatabaseHelper,
                                   UserRepository userRepository,
                                   UsageInfoService usageInfoService,
                                   RepositoryExecutor repositoryExecutor,
                                   StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);

        this.openDatabaseHelper = openDatabaseHelper;
        this.userRepository = userRepository;
        this.usageInfoService = usageInfoService;
    }

    @Override
    public Single<GraphData> getGraphData(String pathType, String pathPostfix, boolean forceRefresh) {
        return null;
    }
}
