/*
 * Supplies unit suffixes and title ids for displaying quotas. getCategoryUnit checks first for a
 * currency unit and takes the symbol from the Brand held since construction. Otherwise it resolves
 * a unit string for the quota's category through the caller's IStringResources. getQuotaTitleKey
 * delegates to CategoryEnumStringResources, passing the subscription's payment type so prepaid
 * subscriptions get prepaid titles.
 */
package com.pelrero.application;

import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.balance.UnitEnum;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;

public class QuotaStringResources implements IQuotaStringResources {

    private final Brand brand;

    public QuotaStringResources(@NonNull Brand brand) {
        this.brand = brand;
    }

    @Override
    public String getCategoryUnit(@NonNull QuotaBase quota, @NonNull IStringResources stringResources, double maxValue, boolean skipSuffix) {
        // Stays empty when the unit is not currency and the category is null or has no case below,
        // for example IPHONE or OTHER.
        String suffix = "";

        // Currency takes precedence over category: a PRICE quota whose unit is CURRENCY gets the
        // brand currency, not PRICE_UNIT.
        if (quota.getUnit() != null && quota.getUnit().equals(UnitEnum.CURRENCY)) {
            suffix = brand.getCurrency();
        } else if (quota.getCategory() != null) {
            switch (quota.getCategory()) {

                // Every data category, roaming or not, resolves to the GB unit string whatever the
                // quota's size.
                case DATA_ROAMING_DAY:
                    suffix = stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
                    break;
                case DATA_ROAMING_WEEK:
                    suffix = stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
                    break;
                case DATA_ROAMING_MONTH:
                    suffix = stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
                    break;
                case DATA:
                    suffix = stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
                    break;
                case PAYGO_DATA:
                    suffix = stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
                    break;
                case ROAMINGDATA:
                    suffix = stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
                    break;
                case SMS:
                    suffix = stringResources.getStringResoruce(R.string.SMS_UNIT);
                    break;
                case PAYGO_SMS:
                    suffix = stringResources.getStringResoruce(R.string.SMS_UNIT);
                    break;
                case MMS:
                    suffix = stringResources.getStringResoruce(R.string.MMS_UNIT);
                    break;
                case PAYGO_MMS:
                    suffix = stringResources.getStringResoruce(R.string.MMS_UNIT);
                    break;
                case VOICE:
                    // The unit is compared by its enum constant name: "NUMBER" selects the count
                    // wording, and any other or null unit selects the default voice unit string.
                    if (quota.getUnit() != null && "NUMBER".equals(quota.getUnit().name())) {
                        suffix = stringResources.getStringResoruce(R.string.VOICE_UNIT_NUMBER);
                    } else {
                        suffix = stringResources.getStringResoruce(R.string.VOICE_UNIT);
                    }
                    break;
                case PAYGO_VOICE:
                    if (quota.getUnit() != null && "NUMBER".equals(quota.getUnit().name())) {
                        suffix = stringResources.getStringResoruce(R.string.VOICE_UNIT_NUMBER);
                    } else {
                        suffix = stringResources.getStringResoruce(R.string.VOICE_UNIT);
                    }
                    break;
                case VOICE_NORDIC:
                    // Same rule as the other voice cases, but with the Nordic voice unit strings.
                    if (quota.getUnit() != null && "NUMBER".equals(quota.getUnit().name())) {
                        suffix = stringResources.getStringResoruce(R.string.VOICE_NORDIC_UNIT_NUMBER);
                    } else {
                        suffix = stringResources.getStringResoruce(R.string.VOICE_NORDIC_UNIT);
                    }
                    break;
                case VOICEVIDEO:
                    suffix = stringResources.getStringResoruce(R.string.VOICEVIDEO_UNIT);
                    break;
                case VIDEO:
                    // VIDEO shares the combined voice/video unit string.
                    suffix = stringResources.getStringResoruce(R.string.VOICEVIDEO_UNIT);
                    break;
                case PRICE:
                    suffix = stringResources.getStringResoruce(R.string.PRICE_UNIT);
                    break;
                case SMSMMS:
                    suffix = stringResources.getStringResoruce(R.string.SMSMMS_UNIT);
                    break;
            }
        }

        return suffix;
    }

    /**
     * Returns fitting size unit for the maximum value of the category quota for better fit.
     *
     * @param maxValue max value of quota in bytes
     * @return unit in form of localized strings, e.g. KB/MB/GB
     */
    private static String getDataCategoryUnit(@NonNull IStringResources stringResources, double maxValue) {
        if (maxValue < QuotaBase.MB) {
            return stringResources.getStringResoruce(R.string.DATA_UNIT_KB);
        } else if (maxValue < QuotaBase.GB) {
            return stringResources.getStringResoruce(R.string.DATA_UNIT_MB);
        } else {
            return stringResources.getStringResoruce(R.string.DATA_UNIT_GB);
        }
    }

    @Override
    public int getQuotaTitleKey(QuotaBase quotaBase, Subscription subscription) {
        // Both arguments are dereferenced, so neither may be null; a null category makes the
        // switch in toQuotaTitleKey throw.
        return CategoryEnumStringResources.toQuotaTitleKey(quotaBase.getCategory(), subscription.getPayment());
    }
}
