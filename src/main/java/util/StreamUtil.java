/*
 * Drains an input stream into memory in 8 KB chunks and returns the bytes as a string, closing the
 * stream whether reading succeeds or throws.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
    /** Reads the stream to its end as text and closes it. */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // The bytes are decoded with the platform default charset.
            return out.toString();
        } finally {
            in.close();
        }
    }
}
