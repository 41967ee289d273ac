/*
 * Categories read from server JSON. Gson name mappings cover the JSON spellings, and helpers group
 * categories into local data, roaming data, talk and SMS families. Parsing from plain text goes
 * through a case-insensitive map filled once when the class loads, and it falls back to UNKNOWN
 * instead of throwing. The instance isData() and isRoamingData() methods delegate to the static
 * checks.
 */
package com.pelrero.data.balance;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.EnumSet;
import java.util.Map;
import java.util.TreeMap;

@Keep
public enum CategoryEnum {
    /**
     * Gson writes the value spelling and also accepts the alternates when reading, so "data",
     * "Data" and "DATA" all parse to DATA.
     */
    @SerializedName(alternate = {"Data", "DATA"}, value = "data")
    DATA,
    ROAMINGDATA,
    DATA_ROAMING_DAY,
    DATA_ROAMING_WEEK,
    DATA_ROAMING_MONTH,
    @SerializedName("MMS")
    MMS,
    @SerializedName("SMS")
    SMS,
    SMSMMS,
    @SerializedName(alternate = {"Voice", "VOICE"}, value = "voice")
    VOICE,
    VIDEO,
    @SerializedName(alternate = "VOICEVIDEO", value = "VoiceVideo")
    VOICEVIDEO,
    PRICE,
    PAYGO_DATA,
    PAYGO_SMS,
    PAYGO_MMS,
    PAYGO_VOICE,
    VOICE_NORDIC,
    @SerializedName(alternate = "OTHER", value = "Other")
    OTHER,
    IPHONE,
    MMS2,
    MESSAGING,
    @SerializedName(alternate = {"Text", "TEXT"}, value = "text")
    TEXT,
    @SerializedName(alternate = {"Topup", "TOPUP"}, value = "topup")
    TOPUP,
    @SerializedName("Main")
    MAIN,
    @SerializedName(alternate = "Top", value = "top")
    TOP,
    @SerializedName("Middle")
    MIDDLE,
    @SerializedName(alternate = "Bottom", value = "bottom")
    BOTTOM,
    @SerializedName("Login")
    LOGIN,
    @SerializedName(alternate = "Links", value = "links")
    LINKS,
    @SerializedName("AppBanner")
    APPBANNER,
    @SerializedName("AppBanner2")
    APPBANNER2,
    @SerializedName("News")
    NEWS,
    @SerializedName("AppCenter")
    APPCENTER,
    UNKNOWN,
    ANY,
    category;

    /**
     * Keys are constant names, not Gson spellings, compared without regard to case; "voicevideo"
     * finds VOICEVIDEO and "CATEGORY" finds category.
     */
    public static final Map<String, CategoryEnum> cached = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        for (CategoryEnum s : EnumSet.allOf(CategoryEnum.class)) {
            cached.put(s.name(), s);
        }
    }

    public String value() {
        return name();
    }

    /**
     * For example, "roamingdata" returns ROAMINGDATA and "foo" returns UNKNOWN. A null argument
     * throws NullPointerException from the case-insensitive comparator.
     */
    public static CategoryEnum fromValue(String v) {
        CategoryEnum result = cached.get(v);
        return result != null ? result : UNKNOWN;
    }

    public boolean isData() {
        return isData(this);
    }

    public boolean isRoamingData() {
        return isRoamingData(this);
    }

    public static boolean isData(CategoryEnum category) {
        // True for DATA, TOPUP, PAYGO_DATA or any of the four roaming categories. Null gives false
        // because each test calls equals on a constant.
        return isLocalData(category) || isRoamingData(category);
    }

    public static boolean isLocalData(CategoryEnum category) {
        return DATA.equals(category) || TOPUP.equals(category) || PAYGO_DATA.equals(category);
    }

    public static boolean isRoamingData(CategoryEnum category) {
        return ROAMINGDATA.equals(category) || DATA_ROAMING_DAY.equals(category) ||
            DATA_ROAMING_WEEK.equals(category) || DATA_ROAMING_MONTH.equals(category);
    }

    public static boolean isTalk(CategoryEnum category) {
        return VOICE.equals(category) || VIDEO.equals(category) || VOICEVIDEO.equals(category) || PAYGO_VOICE.equals(category);
    }

    public static boolean isSms(CategoryEnum category) {
        // Covers MMS variants as well, but not MMS2 or MESSAGING.
        return SMS.equals(category) || MMS.equals(category) || SMSMMS.equals(category) || PAYGO_SMS.equals(category) || PAYGO_MMS.equals(category);
    }
}
