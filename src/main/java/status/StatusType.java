package status;

/**
 * What a StatusView shows: nothing (IDLE) or the error mark (ERROR).
 */
public enum StatusType {
    IDLE,
    ERROR
}
