/*
 * Contract a disturbance screen fulfils for its presenter: loading state, rendering a
 * DisturbanceModel, lookup by location and the runtime permission steps.
 */
package com.pelrero.pages.more.disturbance;

import com.pelrero.mvp.LoadingView;

public interface DisturbanceView extends LoadingView {
    void renderDisruptions(DisturbanceModel model);
    void getDisruptionsByLocation();

    void requestPermission(String permission, int requestCode);
    void showPermissionRationale(String permission);
    void checkPermissionStatus(String permission);
}
