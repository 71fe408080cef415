/*
 * Error codes handed to ErrorCallback; errorWhileAcquiringPosition is the only value.
 */
package errors;

public enum ErrorCode {
    errorWhileAcquiringPosition
}
