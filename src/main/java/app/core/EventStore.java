package app.core;

import java.util.ArrayList;
import java.util.List;

/** The events waiting for upload; each added event gets the next id. */
public final class EventStore {
    private final List<Event> events = new ArrayList<>();
    private long nextId = 1;

    public static final class Holder {
        public static final EventStore instance = new EventStore();
    }

    public final synchronized void add(Event event) {
        event.id = nextId++;
        events.add(event);
    }

    public final synchronized List<Event> getAll() {
        return new ArrayList<>(events);
    }

    /** Removes and returns every stored event. */
    public final synchronized List<Event> takeAll() {
        List<Event> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
