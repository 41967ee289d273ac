package com.pelrero.domain.time;

/**
 * This class is intended to wrap string a time zone variable [e.g. "+hh:mm" to "+hhmm" in the
 * end of a string [e.g. "yyyy-MM-dd HH:mm:ss[+hh:mm]" to "yyyy-MM-dd HH:mm:ss[+hhmm]" ].
 */
class TimeZoneTime {

    /**
     * Holds the input with a trailing "+hh:mm" or "-hh:mm" rewritten as "+hhmm" or "-hhmm", e.g.
     * "12:00:00+02:00" becomes "12:00:00+0200".
     */
    private String value;

    public TimeZoneTime(String value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        // Only a trailing "+hh:mm" or "-hh:mm" is changed. Any other string passes through
        // unchanged.
        if (value.matches(".*[+-]\\d\\d\\:\\d\\d$")) { // Ends on +\d\d:\d\d or -\d\d:\d\d
            this.value = value.substring(0, value.lastIndexOf(":")) + value.substring(value.lastIndexOf(":") + 1);
        } else {
            this.value = value;
        }
    }

    public String toString() {
        return value;
    }

}
