/*
 * A task that can be cancelled with a cause and read once completed.
 */
package jobs;

import java.util.concurrent.CancellationException;

public interface Task {
    void cancel(CancellationException cause);

    Object getCompleted();
}
