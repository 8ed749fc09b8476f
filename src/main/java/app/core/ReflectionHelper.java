package app.core;

import android.util.TypedValue;
import android.view.View;

public final class ReflectionHelper {
    /** Calls the static method {@code methodName} of the class {@code className}. */
    public static Object invoke(String className, String methodName, Class[] parameterTypes, Object[] args) throws Exception {
        return Class.forName(className).getMethod(methodName, parameterTypes).invoke(null, args);
    }

    /** The colour that the view's theme gives the attribute {@code attr}. */
    public static int resolveColor(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? view.getContext().getColor(value.resourceId) : value.data;
    }

    /** Mixes {@code overlay} into {@code background}: ratio 0 gives the background, 1 the overlay. */
    public static int blendColors(float ratio, int background, int overlay) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int from = (background >>> shift) & 0xff;
            int to = (overlay >>> shift) & 0xff;
            result |= Math.round(from + (to - from) * ratio) << shift;
        }
        return result;
    }
}
