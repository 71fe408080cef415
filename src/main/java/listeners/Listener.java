/*
 * Marker type for the listeners kept in an owner's registry.
 */
package listeners;

public interface Listener {
}
