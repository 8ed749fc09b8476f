/*
 * Passes the message straight to Android's Log at the given priority.
 */
package app.core;

import android.util.Log;

public final class LogWriter {
    public static void write(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}
