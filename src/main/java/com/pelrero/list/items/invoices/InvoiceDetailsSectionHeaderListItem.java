/*
 * Renders a section header row that cannot be clicked. After the base class binds the view, the
 * text passed in is written into the layout's standard text1 view.
 */
package com.pelrero.list.items.invoices;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class InvoiceDetailsSectionHeaderListItem extends AbstractTextListItem<InvoiceDetailsSectionHeaderListItem>
{

	public InvoiceDetailsSectionHeaderListItem( String text1, @NonNull Context context )
	{
		super( text1, context );
	}

	@Override
	public void onPostRenderView( @NonNull final View view )
	{
		super.onPostRenderView( view );

		// With null text the view is left as the layout or the base class set it.
		if ( getText1() != null ) UI.text( view, android.R.id.text1, getText1() );
	}

	@Override
	protected int getListItemLayout()
	{
		return R.layout.invoice_details_section_header_list_item;
	}

	@Override
	public boolean isEnabled( boolean orehead )
	{
		return false;
	}

}
