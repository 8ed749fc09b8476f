package app.core;

import java.util.List;

/** Uploads the stored events; with no server to reach, they are handed to the client's store. */
public final class UploadScheduler {
    public final Status status = new Status();

    public static final class Holder {
        public static final UploadScheduler instance = new UploadScheduler();
    }

    public static final class Status {
        public volatile boolean busy;
    }

    public final synchronized void upload(String reason) {
        status.busy = true;
        List<Event> events = EventStore.Holder.instance.takeAll();
        TrackerClient.instance.store.save(events);
        status.busy = false;
    }
}
