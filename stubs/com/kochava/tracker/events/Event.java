// Stand-in for Kochava's tracker event (com.kochava.tracker.events.Event), which no registry serves:
// builds an event with its custom values and, instead of sending it anywhere, logs it and keeps it in
// SENT, the list of what was sent (tests read it).
package com.kochava.tracker.events;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Event {
    /** Every event sent, oldest first. */
    public static final List<Event> SENT = new ArrayList<>();

    public final String eventName;
    public final Map<String, String> customValues = new LinkedHashMap<>();

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public Event setCustomStringValue(String key, String value) {
        customValues.put(key, value);
        return this;
    }

    public void send() {
        Log.i("Kochava", "send " + eventName + " " + customValues);
        SENT.add(this);
    }
}
