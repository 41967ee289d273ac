/*
 * Base for the factories that build list items. It holds the Activity, which is returned both as
 * Context and as Activity, the string source that lookups are forwarded to, and the Brand that
 * subclasses read. All of these are fixed when the factory is constructed.
 */
package com.pelrero.list.items.factory;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BasicFactory
		implements IStringResources
{
	private final Activity mActivityContext;
	/**
	 * Set to true by the constructor once the dependencies are stored; no method here sets it back
	 * to false.
	 */
	private final AtomicBoolean mIsInitialized = new AtomicBoolean( false );

	protected IStringResources localizations;
	protected final Brand brand;

	protected BasicFactory( @NonNull Activity activityContext, @NonNull IStringResources localized, Brand brandP )
	{
		mActivityContext = activityContext;
		localizations = localized;
		mIsInitialized.set( true );
		brand = brandP;
	}

	public boolean isInitialized()
	{
		return mIsInitialized.get();
	}

	@Nullable
	@Override
	public String getStringResoruce( @NonNull int resourceId )
	{
		// Forwards the id unchanged, so an unknown id behaves however the injected source handles
		// it.
		return localizations.getStringResoruce( resourceId );
	}

	@NonNull
	public Context getContext()
	{
		return mActivityContext;
	}

	@NonNull
	public Activity getActivity()
	{
		return mActivityContext;
	}

}
