/*
 * Request error with the fixed code 1003; the message is kept only in a field and is not passed to
 * super.
 */
package app.core;

public final class RequestException extends Exception {
    public final int code;
    public final String message;

    public RequestException(String message) {
        this.code = 1003;
        this.message = message;
    }
}
