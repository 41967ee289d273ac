// Stand-in for Fabric Answers (com.crashlytics.sdk.android, not served): a named event; sends nothing.
package com.crashlytics.android.answers;

public class CustomEvent {

    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return "CustomEvent{name=" + eventName + "}";
    }
}
