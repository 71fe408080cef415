/*
 * Callback that receives an ErrorCode when an operation fails.
 */
package errors;

public interface ErrorCallback {
    void onError(ErrorCode code);
}
