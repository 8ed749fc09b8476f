package platform;

import android.os.Build;

public final class NotificationSupport {

    /** POST_NOTIFICATIONS is a runtime permission from API 33 (Android 13) on. */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
