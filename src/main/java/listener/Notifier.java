/*
 * Is called back with a listener in order to notify it.
 */
package listener;

public interface Notifier {
    void onCallback(Object listener);
}
