package util;

import com.facebook.FacebookSdk;

public final class SdkValidator {
    /** Refuses to go on until the SDK's caller has set its context. */
    public static void ensureInitialized() {
        if (FacebookSdk.getApplicationContext() == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
