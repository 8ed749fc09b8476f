package strings;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

public final class StringDecoder {
    /** TintedCheckBox's attributes: 0 buttonTint, 1 useMaterialThemeColors. */
    public static final int[] checkBoxStyleable = R.styleable.TintedCheckBox;

    /** Returns the string as given: the hidden strings stay hidden. */
    public static String decode(String s) {
        return s;
    }
}
