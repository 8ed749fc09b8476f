/*
 * Error carrying a code chosen by the caller; the message is kept only in a field and is not
 * passed to getMessage.
 */
package app.core;

public final class ErrorException extends Exception {
    public final int code;
    public final String message;

    public ErrorException(String message, int code) {
        this.code = code;
        this.message = message;
    }
}
