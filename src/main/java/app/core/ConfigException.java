/*
 * Configuration error with the fixed code 1000; its message also reaches getMessage through super.
 */
package app.core;

public final class ConfigException extends Exception {
    public final int code;
    public final String message;

    public ConfigException(String message) {
        super(message);
        this.code = 1000;
        this.message = message;
    }
}
