/*
 * Decides how the stores page handles fine location permission and when it loads the stores URL.
 * initialize must run before any other call, since every method goes through the stored view. A
 * granted permission leads to loadUrl, whether it is found by the up-front check or returned by
 * the system request with code 222. A refusal leaves the page unloaded.
 */
package com.pelrero.pages.more.stores;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class StoresPresenter extends Presenter<StoresView, StoresModel> {
    protected static final String STORES_URL = "https://maps.google.com/maps?q=%22Fennerel+Butik%22+loc:$LOCATION&z=14";
    /**
     * Request code sent with requestPermissions and matched again when the result arrives.
     */
    protected final int ACCESS_FINE_LOCATION_PERMISSION_REQUEST = 222;

    @Inject
    public StoresPresenter() {}

    @Override
    public void initialize(StoresView view) {
        this.view = view;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new StoresModel());
    }

    public void checkLocationPermissions() {
        view.checkPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The permission argument is not read, so any call loads the stores URL.
     */
    public void hasPermission(String permission) {
        view.loadUrl(STORES_URL);
    }

    public void permissionRequestNeeded(String permission) {
        view.requestPermission(permission, ACCESS_FINE_LOCATION_PERMISSION_REQUEST);
    }

    public void permissionRationaleNeeded(String permission) {
        view.showPermissionRationale(permission);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Example: code 222 with grantResults of [PERMISSION_GRANTED] loads the page, while
            // code 222 with [PERMISSION_DENIED], or any other code, does nothing.
            case ACCESS_FINE_LOCATION_PERMISSION_REQUEST:
                // grantResults is empty when the request was interrupted
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    view.loadUrl(STORES_URL);
                }
                break;

            default:
                break;
        }
    }
}
