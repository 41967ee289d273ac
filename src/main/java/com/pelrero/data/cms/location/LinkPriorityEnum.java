/*
 * Priority levels of a link, read by Gson under lowercase names and looked up case-insensitively
 * by constant name through a map filled once when the class loads.
 */
package com.pelrero.data.cms.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.EnumSet;
import java.util.Map;
import java.util.TreeMap;

@Keep public enum LinkPriorityEnum {
    @SerializedName("normal") NORMAL,
    @SerializedName("new") NEW,
    @SerializedName("alert") ALERT,
    @SerializedName("open") OPEN;

    public static final Map<String, LinkPriorityEnum> cached = new TreeMap<String, LinkPriorityEnum>(String.CASE_INSENSITIVE_ORDER);

    static {
        for (LinkPriorityEnum priority : EnumSet.allOf(LinkPriorityEnum.class)) {
            cached.put(priority.name(), priority);
        }
    }

    public String value() {
        return name();
    }

    /**
     * Unknown names fall back to NORMAL: "Alert" gives ALERT, "urgent" gives NORMAL.
     */
    public static LinkPriorityEnum fromValue(String v) {
        LinkPriorityEnum priority = cached.get(v);
        return priority != null ? priority : LinkPriorityEnum.NORMAL;
    }
}
