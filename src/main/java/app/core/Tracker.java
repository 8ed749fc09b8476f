/*
 * Records named app events, signs them, stores them and triggers uploads. init must run first: it
 * captures the application context, key, channel and version info into static fields, creates the
 * client's local store and sets the flag that checkInitialized tests. trackEvent builds an Event
 * from those fields and adds it to the shared EventStore. It then asks the UploadScheduler to
 * upload, either at once for names in the session's upload list or after enough events have built
 * up.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

import signing.SignatureBuilder;
import strings.StringDecoder;

public final class Tracker {
    public static final String logTag = StringDecoder.decode("");

    /**
     * The application context is kept rather than the caller's context, which is why the
     * static-field-leak lint check is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String appKey;
    public static String channel;
    public static String versionName;
    public static String versionCode;

    /**
     * Volatile, so the flag that init sets on one thread is visible to checkInitialized on other
     * threads.
     */
    public static volatile boolean initialized = false;

    /**
     * Only the first call does any work; later calls log a warning and return the same shared
     * session state without touching the stored fields.
     */
    public static SessionState init(Context context, String appKey, String channel) {
        if (!initialized) {
            if (context == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }

            Tracker.appContext = context.getApplicationContext();
            Tracker.appKey = appKey;
            // A null or empty channel is replaced with a decoded default, and that value is also
            // used to build the local store below.
            Tracker.channel = TextUtils.isEmpty(channel) ? StringDecoder.decode("") : channel;
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                // Version name and version code are read in separate try blocks, so a failure
                // reading one still leaves the other with its value or its fallback.
                Tracker.versionName = packageInfo == null ? StringDecoder.decode("") : packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                Tracker.versionName = StringDecoder.decode("");
            }
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                Tracker.versionCode = packageInfo == null ? StringDecoder.decode("") : String.valueOf(packageInfo.versionCode);
            } catch (Exception e) {
                e.printStackTrace();
                Tracker.versionCode = StringDecoder.decode("");
            }

            // This runs before initialized is set, so any code that passes checkInitialized finds
            // the store already in place.
            getInstance().store = new LocalStore(context, Tracker.channel, Tracker.channel);

            initialized = true;

            DebugLog.log(Log.INFO, logTag, StringDecoder.decode(""));
        } else {
            DebugLog.log(Log.WARN, logTag, StringDecoder.decode(""));
        }
        return SharedState.state;
    }

    /**
     * A null or empty name is dropped with a warning; params, when given, are serialized to a JSON
     * string.
     */
    public static void trackEvent(String name, HashMap params) {
        checkInitialized();
        checkInitialized();

        if (TextUtils.isEmpty(name)) {
            DebugLog.log(Log.WARN, logTag, StringDecoder.decode(""));
            return;
        }

        Event event = new Event();
        event.name = name;
        event.packageName = TextUtils.isEmpty("") ? appContext.getPackageName() : "";
        checkInitialized();
        event.versionName = Tracker.versionName;
        checkInitialized();
        event.versionCode = Tracker.versionCode;
        event.time = System.currentTimeMillis();
        if (params != null) {
            event.params = new JSONObject(params).toString();
        }

        // Each field value follows a decoded label and is closed with a single quote before
        // signing; here the signature is only logged.
        String sign = SignatureBuilder.sign(new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(event.id)
                .append('\'')
                .append(StringDecoder.decode(""))
                .append(event.name)
                .append('\'')
                .append(StringDecoder.decode(""))
                .append(event.packageName)
                .append('\'')
                .append(StringDecoder.decode(""))
                .append(event.versionName)
                .append('\'')
                .append(StringDecoder.decode(""))
                .append(event.versionCode)
                .append('\'')
                .append(StringDecoder.decode(""))
        , event.params, "");
        DebugLog.log(Log.DEBUG, logTag, StringDecoder.decode("") + sign);

        UploadScheduler scheduler = UploadScheduler.Holder.instance;
        EventStore eventStore = EventStore.Holder.instance;
        // The event is added before counting, so the count includes it. Example: with 19 events
        // already stored, this add makes 20, and an upload starts unless the scheduler is busy.
        eventStore.add(event);
        checkInitialized();
        String reason;
        // Names in the session's upload set skip the size and busy checks and upload right away.
        if (SharedState.state.itemsToUpload.contains(event.name)) {
            reason = "";
        } else {
            int count = eventStore.getAll().size();
            checkInitialized();
            // Wait until enough events are stored, and skip while the scheduler is busy.
            if (count < 20 || scheduler.status.busy) {
                return;
            }
            reason = "";
        }
        scheduler.upload(StringDecoder.decode(reason));
    }

    // Lazily creates the shared client with double-checked locking.
    public static TrackerClient getInstance() {
        if (TrackerClient.instance == null) {
            synchronized (TrackerClient.class) {
                if (TrackerClient.instance == null) {
                    TrackerClient.instance = new TrackerClient();
                }
            }
        }
        return TrackerClient.instance;
    }

    public static void checkInitialized() {
        // Throws instead of returning false, so trackEvent fails fast if it is called before init.
        if (!initialized) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    /**
     * Being an interface constant, the SessionState is created once when the interface is first
     * used and is the same object for every caller.
     */
    public interface SharedState {
        SessionState state = new SessionState();
    }
}
