/*
 * Shows a store-finder web page in a WebView once fine location permission is settled. After
 * injection, onViewCreated hands the fragment to StoresPresenter and starts the permission check.
 * The fragment reports the platform's answer back, and the presenter decides whether to ask,
 * explain or load, calling back into loadUrl, requestPermission or showPermissionRationale. The
 * WebView shows a progress bar while a page loads and grants geolocation only to HTTPS origins.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.pelrero.pages.more.stores;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.PageCode;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import javax.inject.Inject;

public class StoresFragment extends SubPageFragment implements StoresView {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webView)
    WebView webView;

    @Inject
    StoresPresenter storesPresenter;

    private Unbinder unbinder;

    /**
     * Creates the fragment with an arguments bundle holding its Icepick state, which onCreateView
     * reads back when the arguments are present.
     */
    public static StoresFragment newInstance() {
        Bundle arguments = new Bundle();
        StoresFragment fragment = new StoresFragment();
        Icepick.saveInstanceState(fragment, arguments);
        fragment.setArguments(arguments);

        return fragment;
    }

    @NonNull
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if(getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
        }

        // Binding must come before any use of webView or progressBar below, and the Unbinder is
        // kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        // Keeps the progress bar visible from the start of each page load until that load
        // finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                UI.visibility(progressBar, false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                UI.visibility(progressBar, true);
                super.onPageStarted(view, url, favicon);
            }
        });

        // Grants HTTPS pages geolocation access without asking, not retained across sessions
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                boolean secureOrigin = origin != null && origin.startsWith("https://");
                callback.invoke(origin, secureOrigin, false);
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Geolocation and JavaScript both need to be on for the page to ask for location through
        // the chrome client above, and DOM storage lets page scripts use local storage.
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialize has to run first because checkLocationPermissions calls back into this view
        // through the presenter's stored view.
        storesPresenter.initialize(this);
        storesPresenter.checkLocationPermissions();
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        storesPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("FindStoresPage", "More info - Find store");
    }

    @Override
    public String getPageTitle() {
        // Asking for the title also turns on the home-as-up control, so every call has that side
        // effect.
        setHomeAsEnabled();

        return getStringResoruce(R.string.storesPage_title);
    }

    @Override
    public int getScreenLayout() {
        return R.layout.stores_fragment;
    }

    /**
     * Routes the platform's permission state to one of three presenter calls. If the permission is
     * already granted, the page loads; if a rationale is due, the explanation dialog is shown;
     * otherwise the system request is made.
     */
    @Override
    public void checkPermissionStatus(String permission) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                storesPresenter.permissionRationaleNeeded(permission);
            } else {
                storesPresenter.permissionRequestNeeded(permission);
            }
        } else {
            storesPresenter.hasPermission(permission);
        }
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void requestPermission(String permission, int requestCode) {
        // The request code comes back in onRequestPermissionsResult, where the presenter matches
        // it against its own code.
        requestPermissions(new String[]{permission}, requestCode);
    }

    @Override
    public void showPermissionRationale(String permission) {
        // The dialog needs an Activity context, so nothing is shown while the fragment is
        // detached.
        if(getActivity() == null) {
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setMessage(getStringResoruce(R.string.storesPage_permissionRationale))
                .setPositiveButton(android.R.string.yes, (dialog, which) -> storesPresenter.permissionRequestNeeded(permission))
                .setNegativeButton(android.R.string.no, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for every request code are passed on, and the presenter ignores codes it did not
        // issue.
        storesPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
