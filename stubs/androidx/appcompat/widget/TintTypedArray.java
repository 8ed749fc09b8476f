// Stand-in for the AndroidX AppCompat library (androidx.appcompat.widget): a TypedArray reader for tints.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public class TintTypedArray {
    public final Context context;
    public final TypedArray array;

    public TintTypedArray(Context context, TypedArray array) {
        this.context = context;
        this.array = array;
    }

    /** Whether the attribute at {@code index} has a value. */
    public final boolean hasValue(int index) {
        return array.hasValue(index);
    }

    /** The resource id at {@code index}, or {@code defValue}. */
    public final int getResourceId(int index, int defValue) {
        return array.getResourceId(index, defValue);
    }

    /** The colour list at {@code index}, or null. */
    public final ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }
}
