package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics upload target: its server can't be had, so it keeps the events handed to it. */
public final class LocalStore {
    public final Context context;
    public final String name;
    public final String channel;
    public final List<Event> events = new ArrayList<>();

    public LocalStore(Context context, String name, String channel) {
        this.context = context.getApplicationContext();
        this.name = name;
        this.channel = channel;
    }

    public final synchronized void save(List<Event> uploaded) {
        events.addAll(uploaded);
    }
}
