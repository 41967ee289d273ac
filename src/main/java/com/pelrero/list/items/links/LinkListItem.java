package com.pelrero.list.items.links;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fennerel.selfservice.R;
import com.pelrero.data.cms.location.Link;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.GroupListItem;

/**
 * One list item with a title, optional description and optional link.
 */
public abstract class LinkListItem<T extends LinkListItem<?>> extends GroupListItem<T> implements AdapterView.OnItemClickListener
{
	private String    iconUrl;
	private Link      link;
	private final Runnable callback;

	public LinkListItem( CharSequence title, @NonNull Context context )
	{
		super( title, "", "", context );
		// This constructor leaves the callback null. The other constructors also accept null.
		callback = null;
	}

	public LinkListItem( String title, Runnable callback, @NonNull Context context )
	{
		super( title, "", "", context );
		this.callback = callback;
	}

	public LinkListItem( String title, String description, Runnable callback, @NonNull Context context )
	{
		super( title, description, "", context );
		this.callback = callback;
	}

	/**
	 * @param title       Title text
	 * @param description Description text
	 * @param linkUrl     Link url
	 * @param callback    onclick callback
	 * @param context     The context
	 */
	public LinkListItem( String title, String description, String linkUrl, Runnable callback, @NonNull Context context )
	{
		super( title, description, linkUrl, context );
		this.callback = callback;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public boolean hasIconUrl()
	{
		return !TextUtils.isEmpty( getIconUrl() );
	}

	/**
	 * Returns this for chaining. Because the return type is ListItem<?>, chained calls only see
	 * ListItem methods.
	 */
	public ListItem<?> setIconUrl( String iconUrl )
	{
		this.iconUrl = iconUrl;
		return this;
	}

	@Nullable
	public Link getLink()
	{
		return link;
	}

	public ListItem<?> setLink( Link link )
	{
		this.link = link;
		return this;
	}

	@Override
	public void onPostRenderView( @NonNull View v )
	{
		super.onPostRenderView( v );

		ImageView icon = ( ImageView ) UI.id( v, R.id.icon_link );

		if ( icon != null )
		{
			// The icon is only loaded when the layout has an icon_link view. The placeholder shows
			// while the image loads.
			Picasso.get()
					.load( hasIconUrl() ? getIconUrl() : null )
					.placeholder( R.drawable.loading_default )
					.into( icon );
		}
		// The icon is hidden whenever iconUrl is null or empty; Picasso then gets null, which
		// starts no load and only sets the placeholder.
		UI.visibility( icon, hasIconUrl() );
	}

	@Override
	public boolean isEnabled( boolean preOreo )
	{
		// Link rows are always enabled, so the list treats them as clickable.
		return true;
	}

}
