/*
 * Callback run when a task is canceled; it takes no arguments.
 */
package tasks;

public interface CancelListener {
    void onCanceled();
}
