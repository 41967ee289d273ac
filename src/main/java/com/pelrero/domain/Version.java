/*
 * Parses and orders version strings of the form major.minor.patch with an optional dash suffix.
 * valueOf checks the regex before the private constructor splits on dots, so the constructor can
 * assume three parts. Ordering compares major, minor and patch numerically, then ranks any
 * suffixed version below the same plain one. The suffix text itself is never compared, and equals
 * and hashCode follow that same rule.
 */
package com.pelrero.domain;

import android.support.annotation.NonNull;

import java.util.regex.Pattern;

public class Version implements Comparable<Version> {

    //1.0.0, 1.0.0-SNAPSHOT or 1.0.0-MyQualifier
    private static Pattern pattern = Pattern.compile("^(\\d+\\.){2}\\d+(-.+)?(-\\D+)?$");

    private final int major, minor, patch;
    private final String qualifier;

    /**
     * Example: "1.2.3" and "1.2.3-SNAPSHOT" pass and "1.2" fails. A digit group too large for int
     * still passes here, then fails in Integer.parseInt.
     */
    public static Version valueOf(String version) {
        if (version == null) {
            throw new IllegalArgumentException("version is null");
        } else if (!pattern.matcher(version).matches()) {
            throw new IllegalArgumentException("Not valid version: '" + version + "'");
        }
        return new Version(version);
    }

    private Version(String version) {
        String[] parts = version.split("\\.");

        major = Integer.parseInt(parts[0]);
        minor = Integer.parseInt(parts[1]);

        // "1.2.3-SNAPSHOT" splits into 1, 2 and "3-SNAPSHOT", giving patch 3 and qualifier
        // "-SNAPSHOT". The dash is kept so toString can append the qualifier unchanged.
        if (parts[2].contains("-")) {//Has qualifier
            patch = Integer.parseInt(parts[2].substring(0, parts[2].indexOf("-")));
            qualifier = parts[2].substring(parts[2].indexOf("-"));
        } else {
            patch = Integer.parseInt(parts[2]);
            qualifier = null;
        }
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public boolean isSnapshot() {
        return qualifier != null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(major);
        stringBuilder.append(".");
        stringBuilder.append(minor);
        stringBuilder.append(".");
        stringBuilder.append(patch);
        if (isSnapshot()) {
            stringBuilder.append(qualifier);
        }
        return stringBuilder.toString();
    }

    @Override
    public int compareTo(@NonNull Version toCompare) {

        if (toCompare == null) {
            throw new NullPointerException("toCompare is null");
        }
        int result;

        result = Integer.compare(getMajor(), toCompare.getMajor());
        if (result != 0) {
            return result;
        }

        result = Integer.compare(getMinor(), toCompare.getMinor());
        if (result != 0) {
            return result;
        }

        result = Integer.compare(getPatch(), toCompare.getPatch());
        if (result != 0) {
            return result;
        }

        // So 1.0.0-SNAPSHOT sorts before 1.0.0, while 1.0.0-a and 1.0.0-b compare equal.
        if (isSnapshot() && toCompare.isSnapshot()) {
            return 0;
        } else if (isSnapshot()) {
            return -1;
        } else if (toCompare.isSnapshot()) {
            return 1;
        }

        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if(o == null) {
            return false;
        }

        if(!(o instanceof Version)) {
            return false;
        }

        return (compareTo((Version) o) == 0);
    }

    @Override
    public int hashCode() {
        return ((major * 31 + minor) * 31 + patch) * 31 + (isSnapshot() ? 1 : 0);
    }

    /**
     * Example: 2.0.0 against 1.9.9 is a major update; 1.3.0 against 1.2.9 is a minor update but
     * not a major one.
     */
    public boolean isMajorUpdate(Version version) {
        return ((getMajor() - version.getMajor()) > 0);
    }

    public boolean isMinorUpdate(Version version) {
        return getMajor() == version.getMajor() && (getMinor() - version.getMinor()) > 0;
    }
}
