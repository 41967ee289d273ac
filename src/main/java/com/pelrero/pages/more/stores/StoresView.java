/*
 * Calls StoresPresenter makes on its screen: load a URL, request or explain a permission, and
 * check its status.
 */
package com.pelrero.pages.more.stores;

import com.pelrero.mvp.View;

public interface StoresView extends View {
    void loadUrl(String url);
    void requestPermission(String permission, int requestCode);
    void showPermissionRationale(String permission);
    void checkPermissionStatus(String permission);
}
