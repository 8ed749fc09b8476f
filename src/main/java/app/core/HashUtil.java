/*
 * Hashes a string's bytes with a digest algorithm and charset named by decoded text, and returns
 * the digest as lowercase hex.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import strings.StringDecoder;

public final class HashUtil {
    public static final String algorithm = StringDecoder.decode("");

    /**
     * Throws if the platform lacks the named charset or algorithm.
     */
    public static String digestHex(String string) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] value = string.getBytes(StringDecoder.decode(""));
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(value);
        byte[] digestArray = messageDigest.digest();
        String temp = "";
        int end = digestArray.length + 0;
        if (end > digestArray.length) {
            end = digestArray.length;
        }
        // Two lowercase hex digits per byte
        for (int index = 0; index < end; index++) {
            // OR-ing in 0xffffff00 makes toHexString always return eight digits, so substring(6)
            // keeps the last two. Byte 0x0a becomes ffffff0a and then 0a, which keeps the leading
            // zero.
            temp = temp + Integer.toHexString(digestArray[index] & 0xff | 0xffffff00).substring(6);
        }
        return temp.toLowerCase(Locale.getDefault());
    }
}
