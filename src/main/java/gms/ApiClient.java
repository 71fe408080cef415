package gms;

import java.util.HashMap;

import listener.ListenerKey;

import tasks.Task;

import util.TaskResults;

// A client of a platform service, holding the listeners registered with it by key.
public class ApiClient {
    public final HashMap<ListenerKey, Object> listeners = new HashMap<>();

    // The task's result tells whether a listener was registered under the key.
    public Task unregisterListener(ListenerKey key, int methodKey) {
        Object removed;
        // Other code that touches listeners must hold this same lock, because HashMap is not
        // thread-safe.
        synchronized (listeners) {
            removed = listeners.remove(key);
        }
        // The task is already complete when returned. Removal matches the key by listener identity
        // and type.
        return TaskResults.completed(removed != null);
    }
}
