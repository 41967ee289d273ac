/*
 * Gson-mapped record of one disturbance. Each field is filled from the capitalised JSON key named
 * in its @SerializedName, and the getters and setters expose the values unchanged.
 */
package com.pelrero.data.disturbance;

import com.google.gson.annotations.SerializedName;

/**
 * One network disturbance near the given position.
 */
public class Disturbance {

    @SerializedName("Technology")
    private String technology;

    @SerializedName("Description")
    private String description;

    /**
     * Both times stay as the raw strings from the response, with no parsing or time zone handling
     * here. A key missing from the JSON leaves its field null.
     */
    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("ExpectedEndTime")
    private String expectedEndTime;

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpectedEndTime() {
        return expectedEndTime;
    }

    public void setExpectedEndTime(String expectedEndTime) {
        this.expectedEndTime = expectedEndTime;
    }
}
