/*
 * Maps a finished task's result to the next task to wait on.
 */
package tasks;

public interface ContinuationStep {
    Task then(Object result);
}
