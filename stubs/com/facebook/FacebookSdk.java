// Stand-in for the Facebook SDK: its settings, set by the SDK's caller.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static Context applicationContext;
    public static String applicationId;

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
