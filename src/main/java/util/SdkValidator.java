package util;

import com.facebook.n;

public final class SdkValidator {
    /** Refuses to go on until the SDK's caller has set its context. */
    public static void ensureInitialized() {
        if (n.i == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
    }
}
