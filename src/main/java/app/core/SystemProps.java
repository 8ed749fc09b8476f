/*
 * Reads an integer property through ReflectionHelper, passing the key and a default of 0. It
 * returns 0 both on any failure and when the property is 0, so callers cannot tell the two apart.
 * DebugLog uses it for its on switch.
 */
package app.core;

import strings.StringDecoder;

public final class SystemProps {
    public static final int defaultInt;

    static {
        defaultInt = 0;
        StringDecoder.decode("");
    }

    public static int getPropertyInt(String key) {
        try {
            return ((Integer) ReflectionHelper.invoke(StringDecoder.decode(""), StringDecoder.decode(""), new Class[]{String.class, Integer.TYPE}, new Object[]{key, Integer.valueOf(defaultInt)})).intValue();
        } catch (Exception e) {
            return defaultInt;
        }
    }
}
