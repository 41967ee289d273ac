/*
 * Wires process-wide error handling and startup for the app. The constructor runs before any
 * lifecycle callback. It places this object in front of the previous default uncaught-exception
 * handler, installs an RxJava error handler that discards errors, and selects the Google Play
 * security provider installer as the default. onCreate logs startup, installs LeakCanary, runs the
 * installer if one is set, and installs error reporting. Only after super.onCreate does it call
 * the subclass's initializeInjector, which must fill the component that getComponent returns.
 * applyLocale switches the process default locale and the base resources' configuration at
 * runtime.
 */
package com.pelrero.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.squareup.leakcanary.LeakCanary;
import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.HasComponent;
import com.fennerel.selfservice.di.component.ApplicationComponent;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.Loggers;
import com.pelrero.data.tools.Logs;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Locale;

/**
 * Base application object.
 */
public abstract class BaseApplication extends Application implements Thread.UncaughtExceptionHandler, HasComponent<ApplicationComponent> {

    private static final Logs _log = new Logs(BaseApplication.class);
    private final Thread.UncaughtExceptionHandler mExceptionHandler;
    protected ApplicationComponent applicationComponent;

    /**
     * Read once in onCreate; a null value skips security provider installation entirely.
     */
    private SecurityProviderInstaller securityProviderInstaller;

    /**
     * Allows to override the default ProviderInstaller. Have to call before super.onCreate().
     */
    public void setSecurityProviderInstaller(SecurityProviderInstaller securityProviderInstaller) {
        // Only takes effect if set before onCreate runs, because onCreate reads the field once.
        this.securityProviderInstaller = securityProviderInstaller;
    }

    protected BaseApplication() {
        // Kept so uncaughtException can forward to it afterwards; may be null if no handler was
        // installed before.
        mExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Without a global handler RxJava routes undeliverable errors to the thread's uncaught
        // handler, which would reach uncaughtException below.
        RxJavaPlugins.setErrorHandler(e -> {
            // errors are swallowed
        });
        Logs.verboseTag(_log.Tag); // allow for this class
        securityProviderInstaller = new GooglePlaySecurityProviderInstaller();
    }

    /**
     * Subclasses assign applicationComponent here; getComponent returns null until onCreate has
     * made this call.
     */
    protected abstract void initializeInjector();

    @Override
    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        // A new char[80] holds 80 '\0' characters, and replacing each with '-' gives an 80-dash
        // separator line.
        Loggers._startup.info(new String(new char[80]).replace('\0', '-'));
        Loggers._startup.info("initializing application instance.");
        LeakCanary.install(this);

        if (securityProviderInstaller != null) {
            securityProviderInstaller.installIfNeeded(this);
        }

        ErrorsHelper.install(this, this.getString(R.string.hockeyappidentifier_release));
        super.onCreate();
        initializeInjector();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void applyLocale(@NonNull String language, @NonNull String country) {
        Locale locale = new Locale(language, country);

        // Starts from an empty Configuration and sets only the locale on it, rather than copying
        // the current one.
        Configuration configuration = new Configuration();
        Resources resources = getBaseContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Also changes the JVM default, so Locale-dependent formatting outside Android resources
        // follows the new language.
        Locale.setDefault(locale);
        configuration.setLocale(locale);

        resources.updateConfiguration(configuration, displayMetrics);

        Loggers._startup.info("new lang: %s, name: %s", locale.toString(), locale.getDisplayName());
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Reports and logs first, then hands over to the saved handler so the platform's own
        // handling still runs; when none was saved the exception ends here.
        ErrorsHelper.report(ex);
        _log.e(ex.getMessage(), ex);
        if (mExceptionHandler != null)
            mExceptionHandler.uncaughtException(thread, ex);
    }

    /**
     * Strategy interface for installing Google Play specific security provider.
     */
    public interface SecurityProviderInstaller {

        void installIfNeeded(Context context);
    }

    /**
     * Default implementation calling Google Play security provider installation.
     */
    public static class GooglePlaySecurityProviderInstaller implements SecurityProviderInstaller {

        @Override
        public void installIfNeeded(Context context) {
            try {
                // Both Play services failures are reported and swallowed, so application startup
                // continues without an updated provider.
                ProviderInstaller.installIfNeeded(context);
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                ErrorsHelper.report(e);
            }
        }
    }
}
