/*
 * Holds an msisdn, alias, colour and favourite flag with no setters. SettingsModel.asSettings
 * builds one, and SettingsActivity.getLaunchIntent copies it field by field into a SettingsModel.
 */
package com.pelrero.pages.main.settings;

/**
 * Settings value class
 */
public class Settings {
    private String msisdn;
    private String alias;
    private String color;
    private boolean favorite;

    public Settings(String msisdn, String alias, String color, boolean favorite) {
        this.msisdn = msisdn;
        this.alias = alias;
        this.color = color;
        this.favorite = favorite;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getAlias() {
        return alias;
    }

    public String getColor() {
        return color;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
