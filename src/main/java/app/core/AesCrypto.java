/*
 * Encrypts and decrypts text with a javax.crypto Cipher, converting between plain strings and
 * Base64 text. Both methods turn the key and IV strings into bytes with the shared charset
 * constant and set up the cipher from the transformation and algorithm constants. Decrypt reverses
 * encrypt only when it is given the same key and IV.
 */
package app.core;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.ByteDecoder;

public final class AesCrypto {
    /**
     * These constants are decoded once when the class loads and are shared by both methods, so
     * changing one affects encryption and decryption alike.
     */
    public static final String separator = ByteDecoder.decode(new byte[]{});
    public static final String prefix = ByteDecoder.decode(new byte[]{});
    public static final String transformation = ByteDecoder.decode(new byte[]{});
    public static final String charset = ByteDecoder.decode(new byte[]{});
    public static final String algorithm = ByteDecoder.decode(new byte[]{});

    public static String encrypt(String content, String key, String initVector) {
        try {
            byte[] _content = content.getBytes(charset);

            byte[] encrypted = null;
            // Failures in cipher lookup, key or IV setup, or doFinal are caught here, which leaves
            // encrypted as null for the Base64 step below.
            try {
                Cipher cipher = Cipher.getInstance(transformation);
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(charset), algorithm);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(initVector.getBytes(charset)));
                encrypted = cipher.doFinal(_content);

            } catch (Exception ex) {
            }

            // DEFAULT flags wrap long output with line breaks, and decrypt decodes with the same
            // flags.
            String enc = new String(Base64.encode(encrypted, Base64.DEFAULT), charset);

            return enc;
        } catch (Exception e) {
            // Any exception that reaches this catch, such as an unsupported charset name, becomes
            // an empty string instead of propagating.
            return "";
        }
    }

    public static String decrypt(String content, String key, String initVector) {
        try {
            // The input must be Base64 text in the form encrypt produces, because the decoded
            // bytes are the ciphertext passed to doFinal.
            byte[] _content = Base64.decode(content, Base64.DEFAULT);

            byte[] original = null;
            try {
                Cipher cipher = Cipher.getInstance(transformation);
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(charset), algorithm);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(initVector.getBytes(charset)));
                original = cipher.doFinal(_content);

            } catch (Exception ex) {
            }

            // The plaintext bytes are read back with the same charset that encrypt used to encode
            // them.
            String org = new String(original, charset);

            return org;
        } catch (Exception e) {
            return "";
        }
    }
}
