package strings;

public final class StringDecoder {
    /** Returns the string as given: the hidden strings stay hidden. */
    public static String decode(String s) {
        return s;
    }
}
