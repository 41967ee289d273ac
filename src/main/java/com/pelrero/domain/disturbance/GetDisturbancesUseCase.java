/*
 * Fetches disturbances near a coordinate and returns them in a new Disturbances container. The
 * container holds copies of the entries, so the result shares no Disturbance objects with what the
 * repository emitted.
 */
package com.pelrero.domain.disturbance;

import com.pelrero.data.disturbance.Disturbance;
import com.pelrero.data.disturbance.DisturbanceRepository;
import com.pelrero.data.disturbance.Disturbances;
import com.pelrero.domain.executor.PostExecutionThread;
import com.pelrero.domain.executor.UseCaseExecutor;
import com.pelrero.domain.interactor.UseCase;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetDisturbancesUseCase extends UseCase<Disturbances> {

    private DisturbanceRepository disturbanceRepository;

    @Inject
    protected GetDisturbancesUseCase(UseCaseExecutor useCaseExecutor, PostExecutionThread postExecutionThread, DisturbanceRepository disturbanceRepository) {
        super(useCaseExecutor, postExecutionThread);
        this.disturbanceRepository = disturbanceRepository;
    }

    /**
     * Get disturbances
     * @param args latitude at index 1 and longitude at index 2
     * @return disturbances info
     */
    @Override
    protected Observable<Disturbances> buildUseCaseObservable(Object... args) {
        // Both values are unboxed from Double; another boxed type throws ClassCastException. Fewer
        // than three arguments throw ArrayIndexOutOfBoundsException.
        double latitude = (double) args[1];
        double longitude = (double) args[2];

        return disturbanceRepository.getDisturbances("", latitude, longitude)
                .map(disturbances -> {
                    Disturbances result = new Disturbances();
                    result.setDisturbances(toDisturbanceList(disturbances));
                    return result;
                }).toObservable();
    }

    /**
     * Copies the disturbance data objects
     * @param disturbances disturbances data that needs to be mapped
     * @return list of disturbances
     */
    private List<Disturbance> toDisturbanceList(Disturbances disturbances) {
        List<Disturbance> disturbanceList = new ArrayList<>();
        Disturbance disturbance;
        // Only technology, start time, expected end time and description are carried over; any
        // other fields keep the new object's defaults. Entries keep their source order, and an
        // empty source gives an empty list.
        for (Disturbance dbd : disturbances.getDisturbances()) {
            disturbance = new Disturbance();
            disturbance.setTechnology(dbd.getTechnology());
            disturbance.setStartTime(dbd.getStartTime());
            disturbance.setExpectedEndTime(dbd.getExpectedEndTime());
            disturbance.setDescription(dbd.getDescription());
            disturbanceList.add(disturbance);
        }
        return disturbanceList;
    }
}
