/*
 * Maps a quota and its subscription to a title resource key and a unit label. Text lookup is
 * delegated to the supplied IStringResources.
 */
package com.pelrero.domain.localizations;

import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.subscription.Subscription;

public interface IQuotaStringResources {
	int getQuotaTitleKey(QuotaBase quotaBase, Subscription subscription);
	
	String getCategoryUnit(QuotaBase quotaBase, IStringResources stringResources, double quotaLeft, boolean useDecimals);
}
