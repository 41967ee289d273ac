/*
 * Serves disturbance lookups by asking DisturbanceService for the data and rebuilding the result
 * through toDisturbanceList. Callers therefore receive new objects rather than the parsed
 * response. The executors go to the DataRepository base.
 */
package com.pelrero.data.disturbance;

import com.pelrero.data.DataRepository;
import com.pelrero.data.executor.RepositoryExecutor;
import com.pelrero.data.executor.StorageExecutor;
import com.pelrero.data.orm.OpenDatabaseHelper;
import com.pelrero.data.user.UserRepository;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DisturbanceDataRepository extends DataRepository implements DisturbanceRepository {

    private DisturbanceService disturbanceService;

    @Inject
    public DisturbanceDataRepository(OpenDatabaseHelper dbhelper, UserRepository userRepository, DisturbanceService disturbanceService, RepositoryExecutor repositoryExecutor, StorageExecutor storageExecutor) {
        super(repositoryExecutor, storageExecutor);
        this.disturbanceService = disturbanceService;
    }

    @Override
    public Single<Disturbances> getDisturbances(String msisdn, double latitude, double longitude) {
        // map runs only on success; a service error reaches the subscriber unchanged.
        return disturbanceService.getDisturbances(msisdn, latitude, longitude).map(this::toDisturbanceList);
    }

    // Copies the API response into fresh objects holding only the used fields
    private Disturbances toDisturbanceList(Disturbances disturbances){
        Disturbances cleanDisturbances = new Disturbances();

        List<Disturbance> cleanDisturbanceList = new ArrayList<>();
        // Order is kept. A response with three disturbances yields three copies in the same
        // positions, each holding the description, start time, expected end time and technology.
        for (Disturbance disturbance : disturbances.getDisturbances()) {
            Disturbance cleanDisturbance = new Disturbance();
            cleanDisturbance.setDescription(disturbance.getDescription());
            cleanDisturbance.setExpectedEndTime(disturbance.getExpectedEndTime());
            cleanDisturbance.setStartTime(disturbance.getStartTime());
            cleanDisturbance.setTechnology(disturbance.getTechnology());
            cleanDisturbanceList.add(cleanDisturbance);
        }
        cleanDisturbances.setDisturbances(cleanDisturbanceList);

        return cleanDisturbances;
    }
}
