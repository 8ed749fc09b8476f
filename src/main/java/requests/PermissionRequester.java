package requests;

import android.app.Activity;

/**
 * Asks the system for runtime permissions; the answer arrives in the activity's
 * onRequestPermissionsResult with the same request code.
 */
public final class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static final class RationaleChecker {

        /** True when the user denied the permission before and the system suggests explaining why. */
        public static boolean shouldShowRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
