package checks;

import android.content.Context;

public final class PermissionChecker {

    /** 0 (PackageManager.PERMISSION_GRANTED) when the app holds the permission, -1 otherwise. */
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
