package app.core;

/** One tracked event; {@code params} is a JSON object string or null. */
public final class Event {
    public long id;
    public String name;
    public String packageName;
    public String versionName;
    public String versionCode;
    public long time;
    public String params;
}
