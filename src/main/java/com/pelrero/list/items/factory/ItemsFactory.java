/*
 * Turns raw values into single ListItem rows for a balance view. Each method takes one input, such
 * as a timestamp, a string, an amount or a detail row, and builds one item from it. Labels come
 * from the inherited string lookup, money goes through the CurrencyFormatter and times go through
 * the DatetimeDiffFormatter. Every item gets the Activity as its Context. The methods share only
 * these injected helpers, so they can be called in any order.
 */
package com.pelrero.list.items.factory;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.balance.BalanceInformationDetailRow;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.LastUpdatedListItem;
import com.pelrero.list.items.overview.SmallCenteredTextListItem;
import com.pelrero.list.items.overview.balance.BalanceInfoListItem;
import com.pelrero.list.items.overview.balance.BalanceInfoTopListItem;
import com.pelrero.list.items.texts.ItalicizedListItem;
import com.pelrero.tools.DatetimeDiffFormatter;

import javax.inject.Inject;

public class ItemsFactory
		extends BasicFactory
{

	protected CurrencyFormatter currencyFormatter;
	protected DatetimeDiffFormatter datetimeDiffFormatter;
	protected BalanceHelper balanceHelper;


	@Inject
	public ItemsFactory( @NonNull Activity activityContext,
						 IStringResources localized, CurrencyFormatter currencyFormatter,
						 BalanceHelper balanceHelper, Brand brand, DatetimeDiffFormatter datetimeDiffFormatter )
	{
		super( activityContext, localized, brand );

		this.currencyFormatter = currencyFormatter;
		this.datetimeDiffFormatter = datetimeDiffFormatter;
		this.balanceHelper = balanceHelper;
	}

	@NonNull
	public ListItem<?> lastUpdated( @NonNull long timestamp )
	{
		// The label is the localized prefix, then one space, then the formatter's text for the gap
		// between the timestamp and the current time.
		String lastUpdatedLabel = getStringResoruce( R.string.General_LastUpdated ) + " " + datetimeDiffFormatter.generateTimeDifferenceFromNow( timestamp );
		return
				new LastUpdatedListItem( lastUpdatedLabel ,getContext() );
	}

	@NonNull
	public ListItem<?> currentBillinPeriodEnds( @NonNull String time )
	{
		// The time string is shown exactly as passed in; nothing here parses or formats it.
		return new BalanceInfoListItem(getStringResoruce( R.string.END_BILLING_PERIOD ),time,getContext());
	}

	@NonNull
	public ListItem<?> additionalFees()
	{
		return new ItalicizedListItem(getStringResoruce( R.string.ADDITIONAL_FEES ),getContext());
	}

	@NonNull
	public ListItem<?> subscriptionName( @NonNull String name )
	{
		// Only the given name is shown; no localized label is added.
		return (new SmallCenteredTextListItem(name,getContext()));
	}

	@NonNull
	public ListItem<?> totalAmount( @NonNull double amount )
	{
		String total = getStringResoruce( R.string.balanceDetailsPage_total_title );
		String sum = currencyFormatter.format( amount, false );
		// The currency comes from the brand as a separate string, so the top row shows the
		// formatted sum and the currency apart. detailsRow instead lets formatWithCurrency combine
		// them.
		String currency = brand.getCurrency();
		return new BalanceInfoTopListItem(total,sum,currency,getContext());
	}

	@NonNull
	public ListItem<?> detailsRow( @NonNull BalanceInformationDetailRow infoRow )
	{
		String description = infoRow.getDescription();
		// Amount and currency are formatted together here, so the row gets a single value string
		// next to the row's own description.
		String amount = currencyFormatter.formatWithCurrency( infoRow.getAmount(), false );
		return new BalanceInfoListItem(description,amount,getContext());
	}

}
