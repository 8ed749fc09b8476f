/*
 * Holds a log tag and one mutable static string that is shared across the whole process.
 */
package app.core;

import strings.StringDecoder;

public final class SettingsCache {
    public static final String logTag = StringDecoder.decode("");

    public static String cachedValue;
}
