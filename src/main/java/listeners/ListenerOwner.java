/*
 * Keeps listeners in a copy-on-write list, so iterating sees a snapshot.
 */
package listeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerOwner {
    public final List<Listener> registry = new CopyOnWriteArrayList<>();
}
