/*
 * Maps CategoryEnum values to string resource ids for three kinds of titles. Each switch folds
 * pay-as-you-go variants into the string of their base category. When a category has no mapping
 * the methods return -1, which StringResources.getStringResoruce turns into a placeholder text
 * instead of a lookup. toQuotaTitleKey also picks a prepaid wording for data, voice and combined
 * SMS/MMS when the payment is PRE. toContentMissingTitleKey groups all roaming categories under
 * one roaming title and defers every other category to toQuotaTitleKey.
 */
package com.pelrero.application;

import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.subscription.PaymentEnum;

public class CategoryEnumStringResources {

    /**
     * For example, SMS and PAYGO_SMS both give SMS_PACKAGE, and OTHER reuses the data title. PRICE
     * breaks out of the switch and yields -1, as does any category not listed. A null category
     * throws NullPointerException from the switch.
     */
    @NonNull
    public static int toPackageTitleKey(CategoryEnum categoryEnum) {
        switch (categoryEnum) {
            case DATA_ROAMING_DAY:
                return R.string.DATA_ROAMING_DAY_PACKAGE;
            case DATA_ROAMING_WEEK:
                return R.string.DATA_ROAMING_WEEK_PACKAGE;
            case DATA_ROAMING_MONTH:
                return R.string.DATA_ROAMING_MONTH_PACKAGE;
            case DATA:
            case PAYGO_DATA:
                return R.string.DATA_PACKAGE;
            case ROAMINGDATA:
                return R.string.ROAMINGDATA_PACKAGE;
            case PAYGO_SMS:
            case SMS:
                return R.string.SMS_PACKAGE;
            case MMS:
            case PAYGO_MMS:
                return R.string.MMS_PACKAGE;
            case VOICE:
            case PAYGO_VOICE:
                return R.string.VOICE_PACKAGE;
            case VOICE_NORDIC:
                return R.string.VOICE_NORDIC_PACKAGE;
            case VOICEVIDEO:
                return R.string.VOICEVIDEO_PACKAGE;
            case VIDEO:
                return R.string.VIDEO_PACKAGE;
            case IPHONE:
                return R.string.IPHONE_PACKAGE;
            case SMSMMS:
                return R.string.SMSMMS_PACKAGE;
            case OTHER:
                return R.string.DATA_PACKAGE;
            case PRICE:
                break;
        }

        return -1;
    }

    /**
     * Unlike package titles, PRICE has its own title here. PaymentEnum.PRE.equals(paymentEnum)
     * accepts null, so a null payment selects the non-prepaid text. For example, (PAYGO_VOICE,
     * PRE) gives VOICE_PREPAID and (VOICE, null) gives VOICE.
     */
    @NonNull
    public static int toQuotaTitleKey(CategoryEnum categoryEnum, PaymentEnum paymentEnum) {
        switch (categoryEnum) {
            case DATA_ROAMING_DAY:
                return R.string.DATA_ROAMING_DAY_PACKAGE;
            case DATA_ROAMING_WEEK:
                return R.string.DATA_ROAMING_WEEK_PACKAGE;
            case DATA_ROAMING_MONTH:
                return R.string.DATA_ROAMING_MONTH_PACKAGE;
            case DATA:
            case PAYGO_DATA:
                if (PaymentEnum.PRE.equals(paymentEnum)) {
                    return R.string.DATA_PREPAID;
                } else {
                    return R.string.DATA;
                }
            case ROAMINGDATA:
                return R.string.ROAMINGDATA;
            case SMS:
            case PAYGO_SMS:
                return R.string.SMS;
            case MMS:
            case PAYGO_MMS:
                return R.string.MMS;
            case VOICE:
            case PAYGO_VOICE:
                if (PaymentEnum.PRE.equals(paymentEnum)) {
                    return R.string.VOICE_PREPAID;
                } else {
                    return R.string.VOICE;
                }
            case VOICE_NORDIC:
                return R.string.VOICE_NORDIC;
            case VOICEVIDEO:
                return R.string.VOICEVIDEO;
            case VIDEO:
                return R.string.VIDEO;
            case IPHONE:
                return R.string.IPHONE;
            case SMSMMS:
                if (PaymentEnum.PRE.equals(paymentEnum)) {
                    return R.string.SMSMMS_PREPAID;
                } else {
                    return R.string.SMSMMS;
                }
            case OTHER:
                return R.string.DATA;
            case PRICE:
                return R.string.PRICE_QUOTAS;
            default:
                break;
        }

        return -1;
    }

    @NonNull
    public static int toContentMissingTitleKey(CategoryEnum categoryEnum, PaymentEnum paymentEnum) {
        // For example, DATA_ROAMING_WEEK gives ROAMING here, while toQuotaTitleKey gives
        // DATA_ROAMING_WEEK_PACKAGE for it.
        switch (categoryEnum) {
            case ROAMINGDATA:
            case DATA_ROAMING_DAY:
            case DATA_ROAMING_WEEK:
            case DATA_ROAMING_MONTH:
                return R.string.ROAMING;
            default:
                return toQuotaTitleKey(categoryEnum, paymentEnum);
        }
    }
}
