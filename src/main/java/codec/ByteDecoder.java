package codec;

/** Turns the app's byte-array constants into strings; the bytes are kept as they are (nothing is decoded). */
public final class ByteDecoder {
    public static String decode(byte[] bytes) {
        return new String(bytes);
    }
}
