// Stand-in for the AndroidX AppCompat library (androidx.appcompat.widget): a TypedArray reader for tints.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class e1_2 {
    public final Context context;
    public final TypedArray array;

    public e1_2(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    /** Whether the attribute at {@code index} has a value. */
    public final boolean l(int index) {
        return array.hasValue(index);
    }

    /** The resource id at {@code index}, or {@code defValue}. */
    public final int i(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    /** The colour list at {@code index}, or null. */
    public final ColorStateList b(int index) {
        return array.getColorStateList(index);
    }
}
