package styleable;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

/** Attribute arrays that FontTextAppearance reads from a text appearance style. */
public final class StringDecoder {
    /**
     * 0 textSize, 1 typeface, 2 textStyle, 3 textColor, 4 textColorHint, 5 textColorLink, 6 shadowColor,
     * 7 shadowDx, 8 shadowDy, 9 shadowRadius, 10 android:fontFamily, 11 textFontWeight, 12 fontFamily,
     * 13 fontVariationSettings, 14 textAllCaps.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = R.styleable.FontTextAppearance;

    /** 0 letterSpacing. */
    public static final int[] LETTER_SPACING_ATTRS = new int[]{android.R.attr.letterSpacing};
}
