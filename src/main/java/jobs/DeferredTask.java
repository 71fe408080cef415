/*
 * Gives access to a task's result, read through getResult.
 */
package jobs;

public interface DeferredTask {
    Object getResult();
}
