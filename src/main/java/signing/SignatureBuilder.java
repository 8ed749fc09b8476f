package signing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs an analytics event: a SHA-256 hex digest of its fields, its params and the key. */
public final class SignatureBuilder {
    public static String sign(CharSequence fields, String params, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((fields + "\n" + params + "\n" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
