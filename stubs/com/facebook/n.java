// Stand-in for the Facebook SDK: its settings, set by the SDK's caller.
package com.facebook;

import android.content.Context;

public final class n {
    /** The application context. */
    public static Context i;
    /** The application id. */
    public static String c;
}
