package app.core;

/** The analytics client that Tracker creates once; {@code store} receives the uploaded events. */
public final class TrackerClient {
    public static volatile TrackerClient instance;
    public LocalStore store;
}
